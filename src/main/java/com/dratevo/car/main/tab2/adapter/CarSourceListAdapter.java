/*
 * Binds auction car rows for a RecyclerView and runs a one-second Timer that counts each row's
 * countdown down in memory. The constructor starts the timer. Each tick hops to the Activity's UI
 * thread, decrements count_down on items in range, and calls notifyItemChanged so that convert,
 * through setTime, redraws the clock. When a countdown reaches zero the item moves to status 5. It
 * then either shows a refreshing text and notifies TimeFinishListener, or takes its
 * next_show_time, depending on is_session. The timer keeps running until stopTime is called.
 */
package com.dratevo.car.main.tab2.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.entity.AuctionCarEntity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CarSourceListAdapter extends BaseQuickAdapter<AuctionCarEntity, BaseViewHolder> {
    /**
     * Default "0". A value of "1" makes an ended countdown notify TimeFinishListener instead of
     * switching to next_show_time, and the value is also passed to the details screen on row
     * click.
     */
    private String is_session = "0";
    private TimeFinishListener mTimeFinishListener;
    /**
     * Kept as an Activity rather than a Context because the timer tick needs runOnUiThread.
     */
    private Activity mContext;


    public void setTimeFinishListener(TimeFinishListener mTimeFinishListener) {
        this.mTimeFinishListener = mTimeFinishListener;
    }


    public CarSourceListAdapter(List<AuctionCarEntity> data, Activity context, boolean mine) {
        // The mine flag only picks the row layout, so both layouts need every view id that convert
        // looks up.
        super(mine ? R.layout.item_tab2_car_source_list_mine : R.layout.item_tab2_car_source_list, data);
        this.mContext = context;
        // Ticking starts as soon as the adapter exists and runs until stopTime is called.
        startTime();
    }

    @Override
    protected void convert(BaseViewHolder helper, AuctionCarEntity item) {
        // Runs on every rebind, including the per-second notifyItemChanged from the timer, which
        // keeps the clock text current.
        setTime(helper, item);

        GlideApp.with(getContext()).load(item.getPic_url()).transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5))).error(R.mipmap.icon_default_list).into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_plate, item.getSimple_plate())
                .setText(R.id.tv_label, item.getPlate_first_date() + "/" + item.getKilometers() + "/" + item.getAuction_place_city_name())
                .setImageResource(R.id.iv_is_follow, TextUtils.equals(item.getIs_follow(), "1") ? R.mipmap.icon_car_source_list_collect : R.mipmap.icon_car_source_list_un_collect)
                .setText(R.id.tv_show_tips, item.getShow_tips());


        // 价格含“万”时,单位显示在单独的TextView
        TextView tvUnit = helper.getView(R.id.tv_unit);
        TextView tvMinPrice = helper.getView(R.id.tv_min_price);
        // For example, "12.5万" shows "12.5" here with tv_unit visible, while "8000" hides tv_unit.
        // When is_show_price is not "1", the price_tpis text takes the price's place.
        if (TextUtils.equals(item.getIs_show_price(), "1")) {
            if (!TextUtils.isEmpty(item.getShow_price())) {
                if (item.getShow_price().contains("万"))
                    tvUnit.setVisibility(View.VISIBLE);
                else
                    tvUnit.setVisibility(View.GONE);
            } else {
                tvUnit.setVisibility(View.GONE);
            }
            // An empty or null price is passed through unchanged, so replace is never called on
            // null.
            tvMinPrice.setText(TextUtils.isEmpty(item.getShow_price()) ? item.getShow_price() : item.getShow_price().replace("万", ""));
        } else {
            tvUnit.setVisibility(View.GONE);
            tvMinPrice.setText(item.getPrice_tpis());
        }

        TextView tv_car_name = helper.getView(R.id.tv_car_name);
        TextView tv_is_self = helper.getView(R.id.tv_is_self);
        // The tag records which item this recycled view currently shows, and the posted runnable
        // below checks it.
        tv_car_name.setTag(item);

        if (TextUtils.equals(item.getIs_self(), "1")) {
            tv_is_self.setVisibility(View.VISIBLE);
            tv_car_name.setText(item.getCar_name());
            // Posted so it runs after layout, when tv_is_self has a measured width; until then the
            // plain name is shown.
            tv_is_self.post(new Runnable() {
                @Override
                public void run() {
                    // Skips the update if the holder was rebound to another item before the
                    // runnable ran.
                    if (tv_car_name.getTag() != item) return;
                    SpannableString spannableString = new SpannableString(item.getCar_name());//设置要缩进的文字
                    // The first-line indent equals the badge width plus 10 px, so the name clears
                    // the badge; later lines get no indent.
                    LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(tv_is_self.getWidth() + 10, 0);
                    spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tv_car_name.setText(spannableString);
                }
            });
        } else {
            tv_is_self.setVisibility(View.GONE);
            tv_car_name.setText(item.getCar_name());
        }

        RecyclerView rvLabel = helper.getView(R.id.rv_label);
        if (item.getCar_tips_list() != null && item.getCar_tips_list().size() > 0) {
            rvLabel.setVisibility(View.VISIBLE);
            // A fresh label adapter and layout manager are made on each bind, so labels from a
            // previously bound item never linger.
            CarSourceListLabelAdapter carSourceListLabelAdapter = new CarSourceListLabelAdapter(null);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvLabel.setLayoutManager(linearLayoutManager);
            rvLabel.setAdapter(carSourceListLabelAdapter);
            // Prepends the "guanfangjian" sentinel, which CarSourceListLabelAdapter draws as its
            // special view. The list is built as a copy so the item's own tip list is left
            // unchanged.
            if (TextUtils.equals(item.getIs_car_zhijian(), "1")) {
                List<String> list = new ArrayList<>();
                list.add("guanfangjian");
                list.addAll(item.getCar_tips_list());
                carSourceListLabelAdapter.setList(list);
            } else {
                carSourceListLabelAdapter.setList(item.getCar_tips_list());
            }
        } else {
            rvLabel.setVisibility(View.GONE);
        }

        helper.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DoubleUtils judges too fast are ignored, so the details screen is not
                // opened twice.
                if (!DoubleUtils.isFastDoubleClick())
                    ActivityStartUtils.startCarSourceDetails(getContext(), item.getAuction_car_id(), is_session);

            }
        });
        helper.getView(R.id.iv_is_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.is_login()) {
                    // Sends "1" with the car id. On success the returned string becomes is_follow,
                    // and the row is rebound so the icon reflects it.
                    PostUrlUtils.setFollow(getContext(), "1", item.getAuction_car_id(), new PostUrlCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            item.setIs_follow(s);
                            // Uses the holder's current position because the position at bind time
                            // may have shifted since.
                            notifyItemChanged(helper.getAbsoluteAdapterPosition());
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                } else {
                    App.goLogin();
                }
            }
        });

    }

    public void setIs_session(String is_session) {
        this.is_session = is_session;
    }

    /**
     * 停止计时
     */
    public void stopTime() {
        // The timer reference is kept, and startTime cancels it again before creating a new one.
        if (timer != null) {
            timer.cancel();
        }
    }

    private Timer timer;

    /**
     * 启动计时
     */
    public void startTime() {
        // Cancelling first keeps a single timer alive, so repeated calls do not double the tick
        // rate.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // No initial delay, then a tick every 1000 ms on the Timer's background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Item data and notifyItemChanged are touched only on the UI thread, where the
                // RecyclerView also reads them.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < getData().size(); i++) {
                            int auciton_time_status = getData().get(i).getAuciton_time_status();
                            int auction_type = getData().get(i).getAuction_type();

                            // Statuses above 4, including the 5 set when a countdown ends, are
                            // left alone.
                            if (auciton_time_status <= 4) {
                                long count_down = getData().get(i).getCount_down();
                                // Only countdowns within one hour tick. For example, 1 becomes 0
                                // on this tick and enters the end branch, while 5000 stays frozen.
                                if (count_down >= 0 && count_down <= 60 * 60) {
                                    count_down--;
                                    getData().get(i).setCount_down(count_down);
                                    // The end branch runs only while timeFlag is true and clears
                                    // it, so one tick ends the item.
                                    if (count_down <= 0 && getData().get(i).isTimeFlag()) {
                                        getData().get(i).setTimeFlag(false);
                                        // 倒计时结束,通知外部刷新
                                        if (TextUtils.equals(is_session, "1")) {
                                            // Status 5 takes the item out of future ticks and
                                            // makes setTime fall back to show_time.
                                            getData().get(i).setAuciton_time_status(5);
                                            getData().get(i).setShow_time("刷新中");
                                            notifyItemChanged(i);
                                            if (mTimeFinishListener != null)
                                                mTimeFinishListener.onTimeFinish();
                                        } else {
                                            // 切换为下一阶段的显示时间
                                            getData().get(i).setAuciton_time_status(5);
                                            getData().get(i).setShow_time(getData().get(i).getNext_show_time());
                                            notifyItemChanged(i);
                                        }

                                    } else {
                                        // Still running: re-arm the flag and rebind so setTime
                                        // draws the new value.
                                        getData().get(i).setTimeFlag(true);
                                        notifyItemChanged(i);
                                    }
                                }
                            }
                        }
                    }
                });

            }
        }, 0, 1000);
    }

    /**
     * Formats count_down as "hh:mm:ss" only for 1..3600 s, so day is always 0. For example, 125 s
     * gives min 2 and s 5, shown as "00:02:05". Other values fall back to show_time.
     */
    private void setTime(BaseViewHolder holder, AuctionCarEntity item) {
        TextView tvShowTime = holder.getView(R.id.tv_show_time);
        long countDown = item.getCount_down();
        int status = item.getAuciton_time_status();
        int auction_type = item.getAuction_type();

        if (countDown > 0 && countDown <= 60 * 60) {
            tvShowTime.setVisibility(View.VISIBLE);
            long day = countDown / (24 * 60 * 60);
            long hour = countDown / (60 * 60) - (day * 24);
            long min = ((countDown / 60) - (day * 24 * 60)) - (hour * 60);
            long s = countDown / 1 - (day * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60);
            // A value under 10 gives value/10 of 0, so a leading zero is added. For example, 3600
            // gives "01:00:00".
            String sHour = (hour / 10 <= 0 ? "0" : "") + hour + ":";
            String sStart;
            if (min / 10 <= 0) {
                sStart = "0" + min;
            } else {
                sStart = "" + min;
            }
            String sLast;
            if (s / 10 <= 0) {
                sLast = "0" + s;
            } else {
                sLast = "" + s;
            }
            // Status picks the suffix: 1 and 3 count down to the auction start. Status 2 uses the
            // 明拍 suffix when auction_type is 3 and the end suffix otherwise, and 4 uses the end
            // suffix.
            if (status == 1 || status == 3) {
                tvShowTime.setText(String.format("%s%s%s", sHour, sStart + ":", sLast) + " 后开拍");
            } else if (status == 2) {
                if (auction_type == 3) {
                    tvShowTime.setText(String.format("%s%s%s", sHour, sStart + ":", sLast) + " 后明拍");
                } else {
                    tvShowTime.setText(String.format("%s%s%s", sHour, sStart + ":", sLast) + " 后结束");
                }
            } else if (status == 4) {
                tvShowTime.setText(String.format("%s%s%s", sHour, sStart + ":", sLast) + " 后结束");
            } else {
                if (TextUtils.isEmpty(item.getShow_time())) {
                    tvShowTime.setVisibility(View.GONE);
                } else {
                    tvShowTime.setVisibility(View.VISIBLE);
                    tvShowTime.setText(item.getShow_time());
                }
            }
        } else {
            // Outside 1..3600 s, for example after the timer ends a row, show_time is shown, or
            // the view is hidden when show_time is empty.
            if (TextUtils.isEmpty(item.getShow_time())) {
                tvShowTime.setVisibility(View.GONE);
            } else {
                tvShowTime.setVisibility(View.VISIBLE);
                tvShowTime.setText(item.getShow_time());
            }
        }
    }

    /**
     * Fired on the UI thread for each row whose countdown ends while is_session is "1", after that
     * row has been marked as refreshing.
     */
    public interface TimeFinishListener {
        void onTimeFinish();
    }

}
