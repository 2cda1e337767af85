/*
 * Runnable that sets the fragment's progress dialog text to the submit-report message, reading
 * both fields when it runs.
 */
package council.belfast.app.fragments;

class SubmitMessageRunnable implements Runnable {

    final CategoryReportFragment fragment;

    SubmitMessageRunnable(CategoryReportFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.progressDialog.setMessage(fragment.messages.getSUBMIT_REPORT_INFO());
    }
}
