/*
 * Draws a pull-to-refresh header whose icon turns with the pull, then spins while refreshing, with
 * a label that follows the refresh state. The refresh layout drives it through callbacks. onMoving
 * turns the icon by hand while the finger is down, and onStateChanged swaps the label.
 * onStartAnimator starts the endless spin, and onFinish stops it and shows the result label for
 * 500 ms. The icon, label and one RotateAnimation are created once in the constructor and reused
 * on every refresh.
 */
package com.dratevo.car.widght.myRefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * Pull-to-refresh header for SmartRefreshLayout (layout refresh_header_view): an icon that spins
 * while refreshing and a text that follows the refresh state.
 */
public class MyRefreshHeader extends LinearLayout implements RefreshHeader {

    private final ImageView iv_refresh_header;
    private final TextView tv_header;
    /**
     * Built once and reused on every refresh: a full turn about the icon's centre every 800 ms,
     * repeating until the animation is cleared.
     */
    private final RotateAnimation rotateAnimation;

    public MyRefreshHeader(Context context) {
        super(context);
        // Centres the inflated icon and label inside this LinearLayout.
        setGravity(Gravity.CENTER);
        // Inflating with this as the root attaches the layout's views straight into this header,
        // so the lookups below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.refresh_header_view, this);
        iv_refresh_header = view.findViewById(R.id.iv_refresh_header);
        tv_header = view.findViewById(R.id.tv_header);
        // Starts with the same label that onStateChanged sets for None and PullDownToRefresh.
        tv_header.setText("下拉刷新");

        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // Linear timing keeps the speed even, so there is no slow-down at each turn.
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down together with the content rather than stay fixed
        // behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Only finger-driven moves rotate the icon; moves during release or rebound leave the
        // rotation where it was. Example: percent 0.25 gives 90 degrees, and percent 1.4 is capped
        // to 1, giving 360.
        if (isDragging) {
            // The icon turns with the pull while the finger is down.
            iv_refresh_header.setRotation(Math.min(percent, 1f) * 360f);
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // The rotation left by onMoving stays on the view, and the spin animation turns on top of
        // it.
        iv_refresh_header.startAnimation(rotateAnimation);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Stops the spin before the result label is shown.
        iv_refresh_header.clearAnimation();
        tv_header.setText(success ? "刷新完成" : "刷新失败");
        // Keeps the finish text on screen for a moment before the header closes.
        return 500;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only the label changes here, apart from the clearAnimation below; the spin itself starts
        // in onStartAnimator and stops in onFinish.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                // Clearing here also leaves the icon still whenever the header returns to rest or
                // a new pull begins.
                iv_refresh_header.clearAnimation();
                tv_header.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                tv_header.setText("释放立即刷新");
                break;
            case RefreshReleased:
            case Refreshing:
                tv_header.setText("正在刷新...");
                break;
            // Other states, such as the finish state, keep whatever label onFinish set.
            default:
                break;
        }
    }
}
