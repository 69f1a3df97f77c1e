/*
 * Wraps android.util.Log behind one process-wide threshold: each method logs only when the stored
 * level is at or below its own priority, so the default WARN lets warnings and errors through and
 * drops debug and info.
 */
package com.ads.banner;

import android.util.Log;

public class Logger {
    private static int level = Log.WARN;

    public static void setLevel(int level) {
        // Values 2 through 8 are kept as given; anything outside falls back to WARN, e.g.
        // setLevel(0) gives WARN rather than enabling everything.
        Logger.level = level > 1 && level < 9 ? level : Log.WARN;
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (level <= Log.DEBUG) {
            // A null throwable picks the Log overload without a stack trace.
            if (tr != null)
                Log.d(tag, msg, tr);
            else
                Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable tr) {
        if (level <= Log.INFO) {
            if (tr != null)
                Log.i(tag, msg, tr);
            else
                Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        if (level <= Log.WARN) {
            if (tr != null)
                Log.w(tag, msg, tr);
            else
                Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (level <= Log.ERROR) {
            if (tr != null)
                Log.e(tag, msg, tr);
            else
                Log.e(tag, msg);
        }
    }
}
