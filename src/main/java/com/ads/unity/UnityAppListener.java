package com.ads.unity;

/**
 * Receives the game's scene events and the fake-update interstitial listener calls.
 */
public interface UnityAppListener {

    /**
     * Informs that the application became inactive
     */
    void onApplicationInactive();

    /**
     * Informs of a new scene
     */
    void onNewScene();

    /**
     * Informs of a paused scene
     */
    void onPauseScene();

    /**
     * Informs of a resumed scene
     */
    void onResumeScene();

    /**
     * Informs that the interstitial listener was set
     */
    void onSetInterstitialListener();

    /**
     * Informs that the interstitial listener was removed
     */
    void onRemoveInterstitialListener();

    /**
     * Informs that a game object was set as interstitial listener
     */
    void onInterstitialGameObjectSet(String gameObject);

}
