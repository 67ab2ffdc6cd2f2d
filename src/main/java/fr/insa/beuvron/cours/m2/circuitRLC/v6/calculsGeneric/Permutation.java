/*
 * Stores a permutation of 0..taille-1 as an int table where entry i is the image of i, with the
 * swaps, composition, inversion and copies MatricePerm uses to track row and column order.
 */
package fr.insa.beuvron.cours.m2.circuitRLC.v6.calculsGeneric;

public class Permutation {
    
    private int[] permut;
    
    public Permutation(int taille) {
        permut = new int[taille];
        for (int i=0 ; i<taille ; i++) {
            permut[i] = i;
        }
    }
    
    public static Permutation permutationIdentite(int taille) {
        return new Permutation(taille);
    }
    
    public int getTaille() {
        return permut.length;
    }
    
    public int perm(int i) {
        return permut[i];
    }
    
    /**
     * Linear search for the index whose image is i; i must lie in 0..taille-1, since the loop
     * stops only on a match.
     */
    public int permInv(int i) {
        int res = -1;
        int k=0;
        while (res == -1) {
            if (permut[k] == i) {
                res = k;
            }
            k++;
        }
        return res;
    }
    
    /**
     * Swaps two entries, so in MatricePerm logical indexes i and j exchange their physical
     * targets.
     */
    public void permutte(int i, int j) {
        int old = permut[i];
        permut[i] = permut[j];
        permut[j] = old;
    }
    
    public Permutation compose(Permutation p2) {
        if (this.getTaille() != p2.getTaille()) {
            throw new Error("permutation de taille incompatible : " + this + " , " + p2);
        }
        Permutation res = new Permutation(this.getTaille());
        for (int i=0 ; i < res.getTaille() ; i++) {
            // res(i) = this(p2(i)), applying p2 first; e.g. this = [1,0,2] and p2 = [2,0,1] give
            // [2,1,0].
            res.permut[i] = this.permut[p2.perm(i)];
        }
        return res;
    }
    
    public Permutation inverse() {
        Permutation res = new Permutation(this.getTaille());
        for (int i=0 ; i < this.getTaille() ; i++) {
            // If i maps to k, the inverse maps k back to i, e.g. [2,0,1] gives [1,2,0].
            res.permut[this.perm(i)] = i;
        }
        return res;
    }
    
    public Permutation copie() {
        Permutation res = new Permutation(this.getTaille());
        for (int i=0 ; i < this.getTaille() ; i++) {
            res.permut[i] = this.permut[i];
        }
        return res;
    }

    @Override
    public String toString() {
        StringBuffer res = new StringBuffer();
        res.append("[Permutation : ");
        for (int i=0 ; i<permut.length ; i++) {
            res.append("(");
            res.append(i);
            res.append("->");
            res.append(permut[i]);
            res.append(") ");
        }
        res.append("]");
        return res.toString();
    }
}
