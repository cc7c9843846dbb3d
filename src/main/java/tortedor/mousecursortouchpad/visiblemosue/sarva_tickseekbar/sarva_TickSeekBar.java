/*
 * Draws a grey track with a coloured fill and a round thumb, all inset by the thumb radius, and
 * maps touch x positions to values between min and max. Touch events call seekTo, which turns x
 * into a value and goes through setProgress, so dragging and setting in code share one reporting
 * path. onDraw reads the progress back to place the thumb.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_tickseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar over a float range (0 to 100 unless set). A touch or drag along the track moves the
 * thumb; every change of progress, by touch or by setProgress, is reported through onSeeking.
 */
public class sarva_TickSeekBar extends View {
    private float min = 0, max = 100, progress = 0;
    private sarva_OnSeekChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A thumb radius of 10 dp in pixels; it also sets the track inset, the stroke width and the
     * default size.
     */
    private final float radius = 10 * getResources().getDisplayMetrics().density;

    public sarva_TickSeekBar(Context context) {
        this(context, null);
    }

    public sarva_TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekChangeListener(sarva_OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** Changing the range keeps the progress inside it without reporting. */
    public void setMin(float min) {
        this.min = min;
        progress = clamp(progress);
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
        progress = clamp(progress);
        invalidate();
    }

    public void setProgress(float value) {
        progress = clamp(value);
        invalidate();
        if (listener != null) {
            listener.onSeeking(new sarva_SeekParams(progress));
        }
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 20 by 4 radii, that is 200 × 40 dp, unless the parent's measure
        // specs require otherwise.
        setMeasuredDimension(resolveSize((int) (radius * 20), widthMeasureSpec),
                resolveSize((int) (radius * 4), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        return false;
    }

    private void seekTo(float x) {
        // The fraction along the track between its two inset ends, clamped to 0 to 1; for example,
        // width 220, radius 10 and x 110 give (110 − 10) / 200 = 0.5, which is 50 on a 0 to 100
        // range.
        float fraction = Math.max(0, Math.min(1, (x - radius) / (getWidth() - 2 * radius)));
        float value = min + (max - min) * fraction;
        // Skips reporting when the value has not changed, such as repeated moves held past an end.
        if (value != progress) {
            setProgress(value);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        // When max is not above min the thumb sits at the left end, which avoids dividing by zero.
        float thumbX = radius + (getWidth() - 2 * radius) * (max > min ? (progress - min) / (max - min) : 0);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(Color.rgb(63, 81, 181));
        canvas.drawLine(radius, y, thumbX, y, paint);
        canvas.drawCircle(thumbX, y, radius, paint);
    }
}
