package fr.insa.beuvron.cours.m2.circuitRLC.v6.calculsGeneric;

/**
 * Declares the field operations the matrix code uses, typed on the implementing class K;
 * subtraction and division are derived as adding the opposite and multiplying by the inverse.
 */
public interface ICorps<K extends ICorps<K>> {
    
    public K plus(K x2);
    
    public K opp();
    
    public default K moins(K x2) {
        return plus(x2.opp());
    }
    
    public K mult(K x2);
    
    public K inv();
    
    public default K div(K x2) {
        return mult(x2.inv());
    }
    
    public boolean estNul();
    
    public K getZero();
    
    public K getUn();
    
    public boolean estMeilleurPivotQue(K x2);
    
}
