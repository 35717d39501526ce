/*
 * Shows the certificate pictures of a car source one per row. Each picture is stretched to nearly
 * full screen width with rounded corners, and taps on it are reported as child clicks.
 */
package com.dratevo.car.main.tab2.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CarSourceDetailsEntity;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class CarSourceDetailsShouxuPicAdapter extends BaseQuickAdapter<CarSourceDetailsEntity.CertificatePictureListBean, BaseViewHolder> {
    public CarSourceDetailsShouxuPicAdapter(List<CarSourceDetailsEntity.CertificatePictureListBean> data) {
        super(R.layout.item_tab2_car_source_details_shouxu_pic, data);
        addChildClickViewIds(R.id.iv_pic);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarSourceDetailsEntity.CertificatePictureListBean item) {
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        ViewGroup.LayoutParams layoutParams = iv_pic.getLayoutParams();
        // The width is the screen width minus 50 dp of margins, and the height keeps a 325:240
        // ratio. For example, a 975 px width gives a 720 px height.
        layoutParams.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(16 + 17 + 17);
        layoutParams.height = layoutParams.width * 240 / 325;
        iv_pic.setLayoutParams(layoutParams);
        //数据加载
        GlideApp.with(getContext()).load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
                .placeholder(R.mipmap.icon_default_banner)
                .error(R.mipmap.icon_default_banner)
                .into(iv_pic);
    }
}
