/*
 * Keeps the selection in leftValue and rightValue and maps values to x positions along a track
 * that is inset by half a thumb at each end. Track, filled span and thumbs are all drawn from
 * those values. A touch picks a thumb on down and moves it on move and up by turning x back into a
 * value, and it reports changes and the start and end of the drag to the listener. setValue sets
 * values from code. In single mode only leftValue is used, and the fill runs from the track start
 * to it.
 */
package com.dratevo.car.widght.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

import com.dratevo.car.R;

/**
 * Seek bar with two thumbs picking a range [left, right] between rsb_min and rsb_max (or one
 * thumb in single mode), drawn on a Canvas. Attributes (styleable RangeSeekBar): rsb_min, rsb_max,
 * rsb_mode (1 single, 2 range), rsb_range_interval (smallest gap between the thumbs), rsb_steps
 * (values snap to that many equal steps when above 0), rsb_progress_color,
 * rsb_progress_default_color, rsb_progress_height, rsb_progress_radius, rsb_thumb_drawable,
 * rsb_thumb_size.
 */
public class RangeSeekBar extends View {

    public static final int MODE_SINGLE = 1;
    public static final int MODE_RANGE = 2;

    private float minValue;
    private float maxValue;
    private int mode;
    private float rangeInterval;
    private int steps;
    private int progressColor;
    private int progressDefaultColor;
    private float progressHeight;
    private float progressRadius;
    private Drawable thumbDrawable;
    private int thumbSize;

    /**
     * Value units, kept within min..max with leftValue never above rightValue; both start at the
     * ends, so the whole range is selected.
     */
    private float leftValue;
    private float rightValue;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /** The thumb being dragged: 1 left, 2 right, 0 none. */
    private int touchingThumb = 0;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar, defStyleAttr, 0);
        // Unset attributes fall back to 0..100, range mode, no minimum gap and no steps.
        minValue = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0);
        maxValue = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100);
        mode = a.getInt(R.styleable.RangeSeekBar_rsb_mode, MODE_RANGE);
        rangeInterval = a.getFloat(R.styleable.RangeSeekBar_rsb_range_interval, 0);
        steps = a.getInt(R.styleable.RangeSeekBar_rsb_steps, 0);
        progressColor = a.getColor(R.styleable.RangeSeekBar_rsb_progress_color, Color.parseColor("#FF3636"));
        progressDefaultColor = a.getColor(R.styleable.RangeSeekBar_rsb_progress_default_color, Color.parseColor("#D8D8D8"));
        progressHeight = a.getDimension(R.styleable.RangeSeekBar_rsb_progress_height, dp(2));
        // The default radius of half the track height rounds the track's ends fully.
        progressRadius = a.getDimension(R.styleable.RangeSeekBar_rsb_progress_radius, progressHeight / 2f);
        int thumbRes = a.getResourceId(R.styleable.RangeSeekBar_rsb_thumb_drawable, 0);
        thumbSize = a.getDimensionPixelSize(R.styleable.RangeSeekBar_rsb_thumb_size, (int) dp(24));
        a.recycle();

        if (thumbRes != 0) {
            thumbDrawable = ContextCompat.getDrawable(context, thumbRes);
        }
        // xOf divides by max - min, so max must be larger; for example, min 50 and max 50 become
        // 50..51.
        if (maxValue <= minValue) {
            maxValue = minValue + 1;
        }
        // A negative gap, or one larger than the whole range, is dropped.
        if (rangeInterval < 0 || rangeInterval > maxValue - minValue) {
            rangeInterval = 0;
        }
        leftValue = minValue;
        rightValue = maxValue;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the thumbs to these values (kept inside min..max and in order; in single mode only
     * the first one moves) and reports them to the listener with isFromUser false.
     */
    public void setValue(float leftValue, float rightValue) {
        float left = clamp(Math.min(leftValue, rightValue));
        float right = clamp(Math.max(leftValue, rightValue));
        if (mode == MODE_SINGLE) {
            this.leftValue = left;
        } else {
            // Example with 0..100 and gap 10: setValue(95, 98) gives right = min(100, 105) = 100
            // and left = 90.
            if (right - left < rangeInterval) {
                right = Math.min(maxValue, left + rangeInterval);
                left = right - rangeInterval;
            }
            this.leftValue = left;
            this.rightValue = right;
        }
        invalidate();
        // Reported on every call, even when nothing moved, unlike touch moves.
        if (listener != null) {
            listener.onRangeChanged(this, this.leftValue, this.rightValue, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits the taller of thumb and track plus vertical padding; width takes the size
        // the parent offers.
        int desiredHeight = (int) Math.ceil(Math.max(thumbSize, progressHeight)) + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /** Left end of the track (centre of a thumb at min). */
    private float trackStart() {
        return getPaddingLeft() + thumbSize / 2f;
    }

    private float trackEnd() {
        // Mirrors trackStart, so a thumb at max stays inside the right padding.
        return getWidth() - getPaddingRight() - thumbSize / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float xOf(float value) {
        // Example with 0..100, no padding, a 24 px thumb and width 324: the track runs from 12 to
        // 312, so value 25 maps to 12 + 0.25 * 300 = 87.
        float ratio = (value - minValue) / (maxValue - minValue);
        return trackStart() + ratio * (trackEnd() - trackStart());
    }

    private float valueOf(float x) {
        float length = trackEnd() - trackStart();
        // A track of zero or negative length, as before layout, maps every x to min.
        float ratio = length <= 0 ? 0 : (x - trackStart()) / length;
        // Touches beyond either end of the track stay at that end.
        float value = minValue + Math.max(0, Math.min(1, ratio)) * (maxValue - minValue);
        if (steps > 0) {
            float step = (maxValue - minValue) / steps;
            // Example with 0..100 and 4 steps: step = 25, so 37 gives round(1.48) = 1 and snaps to
            // 25.
            value = minValue + Math.round((value - minValue) / step) * step;
        }
        // Clamped again because step arithmetic in float can land just outside the range.
        return clamp(value);
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = centerY();
        float half = progressHeight / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressDefaultColor);
        rect.set(trackStart(), cy - half, trackEnd(), cy + half);
        canvas.drawRoundRect(rect, progressRadius, progressRadius, paint);

        // In single mode the fill runs from the track start to the one thumb.
        float leftX = mode == MODE_SINGLE ? trackStart() : xOf(leftValue);
        float rightX = mode == MODE_SINGLE ? xOf(leftValue) : xOf(rightValue);
        paint.setColor(progressColor);
        rect.set(leftX, cy - half, rightX, cy + half);
        canvas.drawRoundRect(rect, progressRadius, progressRadius, paint);

        // Thumbs are drawn after the track, so they sit on it; when they meet, the right thumb is
        // drawn over the left one.
        drawThumb(canvas, xOf(leftValue), cy);
        if (mode != MODE_SINGLE) {
            drawThumb(canvas, xOf(rightValue), cy);
        }
    }

    private void drawThumb(Canvas canvas, float cx, float cy) {
        float r = thumbSize / 2f;
        if (thumbDrawable != null) {
            // Bounds are truncated to whole pixels: a thumbSize square centred on the thumb's
            // position.
            thumbDrawable.setBounds((int) (cx - r), (int) (cy - r), (int) (cx + r), (int) (cy + r));
            thumbDrawable.draw(canvas);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Without a drawable, the thumb is a white disc with a 1 dp outline in the track colour,
        // one pixel smaller than half the thumb size.
        canvas.drawCircle(cx, cy, r - 1, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(progressDefaultColor);
        canvas.drawCircle(cx, cy, r - 1, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar ignores touches and passes them on.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchingThumb = pickThumb(x);
                if (touchingThumb == 0) {
                    return false;
                }
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking over while a thumb is held; this is
                    // released again on up or cancel.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touchingThumb == 1);
                }
                // The picked thumb jumps to the touch point at once on down.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchingThumb != 0) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchingThumb != 0) {
                    // Only a real lift applies the last position and counts as a click; a cancel
                    // ends the drag where it was.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        moveThumb(x);
                        performClick();
                    }
                    boolean isLeft = touchingThumb == 1;
                    // Cleared before the stop callback, so the listener already sees no drag in
                    // progress.
                    touchingThumb = 0;
                    setPressed(false);
                    ViewParent p = getParent();
                    if (p != null) {
                        p.requestDisallowInterceptTouchEvent(false);
                    }
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, isLeft);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The thumb nearer to x (1 left, 2 right); both sit together → the side the finger is on. */
    private int pickThumb(float x) {
        if (mode == MODE_SINGLE) {
            return 1;
        }
        float leftX = xOf(leftValue);
        float rightX = xOf(rightValue);
        // Thumbs less than a pixel apart count as overlapping.
        if (Math.abs(leftX - rightX) < 1f) {
            // Overlapping thumbs: pick the one that can move towards the touch.
            if (x > rightX || rightValue <= minValue) {
                // Both at max: the left thumb is picked, since the right one can't go further.
                // Both at min: the right thumb is picked, since max is always above min.
                return rightValue >= maxValue ? 1 : 2;
            }
            return 1;
        }
        // When the touch is equally far from both thumbs, the left thumb is picked.
        return Math.abs(x - leftX) <= Math.abs(x - rightX) ? 1 : 2;
    }

    private void moveThumb(float x) {
        float value = valueOf(x);
        float oldLeft = leftValue;
        float oldRight = rightValue;
        if (touchingThumb == 1) {
            // Example with gap 10: if right is 60 and the finger is at 70, left = min(70, 50) =
            // 50, so the left thumb stops 10 short of the right one.
            leftValue = mode == MODE_SINGLE ? value : Math.min(value, rightValue - rangeInterval);
            leftValue = clamp(leftValue);
        } else {
            // The right thumb stays at least the gap above the left one, but never past max.
            rightValue = clamp(Math.max(value, leftValue + rangeInterval));
        }
        // Only a real change redraws and notifies, so a drag that stays on one step reports
        // nothing.
        if (oldLeft != leftValue || oldRight != rightValue) {
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(this, leftValue, rightValue, true);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
