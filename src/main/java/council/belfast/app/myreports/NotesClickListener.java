package council.belfast.app.myreports;

import android.view.View;

/**
 * Passes any click on its view to showNotes on the report details screen, whichever view was
 * clicked.
 */
class NotesClickListener
        implements View.OnClickListener {
    final MyReportDetailsActivity activity;

    NotesClickListener(final MyReportDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.showNotes();
    }
}
