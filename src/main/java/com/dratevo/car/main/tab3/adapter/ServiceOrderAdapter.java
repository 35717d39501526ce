/*
 * Renders service orders with order number, VIN, time, amount and brand image. The row also shows
 * an optional coupon-deduction line and status-driven styling for a status label and an action
 * button. Taps on tv_go_pay reach the owning screen through the adapter's child-click listener.
 * The visible button text ("支付" or "查看详情") tells that screen which action the row offers.
 */
package com.dratevo.car.main.tab3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.ServiceOrderEntity;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class ServiceOrderAdapter extends BaseQuickAdapter<ServiceOrderEntity, BaseViewHolder> {
    public ServiceOrderAdapter(@Nullable List<ServiceOrderEntity> data) {
        super(R.layout.item_tab3_service_order, data);
        // Registers tv_go_pay as a child-click view. The listener must read the item's status to
        // decide between paying and viewing details, since the same view serves both.
        addChildClickViewIds(R.id.tv_go_pay);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceOrderEntity item) {
        holder.setText(R.id.tv_order_no, "交易单号：" + item.getOrder_no())
                .setText(R.id.tv_vin, "VIN码：" + item.getVin())
                .setText(R.id.tv_create_time, "创建时间：" + item.getCreate_time())
                .setText(R.id.tv_pay_price, "¥" + item.getAmount());

        GlideApp.with(getContext())
                .load(item.getBrand_pic())
                .error(R.mipmap.icon_default_list)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(2)))
                .into((ImageView) holder.getView(R.id.iv_cover));

        TextView tvDiKou = holder.getView(R.id.tv_dikou);
        // A non-zero coupon id means a coupon was applied, and the deducted amount is shown.
        // Otherwise the line is hidden, and that else branch resets rows recycled from a couponed
        // order.
        if (item.getCoupon_id() != 0) {
            tvDiKou.setVisibility(View.VISIBLE);
            tvDiKou.setText("已抵扣 ¥" + item.getCoupon_amount());
        } else {
            tvDiKou.setVisibility(View.GONE);
        }

        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvPayText = holder.getView(R.id.tv_pay_text);
        TextView tvGoPay = holder.getView(R.id.tv_go_pay);
        // Status codes map as follows: "1" unpaid, label and pay button; "2" generating; "3"
        // generated, button reads "查看详情"; "4" refunded; "99" cancelled. Any other code matches no
        // case, so these three views keep the text, colour and visibility from their last binding.
        // A null status throws NullPointerException at the switch.
        switch (item.getStatus()) {
            case "1":
                tvStatus.setText("待支付");
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));
                tvPayText.setText("待付");
                // Only statuses "1" and "3" make the action button visible. Each case sets
                // visibility explicitly, because rows are reused across statuses.
                tvGoPay.setVisibility(View.VISIBLE);
                tvGoPay.setText("支付");
                break;
            case "2":
                tvStatus.setText("生成中");
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                tvPayText.setText("实付");
                tvGoPay.setVisibility(View.GONE);
                break;
            case "3":
                tvStatus.setText("已生成");
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));
                tvPayText.setText("实付");
                tvGoPay.setVisibility(View.VISIBLE);
                tvGoPay.setText("查看详情");
                break;
            case "4":
                tvStatus.setText("已退款");
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));
                tvPayText.setText("实付");
                tvGoPay.setVisibility(View.GONE);
                break;
            case "99":
                tvStatus.setText("已取消");
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.c_97));
                tvPayText.setText("实付");
                tvGoPay.setVisibility(View.GONE);
                break;
        }
    }
}
