/*
 * Tests ComplexGen both as a value type and as an interactive program. lance runs main on scripted
 * keyboard lines by swapping System.in and System.out, and racines pulls the two printed roots
 * back out of that text. The other tests call the arithmetic, display and solver methods directly.
 * Display settings are static and shared between tests, so affichage puts them back before any
 * other test reads printed numbers.
 */
package fr.insa.beuvron.cours.m2.circuitRLC.v6.calculsGeneric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

public class ComplexGenTest {

    /**
     * Compares both parts within 1e-9 and puts z in the failure message; it is package-visible so
     * that MatricePermTest can reuse it.
     */
    static void assertComplexe(double re, double im, ComplexGen z) {
        assertEquals(re, z.partieReelle(), 1e-9, "partie réelle de " + z);
        assertEquals(im, z.partieImaginaire(), 1e-9, "partie imaginaire de " + z);
    }

    /** Runs the program on the given keyboard lines and returns what it prints. */
    private static String lance(String entree) {
        // The real streams are kept so that finally can restore them even when main throws, as it
        // does when the scripted lines run out.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream sortie = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(entree.getBytes(StandardCharsets.UTF_8)));
            // UTF-8 is used both when writing and when reading sortie back, so accented words such
            // as the one counted in programme match.
            System.setOut(new PrintStream(sortie, true, StandardCharsets.UTF_8));
            ComplexGen.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return sortie.toString(StandardCharsets.UTF_8);
    }

    /** The parts of x1 and x2 as printed in the default display mode. */
    private static double[] racines(String sortie) {
        // Matches the default rectangular-and-polar format and captures the real and imaginary
        // parts of x1 and x2. The loop takes two matches, storing x1 in res[0..1] and x2 in
        // res[2..3], and fails with the whole output if either is absent.
        Matcher m = Pattern.compile("x[12] = \\[complexe : (\\S+) \\+i (\\S+) =").matcher(sortie);
        double[] res = new double[4];
        for (int k = 0; k < 4; k += 2) {
            assertTrue(m.find(), sortie);
            res[k] = Double.parseDouble(m.group(1));
            res[k + 1] = Double.parseDouble(m.group(2));
        }
        return res;
    }

    @Test
    public void programme() {
        // The letter x is refused, so its prompt comes back. Then three numbers are entered, two
        // as R and the last as P, and the expected roots are i and -i.
        String sortie = lance("x\nR\n1\n0\nR\n0\n0\nP\n1\n0\n");
        // The -1 limit keeps trailing empty pieces, so the number of pieces minus one equals the
        // number of occurrences: one for the refused x plus one per number read.
        assertEquals(4, sortie.split("représentation", -1).length - 1, "x est redemandé");
        double[] x = racines(sortie);
        assertEquals(0, x[0], 1e-9);
        assertEquals(0, x[2], 1e-9);
        assertEquals(1, Math.abs(x[1]), 1e-9);
        assertEquals(-x[1], x[3], 1e-9);
    }

    @Test
    public void entreeErronee() {
        // Lire.d refuses abc and reads 1 from the next line instead, so the equation still gives
        // roots ±i.
        String sortie = lance("R\nabc\n1\n0\nR\n0\n0\nR\n1\n0\n");
        assertTrue(sortie.contains("\"abc\" n'est pas un nombre"), sortie);
        assertEquals(1, Math.abs(racines(sortie)[1]), 1e-9);
        // Only one line follows R, so the reader hits end of input and its Error escapes main.
        assertThrows(Error.class, () -> lance("R\n1\n"));
    }

    @Test
    public void operations() {
        ComplexGen a = ComplexGen.creeRec(1, 2);
        ComplexGen b = ComplexGen.creeRec(3, -1);
        assertComplexe(4, 1, a.plus(b));
        assertComplexe(-2, 3, a.moins(b));
        assertComplexe(5, 5, a.mult(b));
        // (1+2i)/(3-i) = (1+2i)(3+i)/10 = (1+7i)/10.
        assertComplexe(0.1, 0.7, a.div(b));
        // Modulus 4 and angle π raised to the power 0.5 give modulus 2 and angle π/2, which is 2i.
        assertComplexe(0, 2, ComplexGen.creePol(4, Math.PI).puiss(0.5));
        assertComplexe(0, -0.5, ComplexGen.creeRec(0, 2).inv());
        // Inverting zero is expected to throw an Error.
        assertThrows(Error.class, () -> ComplexGen.ZERO.inv());
    }

    @Test
    public void affichage() {
        ComplexGen z = ComplexGen.creeRec(1, 1);
        try {
            ComplexGen.affichageNbrDigits(2);
            // With 2 digits, √2 prints as 1.4 and the angle π/4 as 0.79.
            assertEquals("[complexe : 1.0 +i 1.0 = 1.4 e^i 0.79]", z.toString());
            ComplexGen.affichageRectangulaire();
            assertEquals("[1.0 +i 1.0]", z.toString());
            ComplexGen.affichagePolaire();
            assertEquals("[1.4 e^i 0.79]", z.toString());
        } finally {
            // Restores the mode and digit count that the printed-output tests and racines rely on.
            ComplexGen.affichageRectangulaireEtPolaire();
            ComplexGen.affichageNbrDigits(3);
        }
    }

    @Test
    public void eqSecondDegreSansTermeDuSecondDegre() {
        ComplexGen un = ComplexGen.UN;
        // A zero first coefficient removes the squared term, and eqSecondDegre must reject it with
        // an Error.
        assertThrows(Error.class, () -> ComplexGen.eqSecondDegre(ComplexGen.ZERO, un, un));
    }

}
