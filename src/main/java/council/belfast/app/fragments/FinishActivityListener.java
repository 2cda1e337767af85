/*
 * On click, dismisses the dialog and pops the back stack at once, then reports RESULT_OK (-1) and
 * finishes the host activity of the given AddNoteFragment.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
  final AddNoteFragment activity;
  
  FinishActivityListener(AddNoteFragment fragment) {
      this.activity = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.activity.hostActivity.getSupportFragmentManager().popBackStackImmediate();
      this.activity.hostActivity.setResult(-1);
      this.activity.hostActivity.finish();
  }
}
