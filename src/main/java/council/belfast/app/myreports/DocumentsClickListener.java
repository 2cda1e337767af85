/*
 * Passes any click on its view to showDocuments on the report details screen, whichever view was
 * clicked.
 */
package council.belfast.app.myreports;

import android.view.View;

class DocumentsClickListener
        implements View.OnClickListener {
    final MyReportDetailsActivity activity;

    DocumentsClickListener(final MyReportDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.showDocuments();
    }
}
