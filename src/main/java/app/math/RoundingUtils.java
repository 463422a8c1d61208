/*
 * Exposes five static rounding helpers, each passing its argument straight to the static method of
 * the same name on Rounder and returning that result unchanged.
 */
package app.math;

public final class RoundingUtils extends Rounder {

    /**
     * The private constructor keeps callers from creating instances, so the helpers are reached
     * only through the class.
     */
    private RoundingUtils() {
    }

    public static int roundInt(int number) {
        return Rounder.roundInt(number);
    }

    public static int roundDoubleToInt(double number) {
        return Rounder.roundDoubleToInt(number);
    }

    public static int roundFloatToInt(float number) {
        return Rounder.roundFloatToInt(number);
    }

    public static long roundDoubleToLong(double number) {
        return Rounder.roundDoubleToLong(number);
    }

    public static long roundFloatToLong(float number) {
        return Rounder.roundFloatToLong(number);
    }
}
