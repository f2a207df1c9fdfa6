package com.pv.util;

/**
 * Helper number functions.
 */
public class NumberUtils {

    public static int clip(int val, int min, int max) {
        // Assumes min <= max. If min > max, values below min return min and every other value
        // returns max.
        return (val < min) ? min : ((val > max) ? max : val);
    }

    public static long clip(long val, long min, long max) {
        return (val < min) ? min : ((val > max) ? max : val);
    }

    public static short clip(short val, short min, short max) {
        return (val < min) ? min : ((val > max) ? max : val);
    }

    public static float clip(float val, float min, float max) {
        // A NaN val fails both comparisons and is returned unchanged.
        return (val < min) ? min : ((val > max) ? max : val);
    }

    public static double clip(double val, double min, double max) {
        return (val < min) ? min : ((val > max) ? max : val);
    }

    public static char clip(char val, char min, char max) {
        return (val < min) ? min : ((val > max) ? max : val);
    }

    /**
     * Function to compute the rounded up value of int(float division).
     *
     * @param d float number to be divided.
     * @param base float number to be divided by.
     * @return Rounded up value of int(d / base).
     */
    public static int roundUpDivide(float d, float base) {
        // The cast truncates toward zero, and the remainder test adds one only for a positive
        // remainder. So -7/2 gives -3 and 7/2 gives 4; a zero base gives Integer.MAX_VALUE or 0.
        int out = (int) (d / base);
        out = out + ((d % base > 0) ? 1 : 0);
        return out;
    }

    /**
     * Divide a integer value by another integer value.
     * The method ignores the potential loss due to the truncation.
     *
     * @param numerator input int value serves as the numerator
     * @param denominator input int (and non-zero) value serves as the denominator
     * @return float result of the division
     */
    public static float divide(int numerator, int denominator) {
        // A zero denominator gives infinity or NaN instead of throwing.
        return (((float) numerator) / ((float) denominator));
    }
}
