/*
 * Checks the two-element field against its tables. Addition behaves as exclusive or (1+1=0) and
 * multiplication as and, so 1 is its own opposite and 0-1=1. assertSame shows that each result is
 * one of the two shared constants, and division by zero must throw an Error.
 */
package fr.insa.beuvron.cours.m2.circuitRLC.v6.calculsGeneric;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class CorpsBooleenTest {

    private static final CorpsBooleen UN = CorpsBooleen.TRUE;
    private static final CorpsBooleen ZERO = CorpsBooleen.FALSE;

    @Test
    public void operations() {
        assertSame(ZERO, UN.plus(UN));
        assertSame(UN, UN.plus(ZERO));
        assertSame(ZERO, ZERO.plus(ZERO));
        assertSame(UN, UN.mult(UN));
        assertSame(ZERO, UN.mult(ZERO));
        assertSame(UN, UN.opp());
        assertSame(UN, ZERO.moins(UN));
        assertSame(UN, UN.div(UN));
        assertTrue(UN.estMeilleurPivotQue(ZERO));
        // An equal value is not a strictly better pivot.
        assertFalse(UN.estMeilleurPivotQue(UN));
    }

    @Test
    public void divisionParZero() {
        assertThrows(Error.class, () -> UN.div(ZERO));
    }

}
