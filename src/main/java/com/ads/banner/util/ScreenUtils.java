/*
 * Answers whether the device counts as a large screen, judged from its resource configuration.
 */
package com.ads.banner.util;

import android.content.Context;
import android.content.res.Configuration;

import com.ads.banner.Logger;

public class ScreenUtils {
    private static volatile String str = null;
    private static volatile Boolean bool = null;

    public static boolean isLargeScreen(Context context) {
        // A null context is logged as an error with a stack trace and answered with false.
        if (context == null) {
            Logger.error("AMLOG-utils", "",
                    new Exception("Context must not be null"));
            return false;
        }
        // Masking keeps only the size bits; LARGE and XLARGE pass the >= test, SMALL, NORMAL and
        // UNDEFINED do not.
        return (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
