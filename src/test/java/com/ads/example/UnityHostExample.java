/*
 * Plays the game's part inside a Robolectric Activity and prints each result rather than asserting
 * it. It lays out three children in a BannerView and registers game objects and one listener of
 * each kind with AdEvents. It then fires every event with no context set, so listeners get the
 * events directly. Interstitial requests are answered by messaging every registered interstitial
 * game object. Last, it sets the Activity as context so a scene event opens a test dialog, closes
 * the dialog and clears the context.
 */
package com.ads.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.ads.banner.BannerView;
import com.ads.banner.HorizontalPosition;
import com.ads.banner.Logger;
import com.ads.banner.VerticalPosition;
import com.ads.banner.util.ScreenUtils;
import com.ads.unity.AdEvents;
import com.ads.unity.ShowInterstitialListener;
import com.ads.unity.UnityAppListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's part against the library, in an Activity built by Robolectric, and prints what
 * the library did. Start it with: mvn -B -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        // DEBUG lets the library's lower log levels through, and ShadowLog.stream echoes every
        // Android log call to standard output.
        Logger.setLevel(Log.DEBUG);
        ShadowLog.stream = System.out;
        // setup() drives the Activity through create, start and resume, so it can host views and
        // dialogs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        BannerView bannerView = new BannerView(activity);
        View topLeft = child(activity);
        View centerRight = child(activity);
        View bottomCenter = child(activity);
        // Labels are parsed case-sensitively; a label that doesn't match falls to CENTER or
        // BOTTOM, as PositionTest checks.
        bannerView.addViewAligned(topLeft, HorizontalPosition.fromString("left"), VerticalPosition.fromString("top"));
        bannerView.addViewAligned(centerRight, HorizontalPosition.fromString("right"), VerticalPosition.fromString("center"));
        bannerView.addView(bottomCenter);
        bannerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // By the rules BannerViewTest checks, this gives (0, 0), then (880, 910) from 1080 - 200
        // and (1920 - 100) / 2, then (440, 1820) for the plain child.
        bannerView.layout(0, 0, 1080, 1920);
        print("left/top child at", topLeft);
        print("right/center child at", centerRight);
        print("plain addView child at", bottomCenter);
        System.out.println("large screen: " + ScreenUtils.isLargeScreen(activity));

        System.out.println("add banner game object: " + AdEvents.addAdListener("BannerObject", "banner"));
        System.out.println("add interstitial game object: " + AdEvents.addAdListener("InterstitialObject", "interstitial"));
        // Only the banner and interstitial types are accepted, so this prints false.
        System.out.println("add game object with a wrong type: " + AdEvents.addAdListener("OtherObject", "video"));

        AdEvents.addShowInterstitialListener(new ShowInterstitialListener() {
            public void onShowInterstitial() {
                answer("showInterstitial");
            }

            public void onShowInterstitialOnExit() {
                answer("showInterstitialOnExit");
            }

            public void onShowMandatoryInterstitial() {
                answer("showMandatoryInterstitial");
            }
        });
        AdEvents.addUnityAppListener(new UnityAppListener() {
            public void onApplicationInactive() {
                System.out.println("app listener: application inactive");
            }

            public void onNewScene() {
                System.out.println("app listener: new scene");
            }

            public void onPauseScene() {
                System.out.println("app listener: pause scene");
            }

            public void onResumeScene() {
                System.out.println("app listener: resume scene");
            }

            public void onSetInterstitialListener() {
                System.out.println("app listener: interstitial listener set");
            }

            public void onRemoveInterstitialListener() {
                System.out.println("app listener: interstitial listener removed");
            }

            public void onInterstitialGameObjectSet(String gameObject) {
                System.out.println("app listener: interstitial game object set: " + gameObject);
            }
        });
        AdEvents.addRateListener(() -> System.out.println("rate listener: rate"));
        AdEvents.addSupportListener(() -> System.out.println("support listener: support"));
        AdEvents.addCrossPromoListener(() -> System.out.println("cross promo listener: show"));
        AdEvents.addDisableAdsListener(() -> System.out.println("disable ads listener: disable ads"));

        // With no context set these calls reach the registered listeners directly; the three
        // interstitial requests are answered through answer below.
        AdEvents.newSceneEvent();
        AdEvents.pauseSceneEvent();
        AdEvents.resumeSceneEvent();
        AdEvents.applicationInactiveEvent();
        AdEvents.showInterstitial();
        AdEvents.showInterstitialOnExit();
        AdEvents.showMandatoryInterstitial();
        AdEvents.rateApp();
        AdEvents.showSupport();
        AdEvents.showCrosspromo();
        AdEvents.disableAds();
        // Until disableFakeUpdate is called this returns true and passes the game object's name to
        // each UnityAppListener.
        System.out.println("set interstitial game object: " + AdEvents.setInterstitialListener("InterstitialObject"));
        AdEvents.removeInterstitialListener();
        // AdEventsTest checks that each of these times lies between 7 and 13 inclusive.
        System.out.println("fake update times: checking " + AdEvents.getCheckingForUpdateTime()
                + ", downloading " + AdEvents.getDownloadingTime() + ", installing " + AdEvents.getInstallingTime());

        // Once a context is set, events open a test AlertDialog in place of reaching listeners.
        AdEvents.set(activity, true);
        AdEvents.newSceneEvent();
        // Runs queued main-thread work so the dialog is up before the latest one is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("test dialog shown: " + shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs any work the click queued before the dialog's state is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("test dialog closed: " + !dialog.isShowing());
        // Clearing the context puts event delivery back on the listeners.
        AdEvents.set(null);
    }

    /**
     * Gives the child 200 by 100 RelativeLayout params, which addViewAligned casts to.
     */
    private static View child(Activity activity) {
        View view = new View(activity);
        view.setLayoutParams(new RelativeLayout.LayoutParams(200, 100));
        return view;
    }

    private static void print(String what, View view) {
        System.out.println(what + " (" + view.getLeft() + ", " + view.getTop() + ")");
    }

    private static void answer(String request) {
        System.out.println("show interstitial listener: " + request);
        // Entries are taken as Object and cast to the String names given to addAdListener. The
        // JSON carries the request as the event and interstitial as the banner type.
        for (Object gameObject : AdEvents.getInterstitialBannerListenerGameObjects()) {
            AdEvents.sendToUnity((String) gameObject, AdEvents.ON_AD_EVENT_METHOD_NAME, "{\"" + AdEvents.EVENT_JSON_FIELD
                    + "\":\"" + request + "\",\"" + AdEvents.BANNER_TYPE_JSON_FIELD + "\":\"interstitial\"}");
        }
    }
}
