/*
 * Binds auction cars to rows that show a rounded cover, the plate, the name, the price and a
 * follow icon. Tapping the icon while logged in sends a follow request through PostUrlUtils. On
 * the message callback it stores the returned value as the item's follow flag and redraws that
 * row. When logged out, the tap sends the user to login instead. Clicks on ll_layout go to
 * whatever child-click listener the owner registers.
 */
package com.dratevo.car.main.tab2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.entity.AuctionCarEntity;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;

import java.util.List;

public class BiddingDetailsAdapter extends BaseQuickAdapter<AuctionCarEntity, BaseViewHolder> {
    public BiddingDetailsAdapter(List<AuctionCarEntity> data) {
        super(R.layout.item_tab2_bidding_details, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, AuctionCarEntity item) {
        GlideApp.with(getContext()).load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_cover));
        // Only the exact string "1" shows the collected icon. Null, empty or any other value shows
        // the uncollected one.
        holder.setText(R.id.tv_plate,item.getPlate())
                .setText(R.id.tv_car_name,item.getCar_name())
                .setText(R.id.tv_min_price,item.getShow_price())
                .setImageResource(R.id.iv_is_follow, TextUtils.equals(item.getIs_follow(),"1")
                        ? R.mipmap.icon_car_source_list_collect
                        : R.mipmap.icon_car_source_list_un_collect);
        // A new listener is attached on every bind so that it captures the item currently shown in
        // this recycled holder.
        holder.getView(R.id.iv_is_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.is_login()) {
                    // Sends "1" with the car's auction id. The plain onSuccess and onError
                    // callbacks are empty, so only a message reply changes the icon.
                    PostUrlUtils.setFollow(getContext(), "1", item.getAuction_car_id(), new PostUrlCallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onSuccess(String msg) {
                            // The server's message becomes the new follow flag, so the redraw
                            // shows whatever state the server reports. The row is refreshed at the
                            // holder's current position.
                            item.setIs_follow(msg);
                            notifyItemChanged(holder.getAbsoluteAdapterPosition());
                        }
                    });
                } else {
                    App.goLogin();
                }
            }
        });
    }
}
