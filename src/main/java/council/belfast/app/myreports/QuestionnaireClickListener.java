package council.belfast.app.myreports;

import android.view.View;

/**
 * Passes any click on its view to showQuestionnaire on the report details screen, whichever view
 * was clicked.
 */
class QuestionnaireClickListener
        implements View.OnClickListener {
    final MyReportDetailsActivity activity;

    QuestionnaireClickListener(final MyReportDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.showQuestionnaire();
    }
}
