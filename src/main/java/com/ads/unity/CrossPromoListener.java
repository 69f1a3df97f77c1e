package com.ads.unity;

/**
 * Receives requests to show the cross promo banner.
 */
public interface CrossPromoListener {

    /**
     * Request showing cross promo banner
     */
    void show();

}
