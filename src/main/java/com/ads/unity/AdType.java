package com.ads.unity;

/**
 * Constant names are matched case-insensitively against banner type strings.
 */
public enum AdType {
    // constant names are used: they are matched against banner type strings
    interstitial, banner
}
