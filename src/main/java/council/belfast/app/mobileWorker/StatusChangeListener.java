/*
 * Runs when a status change is confirmed on the details screen. It reads the chosen status text
 * from the tapped row and finds each STATUS lookup entry with that value. It applies the entry
 * directly or through the screen's DetailsLoaderTask, then dismisses the dialog.
 */
package council.belfast.app.mobileWorker;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.database.DbQueries;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.STATUS;
import council.belfast.app.utils.AppUtils;

class StatusChangeListener implements DialogInterface.OnClickListener {
    final DetailsFragmentActivity activity;
    final View view;
    final int position;
    /**
     * code goes to both update paths, while name goes only to DetailsLoaderTask.
     */
    final String code;
    final String name;

    StatusChangeListener(DetailsFragmentActivity activity, View view,
            int position, String code, String name) {
        this.activity = activity;
        this.view = view;
        this.position = position;
        this.code = code;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // view is the tapped option row, which must be a LinearLayout whose first child holds the
        // status text.
        LinearLayout vg=(LinearLayout)view;
        TextView textView=(TextView) vg.getChildAt(0);
        LookupValues look = AppUtils.getLookupValues(activity);
        // Every status whose value equals the text, ignoring case, is applied, so duplicate values
        // cause more than one update. With no match nothing is updated, but the dialog still
        // closes.
        for(int i=0;i<look.getLOV_VALUES().getSTATUS().size();i++){
            if(look.getLOV_VALUES().getSTATUS().get(i).getVALUE().equalsIgnoreCase(textView.getText().toString())){


                // position holds a code here. When it equals DbQueries.caseType the status is
                // updated directly with a fixed success message; any other value goes through
                // DetailsLoaderTask, which also gets the colour code.
                if(position == DbQueries.caseType){
                    activity.updateReportStatus(code,look.getLOV_VALUES().getSTATUS().get(i).getCODE(),
                            "Status change successful.",look.getLOV_VALUES().getSTATUS().get(i).getIS_FINAL(),look.getLOV_VALUES().getSTATUS().get(i).getVALUE(),position);
                }else{
                    // Arguments go in this order: status code, name, code, shown text, colour
                    // code, final flag and value. The task must read them in the same order.
                    activity.new DetailsLoaderTask().execute(look.getLOV_VALUES().getSTATUS().get(i).getCODE(),name,code,textView.getText().toString(),look.getLOV_VALUES().getSTATUS().get(i).getCOLOR_CODE(),
                            look.getLOV_VALUES().getSTATUS().get(i).getIS_FINAL(),look.getLOV_VALUES().getSTATUS().get(i).getVALUE());
                }
            }
        }
        dialog.dismiss();
    }
}
