package com.ads.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Layout that pins each child to a horizontal and vertical edge or centre of the banner area.
 */
public class BannerView extends RelativeLayout {

    public BannerView(Context context) {
        super(context);
    }

    /**
     * The child must carry RelativeLayout.LayoutParams or none; the cast throws for another params
     * type, and a child without params gets wrap-content ones. Rules are added to the child's
     * existing params object, so rules from an earlier placement stay in effect.
     */
    public void addViewAligned(View view, HorizontalPosition hPos, VerticalPosition vPos) {
        RelativeLayout.LayoutParams params = view.getLayoutParams() == null
                ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : (LayoutParams) view.getLayoutParams();

        switch (hPos) {
            case CENTER:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case LEFT:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case RIGHT:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
        }

        switch (vPos) {
            case CENTER:
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case TOP:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case BOTTOM:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }
        // Calls the parent's addView directly, because calling this class's addView would re-enter
        // the bottom-centre override.
        super.addView(view, params);
    }

    @Override
    public void addView(View child) {
        // Every plain addView places the child at bottom centre.
        addViewAligned(child, HorizontalPosition.CENTER, VerticalPosition.BOTTOM);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
