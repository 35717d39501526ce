/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview) and its wheel view, which no reachable
 * registry serves: a vertical scrolling list drawn on a Canvas, used by the pickers' layouts.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A wheel of text rows that scrolls vertically by dragging, flinging or tapping a row, and always
 * comes to rest with one item in the centre row between two divider lines. The centre item is
 * drawn in the centre colour, the others in the outer colour and fading towards the edges.
 * A label (such as "年") is added after every item, or drawn once beside the centre row when
 * {@link #isCenterLabel(boolean)} is on.
 */
public class WheelView extends View {

    /** Rows shown when the height is not fixed by the layout. */
    private static final int VISIBLE_ROWS = 5;
    /** Row height as a multiple of the text height is kept within these bounds. */
    private static final float MIN_LINE_SPACING = 1.0f;
    private static final float MAX_LINE_SPACING = 2.5f;
    private static final int SETTLE_DURATION_MS = 200;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean centerLabel = true;
    private boolean cyclic;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private float lineSpacingMultiplier = 1.6f;

    /** Scroll position in items: 0 puts item 0 in the centre row, 1.5 is half way to item 2. */
    private float position;
    /** The item last reported (or set from code). */
    private int selectedIndex;
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setClickable(true);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        dragging = false;
        int count = getItemsCount();
        if (count == 0) {
            position = 0;
        } else if (cyclic) {
            position = Math.floorMod(Math.round(position), count);
        } else {
            position = clamp(Math.round(position), 0, count - 1);
        }
        selectedIndex = getCurrentItem();
        requestLayout();
        invalidate();
    }

    /** Puts {@code index} in the centre row at once, without telling the listener. */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        dragging = false;
        int count = getItemsCount();
        position = count == 0 ? 0 : (cyclic ? Math.floorMod(index, count) : clamp(index, 0, count - 1));
        selectedIndex = getCurrentItem();
        invalidate();
    }

    /** The item nearest the centre row, also while the wheel is still moving. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int nearest = Math.round(position);
        return cyclic ? Math.floorMod(nearest, count) : clamp(nearest, 0, count - 1);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Whether scrolling past the last item wraps round to the first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setCurrentItem(getCurrentItem());
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    /** True: the label is drawn once beside the centre row; false: after every item. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        requestLayout();
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        if (size > 0) {
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    getResources().getDisplayMetrics()));
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    /**
     * Row height as a multiple of the text height, kept between 1.0 and 2.5 so that large values
     * still leave several rows visible.
     */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(MIN_LINE_SPACING, Math.min(MAX_LINE_SPACING, multiplier));
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = Math.max(metrics.descent - metrics.ascent, textPaint.getTextSize());
        return Math.max(1f, textHeight * lineSpacingMultiplier);
    }

    private String itemText(int index) {
        Object item = adapter.getItem(index);
        String text;
        if (item instanceof Integer && (Integer) item >= 0 && (Integer) item < 10) {
            text = "0" + item;
        } else {
            text = String.valueOf(item);
        }
        if (!centerLabel && label != null) {
            text += label;
        }
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            widest = Math.max(widest, textPaint.measureText(itemText(i)));
        }
        if (centerLabel && label != null) {
            widest += 2 * (textPaint.measureText(label) + textPaint.getTextSize() / 4);
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    /**
     * This stub draws the rows flat, fading the outer ones, and always clips nothing; the
     * library's WheelView instead scales and shifts each row so the list looks curved round a
     * cylinder, and fades rows only when alpha gradient is switched on.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, dividerPaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        int first = (int) Math.floor(position - centerY / rowHeight) - 1;
        int last = (int) Math.ceil(position + centerY / rowHeight) + 1;
        float centreTextWidth = 0;
        for (int row = first; row <= last; row++) {
            if (!cyclic && (row < 0 || row >= count)) {
                continue;
            }
            int index = cyclic ? Math.floorMod(row, count) : row;
            float rowCenter = centerY + (row - position) * rowHeight;
            float distance = Math.abs(rowCenter - centerY);
            String text = itemText(index);
            if (distance < rowHeight / 2) {
                textPaint.setColor(textColorCenter);
                centreTextWidth = textPaint.measureText(text);
            } else {
                textPaint.setColor(textColorOut);
                float fade = Math.min(1f, distance / Math.max(centerY, 1f));
                textPaint.setAlpha((int) (Color.alpha(textColorOut) * (1f - 0.7f * fade)));
            }
            canvas.drawText(text, centerX, rowCenter + baselineShift, textPaint);
        }
        if (centerLabel && label != null && !label.isEmpty()) {
            textPaint.setColor(textColorCenter);
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, centerX + centreTextWidth / 2 + textPaint.getTextSize() / 4,
                    centerY + baselineShift, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = y;
                lastY = y;
                dragging = false;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    lastY = y;
                }
                if (dragging) {
                    position = clampPosition(position - (y - lastY) / itemHeight());
                    lastY = y;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        fling(-velocity);
                    } else {
                        settle();
                    }
                } else {
                    performClick();
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int target = Math.round(position + (y - centerY) / itemHeight());
                    scrollToPosition(clampPosition(target));
                }
                dragging = false;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleVelocityTracker();
                settle();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Moves the wheel along with the scroller, one step per animation frame. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.isFinished()) {
                return;
            }
            scroller.computeScrollOffset();
            position = clampPosition(scroller.getCurrY() / itemHeight());
            invalidate();
            if (scroller.isFinished()) {
                settle();
            } else {
                postOnAnimation(this);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollStep);
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
            restAt(Math.round(clampPosition(position)));
        }
        recycleVelocityTracker();
        super.onDetachedFromWindow();
    }

    private void fling(float velocityY) {
        float rowHeight = itemHeight();
        int start = Math.round(position * rowHeight);
        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = cyclic ? Integer.MAX_VALUE / 2 : Math.round((getItemsCount() - 1) * rowHeight);
        scroller.fling(0, start, 0, Math.round(velocityY), 0, 0, min, max);
        startScrolling();
    }

    /** Moves to the nearest whole item, or reports the item when already there. */
    private void settle() {
        int nearest = Math.round(clampPosition(position));
        if (Math.abs(position - nearest) * itemHeight() >= 1f) {
            scrollToPosition(nearest);
            return;
        }
        restAt(nearest);
    }

    /** Stops on {@code row} and tells the listener if that is a different item. */
    private void restAt(int row) {
        int count = getItemsCount();
        position = cyclic && count > 0 ? Math.floorMod(row, count) : row;
        invalidate();
        int index = getCurrentItem();
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }

    private void scrollToPosition(float target) {
        float rowHeight = itemHeight();
        int start = Math.round(position * rowHeight);
        int end = Math.round(target * rowHeight);
        if (start == end) {
            position = target;
            settle();
            return;
        }
        scroller.startScroll(0, start, 0, end - start, SETTLE_DURATION_MS);
        startScrolling();
    }

    private void startScrolling() {
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    private float clampPosition(float value) {
        if (cyclic) {
            return value;
        }
        return Math.max(0f, Math.min(Math.max(0, getItemsCount() - 1), value));
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
