/*
 * Only dismisses the dialog that was clicked; the held NestedTabsFragment plays no part in
 * handling the click.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
  final NestedTabsFragment fragment;
  
  DismissOnClickListener(NestedTabsFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
  }
}
