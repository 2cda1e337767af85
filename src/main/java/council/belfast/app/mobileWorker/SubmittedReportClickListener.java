/*
 * Click listener tied to a SrDetailsFragment. It answers every tap by raising the fragment's alert
 * with two of the fragment's own text strings.
 */
package council.belfast.app.mobileWorker;

import android.view.View;

class SubmittedReportClickListener implements View.OnClickListener {
  final SrDetailsFragment fragment;

  SubmittedReportClickListener(SrDetailsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Tapping a form that already has a report id only shows a message and opens nothing.
   */
  @Override
  public void onClick(View v) {
    fragment.showAlert(fragment.texts.getAUDIT_SUBMIT_SR(), fragment.texts.getCOMMON_MESSAGE());
  }
}
