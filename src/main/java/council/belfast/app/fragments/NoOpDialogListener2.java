package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Ignores the click and never touches the held fragment.
 */
class NoOpDialogListener2 implements DialogInterface.OnClickListener {
  final NestedTabsFragment fragment;
  
  NoOpDialogListener2(NestedTabsFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
