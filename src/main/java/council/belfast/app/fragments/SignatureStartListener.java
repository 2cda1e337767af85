/*
 * On a dialog button tap, starts SignatureCaptureFragment for a result, passing
 * TaskDetailsFragment's taskInfoMap as the "TaskInfo" extra. Request code 12 lets that fragment's
 * onActivityResult recognise the reply.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class SignatureStartListener implements DialogInterface.OnClickListener {
    final TaskDetailsFragment fragment;
    SignatureStartListener(TaskDetailsFragment taskdetailsfragment) {
        fragment = taskdetailsfragment;
    }
    @Override
	public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(fragment.hostActivity, SignatureCaptureFragment.class);
        intent.putExtra("TaskInfo", fragment.taskInfoMap);
        fragment.startActivityForResult(intent, 12);
    }
}
