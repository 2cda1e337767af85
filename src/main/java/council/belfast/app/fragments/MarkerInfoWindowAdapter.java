/*
 * Builds marker info-window contents for MapFragment from a layout. The title is shown as text,
 * and markers that carry a snippet also get an info icon tinted with the theme colour.
 * getInfoWindow returns null, so the map keeps its default window frame and places the view from
 * getInfoContents inside it.
 */
package council.belfast.app.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.utils.Logger;

class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
  final MapFragment fragment;
  
  MarkerInfoWindowAdapter(MapFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public View getInfoContents(Marker marker) {
      // A new view is inflated on every call, with no parent, because the map draws the returned
      // view itself.
      View view = this.fragment.hostActivity.getLayoutInflater().inflate(R.layout.marker_infowindow_layout, (ViewGroup)null);
      TextView noteView = (TextView)view.findViewById(R.id.note);
      if(marker.getSnippet() != null) {
          Drawable drawable = this.fragment.getResources().getDrawable(R.drawable.progress_info);
          // SRC_ATOP tints the icon's visible pixels and keeps its shape; a themeColour that
          // Color.parseColor cannot read throws IllegalArgumentException.
          drawable.setColorFilter(Color.parseColor(MCSApplication.themeColour), PorterDuff.Mode.SRC_ATOP);
          // Arguments are left, top, right, bottom, so the icon sits to the right of the note
          // text.
          noteView.setCompoundDrawablesWithIntrinsicBounds(null, (Drawable)null, drawable, (Drawable)null);
      }

      if(marker.getTitle() != null) {
          Logger.logError(this.getClass(), "======" + marker.getTitle());
          noteView.setText(marker.getTitle());
      }

      return view;
  }

  @Override
  public View getInfoWindow(Marker marker) {
      return null;
  }
}
