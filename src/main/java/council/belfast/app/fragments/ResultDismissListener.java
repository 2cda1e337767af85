package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Dialog button handler for HomeFragment that only closes the dialog.
 */
class ResultDismissListener implements DialogInterface.OnClickListener {
   final HomeFragment holder;

   ResultDismissListener(HomeFragment holder) {
      this.holder = holder;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
