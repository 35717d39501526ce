/*
 * Shows the user's active bids as a list, with a per-row countdown that ticks once a second while
 * the hosting Activity is alive. The constructor starts a Timer whose task, on the UI thread,
 * decrements count_down on qualifying entities in the adapter's own data list and calls
 * notifyItemChanged. That makes convert run again, and setTime redraws the clock from the new
 * count. The entities are the shared state: the timer writes count_down, timeFlag, status and
 * show_time, and convert only reads them.
 */
package com.dratevo.car.main.tab5.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.BiddingOrderEntity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BiddingCenterAdapter extends BaseQuickAdapter<BiddingOrderEntity, BaseViewHolder> {

    /**
     * Held as an Activity because the timer needs isFinishing and isDestroyed to know when to
     * stop, and runOnUiThread to touch the data and views.
     */
    private Activity mContext;

    /**
     * Calling startTime here gives every new adapter instance its own Timer from construction,
     * running until the Activity finishes.
     */
    public BiddingCenterAdapter(List<BiddingOrderEntity> list, Activity context) {
        super(R.layout.item_tab5_bidding_center, list);
        this.mContext = context;
        startTime();
    }

    /**
     * Runs on every bind, including the rebind caused by each timer tick, so everything here
     * repeats once a second for each counting row.
     */
    @Override
    protected void convert(BaseViewHolder holder, BiddingOrderEntity item) {
        //倒计时
        setTime(holder, item);
        //封面图
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_cover));
        //车辆信息
        holder.setText(R.id.tv_car_name, item.getCar_name())
                //车牌
                .setText(R.id.tv_plate, item.getSimple_plate())
                //标签
                .setText(R.id.tv_label, item.getPlate_first_date() + "/" + item.getKilometers() + "/" + item.getAuction_place_city_name())
                //拍品id
                .setText(R.id.tv_auction_car_no, item.getAuction_car_no())
                //提示语
                .setText(R.id.tv_show_tips, item.getShow_tips());

        TextView tv_unit = holder.getView(R.id.tv_unit);
        TextView tv_show_price = holder.getView(R.id.tv_show_price);
        //悬留价价格
        if (TextUtils.equals(item.getIs_show_price(), "1")) {
            // The unit label shows only when the price carries 万, and the text drops 万. So "12.5万"
            // displays as "12.5" next to the unit, while "8000" displays alone with the unit
            // hidden.
            if (!TextUtils.isEmpty(item.getShow_price())) {
                if (item.getShow_price().contains("万")) {
                    tv_unit.setVisibility(View.VISIBLE);
                } else {
                    tv_unit.setVisibility(View.GONE);
                }
            } else {
                tv_unit.setVisibility(View.GONE);
            }
            // An empty or null show_price gives empty text instead of calling replace on it.
            tv_show_price.setText(TextUtils.isEmpty(item.getShow_price()) ? "" : item.getShow_price().replace("万", ""));
        } else {
            tv_unit.setVisibility(View.GONE);
            tv_show_price.setText(item.getPrice_tpis());
        }

        // Same 万 split as the reserve price but with no empty check, so my_bid_price must be
        // non-null here.
        TextView tv_unit2 = holder.getView(R.id.tv_unit2);
        TextView tv_my_bid_price = holder.getView(R.id.tv_my_bid_price);
        //我最高的出价
        if (item.getMy_bid_price().contains("万")) {
            tv_unit2.setVisibility(View.VISIBLE);
        } else {
            tv_unit2.setVisibility(View.GONE);
        }
        tv_my_bid_price.setText(item.getMy_bid_price().replace("万", ""));
        TextView tv_lingxian = holder.getView(R.id.tv_lingxian);
        TextView tv_luohou = holder.getView(R.id.tv_luohou);
        // When is_max is "1", only tv_lingxian is visible; for any other value, only tv_luohou is,
        // so exactly one of the two shows.
        if (TextUtils.equals(item.getIs_max(), "1")) {
            tv_lingxian.setVisibility(View.VISIBLE);
            tv_luohou.setVisibility(View.GONE);
        } else {
            tv_lingxian.setVisibility(View.GONE);
            tv_luohou.setVisibility(View.VISIBLE);
        }
        // The listener is reattached on every bind so the captured item matches the row after
        // recycling.
        holder.getView(R.id.tv_go_bid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStartUtils.startCarSourceDetails(getContext(), item.getAuction_car_id(), "0");
            }
        });
    }

    /**
     * 倒计时
     */
    public void startTime() {
        // The task runs on the Timer's own thread; the local timer is captured so the task can
        // cancel it.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Checked before each tick: once the Activity is finishing or destroyed, the timer
                // is cancelled and no further UI work is posted.
                if (mContext.isFinishing() || mContext.isDestroyed()) {
                    timer.cancel();
                    return;
                }
                // Reading getData, changing entities and calling notifyItemChanged all happen on
                // the main thread, so they never interleave with convert.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < getData().size(); i++) {
                            int auciton_time_status = getData().get(i).getAuciton_time_status();
                            int auction_type = getData().get(i).getAuction_type();

                            if (auciton_time_status <= 4) {
                                long count_downL = getData().get(i).getCount_down();
                                // Only counts within one hour tick down, so a row at 3700 stays
                                // unchanged. Statuses above 4 are skipped one line earlier.
                                if (count_downL > 0 && count_downL <= 60 * 60) {
                                    count_downL = count_downL - 1;
                                    getData().get(i).setCount_down(count_downL);

                                    // The switch to status 5 happens when the count reaches zero.
                                    // Every non-final tick sets timeFlag true.
                                    if (count_downL <= 0) {
                                        // For example, a row at 1 ticks to 0, becomes status 5 and
                                        // takes next_show_time as its show_time. setTime then
                                        // shows that text instead of a clock.
                                        getData().get(i).setTimeFlag(false);
                                        notifyItemChanged(i);
                                        getData().get(i).setAuciton_time_status(5);
                                        //下次开拍时间
                                        getData().get(i).setShow_time(getData().get(i).getNext_show_time());
                                        notifyItemChanged(i);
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
        };
        // Zero delay fires the first tick at once, then every 1000 ms, matching the one-second
        // decrement.
        timer.schedule(task, 0, 1000);
    }

    /**
     * Formats the remaining seconds as hh:mm:ss. For example, 754 gives minute 12 and second 34,
     * shown as "00:12:34". The hour part is only ever "00:" or "01:" because only counts up to one
     * hour get here.
     */
    private void setTime(BaseViewHolder holder, BiddingOrderEntity item) {
        //时间
        TextView tv_show_time = holder.getView(R.id.tv_show_time);

        long count_downL = item.getCount_down();
        int auciton_time_status = item.getAuciton_time_status();
        int auction_type = item.getAuction_type();

        //小于60分钟 进行倒计时
        if (count_downL > 0 && count_downL <= 60 * 60) {
            //时
            long count_downLHourL = count_downL / (60 * 60);
            //天
            long hour = (count_downLHourL / 24) * 24;
            //分
            long count_downLMinuteL = count_downL / 60;
            // With count_down at most 3600, the day-rounded hour is always 0. houorm is therefore
            // 60 only at exactly 3600, which gives minute 0, second 0 and "01:00:00".
            long houorm = (count_downLHourL - hour) * 60;
            long minuteF = count_downLMinuteL - (hour * 60) - houorm;
            //秒
            long secondF = (count_downL / 1) - (hour * 60 * 60) - (houorm * 60) - (minuteF * 60);

            // A plain "0" prefix works because the hour here is a single digit.
            String hourText = "0" + count_downLHourL + ":";
            String minute;
            String second;
            if (minuteF <= 9) {
                minute = "0" + minuteF;
            } else {
                minute = minuteF + "";
            }
            if (secondF <= 9) {
                second = "0" + secondF;
            } else {
                second = secondF + "";
            }

            //距开拍时间
            if (auciton_time_status == 1 || auciton_time_status == 3) {
                // Statuses 1 and 3 count down to the auction start.
                tv_show_time.setText(String.format("%s%s%s", hourText, minute + ":", second) + " 后开拍");
            } else if (auciton_time_status == 2) {
                //进行中
                if (auction_type == 3) {
                    // In status 2, auction type 3 counts down to the open-bidding phase and other
                    // types count down to the end. Status 4 also counts down to the end.
                    tv_show_time.setText(String.format("%s%s%s", hourText, minute + ":", second) + " 后明拍");
                } else {
                    tv_show_time.setText(String.format("%s%s%s", hourText, minute + ":", second) + " 后结束");
                }
            } else if (auciton_time_status == 4) {
                tv_show_time.setText(String.format("%s%s%s", hourText, minute + ":", second) + " 后结束");
            } else {
                // Any other status within the hour, such as 5, shows show_time, or hides the view
                // when show_time is empty.
                if (TextUtils.isEmpty(item.getShow_time())) {
                    tv_show_time.setVisibility(View.GONE);
                } else {
                    tv_show_time.setVisibility(View.VISIBLE);
                    tv_show_time.setText(item.getShow_time());
                }
            }
        } else {
            // Counts of zero, below zero or over an hour never show a clock, only show_time or
            // nothing.
            if (TextUtils.isEmpty(item.getShow_time())) {
                tv_show_time.setVisibility(View.GONE);
            } else {
                tv_show_time.setVisibility(View.VISIBLE);
                tv_show_time.setText(item.getShow_time());
            }
        }
    }
}
