/*
 * Applies a multi-select contact pick. It closes the dialog, walks the list's checked positions
 * and, for each checked row, collects the user's name and numeric user id from the fragment's
 * loaded users response. The names go into the edit text joined by commas, and the ids go into its
 * tag joined by colons.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import council.belfast.app.CustomEditText;
import council.belfast.app.utils.Logger;

import java.util.ArrayList;

class EmailContactsClickListener implements View.OnClickListener {

    final FormFragment fragment;
    final Dialog d;
    final ListView listView;
    final CustomEditText editText;

    EmailContactsClickListener(FormFragment fragment, Dialog d, ListView listView, CustomEditText editText) {
        this.fragment = fragment;
        this.d = d;
        this.listView = listView;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {

        d.dismiss();
        SparseBooleanArray checked = listView
                .getCheckedItemPositions();


        ArrayList<String> selemails = new ArrayList<>();
        ArrayList<Integer> selectedIds = new ArrayList<>();

        // List positions must line up one to one with response.getUSERS(), so index i reads the
        // user shown at row i.
        for (int i = 0; i < listView.getCount(); i++) {
            if (checked.get(i)) {

                Logger.logError(getClass(), "Email: " + fragment
                        .response.getUSERS()
                        .get(i).getEMAIL());
                selemails
                        .add(fragment.response.getUSERS().get(i).getNAME());

                // Integer.parseInt throws NumberFormatException if a USER_ID is not a plain
                // integer.
                selectedIds.add(Integer.parseInt(fragment.response.getUSERS().get(i).getUSER_ID()));


            }

        }
        // With nothing checked, the edit text and its tag keep their old values. For example,
        // users with ids 4 and 9 checked give the tag "4:9".
        if (selemails.size() > 0) {

            Logger.logError(getClass(), "Names:" + TextUtils.join(",", selemails));
            Logger.logError(getClass(), "Names:" + TextUtils.join(":", selectedIds));

            editText.setText("");
            editText.setText(TextUtils
                    .join(",", selemails));

            editText.setI_SET_TAG(TextUtils.join(":", selectedIds));
        }
    }
}
