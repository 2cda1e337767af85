/*
 * Lets a ListView row be swiped sideways to dismiss it. onTouch picks the row under the finger on
 * ACTION_DOWN, drags and fades it on ACTION_MOVE, and on ACTION_UP either slides it out or snaps
 * it back. A finished slide reaches performDismiss through DismissAnimatorListener, which shrinks
 * the row and queues a PendingDismiss. The listener from createScrollListener must be set on the
 * same list so setTouchScrolling can block swipes during touch scrolling. Gesture state lives in
 * shared fields, reset on ACTION_UP and ACTION_CANCEL.
 */
package council.belfast.app.utils;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link android.view.View.OnTouchListener} that makes the list items in a {@link android.widget.ListView} dismissable.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    /**
     * Rows whose collapse has been started, with their positions; PendingDismiss orders them by
     * descending position.
     */
    List<PendingDismiss> mPendingDismisses = new ArrayList<PendingDismiss>();
    DismissCallback mCallbacks;
    int mDismissCount;
    private long mAnimationTime;
    ListView mListView;
    /**
     * Starts at 1 so the first onTouch reads the real list width; any value below 2 is treated as
     * not yet known.
     */
    private int mViewWidth = 1;
    /**
     * Horizontal distance in pixels a finger must move before a drag counts as a swipe.
     */
    private int mSlop;

    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;

    private float mDownX;
    private View mDownView;
    private int mDownPosition;
    /**
     * True once the drag has passed mSlop in this gesture; a fling dismisses only when this is
     * set.
     */
    private boolean mSwiping;

    private VelocityTracker mVelocityTracker;
    /**
     * True while the list scrolls under the finger; new gestures are then ignored.
     */
    private boolean scrollingByTouch;


    public SwipeDismissTouchListener(
            ListView listView,
            DismissCallback callbacks) {


        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        mSlop = vc.getScaledTouchSlop();
        // The platform minimum fling speed is multiplied by 16, so only fast horizontal flings
        // dismiss without dragging past half the width.
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        mAnimationTime = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

        mListView = listView;
        mCallbacks = callbacks;


    }

    /**
     * Disables swiping while the list is being scrolled by touch.
     */
    public void setTouchScrolling(boolean state) {
        // Inverted: callers pass false to mark touch scrolling, as ScrollStateListener does.
        scrollingByTouch = !state;
    }

    /**
     * Returns a AbsListView onScrollListener for the ListView must be included in the disabling
     * of touch events that takes place during user scroll.
     *
     * @return Returns a AbsListView onScrollListener.
     */
    public AbsListView.OnScrollListener createScrollListener() {
        return new ScrollStateListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        // Before layout getWidth returns 0, so the width is re-read on each touch until it is at
        // least 2 pixels.
        if (mViewWidth < 2) {
            mViewWidth = mListView.getWidth();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollingByTouch) {
                    return false;
                }
                if (mListView != null) {
                    Rect mRect = new Rect();
                    final int childCount = mListView.getChildCount();

                    final int[] listViewCoordinates = new int[2];
                    mListView.getLocationOnScreen(listViewCoordinates);
                    // Raw coordinates are relative to the screen and child hit rects to the list,
                    // so the list's screen offset is subtracted, e.g. raw y 350 with the list at
                    // screen y 200 gives 150.
                    int x = (int) event.getRawX() - listViewCoordinates[0];
                    int y = (int) event.getRawY() - listViewCoordinates[1];

                    View child;
                    for (int i = 0; i < childCount; i++) {
                        child = mListView.getChildAt(i);
                        child.getHitRect(mRect);

                        if (mRect.contains(x, y)) {
                            mDownView = child;
                            break;
                        }
                    }

                    Logger.logError(this.getClass(), "=====mListView=====:" + mListView);
                    Logger.logError(this.getClass(), "=====mDownView=====:" + mDownView);

                    if (mDownView != null) {
                        mDownX = event.getRawX();

                        try {
                            mDownPosition = mListView.getPositionForView(mDownView);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Only a dismissable row gets a VelocityTracker; MOVE, UP and CANCEL each
                        // ignore the gesture when the tracker is null.
                        if (mCallbacks.canDismiss(mDownPosition)) {
                            mVelocityTracker = VelocityTracker.obtain();
                            mVelocityTracker.addMovement(event);
                        } else {
                            mDownView = null;
                        }
                    }

                }
                break;
            case MotionEvent.ACTION_UP: {
                if (mVelocityTracker == null) {
                    break;
                }

                float deltaX = event.getRawX() - mDownX;
                mVelocityTracker.addMovement(event);
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(mVelocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // A drag beyond half the width dismisses regardless of speed, e.g. width 1080
                // needs more than 540 pixels; mViewWidth / 2 is integer division.
                if (Math.abs(deltaX) > mViewWidth / 2) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (mSwiping && mMinFlingVelocity <= absVelocityX
                        && absVelocityX <= mMaxFlingVelocity
                        && absVelocityY < absVelocityX) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    dismissRight = mVelocityTracker.getXVelocity() > 0;
                }
                if (dismiss) {
                    // dismiss
                    final View downView = mDownView; // mDownView gets null'd before animation ends
                    final int downPosition = mDownPosition;
                    ++mDismissCount;
                    // Slides the row a full width off the side it moved toward while fading it;
                    // the captured view and position go to DismissAnimatorListener because the
                    // fields are reset below before the animation ends.
                    mDownView.animate()
                            .translationX(dismissRight ? mViewWidth : -mViewWidth)
                            .alpha(0)
                            .setDuration(mAnimationTime)
                            .setListener(new DismissAnimatorListener(this, downView, downPosition));
                } else {
                    // cancel
                    mDownView.animate()
                            .translationX(0)
                            .alpha(1)
                            .setDuration(mAnimationTime)
                            .setListener(null);
                }
                // Gesture state is cleared whether or not the row was dismissed, so the next
                // ACTION_DOWN starts fresh; recycle returns the tracker to the platform pool.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDownX = 0;
                mDownView = null;
                mDownPosition = AdapterView.INVALID_POSITION;
                mSwiping = false;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (mVelocityTracker == null) {
                    break;
                }
                // Restores the row to its resting place and full opacity; setListener(null) drops
                // any dismiss listener left on the view's animator.
                if (mDownView != null) {
                    mDownView.animate()
                            .translationX(0)
                            .alpha(1)
                            .setDuration(mAnimationTime)
                            .setListener(null);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDownX = 0;
                mDownView = null;
                mDownPosition = AdapterView.INVALID_POSITION;
                mSwiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                if (mVelocityTracker == null) {
                    break;
                }
                if (scrollingByTouch) {
                    return false;
                }

                mVelocityTracker.addMovement(event);
                float deltaX = event.getRawX() - mDownX;
                // Past mSlop the list is told not to intercept and receives a copied CANCEL event,
                // with the pointer index kept in the action bits, so its pressed-row highlight
                // clears.
                if (Math.abs(deltaX) > mSlop) {
                    mSwiping = true;
                    mListView.requestDisallowInterceptTouchEvent(true);

                    // Cancel ListView's touch (un-highlighting the item)
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (event.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    mListView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (mSwiping) {
                    mDownView.setTranslationX(deltaX);
                    // Opacity falls linearly and reaches 0 at half the width, e.g. width 1000 and
                    // deltaX 250 give 1 - 0.5 = 0.5; the result is clamped to 0..1.
                    mDownView.setAlpha(Math.max(0f, Math.min(1f,
                            1f - 2f * Math.abs(deltaX) / mViewWidth)));
                    handled = true;
                }
                break;
            }

        }
        return handled;
    }


    /**
     * Collapses the height of the dismissed view and records it as a pending dismiss,
     * so that the item can be removed once the animation has finished.
     *
     * @param dismissView    The view that is to be dismissed.
     * @param dismissPosition The position of the view in the list.
     */
    final void performDismiss(final View dismissView, final int dismissPosition) {

        final ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
        final int initialHeight = dismissView.getHeight();

        // Animates the row's height from its current value down to 1 pixel; the listeners receive
        // this object, the starting height, the layout params and the view.
        ValueAnimator animator = ValueAnimator.ofInt(initialHeight, 1)
                .setDuration(mAnimationTime);

        animator.addListener(new DismissHeightAnimatorListener(this, initialHeight));
        animator.addUpdateListener(new DismissHeightUpdateListener(this, lp, dismissView));

        // The row is queued before start(), so it is already in mPendingDismisses when the
        // animation begins.
        mPendingDismisses.add(new PendingDismiss(dismissPosition, dismissView));
        animator.start();

    }

    class PendingDismiss implements Comparable<PendingDismiss> {

        public int position;
        public View view;

        @Override
        public int compareTo(PendingDismiss other) {
            return compareByPositionDesc(other);
        }

        public PendingDismiss(int position, View view) {
            this.position = position;
            this.view = view;
        }

        /**
         * For example, with this at position 2 and other at 5 the result is 3, so 2 sorts after 5
         * and a sorted list reads 5, 2, the order onDismissed expects.
         */
        public int compareByPositionDesc(final PendingDismiss other) {
            // other - this, so that positions are sorted in descending order
            return other.position - this.position;
        }
    }

    /**
     * Supplied by the list's owner: canDismiss is asked on ACTION_DOWN for the row under the
     * finger, and a false answer leaves that gesture unhandled.
     */
    public interface DismissCallback {
        /**
         * Called to determine if the the given position can be dismissed.
         */
        boolean canDismiss(int position);

        /**
         * Called when the user has indicated they would like to dismiss one or more list item
         * positions.
         *
         * @param listView             The originating {@link ListView}.
         * @param reverseSortedPositions An array of positions to dismiss, sorted in descending
         *                             order for convenience.
         */
        void onDismissed(ListView listView, int[] reverseSortedPositions);
    }
}
