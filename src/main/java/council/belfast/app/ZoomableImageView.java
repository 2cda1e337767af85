/*
 * ImageView that fits a bitmap to the view, then allows pinch zoom between minZoom and maxZoom and
 * panning within the image's bounds. onMeasure computes the fitted scale, centring offsets,
 * unscaled content size and pan limits. ScaleListener updates zoom and the pan limits during a
 * pinch, and ZoomTouchListener reads the same matrix, zoom and limits to pan. All three work on
 * this view's shared fields and one matrix, which is reapplied with setImageMatrix after changes.
 */
package council.belfast.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ZoomableImageView extends ImageView {
	
	Matrix matrix = new Matrix();
	float[] matrixValues;
	
	// 0 = none, 1 = drag, 2 = zoom
	int touchMode = 0;
	PointF lastTouch = new PointF();
	PointF startTouch = new PointF();
	
	/**
	 * zoom is relative to the fitted size set in onMeasure, so 1 means fitted and 4 means four
	 * times that.
	 */
	float minZoom = 1f, maxZoom = 4f, zoom = 1f;
	
	float viewWidth, viewHeight, bitmapWidth, bitmapHeight, 
		contentWidth, contentHeight, maxTranslateX, maxTranslateY, offsetX, offsetY;
	
	Context context;
	ScaleGestureDetector scaleDetector;
	
	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		super.setClickable(true);
		this.context = context;
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());		
		
		// Replaced by setScale in onMeasure; scale type MATRIX makes the view draw through this
		// matrix instead of fitting the image itself.
		matrix.setTranslate(1f, 1f);
		matrixValues = new float[9];
		
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		
		setOnTouchListener(new ZoomTouchListener(this));
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		
		// bm must not be null. These sizes feed onMeasure and are 0 until a bitmap is set.
		bitmapWidth = bm.getWidth();
		bitmapHeight = bm.getHeight();
	}
	
	public void setMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;
	}	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		
		// Example: a 1080 by 1920 view and a 540 by 540 bitmap give scales 2 and about 3.56, so
		// scale is 2, offsetX is 0, offsetY is 420 and the content is 1080 by 1080.
		float scalex = viewWidth / bitmapWidth;
		float scaley = viewHeight / bitmapHeight;
		
		float scale = Math.min(scalex, scaley);
		
		matrix.setScale(scale, scale);
		setImageMatrix(matrix);
		// Each measure pass resets zoom to 1 along with the matrix, discarding any earlier pinch.
		zoom = 1;
		
		offsetY = viewHeight - (scale * bitmapHeight);
		offsetX = viewWidth - (scale * bitmapWidth);
		offsetY /= 2; offsetX /= 2;
		matrix.postTranslate(offsetX, offsetY);
		
		contentWidth = viewWidth - (2 * offsetX);
		contentHeight = viewHeight - (2 * offsetY);
		
		// maxTranslate is how far the zoomed content can shift left or up. In the example at zoom
		// 2 it is 1080 horizontally and 240 vertically, because the content grows to 2160 against
		// a 1920-high view.
		maxTranslateX = (viewWidth * zoom) - viewWidth - (2 * offsetX * zoom);
		maxTranslateY = (viewHeight * zoom) - viewHeight - (2 * offsetY * zoom);
				
		setImageMatrix(matrix);
	}
	
	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			touchMode = 2;
			return true;
		}
		
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			
			float scaleX = detector.getScaleFactor();
			float origZoom = zoom;
			// Zoom is clamped to the min and max, and scaleX is recomputed so the matrix scales by
			// exactly the allowed step. Example: zoom 3.5 with factor 1.5 gives 5.25, so zoom
			// becomes 4 and scaleX becomes 4/3.5, about 1.14.
			zoom *= scaleX;
						
			if(zoom > maxZoom) {
				 zoom = maxZoom;
				 scaleX = maxZoom / origZoom;
			} else if(zoom < minZoom) {
				zoom = minZoom;
				scaleX = minZoom / origZoom;
			}
			
			maxTranslateX = (viewWidth * zoom) - viewWidth - (2 * offsetX * zoom);
			maxTranslateY = (viewHeight * zoom) - viewHeight - (2 * offsetY * zoom);
			
			//if min zoom condition satisfied then let image to occupy the maximum size of the screen
			if(contentWidth * zoom <= viewWidth || contentHeight * zoom <= viewHeight) {
				// Here scaling pivots on the view centre. On shrinking, only one axis is pulled
				// back between -maxTranslate and 0: the vertical axis when the content is narrower
				// than the view, otherwise the horizontal one.
				matrix.postScale(scaleX, scaleX, viewWidth / 2, viewHeight / 2);
				
				if(scaleX < 1) {
					matrix.getValues(matrixValues);
					float x = matrixValues[Matrix.MTRANS_X];
					float y = matrixValues[Matrix.MTRANS_Y];
					
					//To handle pinch in zoom
					if(scaleX < 1) {
						if(Math.round(contentWidth * zoom) < viewWidth) {
							if(y < -maxTranslateY)
								matrix.postTranslate(0, -(y + maxTranslateY));
							else if(y > 0)
								matrix.postTranslate(0, -y);
						} else {
							if(x < -maxTranslateX)
								matrix.postTranslate( -(x + maxTranslateX), 0);
							else if(x > 0)
								matrix.postTranslate(-x, 0);
						}
					}
				}				
			} else {
				// Once the content overflows the view both ways, scaling pivots on the pinch
				// focus. A shrink then clamps both translations back between -maxTranslate and 0.
				matrix.postScale(scaleX, scaleX, detector.getFocusX(), detector.getFocusY());
				matrix.getValues(matrixValues);
				float x = matrixValues[Matrix.MTRANS_X];
				float y = matrixValues[Matrix.MTRANS_Y];
				
				if(scaleX < 1) {
					if(x < -maxTranslateX)
						matrix.postTranslate(-(x + maxTranslateX), 0);
					else if(x > 0)
						matrix.postTranslate(-x, 0);
					
					if(y < -maxTranslateY)
						matrix.postTranslate(0, -(y + maxTranslateY));
					else if(y > 0)
						matrix.postTranslate(0, -y);
				}
			}
			
			return true;
		}
	}
}
