/*
 * Dialog button handler with an empty body; an AlertDialog button still closes its dialog on its
 * own.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class EmptyClickListener
implements DialogInterface.OnClickListener {
  final TabWebFragment fragment;

  EmptyClickListener(TabWebFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which) {}
}
