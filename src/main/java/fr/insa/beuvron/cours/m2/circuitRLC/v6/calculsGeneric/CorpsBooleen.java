/*
 * Models the two-element field on booleans: addition is exclusive or, multiplication is and, each
 * element is its own opposite, and only TRUE has an inverse. Results are always one of the two
 * shared instances.
 */
package fr.insa.beuvron.cours.m2.circuitRLC.v6.calculsGeneric;

public class CorpsBooleen implements ICorps<CorpsBooleen> {

    private final boolean val;

    private CorpsBooleen(boolean val) {
        this.val = val;
    }

    public static CorpsBooleen TRUE = new CorpsBooleen(true);

    public static CorpsBooleen FALSE = new CorpsBooleen(false);
    
    
    @Override
    public String toString() {
        if (this.val) {
            return "1";
        } else {
            return "0";
        }
    }

    
    
    
    @Override
    public CorpsBooleen plus(CorpsBooleen x2) {
        if (this.val ^ x2.val) {
            return TRUE;
        } else {
            return FALSE;
        }
    }

    @Override
    public CorpsBooleen opp() {
        // x + x is false for both values, so each element is its own opposite.
        return this;
    }

    @Override
    public CorpsBooleen mult(CorpsBooleen x2) {
        if (this.val && x2.val) {
            return TRUE;
        } else {
            return FALSE;
        }
    }

    @Override
    public CorpsBooleen inv() {
        if (this.val) {
            return TRUE;
        } else {
            throw new Error("division par zéro");
        }
    }

    @Override
    public boolean estNul() {
        return !this.val;
    }

    @Override
    public CorpsBooleen getZero() {
        return FALSE;
    }

    @Override
    public CorpsBooleen getUn() {
        return TRUE;
    }

    @Override
    public boolean estMeilleurPivotQue(CorpsBooleen x2) {
        // Only a true element beats a false one, so the pivot search keeps the first true it
        // finds.
        return this.val && !x2.val;
    }

}
