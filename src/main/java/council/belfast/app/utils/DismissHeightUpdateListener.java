/*
 * On each animator frame, writes the animated height into one row's layout params and sets them
 * back, so the list lays the shrinking row out again.
 */
package council.belfast.app.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Applies each step of a row's collapse to its height.
 */
class DismissHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SwipeDismissTouchListener owner;
    final ViewGroup.LayoutParams lp;
    final View view;

    DismissHeightUpdateListener(SwipeDismissTouchListener owner, ViewGroup.LayoutParams lp, View view) {
        this.owner = owner;
        this.lp = lp;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an int animator such as ValueAnimator.ofInt; a float animator would throw
        // ClassCastException here.
        lp.height = (Integer) valueAnimator.getAnimatedValue();
        view.setLayoutParams(lp);
    }
}
