/*
 * Checks, under Robolectric, where BannerView places children after a measure and layout pass.
 * Aligned children land at the edge or centre their positions name, and a plain addView child
 * lands at bottom centre. A child whose params aren't RelativeLayout params is refused before it
 * is attached.
 */
package com.ads.banner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so each test starts with an empty
     * banner.
     */
    private final BannerView bannerView = new BannerView(RuntimeEnvironment.getApplication());

    private View child(ViewGroup.LayoutParams params) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setLayoutParams(params);
        return view;
    }

    @Test
    public void childrenLandWhereTheyArePlaced() {
        View topLeft = child(new RelativeLayout.LayoutParams(200, 100));
        View centerRight = child(new RelativeLayout.LayoutParams(200, 100));
        View bottomCenter = child(new RelativeLayout.LayoutParams(200, 100));
        bannerView.addViewAligned(topLeft, HorizontalPosition.LEFT, VerticalPosition.TOP);
        bannerView.addViewAligned(centerRight, HorizontalPosition.RIGHT, VerticalPosition.CENTER);
        bannerView.addView(bottomCenter);
        // Exact specs fix the banner at 1000 by 2000, so every expected corner follows from that
        // size and the 200 by 100 children.
        bannerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        bannerView.layout(0, 0, 1000, 2000);

        assertArrayEquals(new int[]{0, 0}, new int[]{topLeft.getLeft(), topLeft.getTop()});
        // Right edge: 1000 - 200 = 800 across; vertical centre: (2000 - 100) / 2 = 950 down.
        assertArrayEquals(new int[]{800, 950}, new int[]{centerRight.getLeft(), centerRight.getTop()});
        // Bottom centre: (1000 - 200) / 2 = 400 across and 2000 - 100 = 1900 down.
        assertArrayEquals(new int[]{400, 1900}, new int[]{bottomCenter.getLeft(), bottomCenter.getTop()});
    }

    @Test
    public void newChildWithoutParamsLandsAtBottomCentre() {
        TextView ad = new TextView(RuntimeEnvironment.getApplication());
        ad.setText("Ad");
        bannerView.addView(ad);
        bannerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        bannerView.layout(0, 0, 1000, 2000);

        // Bottom meets the banner's bottom and left plus right equals the width, so the view is
        // horizontally centred; a height under 2000 shows it isn't stretched.
        assertEquals(2000, ad.getBottom());
        assertEquals(1000, ad.getLeft() + ad.getRight());
        assertTrue(ad.getHeight() < 2000);
    }

    @Test
    public void childWithoutRelativeLayoutParamsIsRefused() {
        View view = child(new ViewGroup.LayoutParams(200, 100));
        assertThrows(ClassCastException.class,
                () -> bannerView.addViewAligned(view, HorizontalPosition.LEFT, VerticalPosition.TOP));
        // The params cast fails before the view is attached, so the banner is left with no
        // children.
        assertEquals(0, bannerView.getChildCount());
    }
}
