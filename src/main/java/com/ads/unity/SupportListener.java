package com.ads.unity;

/**
 * Receives requests to show support.
 */
public interface SupportListener {

    /**
     * Request showing support
     */
    void onSupport();

}
