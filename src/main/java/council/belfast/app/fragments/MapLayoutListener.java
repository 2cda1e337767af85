/*
 * Layout listener registered on MapFragment's root view; its callback does nothing on each layout
 * pass.
 */
package council.belfast.app.fragments;

import android.view.ViewTreeObserver;

class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final MapFragment fragment;
  
  MapLayoutListener(MapFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onGlobalLayout() {
  }
}
