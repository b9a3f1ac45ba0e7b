/*
 * Holds process-wide static flags; a sets testMode, and b stays null until something assigns it.
 */
package a.a.a.j;

public class c {

    public static boolean testMode;
    public static Boolean b;

    public static void a(boolean test) {
        testMode = test;
    }
}
