/*
 * Maps lowercase position strings to horizontal alignment constants and back: toString returns the
 * label, and fromString parses it, logging each choice at debug level through Logger.
 */
package com.ads.banner;

public enum HorizontalPosition {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right");

    private String label;

    HorizontalPosition(String label) {
        this.label = label;
    }

    /**
     * Matching is exact and case-sensitive, so "Left", an empty string or any unknown text yields
     * CENTER; a null string throws NullPointerException from the switch.
     */
    public static HorizontalPosition fromString(String str) {
        HorizontalPosition hPos;
        switch (str) {
            case "left":
                hPos = LEFT;
                Logger.debug("$AMLOG$_substrate", "horizontal banner position is LEFT");
                break;
            case "right":
                Logger.debug("$AMLOG$_substrate", "horizontal banner position is RIGHT");
                hPos = RIGHT;
                break;
            case "center":
            default:
                Logger.debug("$AMLOG$_substrate", "horizontal banner position is CENTER");
                hPos = CENTER;
        }
        return hPos;
    }

    @Override
    public String toString() {
        return label;
    }
}
