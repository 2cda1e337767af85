/*
 * Handles a tap in the note-visibility picker dialog. The tapped row's label goes into
 * AddNoteFragment's visibilityField, the matching CODE goes into its visibility field, and the
 * dialog closes.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class NoteVisibilityItemClickListener implements AdapterView.OnItemClickListener {
   final AddNoteFragment fragment;
   final Dialog dialog;

   NoteVisibilityItemClickListener(AddNoteFragment fragment, Dialog dialog) {
      this.fragment = fragment;

      this.dialog = dialog;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Assumes each row is a LinearLayout whose first child is the TextView label.
      TextView label = (TextView)((LinearLayout)view).getChildAt(0);
      this.fragment.visibilityField.setText(label.getText().toString());
      // The list must be in the same order as visibilityOptions, because the position is used
      // directly as the index.
      this.fragment.visibility = this.fragment.visibilityOptions.get(position).getCODE();
      this.dialog.dismiss();
   }
}
