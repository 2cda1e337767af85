/*
 * Handles a pick from the task-status dialog list. It copies the tapped row's text into the status
 * field and colours that field with COLOR_CODE from the TASK_STATUS entry whose VALUE matches,
 * ignoring case. It then closes the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class TaskStatusItemClickListener implements AdapterView.OnItemClickListener {

    final CustomEditText statusText;
    final Dialog dialog;
    final TaskDetailsFragment fragment;

    TaskStatusItemClickListener(TaskDetailsFragment taskdetailsfragment, CustomEditText customedittext, Dialog dialog1) {
        fragment = taskdetailsfragment;
        statusText = customedittext;
        dialog = dialog1;
    }

    @Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Each row view must be a LinearLayout whose first child is the label TextView, or the
        // casts fail.
        TextView textView =(TextView)((LinearLayout)view).getChildAt(0);
        statusText.setText(textView.getText().toString());
        // With several matches the last entry's colour wins; with none the field keeps its
        // previous colour.
        for(int j = 0; j < fragment.lookupValues.getLOV_VALUES().getTASK_STATUS().size(); j++)
            if(fragment.lookupValues.getLOV_VALUES().getTASK_STATUS().get(j).getVALUE().equalsIgnoreCase(textView.getText().toString()))
                statusText.setTextColor(Color.parseColor(fragment.lookupValues.getLOV_VALUES().getTASK_STATUS().get(j).getCOLOR_CODE()));

        dialog.dismiss();
    }
}
