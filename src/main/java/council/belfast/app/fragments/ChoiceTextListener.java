/*
 * Dialog button listener that puts the choice at the fragment's selectedIndex into a
 * CustomEditText, then dismisses the dialog.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;

class ChoiceTextListener implements DialogInterface.OnClickListener {
	final FormFragment fragment;
	final CustomEditText textView;
	final String[] choices;

	ChoiceTextListener(FormFragment parent, CustomEditText text,
			String[] items) {
		this.fragment = parent;
		this.textView = text;
		this.choices = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.textView.setText("");
		// Uses fragment.selectedIndex, set by SingleChoiceListener, instead of which; the index
		// must lie within choices.
		this.textView.setText(this.choices[this.fragment.selectedIndex]);
		dialog.dismiss();
	}
}
