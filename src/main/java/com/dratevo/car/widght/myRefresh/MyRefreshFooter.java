/*
 * Load-more footer that SmartRefreshLayout drives through its RefreshFooter callbacks:
 * onStateChanged sets the prompt text for each drag and load state, onStartAnimator starts the
 * spin, and onFinish stops it and shows the result. setNoMoreData switches the footer into and out
 * of a fixed end state; while it is on, the icon is hidden and the state and finish callbacks
 * leave the text alone.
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
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * Load-more footer for SmartRefreshLayout (layout refresh_footer_view): an icon that spins while
 * loading and a text that follows the load state, "没有更多数据了" once there is no more data.
 */
public class MyRefreshFooter extends LinearLayout implements RefreshFooter {

    private final ImageView iv_refresh_footer;
    private final TextView tv_footer;
    private final RotateAnimation rotateAnimation;
    /**
     * Shared gate: true freezes the text on the no-more-data message.
     */
    private boolean noMoreData = false;

    public MyRefreshFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Inflating with this as root adds the layout's views directly into the footer.
        View view = LayoutInflater.from(context).inflate(R.layout.refresh_footer_view, this);
        iv_refresh_footer = view.findViewById(R.id.iv_refresh_footer);
        tv_footer = view.findViewById(R.id.tv_footer);
        tv_footer.setText("上拉加载更多");

        // One full turn about the icon's own centre, repeated without end at an even speed until
        // clearAnimation.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Repeated calls with the same value change nothing.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            iv_refresh_footer.clearAnimation();
            if (noMoreData) {
                tv_footer.setText("没有更多数据了");
                iv_refresh_footer.setVisibility(View.GONE);
            } else {
                tv_footer.setText("上拉加载更多");
                iv_refresh_footer.setVisibility(View.VISIBLE);
            }
        }
        // Always true, telling SmartRefreshLayout the footer shows the no-more-data state itself.
        return true;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the footer in with the content as it is dragged rather than stretching
        // it.
        return SpinnerStyle.Translate;
    }

    /**
     * Theme colours passed by the layout are ignored.
     */
    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // No spin in the end state, where the icon is hidden.
        if (!noMoreData) {
            iv_refresh_footer.startAnimation(rotateAnimation);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        iv_refresh_footer.clearAnimation();
        if (!noMoreData) {
            tv_footer.setText(success ? "加载完成" : "加载失败");
        }
        // 300 is how many milliseconds the result text stays before the footer closes.
        return 300;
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
        // In the end state the text stays on the no-more-data message whatever the load state.
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                iv_refresh_footer.clearAnimation();
                tv_footer.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                tv_footer.setText("释放立即加载");
                break;
            case LoadReleased:
            case Loading:
                tv_footer.setText("正在加载...");
                break;
            // Other states leave the current text unchanged.
            default:
                break;
        }
    }
}
