/*
 * Animator callback that, when a row's slide-out animation ends, passes the row view and its list
 * position to SwipeDismissTouchListener.performDismiss, which then collapses the row.
 */
package council.belfast.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class DismissAnimatorListener extends AnimatorListenerAdapter {

    final SwipeDismissTouchListener owner;
    final View view;
    final int position;

    DismissAnimatorListener(SwipeDismissTouchListener owner, View view, int position) {

        this.owner = owner;
        this.view = view;
        this.position = position;

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.performDismiss(view, position);
    }

}
