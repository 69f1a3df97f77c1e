/*
 * Checks ScreenUtils.isLargeScreen against Robolectric screen-size qualifiers.
 */
package com.ads.banner.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreenUtilsTest {
    @Test
    @Config(qualifiers = "large")
    public void largeScreenIsLarge() {
        assertTrue(ScreenUtils.isLargeScreen(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void normalScreenOrNoContextIsNotLarge() {
        // Robolectric's default configuration is not large, and a null context gives false rather
        // than throwing.
        assertFalse(ScreenUtils.isLargeScreen(RuntimeEnvironment.getApplication()));
        assertFalse(ScreenUtils.isLargeScreen(null));
    }
}
