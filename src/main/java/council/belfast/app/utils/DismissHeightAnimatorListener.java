/*
 * Finishes a batch of swipe dismissals. Each collapsing row's animator holds one of these
 * listeners, and every end counts down the owner's shared mDismissCount. Only the end that reaches
 * zero sorts mPendingDismisses, passes the positions to mCallbacks.onDismissed, restores each
 * pending view and empties the list for the next batch.
 */
package council.belfast.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import java.util.Collections;

/**
 * Ends a row's collapse: when the last pending row has collapsed, reports all of them to the
 * callbacks in descending position order and gives the recycled rows back their look.
 */
class DismissHeightAnimatorListener extends AnimatorListenerAdapter {

    final SwipeDismissTouchListener owner;
    final int originalHeight;

    DismissHeightAnimatorListener(SwipeDismissTouchListener owner, int originalHeight) {
        this.owner = owner;
        this.originalHeight = originalHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the end that brings the count to exactly zero reports, so the owner must raise the
        // count once for every collapse it starts.
        --owner.mDismissCount;
        if (owner.mDismissCount == 0) {
            Collections.sort(owner.mPendingDismisses);
            int[] dismissPositions = new int[owner.mPendingDismisses.size()];
            for (int i = owner.mPendingDismisses.size() - 1; i >= 0; i--) {
                dismissPositions[i] = owner.mPendingDismisses.get(i).position;
            }
            owner.mCallbacks.onDismissed(owner.mListView, dismissPositions);
            for (SwipeDismissTouchListener.PendingDismiss pendingDismiss : owner.mPendingDismisses) {
                pendingDismiss.view.setAlpha(1f);
                pendingDismiss.view.setTranslationX(0);
                ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
                // Every pending row gets this listener's originalHeight, which is the height held
                // by the last collapse to end.
                lp.height = originalHeight;
                pendingDismiss.view.setLayoutParams(lp);
            }
            owner.mPendingDismisses.clear();
        }
    }
}
