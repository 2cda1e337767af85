/*
 * Dialog button handler for the report details screen. It always dismisses the dialog, and it also
 * pops the fragment back stack only when flag equals "1", ignoring case.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class ConfirmPopBackListener
implements DialogInterface.OnClickListener {
  final ReportDetailsFragment fragment;
  final String flag;

  ConfirmPopBackListener(ReportDetailsFragment fragment, String flag) {
    this.fragment = fragment;
    this.flag = flag;
  }

  public void onClick(DialogInterface dialog, int which) {
    // flag must be non-null. For example, "1" dismisses and goes back a screen, while "0" or ""
    // only dismisses.
    if ((!flag.isEmpty()) && (flag.equalsIgnoreCase("1"))) {
      dialog.dismiss();
      fragment.activity.getSupportFragmentManager().popBackStack();
    } else {
      dialog.dismiss();
    }
  }
}
