/*
 * Highlights the page indicator for the selected pager page: every entry in the activity's dots
 * array is reset to dark gray, then the one at the selected position turns blue.
 */
package council.belfast.app.mobileWorker;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

class RiskPageChangeListener implements ViewPager.OnPageChangeListener {
    final RiskViewActivity activity;

    RiskPageChangeListener(RiskViewActivity act) {
        activity = act;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The dots array needs an entry for every page; a position past its end throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onPageSelected(int position) {


        for (int i = 0; i < activity.dots.length; i++){
            activity.dots[i].setTextColor(activity.getResources().getColor(android.R.color.darker_gray));
        }
        activity.dots[position].setTextColor(Color.BLUE);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
