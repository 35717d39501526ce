/*
 * Draws the view's drawable as a circle centred in the padded area, filling it by centre crop
 * through a BitmapShader, then strokes an optional ring of borderWidth pixels just inside the
 * circle's edge. onDraw works out centre and radii on each draw, and toBitmap turns the drawable
 * into a bitmap, reusing one it drew earlier for the same non-bitmap drawable.
 */
package com.dratevo.car.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dratevo.car.R;

/**
 * ImageView that shows its picture cropped to a circle (centre crop), with an optional ring
 * around it (styleable CircularImage: border_color, border_width).
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private int borderColor = Color.WHITE;
    /**
     * Ring width in pixels; 0, the default, draws no ring.
     */
    private int borderWidth = 0;
    /** Bitmap drawn from a non-bitmap drawable, kept until the drawable changes. */
    private Drawable cachedDrawable;
    private Bitmap cachedBitmap;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImage, defStyleAttr, 0);
            borderColor = a.getColor(R.styleable.CircularImage_border_color, Color.WHITE);
            borderWidth = a.getDimensionPixelSize(R.styleable.CircularImage_border_width, 0);
            a.recycle();
        }
        // STROKE makes drawCircle draw only the ring, not a filled disc.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn before layout or when padding leaves no room.
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float outerRadius = Math.min(width, height) / 2f;
        // The picture fits inside the ring: a 100x80 view with no padding and a 4 px border gives
        // outer radius 40 and image radius 36.
        float imageRadius = outerRadius - borderWidth;

        Bitmap bitmap = toBitmap(getDrawable());
        if (bitmap != null && imageRadius > 0) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float diameter = imageRadius * 2;
            // The larger factor covers the whole circle and crops the overflow: a 200x100 bitmap
            // in a 72 px circle scales by max(0.36, 0.72) = 0.72 to 144x72, then is shifted so its
            // centre sits at (cx, cy).
            float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
            shaderMatrix.reset();
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
            canvas.drawCircle(cx, cy, imageRadius, bitmapPaint);
        }
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so a radius of outerRadius minus half the width
            // keeps the whole ring inside the view.
            canvas.drawCircle(cx, cy, outerRadius - borderWidth / 2f, borderPaint);
        }
    }

    /** The drawable as a bitmap, drawn at the view size when it has no bitmap of its own. */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                return bitmap;
            }
        }
        if (drawable == cachedDrawable && cachedBitmap != null) {
            return cachedBitmap;
        }
        // Drawables with no intrinsic size, such as plain colours, report -1 and are drawn at the
        // full view size instead.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are restored afterwards so drawing it here does not move it in the
        // view.
        Rect oldBounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
        // Only one bitmap is cached; a different drawable replaces it on its first draw.
        cachedDrawable = drawable;
        cachedBitmap = bitmap;
        return bitmap;
    }
}
