package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Cancels the dialog, which also fires any cancel listener on it, and then makes the host's
 * getSupportFragmentManager().popBackStackImmediate() call.
 */
class CancelAndExitListener implements DialogInterface.OnClickListener {
   final HomeFragment holder;

   CancelAndExitListener(HomeFragment holder) {
      this.holder = holder;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
      this.holder.hostActivity.getSupportFragmentManager().popBackStackImmediate();
   }
}
