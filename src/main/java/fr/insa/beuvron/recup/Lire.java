package fr.insa.beuvron.recup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Keyboard input. Each call reads one line of System.in, as it stands at the call, and nothing
 * past that line.
 */
public class Lire {

    private static String ligne() {
        ByteArrayOutputStream lue = new ByteArrayOutputStream();
        try {
            int b = System.in.read();
            if (b == -1) {
                throw new Error("fin de l'entrée");
            }
            while (b != -1 && b != '\n') {
                lue.write(b);
                b = System.in.read();
            }
        } catch (IOException ex) {
            throw new Error("erreur de lecture : " + ex.getMessage());
        }
        return lue.toString().trim();
    }

    /**
     * A line that is not a number is refused, and the next line is read.
     */
    public static double d() {
        while (true) {
            String s = ligne();
            try {
                return Double.parseDouble(s);
            } catch (NumberFormatException ex) {
                System.out.println("\"" + s + "\" n'est pas un nombre, recommencez : ");
            }
        }
    }

    /**
     * @return le premier caractère non blanc de la ligne, ou ' ' pour une ligne vide
     */
    public static char c() {
        String s = ligne();
        if (s.isEmpty()) {
            return ' ';
        } else {
            return s.charAt(0);
        }
    }

}
