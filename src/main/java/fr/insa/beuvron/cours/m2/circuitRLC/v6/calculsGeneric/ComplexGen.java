/*
 * Represents complex numbers in polar form (module, argument) as a field for the generic
 * calculations, converting to and from rectangular parts as each operation needs. Addition goes
 * through rectangular parts, while multiplication, inverse and powers work directly on module and
 * argument. Static settings chosen by the affichage methods apply to the toString of every
 * instance. Console input helpers read numbers through Lire, and eqSecondDegre solves a quadratic
 * with these operations.
 */
package fr.insa.beuvron.cours.m2.circuitRLC.v6.calculsGeneric;

import fr.insa.beuvron.recup.Lire;

import java.util.Locale;

public class ComplexGen implements ICorps<ComplexGen> {
    
    private final double mod;
    private final double arg;

    /**
     * The argument is stored as given, so two instances of the same number can hold arguments
     * differing by multiples of 2π; only a negative module is rejected.
     */
    private ComplexGen(double mod, double arg) {
        if (mod < 0) {
            throw new Error("le module doit être positif");
        }
        this.mod = mod;
        this.arg = arg;
    }

    public static ComplexGen creePol(double module, double argument) {
        return new ComplexGen(module, argument);
    }

    public static ComplexGen creeRec(double partReelle, double partImaginaire) {
        double mod = Math.sqrt(partReelle * partReelle + partImaginaire * partImaginaire);
        // atan2 keeps the argument in [-π, π]; for (0, 0) it gives 0, so ZERO has module 0 and
        // argument 0.
        double arg = Math.atan2(partImaginaire, partReelle);
        return new ComplexGen(mod, arg);
    }

    public static final ComplexGen ZERO = creeRec(0, 0);

    public static final ComplexGen UN = creeRec(1, 0);

    public double module() {
        return this.mod;
    }

    public double argument() {
        return this.arg;
    }

    public double partieReelle() {
        return this.mod * Math.cos(this.arg);
    }

    public double partieImaginaire() {
        return this.mod * Math.sin(this.arg);
    }

    public static ComplexGen entreeRec() {
        System.out.println("partie réelle : ");
        double partre = Lire.d();
        System.out.println("partie imaginaire : ");
        double partim = Lire.d();
        return creeRec(partre, partim);
    }

    public static ComplexGen entreePol() {
        System.out.println("module : ");
        double module = Lire.d();
        System.out.println("argument : ");
        double argument = Lire.d();
        return creePol(module, argument);
    }

    public static ComplexGen entreeChoix() {
        char rep = 'Z';
        // Loops until the upper-cased answer is R or P; the initial 'Z' forces at least one
        // prompt.
        while (rep != 'R' && (rep != 'P')) {
            System.out.println("représentation (R)ectangulaire ou (P)olaire (R ou P) : ");
            rep = Character.toUpperCase(Lire.c());
        }
        if (rep == 'P') {
            return entreePol();
        } else {
            return entreeRec();
        }
    }

    @Override
    public ComplexGen plus(ComplexGen arg2) {
        double partre = partieReelle() + arg2.partieReelle();
        double partim = partieImaginaire() + arg2.partieImaginaire();
        return creeRec(partre, partim);
    }

    @Override
    public ComplexGen opp() {
        return creeRec(-partieReelle(), -partieImaginaire());
    }

    @Override
    public ComplexGen moins(ComplexGen arg2) {
        return plus(arg2.opp());
    }

    @Override
    public ComplexGen mult(ComplexGen arg2) {
        // Modules multiply and arguments add, e.g. (2, π/2) times (3, π/2) gives (6, π), that is
        // -6.
        return creePol(module() * arg2.module(), argument() + arg2.argument());
    }

    @Override
    public boolean estNul() {
        // Only an exact zero module counts as zero.
        return this.module() == 0;
    }

    public boolean estUn() {
        return this.partieReelle() == 1 && this.partieImaginaire() == 0;
    }

    @Override
    public ComplexGen inv() {
        if (this.estNul()) {
            throw new Error("inverse de zéro");
        }
        return creePol(1.0 / module(), -argument());
    }

    @Override
    public ComplexGen div(ComplexGen arg2) {
        return mult(arg2.inv());
    }

    public ComplexGen puiss(double p) {
        // For p = 0.5 this halves the stored argument, e.g. -4 stored as (4, π) gives (2, π/2),
        // that is 2i; the result depends on which argument is stored.
        return creePol(Math.pow(module(), p), p * argument());
    }

    /**
     * 1 means rectangular, 2 polar, any other value both; one setting is shared by all instances.
     */
    private static int modeAffichage = 3;

    public static void affichageRectangulaire() {
        modeAffichage = 1;
    }

    public static void affichagePolaire() {
        modeAffichage = 2;
    }

    public static void affichageRectangulaireEtPolaire() {
        modeAffichage = 3;
    }

    private static int nbrDigits = 3;
    public static void affichageNbrDigits(int n) {
        nbrDigits = n;
    }

    private static String formatDouble(double x) {
        // A null Locale applies no localization, so the decimal separator is '.'; %g keeps
        // nbrDigits significant digits, e.g. with 3 the value 3.14159 prints as 3.14.
        return String.format((Locale) null, "%." + nbrDigits + "g", x);
    }

    @Override
    public String toString() {
        if (modeAffichage == 1) {
            return "[" + formatDouble(partieReelle()) + " +i " + formatDouble(partieImaginaire()) + "]";
        } else if (modeAffichage == 2) {
            return "[" + formatDouble(module()) + " e^i " + formatDouble(argument()) + "]";
        } else {
            return "[complexe : " + formatDouble(partieReelle()) + " +i " + formatDouble(partieImaginaire()) + " = " + formatDouble(module()) + " e^i " + formatDouble(argument()) + "]";
        }
    }
    
    
    public static ComplexGen[] eqSecondDegre(ComplexGen a, ComplexGen b, ComplexGen c) {
        // delta = b² - 4ac; its root comes from puiss(0.5), and both solutions divide by 2a, so a
        // zero a makes inv throw.
        ComplexGen delta = b.mult(b).moins(creeRec(4,0).mult(a).mult(c));
        ComplexGen racDelta = delta.puiss(0.5);
        ComplexGen[] res = new ComplexGen[2];
        res[0] = b.opp().moins(racDelta).div(creeRec(2,0).mult(a));
        res[1] = b.opp().plus(racDelta).div(creeRec(2,0).mult(a));
        return res;
    }
    
    public static void test() {
        System.out.println("resolution ax2+bx+c=0 dans le corps des complexes");
        System.out.println("entrez a");
        ComplexGen a = ComplexGen.entreeChoix();
        System.out.println("entrez b");
        ComplexGen b = ComplexGen.entreeChoix();
        System.out.println("entrez c");
        ComplexGen c = ComplexGen.entreeChoix();
        ComplexGen[] sols = eqSecondDegre(a, b, c);
        System.out.println("sols : \n  x1 = " + sols[0] + "\n  x2 = " + sols[1]);
    }

    public static void main(String[] args) {
        test();
    }

    @Override
    public ComplexGen getZero() {
        return ZERO;
    }

    @Override
    public ComplexGen getUn() {
        return UN;
    }

    @Override
    public boolean estMeilleurPivotQue(ComplexGen x2) {
        // A larger module makes a better pivot, so the pivot search in MatricePerm picks the
        // largest element of the remaining submatrix.
        return module() > x2.module();
    }

}
