/*
 * Static Android logging wrapper with debug, info and error levels, each gated by its own
 * process-wide flag. setMode sets all three flags together, and they all start on. Every call
 * takes its log tag from its first argument through getTag.
 */
package org.braranix.utilities;

import android.util.Log;

public class MyLogger {
    private static boolean isDebugModeOn = true;
    private static boolean isInfoModeOn = true;
    private static boolean isErrorModeOn = true;

    public static void d(Object className, String message) {
        if (isDebugModeOn)
            Log.d(getTag(className), message);
    }

    /**
     * Logs as "message = value", so ("count", 3) writes "count = 3".
     */
    public static void d(Object className, String message, int value) {
        if (isDebugModeOn)
            Log.d(getTag(className), message + " = " + value);
    }

    public static void d(Object className, int value) {
        if (isDebugModeOn)
            Log.d(getTag(className), value + "");
    }


    public static void i(Object className, String message) {
        if (isInfoModeOn)
            Log.i(getTag(className), message);
    }

    public static void i(Object className, String message, int value) {
        if (isInfoModeOn)
            Log.i(getTag(className), message + " = " + value);
    }

    public static void i(Object className, int value) {
        if (isInfoModeOn)
            Log.i(getTag(className), value + "");
    }


    public static void e(Object className, Exception exception) {
        if (isErrorModeOn)
            Log.e(getTag(className), exception.toString());
    }

    public static void e(Object className, String error_message) {
        if (isErrorModeOn)
            Log.e(getTag(className), error_message);
    }


    /**
     * A String argument is used as the tag itself, while any other object gives its class's simple
     * name. So d("Net", "x") is tagged "Net", and passing an instance of class Foo is tagged
     * "Foo".
     */
    private static String getTag(Object className) {
        Class<? extends Object> cls = className.getClass();
        return (cls.getSimpleName().compareToIgnoreCase("String") == 0) ?
                className.toString() : cls.getSimpleName() + "";

    }

    public static void setMode(boolean _isDebugModeOn, boolean _isInfoModeOn, boolean _isErrorModeOn) {
        isDebugModeOn = _isDebugModeOn;
        isInfoModeOn = _isInfoModeOn;
        isErrorModeOn = _isErrorModeOn;
    }

}
