package com.ads.unity;

/**
 * Receives requests to disable ads.
 */
public interface DisableAdsListener {

    /**
     * Request disabling ads
     */
    void onDisableAds();

}
