/*
 * Binds FollowEntity items to followed-car rows showing the cover, plate, name, summary label, lot
 * number, a price area and an optional block with the user's own price and badge. A history flag
 * set from outside hides the go-bid button on every row. Tapping a row opens the car source
 * details, while taps on the follow icon go to the host as child clicks.
 */
package com.dratevo.car.main.tab5.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.FollowEntity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<FollowEntity, BaseViewHolder> {


    /**
     * Read on every bind, so a change through setIs_history only appears on rows bound after it.
     */
    private boolean is_history = false;

    public FollowAdapter(List<FollowEntity> data) {
        super(R.layout.item_tab5_follow, data);
        // Unfollow or follow taps on iv_is_follow reach the host's OnItemChildClickListener with
        // the position.
        addChildClickViewIds(R.id.iv_is_follow);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowEntity item) {
        GlideApp
                .with(getContext())
                .load(item.getPic_url()).transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_cover));

        holder.setText(R.id.tv_plate, item.getPlate())
                .setText(R.id.tv_car_name, item.getCar_name())
                .setText(R.id.tv_label, item.getPlate_first_date() + "/" + item.getKilometers() + "/" + item.getAuction_place_city_name())
                .setText(R.id.tv_auction_car_no, item.getAuction_car_no());

        TextView tv_unit = holder.getView(R.id.tv_unit);
        TextView tv_show_price = holder.getView(R.id.tv_show_price);
        // When is_show_price is exactly "1" the numeric price is shown. Any other value shows the
        // price_tpis text instead, with the unit view hidden.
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
            // An empty or null show price gives blank text, and "8.8万" becomes "8.8" with the unit
            // view visible.
            tv_show_price.setText(TextUtils.isEmpty(item.getShow_price()) ? "" : item.getShow_price().replace("万", ""));

        } else {
            // The unit view must be hidden here too, since a recycled row may still have it
            // visible from a priced item.
            tv_unit.setVisibility(View.GONE);
            tv_show_price.setText(item.getPrice_tpis());
        }
        LinearLayout ll_my_price = holder.getView(R.id.ll_my_price);
        // A null or empty my_price hides the whole block, so its badges are only updated when
        // there is a price.
        if (TextUtils.isEmpty(item.getMy_price())) {
            ll_my_price.setVisibility(View.GONE);
        } else {
            ll_my_price.setVisibility(View.VISIBLE);
            TextView tv_unit2 = holder.getView(R.id.tv_unit2);
            TextView tv_my_price = holder.getView(R.id.tv_my_price);
            // Like the shown price, a trailing 万 is moved out of the number into the separate unit
            // view.
            if (item.getMy_price().contains("万")) {
                tv_unit2.setVisibility(View.VISIBLE);
            } else {
                tv_unit2.setVisibility(View.GONE);
            }
            tv_my_price.setText(item.getMy_price().replace("万", ""));

            TextView tv_lingxian = holder.getView(R.id.tv_lingxian);
            TextView tv_luohou = holder.getView(R.id.tv_luohou);
            // is_comparison "1" shows the leading badge and any other value the trailing one.
            if (TextUtils.equals(item.getIs_comparison(), "1")) {
                tv_lingxian.setVisibility(View.VISIBLE);
                tv_luohou.setVisibility(View.GONE);
            } else {
                tv_lingxian.setVisibility(View.GONE);
                tv_luohou.setVisibility(View.VISIBLE);
            }
        }


        TextView tv_go_bid = holder.getView(R.id.tv_go_bid);
        // Applied on every bind so recycled rows follow the current flag.
        tv_go_bid.setVisibility(is_history ? View.GONE : View.VISIBLE);

        // No double-click check is used here, unlike ClosingBidAdapter, so each tap starts the
        // details screen.
        holder.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStartUtils.startCarSourceDetails(getContext(), item.getAuction_car_id(), "0");

            }
        });

    }

    /**
     * Does not call notify, so it should be set before data is bound or followed by a refresh.
     */
    public void setIs_history(boolean is_history) {
        this.is_history = is_history;
    }
}
