/*
 * Holds one of the values -1, 0 or 1 and computes on them with int arithmetic, mapping every
 * result back to the matching shared instance through trouveInstance, which throws for any other
 * value.
 */
package fr.insa.beuvron.cours.m2.circuitRLC.v6.calculsGeneric;

public class CorpsUnMoinUn implements ICorps<CorpsUnMoinUn> {
    
    private final int val;

    private CorpsUnMoinUn(int val) {
        this.val = val;
    }
    
    public static CorpsUnMoinUn MOINSUN = new CorpsUnMoinUn(-1);
    
    public static CorpsUnMoinUn ZERO = new CorpsUnMoinUn(0);
    
    public static CorpsUnMoinUn UN = new CorpsUnMoinUn(1);

    @Override
    public String toString() {
        return "" + this.val;
    }
    
    
    public static CorpsUnMoinUn trouveInstance(int val) {
        if (val == -1) {
            return MOINSUN;
        } else if (val == 0) {
            return  ZERO;
        } else if (val == 1) {
            return UN;
        } else {
            throw new Error("valeur impossible : " + val);
        }
    }

    @Override
    public CorpsUnMoinUn plus(CorpsUnMoinUn x2) {
        // Java's % keeps the sign of the dividend: 1+1 and -1+-1 give 0, -1+0 gives -1 and 1+0
        // gives 1.
        return CorpsUnMoinUn.trouveInstance((this.val + x2.val) % 2);
    }

    @Override
    public CorpsUnMoinUn opp() {
        return CorpsUnMoinUn.trouveInstance(-this.val);
    }

    @Override
    public CorpsUnMoinUn mult(CorpsUnMoinUn x2) {
        return CorpsUnMoinUn.trouveInstance(this.val * x2.val);
    }

    @Override
    public CorpsUnMoinUn inv() {
        if (val != 0) {
            // Both 1 and -1 square to 1, so each non-zero value is its own inverse.
            return this;
        } else {
            throw new Error("division par zéro");
        }
    }

    @Override
    public boolean estNul() {
        return val == 0;
    }

    @Override
    public CorpsUnMoinUn getZero() {
        return ZERO;
    }

    @Override
    public CorpsUnMoinUn getUn() {
        return UN;
    }

    @Override
    public boolean estMeilleurPivotQue(CorpsUnMoinUn x2) {
        // Any non-zero value beats zero; between two non-zero values the first one found is kept.
        return (val != 0) && (x2.val == 0);
    }
    
    public int getVal() {
        return val;
    }
    
}
