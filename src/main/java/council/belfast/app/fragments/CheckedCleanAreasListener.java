/*
 * On a dialog button click, turns the checked flags of a multiple-choice list into comma-joined
 * text in a form field, then closes the dialog. The flags array is read at click time, so it holds
 * whatever was written into it before the click.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;
import council.belfast.app.utils.Logger;

class CheckedCleanAreasListener implements DialogInterface.OnClickListener {
	final FormFragment fragment;
	final boolean[] checkedFlags;
	final String[] choices;
	final CustomEditText textView;

    CheckedCleanAreasListener(FormFragment parent,
                              boolean[] flags, String[] items, CustomEditText text) {
        this.fragment = parent;
        this.checkedFlags = flags;
        this.choices = items;
        this.textView = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Joins checked choices with commas in array order; choices needs an entry for every flag
        // index.
        String str = "";
        for (int i = 0; i < this.checkedFlags.length; i++)
            if (this.checkedFlags[i] == true) {
                // Logs each checked index at error level.
                Logger.logError(getClass(), "checked items:" + i);
                str = str + this.choices[i] + ",";
            }
        // Strips the trailing comma: flags {true,false,true} over {A,B,C} give "A,C"; none checked
        // gives empty text.
        if (str.length() > 0)
            str = str.substring(0, str.length() - 1);
        // Clearing first means text watchers on the field see an empty value before the joined
        // one.
        this.textView.setText("");
        this.textView.setText(str);
        dialog.dismiss();
    }
}
