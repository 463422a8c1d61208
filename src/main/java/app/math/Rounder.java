/*
 * Static helpers that round float and double values to int or long; roundInt returns its input
 * unchanged.
 */
package app.math;

/**
 * Rounds half up to the nearest whole number (Math.round).
 */
public class Rounder {

    protected Rounder() {
    }

    public static int roundInt(int number) {
        return number;
    }

    public static int roundDoubleToInt(double number) {
        return (int) Math.round(number);
    }

    public static int roundFloatToInt(float number) {
        return Math.round(number);
    }

    public static long roundDoubleToLong(double number) {
        return Math.round(number);
    }

    /**
     * Widened to double so Math.round returns a long; halves round upward, so 2.5f gives 3 and
     * -2.5f gives -2.
     */
    public static long roundFloatToLong(float number) {
        return Math.round((double) number);
    }
}
