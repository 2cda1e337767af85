/*
 * Sends each received broadcast intent, with its extras, on to GCMIntentService in this app's own
 * package. It starts that service under a wake lock, which stays held until the service completes
 * the wakeful intent.
 */
package council.belfast.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives push messages and hands each one to GCMIntentService, keeping the device awake until
 * the service has shown it.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName service = new ComponentName(context.getPackageName(), GCMIntentService.class.getName());
        startWakefulService(context, intent.setComponent(service));
        // A result code only matters when the broadcast was sent as an ordered broadcast.
        setResultCode(Activity.RESULT_OK);
    }
}
