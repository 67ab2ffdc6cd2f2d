/*
 * Exercises the generic matrix over three element types: ComplexGen with zero imaginary parts, the
 * -1/0/1 type and the boolean type. Each matrix is built from a plain array by a helper and
 * checked entry by entry. Row and column swaps change how getElem, setElem, toString and the
 * algorithms see the matrix. The tests check that copie, calculeRang and resoudSystemes leave the
 * source unchanged, and that results follow any swaps already made.
 */
package fr.insa.beuvron.cours.m2.circuitRLC.v6.calculsGeneric;

import static fr.insa.beuvron.cours.m2.circuitRLC.v6.calculsGeneric.ComplexGenTest.assertComplexe;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

public class MatricePermTest {

    /**
     * The size comes from v and v[0], so v must be non-empty and rectangular.
     */
    private static MatricePerm<ComplexGen> complexe(double[][] v) {
        MatricePerm<ComplexGen> res = new MatricePerm<>(v.length, v[0].length, ComplexGen.ZERO);
        for (int i = 0; i < v.length; i++) {
            for (int j = 0; j < v[0].length; j++) {
                res.setElem(i, j, ComplexGen.creeRec(v[i][j], 0));
            }
        }
        return res;
    }

    private static MatricePerm<CorpsUnMoinUn> unMoinUn(int[][] v) {
        MatricePerm<CorpsUnMoinUn> res = new MatricePerm<>(v.length, v[0].length, CorpsUnMoinUn.ZERO);
        for (int i = 0; i < v.length; i++) {
            for (int j = 0; j < v[0].length; j++) {
                res.setElem(i, j, CorpsUnMoinUn.trouveInstance(v[i][j]));
            }
        }
        return res;
    }

    /**
     * A 1 in the int array gives TRUE and any other value gives FALSE.
     */
    private static MatricePerm<CorpsBooleen> booleen(int[][] v) {
        MatricePerm<CorpsBooleen> res = new MatricePerm<>(v.length, v[0].length, CorpsBooleen.FALSE);
        for (int i = 0; i < v.length; i++) {
            for (int j = 0; j < v[0].length; j++) {
                res.setElem(i, j, v[i][j] == 1 ? CorpsBooleen.TRUE : CorpsBooleen.FALSE);
            }
        }
        return res;
    }

    private static void assertMatrice(double[][] attendu, MatricePerm<ComplexGen> m) {
        assertEquals(attendu.length, m.nbrLig());
        assertEquals(attendu[0].length, m.nbrCol());
        for (int i = 0; i < attendu.length; i++) {
            for (int j = 0; j < attendu[0].length; j++) {
                assertComplexe(attendu[i][j], 0, m.getElem(i, j));
            }
        }
    }

    /**
     * Reads entries through getElem, so the checked view includes any swaps.
     */
    private static void assertMatrice(int[][] attendu, MatricePerm<CorpsUnMoinUn> m) {
        assertEquals(attendu.length, m.nbrLig());
        assertEquals(attendu[0].length, m.nbrCol());
        for (int i = 0; i < attendu.length; i++) {
            for (int j = 0; j < attendu[0].length; j++) {
                assertEquals(attendu[i][j], m.getElem(i, j).getVal(), "(" + i + ", " + j + ")");
            }
        }
    }

    @Test
    public void permutationsEtCopie() {
        MatricePerm<CorpsUnMoinUn> m = unMoinUn(new int[][]{{1, 0}, {-1, 1}});
        m.permuteLignes(0, 1);
        m.permuteColonnes(0, 1);
        // Swapping rows turns [[1,0],[-1,1]] into [[-1,1],[1,0]], and swapping columns then gives
        // [[1,-1],[0,1]].
        assertMatrice(new int[][]{{1, -1}, {0, 1}}, m);
        // setElem also uses the permuted indices, so it writes where getElem reads.
        m.setElem(1, 0, CorpsUnMoinUn.MOINSUN);
        assertMatrice(new int[][]{{1, -1}, {-1, 1}}, m);
        MatricePerm<CorpsUnMoinUn> cop = m.copie();
        cop.setElem(0, 0, CorpsUnMoinUn.ZERO);
        cop.permuteLignes(0, 1);
        // The copy has its own entries and permutations, so changing and swapping it leaves m as
        // it was.
        assertMatrice(new int[][]{{1, -1}, {-1, 1}}, m);
        assertMatrice(new int[][]{{-1, 1}, {0, -1}}, cop);
    }

    @Test
    public void affichage() {
        MatricePerm<CorpsUnMoinUn> m = unMoinUn(new int[][]{{1, 0}, {-1, 1}});
        // Each column is padded to its widest entry, here -1, with the separator before, between
        // and after the columns.
        assertEquals(" | 1  | 0 | \n | -1 | 1 | \n", m.toString());
        try {
            // SEPARATEUR_COLONNES is static and affects every matrix, so finally resets it.
            MatricePerm.SEPARATEUR_COLONNES = ";";
            assertEquals(";1 ;0;\n;-1;1;\n", m.toString());
        } finally {
            MatricePerm.SEPARATEUR_COLONNES = " | ";
        }
    }

    @Test
    public void calculeRang() {
        MatricePerm<CorpsBooleen> b = booleen(new int[][]{{1, 1, 0}, {0, 1, 1}, {1, 0, 1}});
        String avant = b.toString();
        // Over the boolean field, row 0 plus row 1 equals row 2, so the rank is 2; the toString
        // check shows the matrix is left as it was.
        assertEquals(2, b.calculeRang());
        assertEquals(avant, b.toString());
        MatricePerm<ComplexGen> c = complexe(new double[][]{{1, 2, 3}, {0, 1, 4}, {5, 6, 0}});
        avant = c.toString();
        // The determinant is 1, so the rank is full at 3.
        assertEquals(3, c.calculeRang());
        assertEquals(avant, c.toString());
    }

    @Test
    public void diagonalise() {
        // Pivots 5 then 1.4 take the columns in the order 2, 0, 1.
        MatricePerm<ComplexGen> m = complexe(new double[][]{{2, 1, 3}, {1, 3, 5}});
        assertEquals(2, m.diagonalise());
        // Pivots are permuted onto the diagonal. View row 0 is original row 1, reduced to [0, 5/7,
        // 1], read in column order 2, 0, 1, which gives [1, 0, 5/7]. The return value 2 counts the
        // pivots.
        assertMatrice(new double[][]{{1, 0, 5.0 / 7}, {0, 1, -4.0 / 7}}, m);
    }

    @Test
    public void resoudSystemes() {
        // The best first pivot, 4, is in column 1. Solutions (1, 2) and (-1, 3).
        MatricePerm<ComplexGen> a = complexe(new double[][]{{1, 4}, {2, 1}});
        MatricePerm<ComplexGen> sm = complexe(new double[][]{{9, 11}, {4, 1}});
        String avantA = a.toString();
        String avantSM = sm.toString();
        // Each column of sm is one right-hand side, and the same column of the result is its
        // solution: 1·1+4·2=9 and 2·1+1·2=4.
        assertMatrice(new double[][]{{1, -1}, {2, 3}}, a.resoudSystemes(sm));
        assertEquals(avantA, a.toString());
        assertEquals(avantSM, sm.toString());
        // Unknowns follow a column swap already made on the matrix.
        a.permuteColonnes(0, 1);
        assertMatrice(new double[][]{{2, 3}, {1, -1}}, a.resoudSystemes(sm));
    }

    @Test
    public void resoudSystemesErreurs() {
        MatricePerm<ComplexGen> carree = complexe(new double[][]{{1, 0}, {0, 1}});
        // A non-square matrix and a right-hand side with the wrong number of rows each throw an
        // Error.
        assertThrows(Error.class, () -> complexe(new double[][]{{1, 2}}).resoudSystemes(carree));
        assertThrows(Error.class, () -> carree.resoudSystemes(complexe(new double[][]{{1}})));
        MatricePerm<CorpsBooleen> singuliere = booleen(new int[][]{{1, 1}, {1, 1}});
        // The two rows are equal, so the boolean field offers no second pivot.
        Error e = assertThrows(Error.class, () -> singuliere.resoudSystemes(booleen(new int[][]{{1}, {0}})));
        assertEquals("matrice non inversible", e.getMessage());
    }

    @Test
    public void vecteursIndependants() {
        MatricePerm<ComplexGen> m = complexe(new double[][]{{1, 5, 0}, {1, 0, 4}, {2, 0, 0}});
        // A full-rank matrix comes back with all its rows, in its current row and column order.
        assertMatrice(new double[][]{{1, 5, 0}, {1, 0, 4}, {2, 0, 0}}, m.vecteursIndependants());
        m.permuteColonnes(0, 2);
        // The earlier column swap shows in the result.
        assertMatrice(new double[][]{{0, 5, 1}, {4, 0, 1}, {0, 0, 2}}, m.vecteursIndependants());
        MatricePerm<CorpsBooleen> b = booleen(new int[][]{{1, 1, 0}, {0, 1, 1}, {1, 0, 1}});
        // The rank-2 boolean matrix yields only 2 rows.
        assertEquals(2, b.vecteursIndependants().nbrLig());
    }

    @Test
    public void concateneColonnes() {
        MatricePerm<CorpsUnMoinUn> a = unMoinUn(new int[][]{{1, 0}, {0, -1}});
        a.permuteLignes(0, 1);
        MatricePerm<CorpsUnMoinUn> b = unMoinUn(new int[][]{{1}, {0}});
        // a is read through its row swap and b's column is added after a's columns; a itself is
        // unchanged.
        assertMatrice(new int[][]{{0, -1, 1}, {1, 0, 0}}, a.concateneColonnes(b));
        assertMatrice(new int[][]{{0, -1}, {1, 0}}, a);
    }

}
