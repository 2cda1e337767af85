/*
 * Touch handler for ZoomableImageView that pans the image, tracks drag and pinch modes and turns
 * short taps into clicks. Each event first goes to the view's ScaleGestureDetector. Then the
 * current translation is read from the shared matrix, and the switch updates touchMode, lastTouch
 * and the matrix. The matrix is applied and the view redrawn after every event.
 */
package council.belfast.app;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {
	final ZoomableImageView zoomView;
	
	ZoomTouchListener(ZoomableImageView zoomView) {
		this.zoomView = zoomView;
	}
	
	@Override
    public boolean onTouch(View view, MotionEvent event) {
	    // Feeding the scale detector first lets onScaleBegin set touchMode to 2 before the switch
	    // checks it.
	    zoomView.scaleDetector.onTouchEvent(event);
		
		zoomView.matrix.getValues(zoomView.matrixValues);
		float x = zoomView.matrixValues[Matrix.MTRANS_X];
		float y = zoomView.matrixValues[Matrix.MTRANS_Y];
		
		PointF currentTouch = new PointF(event.getX(), event.getY());
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN :
				zoomView.lastTouch.set(event.getX(), event.getY());
				zoomView.startTouch.set(zoomView.lastTouch);
				zoomView.touchMode = 1;
				break;
				
			case MotionEvent.ACTION_MOVE :
				// pan while zooming, or while dragging a zoomed-in image
				if(zoomView.touchMode == 2 || 
						(zoomView.touchMode == 1 && zoomView.zoom > zoomView.minZoom) ) {
					float deltaX = currentTouch.x - zoomView.lastTouch.x;
					float deltaY = currentTouch.y - zoomView.lastTouch.y;
					
					float scaleWidth = Math.round(zoomView.contentWidth * zoomView.zoom);
					float scaleHeight = Math.round(zoomView.contentHeight * zoomView.zoom);
					
					// When the zoomed content is narrower than the view, horizontal panning is
					// blocked and the vertical move is clamped so the translation stays between
					// -maxTranslateY and 0. Example: y of -200, deltaY of -100 and maxTranslateY
					// of 240 give deltaY -40, which lands exactly at -240.
					if(scaleWidth < zoomView.viewWidth) {
						deltaX = 0;
						
						if(y + deltaY > 0)
							deltaY = -y;
						else if((y + deltaY) < -zoomView.maxTranslateY)
							deltaY = -(y + zoomView.maxTranslateY);
					} else if(scaleHeight < zoomView.viewHeight) {
						deltaY = 0;
						
						if(x + deltaX > 0)
							deltaX =  -x;
						else if(x + deltaX < -zoomView.maxTranslateX)
							deltaX = -(x + zoomView.maxTranslateX);
					} else {
						if(x + deltaX > 0)
							deltaX =  -x;
						else if(x + deltaX < -zoomView.maxTranslateX)
							deltaX = -(x + zoomView.maxTranslateX);
						
						if(y + deltaY > 0)
							deltaY = -y;
						else if(y + deltaY < -zoomView.maxTranslateY)
							deltaY = -(y + zoomView.maxTranslateY);
					}
					
					zoomView.matrix.postTranslate(deltaX, deltaY);
					zoomView.lastTouch.set(currentTouch.x, currentTouch.y);
				}
				break;
				
			case MotionEvent.ACTION_UP :
				zoomView.touchMode = 0;
				int xDiff = (int) Math.abs(currentTouch.x - zoomView.startTouch.x);
				int yDiff = (int) Math.abs(currentTouch.y - zoomView.startTouch.y);
				
				// A release within 3 pixels of the press on both axes counts as a tap and is
				// passed on as a click.
				if(xDiff < 3 && yDiff < 3)
					zoomView.performClick();
				break;
				
			case MotionEvent.ACTION_POINTER_UP :
				zoomView.touchMode = 0;
				break;
				
			case MotionEvent.ACTION_POINTER_DOWN :
				zoomView.lastTouch.set(event.getX(), event.getY());
				zoomView.startTouch.set(zoomView.lastTouch);
				zoomView.touchMode = 2;
				break;
		}
				
		zoomView.setImageMatrix(zoomView.matrix);
		zoomView.invalidate();
		
		// Returning true consumes every event, so the view keeps receiving the move and up events
		// of the gesture.
		return true;
	}
	
}
