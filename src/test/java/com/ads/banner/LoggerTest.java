/*
 * Checks Logger's static level filter against what Robolectric's ShadowLog captures: messages
 * below the level are dropped, a level outside Android's VERBOSE to ASSERT range falls back to
 * WARN, and a throwable reaches the log unchanged.
 */
package com.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    private static final String TAG = "LoggerTest";

    @After
    public void resetLevel() {
        // The level is static and outlives a test, so it is put back to WARN to keep the other
        // tests unaffected.
        Logger.setLevel(Log.WARN);
    }

    @Test
    public void writesOnlyAtOrAboveTheLevelAndPassesTheThrowableOn() {
        Logger.setLevel(Log.INFO);
        Throwable throwable = new Exception("cause");
        Logger.debug(TAG, "below");
        Logger.info(TAG, "at");
        Logger.warn(TAG, "above", throwable);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(TAG);
        assertEquals(2, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("at", logs.get(0).msg);
        assertEquals("above", logs.get(1).msg);
        assertSame(throwable, logs.get(1).throwable);
    }

    @Test
    public void levelOutOfRangeFallsBackToWarn() {
        Logger.setLevel(Log.DEBUG);
        // 1 is below VERBOSE (2) and 9 is above ASSERT (7); each falls back to WARN (5), which
        // drops INFO (4) but keeps the warning.
        Logger.setLevel(1);
        Logger.info(TAG, "dropped");
        Logger.setLevel(9);
        Logger.info(TAG, "dropped");
        Logger.warn(TAG, "written");

        assertEquals(1, ShadowLog.getLogsForTag(TAG).size());
        assertEquals("written", ShadowLog.getLogsForTag(TAG).get(0).msg);
    }

    @Test
    public void levelSevenSilencesError() {
        // ASSERT (7) is above ERROR (6), so even an error call with a null throwable writes
        // nothing.
        Logger.setLevel(Log.ASSERT);
        Logger.error(TAG, "silenced", null);
        assertTrue(ShadowLog.getLogsForTag(TAG).isEmpty());
    }
}
