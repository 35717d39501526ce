/*
 * Binds the user's auction cars into list rows with cover, plate, registration date, mileage,
 * city, price, badges, label chips and a follow toggle, and it keeps per-car countdowns ticking.
 * startTime, called from the constructor, runs a one-second Timer whose task moves to the UI
 * thread, decrements each car's count_down while it is within the last hour and rebinds the row,
 * where setTime formats it as hh:mm:ss. When a countdown reaches zero, the adapter either calls
 * TimeFinishListener (when is_session is "1") or marks the car as closing itself. The Timer keeps
 * running until stopTime cancels it.
 */
package com.dratevo.car.main.tab5.adapter;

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
import com.dratevo.car.main.tab2.adapter.CarSourceListLabelAdapter;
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

/**
 * 车源列表适配器
 */
public class MineCarSourceListAdapter extends BaseQuickAdapter<AuctionCarEntity, BaseViewHolder> {

    /**
     * Only one Timer runs at a time: startTime cancels the old one before replacing it, since two
     * tasks would each decrement count_down every second.
     */
    private Timer timer;
    /**
     * A value of "1" makes an expired countdown call mTimeFinishListener instead of updating the
     * car locally; it is also passed to the details screen on a row tap.
     */
    private String is_session = "0";

    private TimeFinishListener mTimeFinishListener;

    /**
     * 倒计时结束回调
     */
    public interface TimeFinishListener {
        void onTimeFinish();
    }

    public void setTimeFinishListener(TimeFinishListener listener) {
        this.mTimeFinishListener = listener;
    }

    /**
     * Kept as an Activity because the timer task needs runOnUiThread to reach the main thread.
     */
    private Activity mContext;

    public MineCarSourceListAdapter(List<AuctionCarEntity> data, Activity activity) {
        super(R.layout.item_tab2_car_source_list_mine, data);
        this.mContext = activity;
        // The countdown starts as soon as the adapter exists, before any caller has a chance to
        // set is_session or the listener.
        startTime();
    }

    @Override
    protected void convert(BaseViewHolder helper, AuctionCarEntity item) {
        // 设置时间
        setTime(helper, item);
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) helper.getView(R.id.iv_cover));
        // The follow icon shows the collected state only when is_follow is "1"; any other value,
        // including null, shows the uncollected icon.
        helper.setText(R.id.tv_plate, item.getSimple_plate())
                .setText(R.id.tv_label, item.getPlate_first_date() + "/" + item.getKilometers() + "/" + item.getAuction_place_city_name())
                .setImageResource(R.id.iv_is_follow, TextUtils.equals(item.getIs_follow(), "1") ? R.mipmap.icon_car_source_list_collect : R.mipmap.icon_car_source_list_un_collect)
                .setText(R.id.tv_show_tips, item.getShow_tips());


        TextView tv_unit = helper.getView(R.id.tv_unit);
        TextView tv_min_price = helper.getView(R.id.tv_min_price);
        // When is_show_price is "1", "万" is stripped from the price and tv_unit is shown only if
        // the price contained it. For example, "12.5万" shows "12.5" with the unit visible, and
        // "8000" shows "8000" with the unit hidden. Otherwise price_tpis is shown with no unit.
        if (TextUtils.equals(item.getIs_show_price(), "1")) {
            if (!TextUtils.isEmpty(item.getShow_price())) {
                if (item.getShow_price().contains("万")) {
                    tv_unit.setVisibility(View.VISIBLE);
                } else {
                    tv_unit.setVisibility(View.GONE);
                }
            } else {
                tv_unit.setVisibility(View.GONE);
            }

            tv_min_price.setText(item.getShow_price() == null ? "" : item.getShow_price().replace("万", ""));
        } else {
            tv_unit.setVisibility(View.GONE);
            tv_min_price.setText(item.getPrice_tpis());
        }


        // 为我所拍角标
        TextView tv_car_name = helper.getView(R.id.tv_car_name);
        TextView tv_is_self = helper.getView(R.id.tv_is_self);
        // The item is tagged on the view so the posted runnable can tell whether this holder was
        // rebound to another car before it ran.
        tv_car_name.setTag(R.id.tv_car_name, item);
        if (TextUtils.equals(item.getIs_self(), "1")) {
            tv_is_self.setVisibility(View.VISIBLE);
            tv_car_name.setText(item.getCar_name());
            // Posted because tv_is_self has no measured width until it has been laid out after
            // becoming visible.
            tv_is_self.post(new Runnable() {
                @Override
                public void run() {
                    if (tv_car_name.getTag(R.id.tv_car_name) != item) {
                        return;
                    }
                    SpannableString string = new SpannableString(item.getCar_name());
                    // Indents the first line by the badge width plus 10 px so the name starts
                    // after the badge; later lines get no indent.
                    string.setSpan(new LeadingMarginSpan.Standard(tv_is_self.getWidth() + 10, 0), 0, string.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tv_car_name.setText(string);
                }
            });
        } else {
            tv_is_self.setVisibility(View.GONE);
            tv_car_name.setText(item.getCar_name());
        }


        // 设置车辆标签列表
        RecyclerView rv_label = helper.getView(R.id.rv_label);
        // A null or empty tip list hides the chip row; otherwise a new horizontal
        // CarSourceListLabelAdapter is attached on every bind.
        if (item.getCar_tips_list() != null && item.getCar_tips_list().size() > 0) {
            rv_label.setVisibility(View.VISIBLE);
            CarSourceListLabelAdapter labelAdapter = new CarSourceListLabelAdapter(null);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_label.setLayoutManager(manager);
            rv_label.setAdapter(labelAdapter);
            // When is_car_zhijian is "1", the key "guanfangjian" is placed ahead of the car's own
            // tips in a new list, which leaves the entity's list unchanged.
            if (TextUtils.equals(item.getIs_car_zhijian(), "1")) {
                List<String> list = new ArrayList<>();
                list.add("guanfangjian");
                list.addAll(item.getCar_tips_list());
                labelAdapter.setList(list);
            } else {
                labelAdapter.setList(item.getCar_tips_list());
            }
        } else {
            rv_label.setVisibility(View.GONE);
        }


        helper.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DoubleUtils reports as fast repeats are ignored; the details screen
                // receives the car id and is_session.
                if (!DoubleUtils.isFastDoubleClick()) {
                    ActivityStartUtils.startCarSourceDetails(getContext(), item.getAuction_car_id(), is_session);
                }
            }
        });

        helper.getView(R.id.iv_is_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login instead. On success, the server's response
                // string becomes is_follow and the row rebinds at the holder's current position so
                // the icon updates.
                if (App.is_login()) {
                    PostUrlUtils.setFollow(getContext(), "1", item.getAuction_car_id(), new PostUrlCallBack() {
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            item.setIs_follow(response);
                            notifyItemChanged(helper.getAbsoluteAdapterPosition());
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




    /**
     * Must be set before a countdown reaches zero for session behaviour to apply; it is read on
     * every tick and on each row tap.
     */
    public void setIs_session(String is_session) {
        this.is_session = is_session;
    }

    /**
     * 倒计时停止
     */
    public void stopTime() {
        // Does nothing if no timer was started; a cancelled Timer cannot be reused, so startTime
        // always builds a new one.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 倒计时启动
     */
    public void startTime() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own thread, while getData and notifyItemChanged belong on
                // the main thread, so each tick is posted there.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < getData().size(); i++) {
                            // 拍卖公告状态
                            int auciton_time_status = getData().get(i).getAuciton_time_status();
                            // 拍卖类型
                            int auction_type = getData().get(i).getAuction_type();
                            // Only status values up to 4 tick, and only while count_down is in (0,
                            // 3600]; a car more than an hour away keeps its value unchanged.
                            if (auciton_time_status <= 4) {
                                // 倒计时秒数
                                long count_down = getData().get(i).getCount_down();
                                if (count_down > 0 && count_down <= 3600) {
                                    count_down--;
                                    getData().get(i).setCount_down(count_down);
                                    // Each nonzero tick sets timeFlag and rebinds the row; the
                                    // tick that reaches zero with the flag set clears it, so the
                                    // expiry branch runs once per countdown.
                                    if (count_down <= 0 && getData().get(i).isTimeFlag()) {
                                        getData().get(i).setTimeFlag(false);
                                        notifyItemChanged(i);
                                        // In session mode only the listener is called, once for
                                        // each expiring car; otherwise the car moves to status 5
                                        // with a fixed show_time text and is rebound.
                                        if (TextUtils.equals(is_session, "1")) {
                                            if (mTimeFinishListener != null) {
                                                mTimeFinishListener.onTimeFinish();
                                            }
                                        } else {
                                            getData().get(i).setAuciton_time_status(5);
                                            getData().get(i).setShow_time("结标中");
                                            notifyItemChanged(i);
                                        }
                                    } else {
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
     * 设置时间 60分钟之内显示倒计时
     *
     * @param item 信息实体类
     */
    private void setTime(BaseViewHolder helper, AuctionCarEntity item) {
        TextView tv_show_time = helper.getView(R.id.tv_show_time);
        // 倒计时秒数
        long count_down = item.getCount_down();
        int auciton_time_status = item.getAuciton_time_status();
        // 拍卖类型
        int auction_type = item.getAuction_type();
        // Only 2 to 3600 seconds are shown as a clock; 1 second or less, or more than an hour,
        // falls back to show_time.
        if (count_down > 1 && count_down <= 3600) {
            long day, hour, minute, second;
            // The seconds are split by subtraction. For example, 3599 gives 0 hours, 59 minutes
            // and 59 seconds, shown as "00:59:59", and 3600 gives "01:00:00"; each part is
            // zero-padded to two digits.
            day = count_down / 86400;// 天
            hour = count_down / 3600;
            minute = count_down / 60;
            second = count_down / 1;

            hour = hour - day * 24;// 小时
            minute = minute - day * 24 * 60 - hour * 60;// 分钟
            second = second - day * 24 * 3600 - hour * 60 * 60 - minute * 60;
            String hours = hour <= 9 ? "0" + hour : hour + "";
            String minutes;
            String seconds;
            if (minute <= 9) {
                minutes = 0 + "" + minute;
            } else {
                minutes = minute + "";
            }
            if (second <= 9) {
                seconds = 0 + "" + second;
            } else {
                seconds = second + "";
            }

            tv_show_time.setVisibility(View.VISIBLE);
            // Status 1 or 3 uses the start suffix; status 2 uses one suffix for auction_type 3 and
            // the end suffix otherwise; status 4 uses the end suffix; any other status shows
            // show_time instead.
            if (auciton_time_status == 1 || auciton_time_status == 3) {
                tv_show_time.setText(String.format("%s%s%s", hours + ":", minutes + ":", seconds) + " " + "后开拍");
            } else if (auciton_time_status == 2) {
                if (auction_type == 3) {
                    tv_show_time.setText(String.format("%s%s%s", hours + ":", minutes + ":", seconds) + " " + "后明拍");
                } else {
                    tv_show_time.setText(String.format("%s%s%s", hours + ":", minutes + ":", seconds) + " " + "后结束");
                }
            } else if (auciton_time_status == 4) {
                tv_show_time.setText(String.format("%s%s%s", hours + ":", minutes + ":", seconds) + " " + "后结束");
            } else {
                if (TextUtils.isEmpty(item.getShow_time())) {
                    tv_show_time.setVisibility(View.GONE);
                } else {
                    tv_show_time.setVisibility(View.VISIBLE);
                    tv_show_time.setText(item.getShow_time());
                }
            }
        } else {
            // An empty or null show_time hides the view, so a recycled row does not keep an old
            // countdown text.
            if (TextUtils.isEmpty(item.getShow_time())) {
                tv_show_time.setVisibility(View.GONE);
            } else {
                tv_show_time.setVisibility(View.VISIBLE);
                tv_show_time.setText(item.getShow_time());
            }
        }

    }

}
