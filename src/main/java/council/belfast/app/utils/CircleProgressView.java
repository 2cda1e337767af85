/*
 * A custom View that draws a ring: a faint full circle as the track, a coloured arc running
 * clockwise from the top for the value, an optional white disc inside and centred text. The
 * setters only store settings, setValueAnimated stores value and total and triggers redraws, and
 * onDraw works out all geometry from the current size and padding on every pass. While animating,
 * phase runs from 0 to 1, so the arc and the number grow together.
 */
package council.belfast.app.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A score drawn as a ring (mobileWorker.StandardRiskFragment): the coloured arc covers value/total
 * of the circle, the value and its unit are written in the middle.
 */
public class CircleProgressView extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int animDuration;
    /**
     * The default of 50 makes the ring half the radius thick.
     */
    private float valueWidthPercent = 50;
    private boolean drawText = true;
    private boolean drawInnerCircle = true;
    /**
     * Number of decimals in the middle text; 0 prints a whole number.
     */
    private int formatDigits;
    private String unit = "";
    private float value;
    /**
     * A default total of 100 lets value be read directly as a percentage.
     */
    private float total = 100;
    /** Fraction of the value drawn so far (animation). */
    private float phase = 1;
    // The view takes no touch input; these two keep what the callers set.
    private boolean touchEnabled;
    private float stepSize;

    public CircleProgressView(Context context) {
        super(context);
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
    }

    public void setAnimDuration(int millis) {
        animDuration = millis;
    }

    /** Width of the ring, in percent of the radius. */
    public void setValueWidthPercent(float percent) {
        valueWidthPercent = percent;
    }

    public void setTextSize(float sp) {
        // Converts sp to pixels with scaledDensity, so the text follows the user's font size
        // setting; for example 20 sp at a scaledDensity of 2.0 becomes 40 px.
        textPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setColor(int color) {
        arcPaint.setColor(color);
    }

    public void setDrawText(boolean draw) {
        drawText = draw;
    }

    public void setDrawInnerCircle(boolean draw) {
        drawInnerCircle = draw;
    }

    public void setFormatDigits(int digits) {
        formatDigits = digits;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setStepSize(float step) {
        stepSize = step;
    }

    /** Shows value out of total, growing from zero when animated. */
    public void setValueAnimated(float value, float total, boolean animated) {
        this.value = value;
        this.total = total;
        // A zero duration, or animated false, skips the animator and draws the final state at once
        // with phase 1.
        if (animated && animDuration > 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(animDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // ofFloat yields Float values; halfway through, phase 0.5 draws half the arc
                    // and half the number.
                    phase = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            phase = 1;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring fits the smaller side of the padded area; for example, 300 by 200 of content
        // gives size 200 and radius 100.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float radius = size / 2;
        float stroke = radius * valueWidthPercent / 100;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The stroke is centred on the oval's edge, so the oval is inset by half a stroke to keep
        // the ring within radius; with radius 100 and 50 percent, the stroke is 50 and the oval's
        // radius is 75.
        oval.set(cx - radius + stroke / 2, cy - radius + stroke / 2, cx + radius - stroke / 2, cy + radius - stroke / 2);
        arcPaint.setStrokeWidth(stroke);
        // The colour is saved because setAlpha changes the paint's colour; setColor then restores
        // the original alpha for the value arc.
        int color = arcPaint.getColor();
        // The empty part of the ring in a faint shade of the colour.
        arcPaint.setAlpha(50);
        canvas.drawArc(oval, 0, 360, false, arcPaint);
        arcPaint.setColor(color);
        // Sweep in degrees: value 30 of total 120 at phase 1 gives 90, a quarter turn; a zero
        // total draws no arc instead of an infinite or NaN sweep.
        float sweep = total == 0 ? 0 : 360 * value / total * phase;
        // A start angle of -90 begins at the top, since 0 degrees points right on a Canvas.
        canvas.drawArc(oval, -90, sweep, false, arcPaint);
        if (drawInnerCircle) {
            Paint inner = new Paint(Paint.ANTI_ALIAS_FLAG);
            inner.setColor(Color.WHITE);
            // The disc's radius is radius minus stroke, so it meets the ring's inner edge and
            // covers the centre.
            canvas.drawCircle(cx, cy, radius - stroke, inner);
        }
        if (drawText) {
            // formatDigits builds the pattern, for example 1 gives %.1f, so 72.46 prints as 72.5
            // followed by a space and the unit; the default locale decides the decimal separator.
            String text = String.format("%." + formatDigits + "f", value * phase) + " " + unit;
            // Subtracting half of descent plus ascent shifts the baseline, so the text is centred
            // vertically on cy rather than sitting above it.
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
