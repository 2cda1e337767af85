package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog, so no cancel listener fires.
 */
class DismissDialogListener3 implements DialogInterface.OnClickListener {
  final NestedTabsFragment fragment;
  
  DismissDialogListener3(NestedTabsFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
  }
}
