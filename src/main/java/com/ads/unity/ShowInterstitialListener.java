package com.ads.unity;

/**
 * Receives the three kinds of interstitial show requests.
 */
public interface ShowInterstitialListener {

    /**
     * Request showing interstitial ad
     */
    void onShowInterstitial();

    /**
     * Request showing interstitial ad on exit
     */
    void onShowInterstitialOnExit();

    /**
     * Request showing mandatory interstitial ad
     */
    void onShowMandatoryInterstitial();

}
