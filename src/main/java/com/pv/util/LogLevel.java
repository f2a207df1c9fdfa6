package com.pv.util;

/**
 * A log level to be used for getLogLevel() and setLogLevel() methods of the
 * Log class.
 */
public enum LogLevel {
    /**
     * Show all logging levels.<br/>
     */
    ALL,
    /**
     * Show {@link Log#v(String,String) verbose} or higher log levels.
     */
    VERBOSE,
    /**
     * Show {@link Log#d(String,String) debug} or higher log levels.
     */
    DEBUG,
    /**
     * Show {@link Log#i(String,String) info} or higher log levels.
     */
    INFO,
    /**
     * Show {@link Log#w(String,String) warn} or higher log levels.
     */
    WARN,
    /**
     * Show {@link Log#e(String,String) error} and only error logs.
     */
    ERROR,
    /**
     * Do not show any logs.
     */
    NONE

}
