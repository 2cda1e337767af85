package council.belfast.app.fragments;

class SubmitMessageRunnable implements Runnable {

    final CategoryReportFragment.SubmitReportTask owner;

    SubmitMessageRunnable(CategoryReportFragment.SubmitReportTask task) {
        this.owner = task;
    }

    public void run() {
        // Swaps the shared progress dialog text for the submit-report message.
        owner.fragment.progressDialog.setMessage(owner.fragment.messages.getSUBMIT_REPORT_INFO());
    }
}
