/*
 * Binds plate list rows by sizing each picture to a fixed aspect and loading it with rounded
 * corners. Clicks on the edit, delete and select views go to the child click listener.
 */
package com.dratevo.car.main.tab3.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.AddAiPlateListEntity;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class AddAiPlateListAdapter extends BaseQuickAdapter<AddAiPlateListEntity, BaseViewHolder> {

    public AddAiPlateListAdapter(List<AddAiPlateListEntity> data) {
        super(R.layout.item_tab3_add_ai_plate_list, data);
        addChildClickViewIds(R.id.tv_edit, R.id.tv_del, R.id.tv_select);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddAiPlateListEntity item) {
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        ViewGroup.LayoutParams layoutParams = iv_pic.getLayoutParams();
        // Width is the screen width less 120dp, and height keeps a 500:170 ratio; a 1080 px screen
        // at 3x density gives 1080 - 360 = 720 px wide and 720 * 170 / 500 = 244 px high after
        // integer division.
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(120);
        int height = width * 170 / 500;
        layoutParams.width = width;
        layoutParams.height = height;
        iv_pic.setLayoutParams(layoutParams);

        GlideApp.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
                .error(R.mipmap.icon_default_list)
                .into(iv_pic);
    }
}
