/*
 * Dialog button handler with an empty click method, for buttons that need no action beyond the
 * dialog's own handling.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
  final AllocateToolbarMenuListener parent;

  NoOpClickListener(AllocateToolbarMenuListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
