/*
 * Handles a tap in the form picker of the task form screen. It stores the chosen form, clears the
 * category field, shows the form name and closes the dialog.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.pojos.FORMS;
import council.belfast.app.pojos.Forms_Categories;

class FormSelectListener implements AdapterView.OnItemClickListener {
    final CreateTaskFormFragmentActivity activity;
    final Forms_Categories categories;
    final Dialog dialog;

    FormSelectListener(CreateTaskFormFragmentActivity createTaskFormFragmentActivity, Forms_Categories categories, Dialog dialog) {
        this.activity = createTaskFormFragmentActivity;
        this.categories = categories;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes the FORMS list of the categories object given at construction, so the
        // dialog list must keep that order.
        activity.forms = categories.getFORMS().get(position);
        // Categories belong to a form, so choosing a form blanks the category text.
        activity.categoryEditText.setText("");
        activity.formEditText.setText(activity.forms.getF_NAME());
        dialog.dismiss();
    }
}
