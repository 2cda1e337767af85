/*
 * Highlights the page-indicator dot for the selected pager page. Every dot in the activity's array
 * is reset to dark grey, then the dot at the selected position is turned blue.
 */
package council.belfast.app.mobileWorker;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    final AssetSRDetailsActivity activity;

    IndicatorPageListener(AssetSRDetailsActivity assetSRDetailsActivity) {
        this.activity = assetSRDetailsActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < this.activity.dots.length; i++) {
            this.activity.dots[i].setTextColor(this.activity.getResources().getColor(android.R.color.darker_gray));
        }
        // The position must be a valid index into dots, so there must be at least as many dots as
        // pages, or this line throws.
        this.activity.dots[position].setTextColor(Color.BLUE);
    }
}
