/*
 * Checks two text-layout helpers of Util: padding a string on the right with a fill character up
 * to a width, and laying a table of strings out in aligned columns.
 */
package fr.insa.beuvron.cours.m2.circuitRLC.v6;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class UtilTest {

    @Test
    public void completeADroite() {
        assertEquals("ab..", Util.completeADroite("ab", '.', 4));
        // A string already longer than the width comes back whole, not cut.
        assertEquals("abcde", Util.completeADroite("abcde", '.', 4));
    }

    @Test
    public void presenteEnColonnes() {
        String[][] elems = {{"a", "bc"}, {"ddd", "e"}};
        assertEquals(" | a   | bc | \n | ddd | e  | \n", Util.presenteEnColonnes(elems, " | "));
        assertEquals("", Util.presenteEnColonnes(new String[0][0], " | "));
    }

}
