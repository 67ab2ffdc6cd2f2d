/*
 * Checks the three values -1, 0 and 1 under their operations. Products follow ordinary signs,
 * while every sum tested here, even 1+1 and -1+-1, returns ZERO. Results are the shared constants,
 * so assertSame is used.
 */
package fr.insa.beuvron.cours.m2.circuitRLC.v6.calculsGeneric;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class CorpsUnMoinUnTest {

    private static final CorpsUnMoinUn MOINSUN = CorpsUnMoinUn.MOINSUN;
    private static final CorpsUnMoinUn ZERO = CorpsUnMoinUn.ZERO;
    private static final CorpsUnMoinUn UN = CorpsUnMoinUn.UN;

    @Test
    public void operations() {
        assertSame(ZERO, UN.plus(UN));
        assertSame(ZERO, MOINSUN.plus(MOINSUN));
        assertSame(ZERO, UN.plus(MOINSUN));
        assertSame(MOINSUN, MOINSUN.plus(ZERO));
        assertSame(MOINSUN, UN.opp());
        assertSame(UN, ZERO.moins(MOINSUN));
        assertSame(MOINSUN, UN.mult(MOINSUN));
        assertSame(UN, MOINSUN.mult(MOINSUN));
        assertSame(MOINSUN, UN.div(MOINSUN));
        // -1 beats 0 as a pivot but not 1, which is just as good.
        assertTrue(MOINSUN.estMeilleurPivotQue(ZERO));
        assertFalse(MOINSUN.estMeilleurPivotQue(UN));
    }

    @Test
    public void erreurs() {
        // trouveInstance rejects 2, which lies outside -1..1, and division by zero throws as it
        // does in the boolean field.
        assertThrows(Error.class, () -> CorpsUnMoinUn.trouveInstance(2));
        assertThrows(Error.class, () -> UN.div(ZERO));
    }

}
