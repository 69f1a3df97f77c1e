/*
 * Checks AdEvents, whose registries are static and shared by every test. It covers which game
 * objects land in the interstitial and banner sets and when sendToUnity reaches the Unity player
 * stub. It also covers fan-out of scene and request events, the fake-update switch and its times,
 * and the switch to a test dialog once a context is set. tearDown removes both recorders and
 * clears the context so no test sees another's state.
 */
package com.ads.unity;

import static java.util.Arrays.asList;
import static java.util.Collections.singleton;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdEventsTest {
    private final Recorder first = new Recorder();
    private final Recorder second = new Recorder();

    @After
    public void tearDown() {
        // Each recorder is removed twice, matching the most times any test adds it, since a
        // listener added twice is called twice.
        for (Recorder recorder : asList(first, second, first, second)) {
            AdEvents.removeUnityAppListener(recorder);
            AdEvents.removeShowInterstitialListener(recorder);
            AdEvents.removeRateListener(recorder);
            AdEvents.removeSupportListener(recorder);
            AdEvents.removeCrossPromoListener(recorder);
            AdEvents.removeDisableAdsListener(recorder);
            AdEvents.removeInterstitialListener(recorder);
        }
        // Clearing the context keeps the next test's events away from the test dialog.
        AdEvents.set(null);
    }

    @Test
    public void gameObjectsGoToTheSetTheirTypeNames() {
        // Type names match in any case. Adding Interstitial again still returns true, so the
        // result reports an accepted type, not a change to the set, which keeps one entry.
        assertTrue(AdEvents.addAdListener("Interstitial", "INTERSTITIAL"));
        assertTrue(AdEvents.addAdListener("Interstitial", "interstitial"));
        assertTrue(AdEvents.addAdListener("Banner", "Banner"));
        assertEquals(singleton("Interstitial"), AdEvents.getInterstitialBannerListenerGameObjects());
        assertEquals(singleton("Banner"), AdEvents.getStandardBannerListenerGameObjects());

        // An unknown type, a null name or a null type is refused, and removing a name from the
        // other type's set reports false.
        assertFalse(AdEvents.addAdListener("Other", "video"));
        assertFalse(AdEvents.addAdListener(null, "banner"));
        assertFalse(AdEvents.addAdListener("Other", null));
        assertFalse(AdEvents.removeAdListener("Banner", "interstitial"));

        // Removal matches the type in any case and returns true only while the name is present, so
        // the repeat on Banner gives false.
        assertTrue(AdEvents.removeAdListener("Interstitial", "interstitial"));
        assertTrue(AdEvents.removeAdListener("Banner", "BANNER"));
        assertFalse(AdEvents.removeAdListener("Banner", "banner"));
        assertTrue(AdEvents.getInterstitialBannerListenerGameObjects().isEmpty());
        assertTrue(AdEvents.getStandardBannerListenerGameObjects().isEmpty());
    }

    @Test
    public void messagesReachTheUnityPlayerUnlessNamesAreEmpty() {
        // The UnityPlayer stub prints each delivery, so standard output is captured here and
        // restored in finally even if a call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // An empty game object or method name is dropped before the player is called, so only
            // the third call prints.
            AdEvents.sendToUnity("", "onAdEvent", "dropped");
            AdEvents.sendToUnity("Interstitial", "", "dropped");
            AdEvents.sendToUnity("Interstitial", "onAdEvent", "{\"event\":\"show\"}");
        } finally {
            System.setOut(out);
        }
        assertEquals("UnityPlayer: Interstitial.onAdEvent({\"event\":\"show\"})", printed.toString().trim());
    }

    @Test
    public void sceneEventsReachEveryUnityAppListener() {
        AdEvents.addUnityAppListener(first);
        AdEvents.addUnityAppListener(second);
        // The short names and the Event-suffixed names each reach every listener, in call order.
        AdEvents.newScene();
        AdEvents.pauseScene();
        AdEvents.resumeScene();
        AdEvents.applicationInactive();
        AdEvents.newSceneEvent();
        AdEvents.pauseSceneEvent();
        AdEvents.resumeSceneEvent();
        AdEvents.applicationInactiveEvent();

        List<String> expected = asList("onNewScene", "onPauseScene", "onResumeScene", "onApplicationInactive",
                "onNewScene", "onPauseScene", "onResumeScene", "onApplicationInactive");
        assertEquals(expected, first.calls);
        assertEquals(expected, second.calls);

        // Once removed, a listener receives nothing more, so its list stays as it was.
        AdEvents.removeUnityAppListener(second);
        AdEvents.newScene();
        assertEquals(expected, second.calls);
    }

    @Test
    public void interstitialRequestsReachEveryShowInterstitialListener() {
        // Both listeners get all three kinds of interstitial request, in order.
        AdEvents.addShowInterstitialListener(first);
        AdEvents.addShowInterstitialListener(second);
        AdEvents.showInterstitial();
        AdEvents.showInterstitialOnExit();
        AdEvents.showMandatoryInterstitial();

        List<String> expected = asList("onShowInterstitial", "onShowInterstitialOnExit", "onShowMandatoryInterstitial");
        assertEquals(expected, first.calls);
        assertEquals(expected, second.calls);
    }

    @Test
    public void requestsReachTheirListenersOncePerAdd() {
        // These four registries keep duplicates: first is added twice and called twice per
        // request, while second, added once and removed once, hears nothing.
        AdEvents.addRateListener(first);
        AdEvents.addRateListener(first);
        AdEvents.addSupportListener(first);
        AdEvents.addSupportListener(first);
        AdEvents.addCrossPromoListener(first);
        AdEvents.addCrossPromoListener(first);
        AdEvents.addDisableAdsListener(first);
        AdEvents.addDisableAdsListener(first);
        AdEvents.addRateListener(second);
        AdEvents.addSupportListener(second);
        AdEvents.addCrossPromoListener(second);
        AdEvents.addDisableAdsListener(second);
        AdEvents.removeRateListener(second);
        AdEvents.removeSupportListener(second);
        AdEvents.removeCrossPromoListener(second);
        AdEvents.removeDisableAdsListener(second);

        AdEvents.rateApp();
        AdEvents.showSupport();
        AdEvents.showCrosspromo();
        AdEvents.disableAds();

        // A CrossPromoListener is called through show.
        assertEquals(asList("onRate", "onRate", "onSupport", "onSupport", "show", "show", "onDisableAds", "onDisableAds"),
                first.calls);
        assertTrue(second.calls.isEmpty());
    }

    @Test
    public void interstitialListenersAreKeptInTheirSet() {
        // A null listener is ignored and leaves the set empty.
        AdEvents.addInterstitialListener(null);
        assertTrue(AdEvents.getInterstitialListeners().isEmpty());
        AdEvents.addInterstitialListener(first);
        assertEquals(singleton(first), AdEvents.getInterstitialListeners());
        AdEvents.removeInterstitialListener(first);
        assertTrue(AdEvents.getInterstitialListeners().isEmpty());
    }

    /**
     * disableFakeUpdate() cannot be undone, so the enabled path is checked first, here alone.
     */
    @Test
    public void fakeUpdateTellsUnityAppListenersUntilDisabled() {
        AdEvents.addUnityAppListener(first);
        assertFalse(AdEvents.isFakeUpdateDisable());
        // While enabled, both setters return true; the no-argument one calls
        // onSetInterstitialListener and the named one passes the name to
        // onInterstitialGameObjectSet.
        assertTrue(AdEvents.setInterstitialListener());
        assertTrue(AdEvents.setInterstitialListener("Interstitial"));
        AdEvents.removeInterstitialListener();
        assertEquals(asList("onSetInterstitialListener", "onInterstitialGameObjectSet Interstitial",
                "onRemoveInterstitialListener"), first.calls);
        // A hundred rounds check the three times over and over against the inclusive 7 to 13
        // range.
        for (int i = 0; i < 100; i++) {
            for (int time : new int[]{AdEvents.getCheckingForUpdateTime(), AdEvents.getDownloadingTime(),
                    AdEvents.getInstallingTime()}) {
                assertTrue(time + " is out of 7 to 13", time >= 7 && time <= 13);
            }
        }

        AdEvents.disableFakeUpdate();
        // The recorded calls are cleared so only what follows the switch counts: both setters then
        // return false and no listener is told.
        first.calls.clear();
        assertTrue(AdEvents.isFakeUpdateDisable());
        assertFalse(AdEvents.setInterstitialListener());
        assertFalse(AdEvents.setInterstitialListener("Interstitial"));
        assertTrue(first.calls.isEmpty());
    }

    @Test
    public void contextSwitchesEventsToATestDialog() {
        AdEvents.addRateListener(first);
        // With a context set, rateApp opens a dialog titled for the rate call instead of reaching
        // the listener.
        AdEvents.set(Robolectric.buildActivity(Activity.class).setup().get());
        AdEvents.rateApp();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate application call test", shadowOf(dialog).getTitle());
        assertTrue(first.calls.isEmpty());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs work the negative-button click queued, after which the
        // dialog is no longer showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Clearing the context sends the next rateApp to the listener, which is called exactly
        // once.
        AdEvents.set(null);
        AdEvents.rateApp();
        assertEquals(singletonList("onRate"), first.calls);
    }

    /**
     * One object implements all seven listener interfaces so any registry can take it. It logs
     * each call's method name in order, so tests compare the whole list.
     */
    private static class Recorder implements UnityAppListener, ShowInterstitialListener, RateListener,
            SupportListener, CrossPromoListener, DisableAdsListener, InterstitialListener {
        final List<String> calls = new ArrayList<>();

        public void onApplicationInactive() { calls.add("onApplicationInactive"); }
        public void onNewScene() { calls.add("onNewScene"); }
        public void onPauseScene() { calls.add("onPauseScene"); }
        public void onResumeScene() { calls.add("onResumeScene"); }
        public void onSetInterstitialListener() { calls.add("onSetInterstitialListener"); }
        public void onRemoveInterstitialListener() { calls.add("onRemoveInterstitialListener"); }
        public void onInterstitialGameObjectSet(String gameObject) { calls.add("onInterstitialGameObjectSet " + gameObject); }
        public void onShowInterstitial() { calls.add("onShowInterstitial"); }
        public void onShowInterstitialOnExit() { calls.add("onShowInterstitialOnExit"); }
        public void onShowMandatoryInterstitial() { calls.add("onShowMandatoryInterstitial"); }
        public void onRate() { calls.add("onRate"); }
        public void onSupport() { calls.add("onSupport"); }
        public void show() { calls.add("show"); }
        public void onDisableAds() { calls.add("onDisableAds"); }
        public void onClose() { calls.add("onClose"); }
        public void onShow() { calls.add("onShow"); }
    }
}
