/*
 * Pads strings on the right and lays a rectangular table of strings out as aligned text columns,
 * with presenteEnColonnes calling completeADroite to pad each cell to its column's widest entry.
 */
package fr.insa.beuvron.cours.m2.circuitRLC.v6;

public class Util {

    /**
     * Returns s unchanged when it is already at least tailleFinale long; otherwise appends
     * tailleFinale - s.length() copies of avec, e.g. ("ab", '.', 5) gives "ab...".
     */
    public static String completeADroite(String s, char avec, int tailleFinale) {
        if (s.length() >= tailleFinale) {
            return s;
        }
        StringBuilder res = new StringBuilder(tailleFinale);
        res.append(s);
        for (int i = 0; i < tailleFinale - s.length(); i++) {
            res.append(avec);
        }
        return res.toString();
    }

    /**
     * si elems[i][j] a une taille differente de elems[i'][j] alors on complete
     * a droit avec des espaces
     */
    public static String presenteEnColonnes(String[][] elems, String separateur) {
        if (elems.length == 0) {
            return "";
        }
        String res = "";
        int nbrLig = elems.length;
        // The column count comes from row 0, so every row must have at least that many cells.
        int nbrCol = elems[0].length;
        int[] tailleCols = new int[nbrCol];
        for (int j = 0; j < nbrCol; j++) {
            for (int i = 0; i < nbrLig; i++) {
                tailleCols[j] = Math.max(tailleCols[j], elems[i][j].length());
            }
        }
        // Each line starts and ends with separateur, and every cell is followed by it.
        for (int i = 0; i < nbrLig; i++) {
            res = res + separateur;
            for (int j = 0; j < nbrCol; j++) {
                res = res + Util.completeADroite(elems[i][j], ' ', tailleCols[j]);
                res = res + separateur;
            }
            res = res + "\n";
        }
        return res;
    }

}
