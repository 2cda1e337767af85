/*
 * Captures a finger-drawn signature as a single Path. onTouchEvent passes each point to
 * touchStart, touchMove or touchUp and calls invalidate. onDraw then paints a blank bitmap and the
 * path in a 12-pixel round black stroke. Because every stroke goes into the same path, clear
 * erases all of them at once.
 */
package council.belfast.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignatureView extends View
{

    private Bitmap bitmap;
    public Path path;
    private Paint paint = new Paint();
    private Paint bitmapPaint;
    private float lastX;
    private float lastY;

    public Canvas canvas;


    public SignatureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setStrokeWidth(12);

        // A fixed 320×480 bitmap is drawn at the origin under the path; its size does not follow
        // the view's size.
        bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_4444);

        path = new Path();

        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        this.canvas = canvas;
        canvas.drawPath(path, paint);
    }

    /**
     * A move under 4 pixels on both axes is ignored, which keeps jitter out of the path.
     */
    private static final float TOUCH_TOLERANCE = 4;

    private void touchStart(float x, float y)
    {
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void touchMove(float x, float y)
    {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE)
        {
            // The curve ends at the midpoint between the last accepted point and the new one, with
            // the last point as control. From (10,10) to (20,14), dx is 10, so it curves to
            // (15,12).
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }

    private void touchUp()
    {
        // Ends the stroke with a straight segment to the last accepted point, covering the gap
        // left by the midpoint curve.
        path.lineTo(lastX, lastY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                touchStart(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                invalidate();
                break;
        }
        // Returning true claims the gesture, so MOVE and UP events keep arriving after DOWN.
        return true;
    }

    public void clear()
    {
        // Resetting the single path removes every stroke drawn so far.
        path.reset();
        canvas = null;
        invalidate();
    }

}
