/*
 * Checks that both position enums parse their own toString labels back case-sensitively, with any
 * other label giving CENTER horizontally and BOTTOM vertically.
 */
package com.ads.banner;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PositionTest {
    @Test
    public void eachLabelParsesToItsConstant() {
        for (HorizontalPosition position : HorizontalPosition.values()) {
            assertSame(position, HorizontalPosition.fromString(position.toString()));
        }
        for (VerticalPosition position : VerticalPosition.values()) {
            assertSame(position, VerticalPosition.fromString(position.toString()));
        }
    }

    @Test
    public void differentlyCasedLabelFallsToTheDefault() {
        // A label that doesn't match exactly falls to the default rather than throwing.
        assertSame(HorizontalPosition.CENTER, HorizontalPosition.fromString("Left"));
        assertSame(VerticalPosition.BOTTOM, VerticalPosition.fromString("TOP"));
    }
}
