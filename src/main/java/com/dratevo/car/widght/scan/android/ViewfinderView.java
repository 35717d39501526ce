/*
 * Draws the scan overlay. The frame square is worked out once per size change, and each draw then
 * paints the mask, outline, corner marks, moving line and hint. Each draw schedules the next
 * redraw of the frame area, which keeps the line moving. getFrame returns a copy of the rectangle,
 * so the frame and line position can only change inside this view.
 */
package com.dratevo.car.widght.scan.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dratevo.car.R;

/**
 * Drawn over the camera preview: dims everything outside the square scan frame, marks its
 * corners, sweeps a scan line through it and shows a hint below it. The frame is what the
 * scanner decodes.
 */
public class ViewfinderView extends View {

    /**
     * About one display frame at 60 per second between scan-line steps.
     */
    private static final long ANIMATION_DELAY_MS = 16L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maskColor;
    private final int lineColor;
    private final float cornerLength;
    private final float cornerWidth;
    private final float lineStep;
    private final float hintGap;

    private final Rect frame = new Rect();
    /**
     * Top of the scan line in pixels; -1 means not yet placed, and onDraw then moves it to the
     * frame top.
     */
    private float lineY = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskColor = ContextCompat.getColor(context, R.color.viewfinder_mask);
        lineColor = ContextCompat.getColor(context, R.color.scanLineColor);
        // Sizes are converted from dp once here, so corner marks, line step and hint gap scale
        // with screen density.
        cornerLength = dp(18);
        cornerWidth = dp(3);
        lineStep = dp(3);
        hintGap = dp(28);
        // One paint serves both shapes and text; centred alignment makes the x passed to drawText
        // the middle of the hint.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A square of about two thirds of the short side, a little above the middle.
        int size = Math.round(Math.min(w, h) * 0.68f);
        int left = (w - size) / 2;
        // Example for 1080x1920: size = round(734.4) = 734, left = 173, top = 593 - 160 = 433,
        // giving a frame from 173,433 to 907,1167.
        int top = Math.max(0, (h - size) / 2 - h / 12);
        frame.set(left, top, left + size, top + size);
        // Forces the line to restart at the new frame's top.
        lineY = -1;
    }

    /**
     * The scan frame in this view's coordinates; empty before the first layout.
     */
    public Rect getFrame() {
        // Handing out a copy keeps callers from moving the frame that is drawn here.
        return new Rect(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first layout there is no frame, so nothing is drawn and no redraw is
        // scheduled.
        if (frame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        // Four bands surround the frame: full-width bands above and below it, and side strips at
        // the frame's height, so no band overlaps another.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(0x80FFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(lineColor);
        float l = frame.left;
        float t = frame.top;
        float r = frame.right;
        float b = frame.bottom;
        // Each corner is two bars, cornerLength long and cornerWidth thick, one along each edge
        // meeting at that corner.
        canvas.drawRect(l, t, l + cornerLength, t + cornerWidth, paint);
        canvas.drawRect(l, t, l + cornerWidth, t + cornerLength, paint);
        canvas.drawRect(r - cornerLength, t, r, t + cornerWidth, paint);
        canvas.drawRect(r - cornerWidth, t, r, t + cornerLength, paint);
        canvas.drawRect(l, b - cornerWidth, l + cornerLength, b, paint);
        canvas.drawRect(l, b - cornerLength, l + cornerWidth, b, paint);
        canvas.drawRect(r - cornerLength, b - cornerWidth, r, b, paint);
        canvas.drawRect(r - cornerWidth, b - cornerLength, r, b, paint);

        // The scan line runs top to bottom and starts again.
        if (lineY < t || lineY > b - cornerWidth) {
            lineY = t;
        }
        // The line is inset by twice the corner width on both sides and is 2 dp thick.
        canvas.drawRect(l + cornerWidth * 2, lineY, r - cornerWidth * 2, lineY + dp(2), paint);
        lineY += lineStep;

        paint.setColor(Color.WHITE);
        // The hint's baseline sits hintGap below the frame's bottom edge.
        canvas.drawText("将二维码/条码放入框内，即可自动扫描", width / 2f, b + hintGap, paint);

        // Only the frame's area is invalidated on each tick, where the line moves.
        postInvalidateDelayed(ANIMATION_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
    }
}
