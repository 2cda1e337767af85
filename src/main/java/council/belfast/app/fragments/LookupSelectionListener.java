/*
 * Confirm handler for a multi-select lookup dialog. It walks the list's checked positions and, for
 * each one, appends the lookup code to the fragment's pendingNote, the answer to pendingText, and
 * the position to extraStrings. It then shows the answers in the fragment's checkbox field and
 * closes the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import council.belfast.app.CustomEditText;
import council.belfast.app.pojos.I_LOOKUP;

class LookupSelectionListener implements View.OnClickListener {

    final CategoryReportFragment owner;
    final ListView list;
    final CustomEditText editText;
    final Dialog dialog;

    LookupSelectionListener(CategoryReportFragment fragment, ListView list2, CustomEditText editText,
                            Dialog dialog) {
        this.owner = fragment;
        this.list = list2;
        this.editText = editText;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        SparseBooleanArray status = list.getCheckedItemPositions();
        // Only the answer text is cleared here; pendingNote keeps whatever it held and the codes
        // below are appended to it.
        owner.pendingText = "";
        // Positions run up to the size of the shared lookupAnswers list but are read from the edit
        // text's own lookup list, so the two lists are expected to match index for index.
        for (int i = 0; i < CategoryReportFragment.lookupAnswers.size(); i++) {
            if (status.get(i)) {
                owner.pendingNote += editText.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID()
                        + ":";
                owner.pendingText += editText.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER() + ",";
                owner.extraStrings.add("" + i);
            }
        }
        // The trailing separator is cut only when both strings are non-empty; e.g. starting from
        // an empty note, codes 5 and 7 with answers A and C give "5:7:" and "A,C,", trimmed to
        // "5:7" and "A,C".
        if (!(owner.pendingNote.length() <= 0 || owner.pendingText.length() <= 0)) {
            owner.pendingNote = owner.pendingNote.substring(0, owner.pendingNote.length() - 1);
            owner.pendingText = owner.pendingText.substring(0, owner.pendingText.length() - 1);
        }
        owner.checkboxField.setText("");
        owner.checkboxField.setText(owner.pendingText);
        dialog.dismiss();
    }

}
