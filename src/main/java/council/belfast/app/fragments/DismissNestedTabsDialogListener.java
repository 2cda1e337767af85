/*
 * Button handler for a NestedTabsFragment dialog; any button index closes it, and a second call on
 * a dialog already dismissed changes nothing.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog, so no cancel listener fires.
 */
class DismissNestedTabsDialogListener implements DialogInterface.OnClickListener {
  final NestedTabsFragment fragment;
  
  DismissNestedTabsDialogListener(NestedTabsFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
  }
}
