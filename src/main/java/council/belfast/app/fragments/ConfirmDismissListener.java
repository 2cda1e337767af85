package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Dialog button handler for LocationHolder that only closes the dialog.
 */
class ConfirmDismissListener implements DialogInterface.OnClickListener {
   final LocationHolder holder;

   ConfirmDismissListener(LocationHolder holder) {
      this.holder = holder;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
