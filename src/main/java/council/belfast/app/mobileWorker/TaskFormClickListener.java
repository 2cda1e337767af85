/*
 * Opens the form editor for a tapped task form row: the row's tag holds a task form id, which is
 * parsed, looked up for its form and category ids, and passed to the fragment's openTaskCreate.
 */
package council.belfast.app.mobileWorker;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

class TaskFormClickListener implements View.OnClickListener {
  final SrDetailsFragment fragment;
  final TextView view;

  TaskFormClickListener(SrDetailsFragment fragment, TextView view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    String s = view.getTag().toString();
    // parseInt throws NumberFormatException for a non-numeric tag.
    Cursor formsByType = fragment.queryTaskFormsByType(Integer.parseInt(s));
    formsByType.moveToFirst();
    String formID = formsByType.getString(formsByType.getColumnIndexOrThrow("form_id"));
    String catID = formsByType.getString(formsByType.getColumnIndexOrThrow("category_id"));
    fragment.openTaskCreate(s, formID, catID);
  }
}
