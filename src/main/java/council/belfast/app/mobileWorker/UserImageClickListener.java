/*
 * Opens a user's details when their tile image is tapped, using the user id that populateUserViews
 * stored as the image's tag.
 */
package council.belfast.app.mobileWorker;

import android.view.View;
import android.widget.ImageView;

class UserImageClickListener implements View.OnClickListener {
    final MonitorMapFragment fragment;

    UserImageClickListener(MonitorMapFragment monitormapfragment) {
        fragment = monitormapfragment;
    }

    @Override
    public void onClick(View view) {
        ImageView image = (ImageView) view;
        String tag = image.getTag().toString();
        fragment.showDetailFragment(tag);
        
        
    }
}
