/*
 * Records the MIME type picked from a lookup list as a numeric id on the document activity.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.pojos.LookupValues;

class DocumentCreateMimeTypeItemClickListener implements AdapterView.OnItemClickListener {
    final DocumentCreateActivity activity;
    final LookupValues values;

    DocumentCreateMimeTypeItemClickListener(DocumentCreateActivity activity, LookupValues values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // position indexes the MIME_TYPE lookup list, so the adapter must show that list in the
        // same order; an id that is not numeric makes parseInt throw NumberFormatException.
        activity.fileMimeType = Integer.parseInt(values.getLOV_VALUES().getMIME_TYPE().get(position).getMIME_TYPE_ID());
    }
}
