/*
 * Button handler for dialogs raised from FormFragment.TeamFetchTask. A click only dismisses the
 * dialog and leaves the task unchanged.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class SyncDismissListener implements DialogInterface.OnClickListener {
   final FormFragment.TeamFetchTask task;

   SyncDismissListener(FormFragment.TeamFetchTask task) {
      this.task = task;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
