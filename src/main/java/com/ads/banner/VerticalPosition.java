/*
 * Maps lowercase position strings to vertical alignment constants and back: toString returns the
 * label, and fromString parses it, logging each choice at debug level through Logger.
 */
package com.ads.banner;

public enum VerticalPosition {
    TOP("top"),
    CENTER("center"),
    BOTTOM("bottom");

    private String label;

    VerticalPosition(String label) {
        this.label = label;
    }

    /**
     * Matching is exact and case-sensitive, so "Top", an empty string or any unknown text yields
     * BOTTOM; a null string throws NullPointerException from the switch.
     */
    public static VerticalPosition fromString(String str) {
        VerticalPosition vPos;
        switch (str) {
            case "top":
                vPos = TOP;
                Logger.debug("$AMLOG$_substrate", "vertical banner position is TOP");
                break;
            case "center":
                Logger.debug("$AMLOG$_substrate", "vertical banner position is CENTER");
                vPos = CENTER;
                break;
            case "bottom":
            default:
                Logger.debug("$AMLOG$_substrate", "vertical banner position is BOTTOM");
                vPos = BOTTOM;
        }
        return vPos;
    }

    @Override
    public String toString() {
        return label;
    }
}
