package com.ads.unity;

/**
 * Receives interstitial show and close notifications.
 */
public interface InterstitialListener {

    /**
     * Informs of interstitial view close
     */
    void onClose();
    
    /**
     * Informs of interstitial view shown
     */
    void onShow();

}
