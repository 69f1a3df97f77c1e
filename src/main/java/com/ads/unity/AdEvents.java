/*
 * Acts as a static event hub between a Unity game and native ad code: native components register
 * listener objects, game objects register by name for banner or interstitial messages, and each
 * trigger method fans the call out to the matching listeners. A stored Context switches the hub
 * into test mode, where every trigger shows an alert dialog naming the call instead of notifying
 * anyone. A one-way flag blocks both interstitial-listener setup calls once set. Messages to the
 * game go through UnityPlayer.UnitySendMessage, found by reflection.
 */
package com.ads.unity;

import android.app.AlertDialog;
import android.content.Context;

import com.ads.banner.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class AdEvents {
    public static final boolean IS_RELEASE_VERSION = true;

    public static final String TAG = "AMLOG-events";

    public static final String EVENT_JSON_FIELD = "event";

    public static final String BANNER_TYPE_JSON_FIELD = "bannerType";

    public static final String ON_AD_EVENT_METHOD_NAME = "onAdEvent";

    /**
     * Names of game objects that receive standard banner messages; being a set, registering the
     * same name twice keeps one entry.
     */
    private static final Set standardBannerListeners = new HashSet();

    /**
     * Names of game objects registered for interstitial messages through addAdListener.
     */
    private static final Set interstitialBannerListeners = new HashSet();

    /**
     * Lists, unlike the sets here, keep duplicates: a listener added twice is notified twice per
     * event, and each remove drops only one occurrence.
     */
    private static List crossPromoListeners = new ArrayList();

    private static List disableAdsListeners = new ArrayList();

    /**
     * When non-null, every trigger method shows a test dialog with this context instead of
     * notifying listeners; null, the default, means normal dispatch. It must be able to host an
     * AlertDialog.
     */
    private static Context context;

    /**
     * Set by disableFakeUpdate and never cleared; while true, both setInterstitialListener
     * overloads return false without doing anything.
     */
    private static boolean fakeUpdateDisabled = false;

    private static Set showInterstitialListeners = new HashSet();

    private static List rateListeners = new ArrayList();

    private static List supportListeners = new ArrayList();

    /**
     * Receives scene, app-inactive and interstitial-listener set/remove notifications; iteration
     * order of this HashSet is unspecified.
     */
    private static Set unityAppListeners = new HashSet();

    /**
     * This class only stores these listeners and hands them out through getInterstitialListeners.
     */
    private static Set interstitialListeners = new HashSet();

    /**
     * Listeners must not add or remove UnityAppListeners inside the callback, since the HashSet
     * iterator is fail-fast and would throw ConcurrentModificationException.
     */
    private static void notifyInterstitialListenerRemoved() {
        Iterator iterator = unityAppListeners.iterator();

        while(iterator.hasNext()) {
            UnityAppListener unityAppListener = (UnityAppListener)iterator.next();
            unityAppListener.onRemoveInterstitialListener();
        }
    }

    /**
     * Forwards the game object name unchanged, null included, since
     * setInterstitialListener(String) does not check it.
     */
    private static void notifyGameObjectInterstitialSet(String gameObject) {
        Iterator iterator = unityAppListeners.iterator();

        while(iterator.hasNext()) {
            UnityAppListener unityAppListener = (UnityAppListener)iterator.next();
            unityAppListener.onInterstitialGameObjectSet(gameObject);
        }
    }

    /**
     * Matching against AdType constant names ignores case, so "Banner" and "INTERSTITIAL" are
     * accepted; returns true even when the name was already registered, and false for null
     * arguments or any other type string.
     */
    public static boolean addAdListener(String gameObject, String bannerType) {
        if (bannerType != null && gameObject != null) {
            if (bannerType.equalsIgnoreCase(AdType.interstitial.name())) {
                Logger.debug(TAG, "GameObject " + gameObject + " sets as INTERSTITIAL listener");
                interstitialBannerListeners.add(gameObject);
            } else if (bannerType.equalsIgnoreCase(AdType.banner.name())) {
                Logger.debug(TAG, "GameObject " + gameObject + " sets as STANDARD listener");
                standardBannerListeners.add(gameObject);
            } else {
                Logger.warn(TAG, "GameObject " + gameObject + " has incorrect banner type!!!");
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Null is ignored, but there is no duplicate check; see crossPromoListeners.
     */
    public static void addCrossPromoListener(CrossPromoListener crossPromoListener) {
        if (crossPromoListener != null) {
            crossPromoListeners.add(crossPromoListener);
        }

    }

    public static void addDisableAdsListener(DisableAdsListener disableAdsListener) {
        if (disableAdsListener != null) {
            disableAdsListeners.add(disableAdsListener);
        }

    }

    public static void addInterstitialListener(InterstitialListener interstitialListener) {
        if (interstitialListener != null) {
            interstitialListeners.add(interstitialListener);
        }

    }

    public static void addRateListener(RateListener rateListener) {
        if (rateListener != null) {
            rateListeners.add(rateListener);
        }

    }

    /**
     * Set-backed, so adding the same object again has no effect.
     */
    public static void addShowInterstitialListener(ShowInterstitialListener showInterstitialListener) {
        if (showInterstitialListener != null) {
            showInterstitialListeners.add(showInterstitialListener);
        }

    }

    public static void addSupportListener(SupportListener supportListener) {
        if (supportListener != null) {
            supportListeners.add(supportListener);
        }

    }

    public static void addUnityAppListener(UnityAppListener unityAppListener) {
        if (unityAppListener != null) {
            unityAppListeners.add(unityAppListener);
        }

    }

    /**
     * In test mode the listeners are not called at all; only the dialog appears.
     */
    public static void applicationInactive() {
        if (context != null) {
            showTestDialog("Application inactive call test");
        } else {
            Iterator iterator = unityAppListeners.iterator();

            while(iterator.hasNext()) {
                UnityAppListener unityAppListener = (UnityAppListener)iterator.next();
                unityAppListener.onApplicationInactive();
            }
        }

    }

    /**
     * Delegates to applicationInactive; the other ...Event methods delegate the same way.
     */
    public static void applicationInactiveEvent() {
        applicationInactive();
    }

    /**
     * Used by the no-argument setInterstitialListener when not in test mode.
     */
    private static void notifyInterstitialListenerSet() {
        Iterator iterator = unityAppListeners.iterator();

        while(iterator.hasNext()) {
            UnityAppListener unityAppListener = (UnityAppListener)iterator.next();
            unityAppListener.onSetInterstitialListener();
        }
    }

    /**
     * The dialog is non-cancelable, so back and outside taps do not close it; only the negative
     * button, through CancelDialogListener, dismisses it. It must be shown from a thread with a
     * Looper, normally the main thread.
     */
    private static void showTestDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(message).setCancelable(false).setNegativeButton("\u00d0\u017e\u00d0\u0161", new CancelDialogListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Disable-ads listeners are notified in list order, the order in which they were added.
     */
    public static void disableAds() {
        if (context != null) {
            showTestDialog("Disable ads call test");
        } else {
            Iterator iterator = disableAdsListeners.iterator();

            while(iterator.hasNext()) {
                DisableAdsListener disableAdsListener = (DisableAdsListener)iterator.next();
                disableAdsListener.onDisableAds();
            }
        }

    }

    /**
     * No method resets this flag.
     */
    public static void disableFakeUpdate() {
        fakeUpdateDisabled = true;
    }

    /**
     * Each of the three timing getters returns a value from 7 to 13 via getRandomInRange(7, 14).
     */
    public static int getCheckingForUpdateTime() {
        return getRandomInRange(7, 14);
    }

    public static int getDownloadingTime() {
        return getRandomInRange(7, 14);
    }

    public static int getInstallingTime() {
        return getRandomInRange(7, 14);
    }

    /**
     * Returns the live internal set, not a copy: callers that change it change registration
     * directly, and iterating it while addAdListener runs can throw
     * ConcurrentModificationException.
     */
    public static Set getInterstitialBannerListenerGameObjects() {
        return interstitialBannerListeners;
    }

    public static Set getInterstitialListeners() {
        return interstitialListeners;
    }

    /**
     * nextInt excludes its bound, so the result runs from min to max - 1: (7, 14) gives 7..13. max
     * must exceed min, else nextInt throws IllegalArgumentException; a new Random is made per
     * call.
     */
    public static int getRandomInRange(int min, int max) {
        return (new Random()).nextInt(max - min) + min;
    }

    public static Set getStandardBannerListenerGameObjects() {
        return standardBannerListeners;
    }

    public static boolean isFakeUpdateDisable() {
        return fakeUpdateDisabled;
    }

    /**
     * Scene events go to every UnityAppListener in unspecified set order.
     */
    public static void newScene() {
        if (context != null) {
            showTestDialog("New scene call test");
        } else {
            Iterator iterator = unityAppListeners.iterator();

            while(iterator.hasNext()) {
                UnityAppListener unityAppListener = (UnityAppListener)iterator.next();
                unityAppListener.onNewScene();
            }
        }

    }

    public static void newSceneEvent() {
        newScene();
    }

    public static void pauseScene() {
        if (context != null) {
            showTestDialog("Pause scene call test");
        } else {
            Iterator iterator = unityAppListeners.iterator();

            while(iterator.hasNext()) {
                UnityAppListener unityAppListener = (UnityAppListener)iterator.next();
                unityAppListener.onPauseScene();
            }
        }

    }

    public static void pauseSceneEvent() {
        pauseScene();
    }

    public static void rateApp() {
        if (context != null) {
            showTestDialog("Rate application call test");
        } else {
            Iterator iterator = rateListeners.iterator();

            while(iterator.hasNext()) {
                RateListener rateListener = (RateListener)iterator.next();
                rateListener.onRate();
            }
        }

    }

    /**
     * Returns true only if the name was present in the set for the given type; unknown type
     * strings and nulls return false without logging.
     */
    public static boolean removeAdListener(String gameObject, String bannerType) {
        if (gameObject != null && bannerType != null) {
            if (bannerType.equalsIgnoreCase(AdType.interstitial.name())) {
                if (interstitialBannerListeners.remove(gameObject)) {
                    Logger.debug(TAG, "Interstitial GameObject " + gameObject + " removed");
                } else {
                    return false;
                }
            } else if (bannerType.equalsIgnoreCase(AdType.banner.name())) {
                if (standardBannerListeners.remove(gameObject)) {
                    Logger.debug(TAG, "Standard GameObject " + gameObject + " removed");
                } else {
                    return false;
                }
            } else {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes the first equal occurrence only; since add rejects null, passing null removes
     * nothing.
     */
    public static void removeCrossPromoListener(CrossPromoListener crossPromoListener) {
        crossPromoListeners.remove(crossPromoListener);
    }

    public static void removeDisableAdsListener(DisableAdsListener disableAdsListener) {
        disableAdsListeners.remove(disableAdsListener);
    }

    /**
     * Unlike the overload below, this leaves interstitialListeners untouched and only tells
     * UnityAppListeners, or shows the test dialog.
     */
    public static void removeInterstitialListener() {
        if (context != null) {
            showTestDialog("remove interstitial listener call test");
        } else {
            notifyInterstitialListenerRemoved();
        }

    }

    /**
     * Passing an unregistered or null listener leaves the set unchanged.
     */
    public static void removeInterstitialListener(InterstitialListener interstitialListener) {
        interstitialListeners.remove(interstitialListener);
    }

    public static void removeRateListener(RateListener rateListener) {
        rateListeners.remove(rateListener);
    }

    public static void removeShowInterstitialListener(ShowInterstitialListener showInterstitialListener) {
        showInterstitialListeners.remove(showInterstitialListener);
    }

    public static void removeSupportListener(SupportListener supportListener) {
        supportListeners.remove(supportListener);
    }

    public static void removeUnityAppListener(UnityAppListener unityAppListener) {
        unityAppListeners.remove(unityAppListener);
    }

    public static void resumeScene() {
        if (context != null) {
            showTestDialog("Resume scene call test");
        } else {
            Iterator iterator = unityAppListeners.iterator();

            while(iterator.hasNext()) {
                UnityAppListener unityAppListener = (UnityAppListener)iterator.next();
                unityAppListener.onResumeScene();
            }
        }

    }

    public static void resumeSceneEvent() {
        resumeScene();
    }

    /**
     * Does nothing when the game object or method name is null or empty; the message is passed as
     * is, null included. If the class is absent or the call throws, the exception is logged as an
     * error and swallowed.
     */
    public static void sendToUnity(String gameObject, String methodName, String message) {
        if (gameObject != null && !gameObject.equals("") && methodName != null && !methodName.equals("")) {
            Logger.debug(TAG, "Call Unity method '" + methodName + " on " + gameObject + " gameObject with message '" + message + "'");

            try {
                Class unityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
                Method unitySendMessage = unityPlayer.getMethod("UnitySendMessage", String.class, String.class, String.class);
                // A null receiver works because UnitySendMessage is looked up as a static method.
                unitySendMessage.invoke(null, gameObject, methodName, message);
            } catch (Exception e) {
                Logger.error(TAG, "", e);
            }
        }

    }

    /**
     * Passing null leaves test mode and returns to listener dispatch.
     */
    public static void set(Context context) {
        AdEvents.context = context;
    }

    /**
     * The isTest flag is ignored; test mode depends only on whether context is null.
     */
    public static void set(Context context, boolean isTest) {
        set(context);
    }

    /**
     * The flag is checked before test mode, so a disabled flag returns false even with a context
     * set; otherwise it returns true whether it showed the dialog or notified listeners.
     */
    public static boolean setInterstitialListener() {
        if (fakeUpdateDisabled) {
            Logger.debug(TAG, "fakeUpdate is disabled");
            return false;
        } else {
            if (context != null) {
                showTestDialog("Set interstitial listener call test");
            } else {
                notifyInterstitialListenerSet();
            }

            return true;
        }
    }

    /**
     * Checks run in the same order as the overload above; the name is only used in the dialog text
     * or forwarded to onInterstitialGameObjectSet.
     */
    public static boolean setInterstitialListener(String gameObject) {
        if (fakeUpdateDisabled) {
            Logger.debug(TAG, "fakeUpdate is disabled");
            return false;
        } else {
            if (context != null) {
                showTestDialog("Test GameObject " + gameObject + " set as interstitial listener");
            } else {
                notifyGameObjectInterstitialSet(gameObject);
            }

            return true;
        }
    }

    public static void showCrosspromo() {
        if (context != null) {
            showTestDialog("Show crosspromo call test");
        } else {
            Iterator iterator = crossPromoListeners.iterator();

            while(iterator.hasNext()) {
                CrossPromoListener crossPromoListener = (CrossPromoListener)iterator.next();
                crossPromoListener.show();
            }
        }

    }

    /**
     * The three show methods share showInterstitialListeners and differ only in which callback
     * they invoke.
     */
    public static void showInterstitial() {
        if (context != null) {
            showTestDialog("Show interstitial Ad call test");
        } else {
            Iterator iterator = showInterstitialListeners.iterator();

            while(iterator.hasNext()) {
                ShowInterstitialListener showInterstitialListener = (ShowInterstitialListener)iterator.next();
                showInterstitialListener.onShowInterstitial();
            }
        }

    }

    public static void showInterstitialOnExit() {
        if (context != null) {
            showTestDialog("Show interstitial Ad on exit call test");
        } else {
            Iterator iterator = showInterstitialListeners.iterator();

            while(iterator.hasNext()) {
                ShowInterstitialListener showInterstitialListener = (ShowInterstitialListener)iterator.next();
                showInterstitialListener.onShowInterstitialOnExit();
            }
        }

    }

    public static void showMandatoryInterstitial() {
        if (context != null) {
            showTestDialog("Show mandatory interstitial Ad");
        } else {
            Iterator iterator = showInterstitialListeners.iterator();

            while(iterator.hasNext()) {
                ShowInterstitialListener showInterstitialListener = (ShowInterstitialListener)iterator.next();
                showInterstitialListener.onShowMandatoryInterstitial();
            }
        }

    }

    /**
     * Support requests go to supportListeners in registration order.
     */
    public static void showSupport() {
        if (context != null) {
            showTestDialog("Show support call test");
        } else {
            Iterator iterator = supportListeners.iterator();

            while(iterator.hasNext()) {
                SupportListener supportListener = (SupportListener)iterator.next();
                supportListener.onSupport();
            }
        }

    }

}
