package com.ads.unity;

/**
 * Receives requests to show the rating window.
 */
public interface RateListener {

    /**
     * Request the app to show to the user window for application rating
     */
    void onRate();

}
