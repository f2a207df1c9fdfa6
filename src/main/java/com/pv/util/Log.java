package com.pv.util;

import com.pv.util.impl.LogImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Provides android.util.Log types of functionality with the added feature of
 * log filtering by tag.<br/><br/>
 * It is recommended that you isolate your debugging logging using generic calls
 * such as<br/>
 * <pre>
 * {@code
 * if (Log.isLoggable(TAG, LogLevel.VERBOSE)) {
 *     Log.v(TAG, "Debug message.");
 * }
 * }
 * </pre><br/>
 * To manually filter logs, use the Log.setLogLevel(String,LogLevel) and
 * Log.setDefaultLogLevel(LogLevel) methods, for example:
 * <pre>
 * {@code
 * Log.setLogLevel(null, LogLevel.DEBUG);
 * Log.setLogLevel(TAG, LogLevel.DEBUG);
 * }
 * </pre>
 */
public class Log {
    /**
     * The default level ALL lets every message through until filtering is configured.
     */
    private static LogLevel sDefaultLevel = LogLevel.ALL;
    /**
     * Stays null while no tag has its own level, which keeps lookups and the stack-trace shortcut
     * cheap.
     */
    private static Map<String, LogLevel> sTagLevels = null;

    /**
     * Get the current log level for the tag.
     *
     * @param tag The tag.
     * @return the level associated with specified tag, if set.  Otherwise
     * returns the default level.
     */
    public static LogLevel getLogLevel(String tag) {
        return ((sTagLevels != null) && (tag != null))
                ? (sTagLevels.containsKey(tag)
                ? sTagLevels.get(tag)
                : sDefaultLevel)
                : sDefaultLevel;
    }

    /**
     * Set the log level for the tag.
     *
     * @param tag   Tag name.
     * @param level New log level for the tag.
     */
    public static void setLogLevel(String tag, LogLevel level) {
        // A null tag sets the default level, and there a null level throws. For a named tag, a
        // null level removes its override.
        if (tag == null) {
            setDefaultLogLevel(level);
        } else if (level != null) {
            // Creating the map on first use is not synchronized, so two concurrent first calls may
            // each create one and lose an entry.
            if (sTagLevels == null) {
                sTagLevels = new ConcurrentHashMap<String, LogLevel>();
            }
            sTagLevels.put(tag, level);
        } else if (sTagLevels != null) {
            sTagLevels.remove(tag);

            if (sTagLevels.isEmpty()) {
                sTagLevels = null;
            }
        }
    }

    /**
     * @return The log level for tags that are not explicitly set.
     */
    public static LogLevel getDefaultLogLevel() {
        return sDefaultLevel;
    }

    /**
     * @param level Log level for tags that are not explicitly set.
     */
    public static void setDefaultLogLevel(LogLevel level) {
        if (level == null) {
            throw new NullPointerException("LogLevel cannot be null.");
        }

        sDefaultLevel = level;
    }

    /**
     * Check if the tagged logger is loggable at the specified level.
     *
     * @param tag   Tag name.
     * @param level Specified log level.
     * @return true if the specified level is consistent with the log level
     * associated with the specified tag name.
     */
    public static boolean isLoggable(String tag, LogLevel level) {
        // Relies on LogLevel declaration order: a message passes when its level is at or above the
        // tag's threshold. With NONE, only a NONE message would pass. A null level throws.
        return (level.compareTo(getLogLevel(tag)) >= 0);
    }

    /**
     * Logs the message if the tag filter allows the level.
     *
     * @param tag       Log tag.
     * @param level     Log level
     * @param msg       Log message.
     */
    public static void log(String tag, LogLevel level, String msg) {
        if (isLoggable(tag, level)) {
            LogImpl.log(tag, level, msg, null);
        }
    }

    /**
     * Logs the message if the tag filter allows the level.
     *
     * @param tag       Log tag.
     * @param level     Log level
     * @param msg       Log message.
     * @param throwable Specified throwable object.
     */
    public static void log(String tag, LogLevel level, String msg, Throwable throwable) {
        if (isLoggable(tag, level)) {
            LogImpl.log(tag, level, msg, throwable);
        }
    }

    /**
     * Logs the message if the tag filter allows the verbose level.
     *
     * @param tag Log tag.
     * @param msg Log message.
     */
    public static void v(String tag, String msg) {
        if (isLoggable(tag, LogLevel.VERBOSE)) {
            LogImpl.v(tag, msg, null);
        }
    }

    /**
     * Logs the message if the tag filter allows the debug level.
     *
     * @param tag Log tag.
     * @param msg Log message.
     */
    public static void d(String tag, String msg) {
        if (isLoggable(tag, LogLevel.DEBUG)) {
            LogImpl.d(tag, msg, null);
        }
    }

    /**
     * Logs the message if the tag filter allows the info level.
     *
     * @param tag Log tag.
     * @param msg Log message.
     */
    public static void i(String tag, String msg) {
        if (isLoggable(tag, LogLevel.INFO)) {
            LogImpl.i(tag, msg, null);
        }
    }

    /**
     * Logs the message if the tag filter allows the warn level.
     *
     * @param tag Log tag.
     * @param msg Log message.
     */
    public static void w(String tag, String msg) {
        if (isLoggable(tag, LogLevel.WARN)) {
            LogImpl.w(tag, msg, null);
        }
    }

    /**
     * Logs the message if the tag filter allows the error level.
     *
     * @param tag Log tag.
     * @param msg Log message.
     */
    public static void e(String tag, String msg) {
        if (isLoggable(tag, LogLevel.ERROR)) {
            LogImpl.e(tag, msg, null);
        }
    }

    /**
     * Logs the message if the tag filter allows the verbose level.
     *
     * @param tag       Log tag.
     * @param msg       Log message.
     * @param throwable Specified throwable object.
     */
    public static void v(String tag, String msg, Throwable throwable) {
        if (isLoggable(tag, LogLevel.VERBOSE)) {
            LogImpl.v(tag, msg, throwable);
        }
    }

    /**
     * Logs the message if the tag filter allows the debug level.
     *
     * @param tag       Log tag.
     * @param msg       Log message.
     * @param throwable Specified throwable object.
     */
    public static void d(String tag, String msg, Throwable throwable) {
        if (isLoggable(tag, LogLevel.DEBUG)) {
            LogImpl.d(tag, msg, throwable);
        }
    }

    /**
     * Logs the message if the tag filter allows the info level.
     *
     * @param tag       Log tag.
     * @param msg       Log message.
     * @param throwable Specified throwable object.
     */
    public static void i(String tag, String msg, Throwable throwable) {
        if (isLoggable(tag, LogLevel.INFO)) {
            LogImpl.i(tag, msg, throwable);
        }
    }

    /**
     * Logs the message if the tag filter allows the warn level.
     *
     * @param tag       Log tag.
     * @param msg       Log message.
     * @param throwable Specified throwable object.
     */
    public static void w(String tag, String msg, Throwable throwable) {
        if (isLoggable(tag, LogLevel.WARN)) {
            LogImpl.w(tag, msg, throwable);
        }
    }

    /**
     * Logs the message if the tag filter allows the error level.
     *
     * @param tag       Log tag.
     * @param msg       Log message.
     * @param throwable Specified throwable object.
     */
    public static void e(String tag, String msg, Throwable throwable) {
        if (isLoggable(tag, LogLevel.ERROR)) {
            LogImpl.e(tag, msg, throwable);
        }
    }

    /**
     * Get the stack trace.
     *
     * @param throwable Specified throwable object.
     * @return The stack trace string, or an empty string when all logging is off.
     */
    public static String getStackTraceString(Throwable throwable) {
        // Skips building the trace only when the default is NONE and no tag has an override.
        return ((sDefaultLevel == LogLevel.NONE) && (sTagLevels == null))
                ? ""
                : LogImpl.getStackTraceString(throwable);
    }
}
