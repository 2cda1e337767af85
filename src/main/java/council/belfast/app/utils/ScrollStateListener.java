/*
 * Forwards ListView scroll-state changes to a SwipeDismissTouchListener so swipes are ignored
 * while the user drags the list.
 */
package council.belfast.app.utils;

import android.widget.AbsListView;

/**
 * Handles the listener functionality for the purpose of scroll checking.
 *
 */
class ScrollStateListener implements AbsListView.OnScrollListener {
    final SwipeDismissTouchListener owner;

    ScrollStateListener(SwipeDismissTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView v, int scrollState) {
        // Passes false only during touch scrolling; setTouchScrolling inverts it, so
        // scrollingByTouch is true exactly then.
        owner.setTouchScrolling(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    }

    @Override
    public void onScroll(AbsListView v, int first, int visibleCount, int totalCount) {
    }


}
