/*
 * Walks a view tree and sets the app's shared typeface on its text views.
 */
package council.belfast.app.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import council.belfast.app.MCSApplication;

/**
 * Gives a screen the app's look.
 */
public class ViewUtils {

    /** Sets the app's font on every text under the view. */
    public static void applyStyle(View view) {
        // Buttons and edit fields are TextViews too, so they get the font; views added after this
        // call are not reached.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(MCSApplication.typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyStyle(group.getChildAt(i));
            }
        }
    }
}
