/*
 * Runs when Done is pressed in the multi-choice list dialog that FilterOptionsActivity opens for
 * one filter field. It gathers the labels of the checked rows, closes the dialog and shows the
 * selection on the field's edit text. It then stores the selection in the activity's filters map
 * under the field's code, or removes that code when nothing is checked.
 */
package council.belfast.app.myreports;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import council.belfast.app.CustomEditText;
import council.belfast.app.utils.Logger;

import java.util.ArrayList;

class FilterDoneClickListener
        implements View.OnClickListener {
    final ArrayList items;
    final Dialog dialog;
    final CustomEditText editText;
    final ListView listView;
    final FilterOptionsActivity activity;

    FilterDoneClickListener(
            final FilterOptionsActivity activity,
            final ListView listView,
            final ArrayList items,
            final Dialog dialog,
            final CustomEditText editText) {
        this.activity = activity;
        this.listView = listView;
        this.items = items;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onClick(final View view) {
        final SparseBooleanArray checkedItemPositions = this.listView.getCheckedItemPositions();
        final ArrayList<String> selectedItems = new ArrayList<>();
        // getCheckedItemPositions can also hold rows that were unchecked, with a false value, so
        // only true entries are kept; the key is the row index into items.
        for (int i = 0; i < checkedItemPositions.size(); ++i) {
            final int key = checkedItemPositions.keyAt(i);
            if (checkedItemPositions.valueAt(i)) {
                selectedItems.add((String) this.items.get(key));
            }
        }
        Logger.logError(this.getClass(), "" + selectedItems);
        this.dialog.dismiss();
        // The text is the list's default string form, for example "[Red, Blue]", or "[]" when
        // nothing is chosen.
        this.editText.setText("" + selectedItems);
        if (selectedItems.size() > 0) {
            this.activity.filters.put(this.editText.getI_CODE(), selectedItems);
        } else {
            this.activity.filters.remove(this.editText.getI_CODE());
        }
    }
}
