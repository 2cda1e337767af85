/*
 * Accepts clicks on a view and does nothing with them, so a tap on that view has no effect.
 */
package council.belfast.app.myreports;

import android.view.View;

class EmptyClickListener
        implements View.OnClickListener {
    final MyReportDetailsActivity activity;

    EmptyClickListener(final MyReportDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
    }
}
