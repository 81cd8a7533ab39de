/*
 * Stand-in for the unserved com.smarteist autoimageslider library: a ViewPager page transformer that
 * flips pages over around their horizontal axis instead of sliding them sideways.
 */
package com.smarteist.autoimageslider.Transformations;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalFlipTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Keep every page in place; only the page nearer the middle faces the user.
        page.setTranslationX(-position * page.getWidth());
        page.setCameraDistance(20000 * page.getResources().getDisplayMetrics().density);
        if (position <= -1 || position >= 1) {
            page.setAlpha(0f);
            page.setRotationX(0f);
        } else {
            page.setAlpha(Math.abs(position) < 0.5f ? 1f : 0f);
            page.setRotationX(180f * position);
        }
    }
}
