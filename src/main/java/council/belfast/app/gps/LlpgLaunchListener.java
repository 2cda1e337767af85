/*
 * Opens the address lookup screen from the map screen. It passes the selected map point as the
 * CUR_LAT and CUR_LONG extras and waits for a result with request code 500.
 */
package council.belfast.app.gps;

import android.content.Intent;
import android.view.View;

class LlpgLaunchListener implements View.OnClickListener {
    final MCSMapActivity mapActivity;

    LlpgLaunchListener(MCSMapActivity activity) {
        this.mapActivity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.mapActivity, LLPGActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // When no point is selected, nothing starts, because the extras and the start call are
        // both inside this check.
        if (this.mapActivity.selectedLatLng != null) {
            intent.putExtra("CUR_LAT", this.mapActivity.selectedLatLng.latitude);
            intent.putExtra("CUR_LONG", this.mapActivity.selectedLatLng.longitude);
            this.mapActivity.startActivityForResult(intent, 500);
        }
    }
}
