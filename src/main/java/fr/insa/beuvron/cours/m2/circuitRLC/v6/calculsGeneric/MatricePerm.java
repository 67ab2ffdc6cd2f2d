/*
 * Stores a matrix of field elements as row lists and reads and writes them through a row
 * permutation and a column permutation, so row and column swaps only exchange two integers.
 * Gaussian elimination with full pivoting triangularises the matrix, optionally carrying
 * second-member columns along with row swaps only, and back substitution then diagonalises it. The
 * rank, the solution of square systems and a set of independent rows are built on these steps and
 * work on copies, while triangularise and diagonalise change this in place.
 */
package fr.insa.beuvron.cours.m2.circuitRLC.v6.calculsGeneric;

import fr.insa.beuvron.cours.m2.circuitRLC.v6.Util;

import java.util.ArrayList;

/**
 * Les permutations de lignes et de colonnes se font sur des vecteurs de
 * permutation, sans deplacer les coefficients
 */
public class MatricePerm<K extends ICorps<K>> {
    
    public static String SEPARATEUR_COLONNES = " | ";
    
    /**
     * Element used to fill new matrices and to reach getZero and getUn of the field.
     */
    private K prototype;
    private ArrayList<ArrayList<K>> coeffs;
    private Permutation plig;
    private Permutation pcol;

    private MatricePerm() {
    }

    /**
     * Every cell starts as the same elementInitial reference, and both permutations start as the
     * identity.
     */
    public MatricePerm(int nbrLig, int nbrCol, K elementInitial) {
        this.prototype = elementInitial;
        this.coeffs = new ArrayList<>();
        for (int i = 0; i < nbrLig; i++) {
            ArrayList<K> curLig = new ArrayList<>();
            for (int j = 0; j < nbrCol; j++) {
                curLig.add(elementInitial);
            }
            this.coeffs.add(curLig);
        }
        plig = Permutation.permutationIdentite(nbrLig);
        pcol = Permutation.permutationIdentite(nbrCol);
    }
    
    private K getElemSansPermutation(int i, int j) {
        return coeffs.get(i).get(j);
    }

    public K getElem(int i, int j) {
        // Logical index i maps to physical row plig.perm(i); setElem uses the same mapping, so a
        // swap moves a whole logical row or column.
        return getElemSansPermutation(plig.perm(i), pcol.perm(j));
    }
    
    private void setElemSansPermutation(int i, int j, K elem) {
        coeffs.get(i).set(j, elem);
    }

    public void setElem(int i, int j, K elem) {
        setElemSansPermutation(plig.perm(i), pcol.perm(j), elem);
    }
    
    public int nbrLig() {
        return coeffs.size();
    }
    
    public int nbrCol() {
        if (coeffs.size() == 0) {
            return 0;
        } else {
            // Taken from the first row, as every row list is built with the same length.
            return coeffs.get(0).size();
        }
    }
    
    public void permuteLignes(int lig1, int lig2) {
        this.plig.permutte(lig1, lig2);
    }
    
    public void permuteColonnes(int col1, int col2) {
        this.pcol.permutte(col1, col2);
    }
    
    public MatricePerm<K> copie() {
        MatricePerm<K> res = new MatricePerm<>();
        res.pcol = this.pcol.copie();
        res.plig = this.plig.copie();
        res.prototype = this.prototype;
        res.coeffs = new ArrayList<>();
        for (int i=0 ; i<this.nbrLig() ; i++) {
            // Each row list is copied while the elements inside are shared; the permutations are
            // copied too, so swaps on the copy leave this untouched.
            res.coeffs.add(new ArrayList(this.coeffs.get(i)));
        }
        return res;
    }
    
    public MatricePerm<K> concateneColonnes(MatricePerm<K> m2) {
        // Rows come from this, so m2 needs at least this.nbrLig() rows; both are read through
        // their permutations and the result starts with identity permutations.
        MatricePerm<K> res = new MatricePerm<K>(this.nbrLig(), this.nbrCol() + m2.nbrCol(), this.prototype);
        for (int i=0 ; i<this.nbrLig() ; i++) {
            for (int j = 0 ; j < this.nbrCol() ; j++) {
                res.setElem(i, j, this.getElem(i, j));
            }
            for (int j = 0 ; j < m2.nbrCol() ; j++) {
                res.setElem(i, this.nbrCol() + j, m2.getElem(i, j));
            }
        }
        return res;
    }

    @Override
    public String toString() {
        String[][] elems = new String[this.nbrLig()][this.nbrCol()];
        for (int j = 0; j < this.nbrCol(); j++) {
            for (int i = 0; i < this.nbrLig(); i++) {
                elems[i][j] = "" + this.getElem(i, j);
            }
        }
        return Util.presenteEnColonnes(elems, SEPARATEUR_COLONNES);
    }
    
    private int[] positionMeilleurPivot(int etape) {
        // Starts from the diagonal cell and replaces it only with a strictly better element, so
        // among ties the first one met, scanning column by column, is kept.
        int lig = etape;
        int col = etape;
        K max = this.getElem(lig, col);
        for (int j = etape; j < this.nbrCol(); j++) {
            for (int i = etape; i < this.nbrLig(); i++) {
                K cur = this.getElem(i, j);
                if (cur.estMeilleurPivotQue(max)) {
                    lig = i;
                    col = j;
                    max = cur;
                }
            }
        }
        return new int[]{lig,col};
    } 
    
    /**
     * @return le rang de la matrice
     */
    public int triangularise() {
        // A second member with zero columns lets the shared routine run on the matrix alone.
        MatricePerm<K> matriceZeroCol = new MatricePerm<K>(this.nbrLig(), 0, this.prototype);
        return triangulariseAvecSecondMembre(0, matriceZeroCol);
    }
    
    private int triangulariseAvecSecondMembre(int etape, MatricePerm<K> secondMembres) {
        // Past the last row or column no pivot remains; the counts returned through the recursion
        // add up to the rank.
        if ((etape >= this.nbrLig()) || (etape >= this.nbrCol())) {
            return 0;
        }
        int[] posPivot = this.positionMeilleurPivot(etape);
        K pivot = this.getElem(posPivot[0], posPivot[1]);
        // For the field types shown, the best pivot is zero only when the whole remaining
        // submatrix is zero, so elimination stops there.
        if (pivot.estNul()) {
            return 0;
        }
        // The pivot moves to (etape, etape); second members take the row swap but not the column
        // swap, since a column swap reorders unknowns rather than equations.
        this.permuteLignes(etape, posPivot[0]);
        this.permuteColonnes(etape, posPivot[1]);
        secondMembres.permuteLignes(etape, posPivot[0]);
        for (int lig=etape+1 ; lig < this.nbrLig() ; lig++) {
            // facteur is read before the cell is cleared, and writing the zero directly leaves an
            // exact zero; e.g. pivot 2 and cell 4 give facteur 2, so the row loses twice the pivot
            // row.
            K facteur = this.getElem(lig, etape).div(pivot);
            this.setElem(lig, etape, prototype.getZero());
            for (int col = etape+1 ; col < this.nbrCol() ; col++) {
                K cur = this.getElem(lig, col);
                K surLignePivot = this.getElem(etape, col);
                K nouveau = cur.moins(facteur.mult(surLignePivot));
                this.setElem(lig, col, nouveau);
            }
            for (int col = 0 ; col < secondMembres.nbrCol() ; col++) {
                K cur = secondMembres.getElem(lig, col);
                K surLignePivot = secondMembres.getElem(etape, col);
                K nouveau = cur.moins(facteur.mult(surLignePivot));
                secondMembres.setElem(lig, col, nouveau);
            }            
        }
        // The recursion depth equals the rank found.
        return 1 + triangulariseAvecSecondMembre(etape + 1, secondMembres);
    }
    
    public int calculeRang() {
        // Working on a copy keeps this unchanged.
        MatricePerm<K> cop = this.copie();
        return cop.triangularise();
    }

    
    /**
     * @return le rang de la matrice
     */
    public int diagonalise() {
        // Both steps change this in place.
        int rang = this.triangularise();
        MatricePerm<K> matriceZeroCol = new MatricePerm<K>(this.nbrLig(), 0, this.prototype);
        this.diagonaliseApresTriangularisationAvecSecondMembres(rang, matriceZeroCol);
        return rang;
    }    
    
    /**
     * resoud les systemes carres (inversible) representes par this pour
     * les secondMembres (chaque colonne est une solution pour une colonne
     * de secondMembres)
     * n'effectue pas de modification de this, ni de secondMembres
     * @param secondMembres
     */
    public MatricePerm<K> resoudSystemes(MatricePerm<K> secondMembres) {
        if (this.nbrLig() != this.nbrCol()) {
            throw new Error("la matrice n'est pas carrée");
        }
        if (secondMembres.nbrLig() != this.nbrLig()) {
            throw new Error("les seconds membres n'ont pas le même nombre de ligne que la matrice");
        }
        MatricePerm<K> copMat = this.copie();
        MatricePerm<K> copSM = secondMembres.copie();
        // Triangularisation applies the same row swaps and eliminations to copSM as to copMat.
        int rang = copMat.triangulariseAvecSecondMembre(0, copSM);
        if (rang != copMat.nbrLig()) {
            throw new Error("matrice non inversible");
        }
        copMat.diagonaliseApresTriangularisationAvecSecondMembres(rang, copSM);
        // Column swaps reordered the unknowns. The inverse, composed with the column order of this,
        // maps unknown lig back to the logical row of copSM that holds its value.
        Permutation permInv = copMat.pcol.inverse().compose(this.pcol);
        // One row per unknown and one column per second member; e.g. the 1x1 system [2] with
        // second member [6] is scaled by the inverse 1/2 and gives [3].
        MatricePerm<K> res = new MatricePerm<K>(rang, copSM.nbrCol(), this.prototype);
        for (int col = 0 ; col < secondMembres.nbrCol() ; col++) {
            for (int lig=0 ; lig < rang ; lig++) {
                res.setElem(lig, col, copSM.getElem(permInv.perm(lig), col));
            }
        }
        return res;
    }
    
    /**
     * pour une matrice de rang p
     * sa triangularisation fait apparaitre p vecteurs independants
     * retourne les p premieres lignes de la matrice apres triangularisation
     * sans passer par des matrices de permutation
     */
    public MatricePerm<K> vecteursIndependants() {
        MatricePerm<K> cop = this.copie();
        // The first rang logical rows of cop are the pivot rows after triangularisation.
        int rang = cop.triangularise();
        MatricePerm<K> res = new MatricePerm<K>(rang, this.nbrCol(), this.prototype);
        for (int lig=0 ; lig<rang ; lig++) {
            for (int col = 0 ; col < cop.nbrCol() ; col++) {
                // cop.pcol.permInv(this.pcol.perm(col)) finds where logical column col of this
                // sits in cop after pivoting, so each row is given in the column order of this.
                res.setElem(lig, col, cop.getElem(lig, cop.pcol.permInv(this.pcol.perm(col))));
            }
        }
        return res;
    }

    
    /**
     * Works from the last pivot upward: scales the pivot row of this and of secondMembres to get 1
     * on the diagonal, then clears that column in the rows above. Diagonal cells 0..rang-1 must be
     * non-zero, as triangularisation leaves them.
     */
    private void diagonaliseApresTriangularisationAvecSecondMembres(int rang, MatricePerm<K> secondMembres) {
        for (int etape = rang - 1 ; etape >= 0 ; etape--) {
            // The diagonal cell must be non-zero or inv throws; mult scales the row so its pivot
            // becomes 1.
            K mult = this.getElem(etape, etape).inv();
            for (int col = 0 ; col < this.nbrCol() ; col++) {
                if (col == etape) {
                    // The diagonal is set to getUn directly instead of the pivot times its
                    // inverse.
                    this.setElem(etape, col, this.prototype.getUn());
                } else {
                    this.setElem(etape, col, this.getElem(etape, col).mult(mult));
                }
            }
            for (int col = 0 ; col < secondMembres.nbrCol() ; col++) {
                secondMembres.setElem(etape, col, secondMembres.getElem(etape, col).mult(mult));
            }
            for (int lig = 0 ; lig < etape ; lig++) {
                // facteur is read before this row's pivot column is zeroed; e.g. row (1, 3 | 7)
                // above pivot row (0, 1 | 2) gives facteur 3 and becomes (1, 0 | 1).
                K facteur = this.getElem(lig, etape);
                for (int col = 0 ; col < this.nbrCol() ; col++) {
                    if (col == etape) {
                        this.setElem(lig, col, this.prototype.getZero());
                    } else {
                        K cur = this.getElem(lig, col);
                        K surLignePivot = this.getElem(etape, col);
                        K nouveau = cur.moins(facteur.mult(surLignePivot));
                        this.setElem(lig, col, nouveau);
                    }
                }

                for (int col = 0 ; col < secondMembres.nbrCol() ; col++) {
                    K cur = secondMembres.getElem(lig, col);
                    K surLignePivot = secondMembres.getElem(etape, col);
                    K nouveau = cur.moins(facteur.mult(surLignePivot));
                    secondMembres.setElem(lig, col, nouveau);
                }
            }
        }
    }

}
