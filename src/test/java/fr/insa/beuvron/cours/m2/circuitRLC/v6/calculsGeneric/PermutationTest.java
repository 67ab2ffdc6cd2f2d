/*
 * Checks the swaps, inverse, composition and inverse lookup of Permutation on the size-3
 * permutation [2,0,1]. Each permutation is read as its list of images p(0), p(1), p(2).
 */
package fr.insa.beuvron.cours.m2.circuitRLC.v6.calculsGeneric;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class PermutationTest {

    private static int[] images(Permutation p) {
        int[] res = new int[p.getTaille()];
        for (int i = 0; i < res.length; i++) {
            res[i] = p.perm(i);
        }
        return res;
    }

    /** [2,0,1], built by swaps from the identity. */
    private static Permutation p201() {
        Permutation p = new Permutation(3);
        // From the identity [0,1,2], swapping 0 and 2 gives [2,1,0], and then swapping 1 and 2
        // gives [2,0,1].
        p.permutte(0, 2);
        p.permutte(1, 2);
        return p;
    }

    @Test
    public void permutteComposeInverse() {
        Permutation p = p201();
        assertArrayEquals(new int[]{2, 0, 1}, images(p));
        assertArrayEquals(new int[]{1, 2, 0}, images(p.inverse()));
        assertArrayEquals(new int[]{0, 1, 2}, images(p.inverse().compose(p)));
        Permutation echange = new Permutation(3);
        echange.permutte(0, 1);
        // p is applied after echange: (p o echange)(0) = p(1) = 0.
        assertArrayEquals(new int[]{0, 2, 1}, images(p.compose(echange)));
        // permInv(0) is 1 because p(1) = 0.
        assertEquals(1, p.permInv(0));
        assertEquals(0, p.permInv(2));
    }

}
