/*
 * Provides a finger drawing pad. Strokes that are already finished live in an off-screen bitmap
 * filled with the back colour. The stroke under the finger is kept in a Path and drawn over that
 * bitmap. When the finger lifts, or the gesture is cancelled, the Path is painted into the bitmap
 * and then emptied. So getBitmap, which copies the bitmap, holds every finished stroke but never
 * the one still being drawn. The signed flag records whether a move or a lift happened since
 * construction or the last clear, and SignaturePopupWindow reads it before it takes the bitmap.
 */
package com.dratevo.car.widght.popupWindow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.dratevo.car.R;

/**
 * Drawing pad for a hand-written signature (SignaturePopupWindow). Attributes (styleable
 * SignatureView): backColor, penColor, penWidth. getBitmap returns the signature on the back
 * colour.
 */
public class SignatureView extends View {

    /**
     * The stroke settings come from attributes in the constructor; onDraw and both commit points
     * use this same paint.
     */
    private final Paint penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int backColor;
    /**
     * Holds the finished strokes on the back colour. It is null until the view first gets a
     * nonzero size, and it is replaced in onSizeChanged.
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    /**
     * lastX and lastY hold the previous touch point, which ACTION_MOVE uses as the curve's control
     * point.
     */
    private float lastX;
    private float lastY;
    /**
     * Set by any move, or by a lift, so even a single tap counts as signed. Only clear() resets
     * it.
     */
    private boolean signed = false;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing attributes fall back to a white back colour, a black pen and a 3dp stroke.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SignatureView, defStyleAttr, 0);
        backColor = a.getColor(R.styleable.SignatureView_backColor, Color.WHITE);
        int penColor = a.getColor(R.styleable.SignatureView_penColor, Color.BLACK);
        // The 3dp default is turned into pixels; at a display density of 2.0 it gives a 6px
        // stroke.
        float penWidth = a.getDimension(R.styleable.SignatureView_penWidth,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        // The TypedArray must be recycled once its values have been read.
        a.recycle();

        penPaint.setColor(penColor);
        penPaint.setStrokeWidth(penWidth);
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height allocates nothing and keeps the current cache.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = cacheBitmap;
        cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        // The new cache starts as solid back colour, so any area the old bitmap doesn't cover
        // shows as background.
        cacheCanvas.drawColor(backColor);
        if (old != null) {
            // The old strokes are copied unscaled at the top-left corner. Shrinking the view
            // therefore cuts off their right and bottom parts, and growing it leaves a new
            // back-coloured margin. The old bitmap is then freed.
            cacheCanvas.drawBitmap(old, 0, 0, null);
            old.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        } else {
            // Only used before the first layout with a size, when no cache exists yet.
            canvas.drawColor(backColor);
        }
        // The stroke still in progress is drawn on top of the finished strokes.
        canvas.drawPath(path, penPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a parent, such as a scrolling container, from taking over the gesture
                    // while the user signs.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The path is always empty after the previous lift or cancel, so each touch-down
                // starts a new stroke at the finger.
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Smooth stroke: a quadratic curve through the midpoints.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                // The current point becomes the next control point. For example, with the last
                // point at (10,10) and the current one at (20,30), the curve bends toward (10,10)
                // and ends at (15,20).
                lastX = x;
                lastY = y;
                signed = true;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Joins the last midpoint to the actual lift point, so the stroke reaches where
                // the finger left the screen.
                path.lineTo(x, y);
                signed = true;
                if (cacheCanvas != null) {
                    // Paints the finished stroke into the cache. If no cache exists yet, the
                    // stroke is lost when the path is reset.
                    cacheCanvas.drawPath(path, penPaint);
                }
                path.reset();
                invalidate();
                // Reports the end of a stroke as a click, for accessibility services.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still keeps what was drawn, but it doesn't set signed
                // itself; only its earlier moves do.
                if (cacheCanvas != null) {
                    cacheCanvas.drawPath(path, penPaint);
                }
                path.reset();
                invalidate();
                return true;
            default:
                // Other actions, such as a second pointer touching down, go to the default
                // handling.
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Wipes the pad back to the back colour. */
    public void clear() {
        path.reset();
        signed = false;
        if (cacheCanvas != null) {
            // SRC replaces pixels outright, alpha included, so even a translucent back colour
            // wipes strokes instead of blending over them.
            cacheCanvas.drawColor(backColor, android.graphics.PorterDuff.Mode.SRC);
        }
        invalidate();
    }

    /** Whether anything has been drawn since the last clear. */
    public boolean isSigned() {
        return signed;
    }

    /** A copy of the signature, or null before the pad has a size. */
    public Bitmap getBitmap() {
        // Returns an immutable copy, so later strokes or clears don't change a bitmap that was
        // already handed out.
        return cacheBitmap == null ? null : cacheBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
