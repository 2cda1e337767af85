/*
 * Handles a tap in the category dialog of the task form screen: it stores the chosen category,
 * shows its name and closes the dialog.
 */
package council.belfast.app.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.pojos.CATEGORY;

class CategorySelectListener implements AdapterView.OnItemClickListener {
    final CreateTaskFormFragmentActivity activity;
    final Dialog dialog;

    CategorySelectListener(CreateTaskFormFragmentActivity createTaskFormFragmentActivity, Dialog dialog) {
        this.activity = createTaskFormFragmentActivity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes the categories of the currently selected form, so a form must be picked
        // first and the dialog list must keep that order.
        activity.category = activity.forms.getCATEGORIES().get(position);
        activity.categoryEditText.setText(activity.category.getC_NAME());
        dialog.dismiss();
    }
}
