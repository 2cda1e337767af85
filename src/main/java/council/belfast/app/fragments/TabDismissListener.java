/*
 * Button handler for TabHtmlFragment's login-required alert. A click only dismisses the alert, and
 * the fragment stays on screen.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class TabDismissListener implements DialogInterface.OnClickListener {
   final TabHtmlFragment fragment;

   TabDismissListener(TabHtmlFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
