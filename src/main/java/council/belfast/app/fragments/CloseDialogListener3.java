package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Closes the dialog by dismissing it. No cancel listener runs.
 */
class CloseDialogListener3 implements DialogInterface.OnClickListener {
  final NestedTabsFragment fragment;
  
  CloseDialogListener3(NestedTabsFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
  }
}
