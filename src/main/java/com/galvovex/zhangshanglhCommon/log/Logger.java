/*
 * Offers tag-and-message calls at debug, info, warn, error and verbose levels plus two taking a
 * Throwable; callers still build their message strings before each call even though nothing is
 * kept.
 */
package com.galvovex.zhangshanglhCommon.log;

// Logging is disabled; all methods do nothing.
public class Logger {
    public static void debug(String tag, String message) {
    }

    public static void info(String tag, String message) {
    }

    public static void warn(String tag, String message) {
    }

    public static void error(String tag, String message) {
    }

    public static void verbose(String tag, String message) {
    }

    public static void verboseWithThrowable(String tag, String message, Throwable ex) {
    }

    public static void warnWithThrowable(String tag, String message, Throwable ex) {
    }


}
