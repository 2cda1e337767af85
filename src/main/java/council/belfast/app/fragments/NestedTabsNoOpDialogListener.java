/*
 * A dialog button listener for NestedTabsFragment. Pressing its button leaves only the dialog's
 * own dismissal.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Ignores the click and never touches the held fragment.
 */
class NestedTabsNoOpDialogListener implements DialogInterface.OnClickListener {
  final NestedTabsFragment fragment;
  
  NestedTabsNoOpDialogListener(NestedTabsFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
