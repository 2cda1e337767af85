/*
 * Button handler for FormFragment.SyncTask dialogs. A click dismisses the dialog and does nothing
 * to the task.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class SyncErrorDismissListener implements DialogInterface.OnClickListener {
   final FormFragment.SyncTask task;

   SyncErrorDismissListener(FormFragment.SyncTask task) {
      this.task = task;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
