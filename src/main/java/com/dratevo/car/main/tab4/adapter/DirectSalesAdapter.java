/*
 * Binds direct-sales institutions to cards that show a rounded cover image, the institution name,
 * the address and a subtitle. The call, hint and card-body views are all registered for child
 * clicks, so the host tells them apart by view id.
 */
package com.dratevo.car.main.tab4.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.DirectSalesEntity;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class DirectSalesAdapter extends BaseQuickAdapter<DirectSalesEntity, BaseViewHolder> {
    public DirectSalesAdapter(List<DirectSalesEntity> data) {
        super(R.layout.item_tab4_direct_sales, data);
        addChildClickViewIds(R.id.ll_call, R.id.ll_hint, R.id.ll_layout);//设置子控件点击事件
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectSalesEntity item) {
        LinearLayout ll_layout = helper.getView(R.id.ll_layout);
        ViewGroup.LayoutParams layoutParams = ll_layout.getLayoutParams();
        // The card width is the screen width minus dp2px(42). For example, if dp2px(42) returns
        // 126 on a 1080px-wide screen, the card is 954px wide. The height wraps the content.
        layoutParams.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(42);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ll_layout.setLayoutParams(layoutParams);

        // CenterCrop runs before RoundedCorners, so the image fills the view before its corners
        // are rounded by dp2px(3). A failed load shows the default list icon.
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) helper.getView(R.id.iv_cover));

        // The setters are chained on the same holder to fill all three text views in one pass.
        helper.setText(R.id.tv_institution_name, item.getInstitution_name())
                .setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_sub_title, item.getSub_title());
    }
}
