/*
 * Closes the clicked dialog, then finishes the note fragment's host activity after setting result
 * -1 (Activity.RESULT_OK), so the activity that launched it sees success.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class CloseActivityListener
implements DialogInterface.OnClickListener {
  final AddNoteFragment fragment;

  CloseActivityListener(AddNoteFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    fragment.hostActivity.setResult(-1);
    fragment.hostActivity.finish();
  }
}
