/*
 * Binds generated plate blocks as rows with a rounded cover, a fixed success status and a view
 * button, plus a select mark while edit mode is on. Selection is stored on the entities
 * themselves, so whoever holds the list can read which blocks are chosen. Clicks on the view and
 * delete buttons go to the child click listener.
 */
package com.dratevo.car.main.tab3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.AiPlateBlockEntity;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class AiPlateBlockAdapter extends BaseQuickAdapter<AiPlateBlockEntity, BaseViewHolder> {

    /**
     * Edit mode flag, read both during binding and when a row is tapped.
     */
    private boolean is_edit = false;
    public AiPlateBlockAdapter(List<AiPlateBlockEntity> data) {
        super(R.layout.item_tab3_ai_plate_block, data);
        addChildClickViewIds(R.id.tv_look, R.id.tv_del);
    }

    @Override
    protected void convert(BaseViewHolder holder, AiPlateBlockEntity item) {
        ImageView iv_cover = holder.getView(R.id.iv_cover);
        GlideApp.with(getContext())
                .load(item.getNew_pic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
                .error(R.mipmap.icon_default_list)
                .into(iv_cover);

        ImageView iv_select = holder.getView(R.id.iv_select);
        // The select mark appears only in edit mode, and its icon follows the item's own select
        // flag.
        if (is_edit) {
            iv_select.setVisibility(View.VISIBLE);
            if (item.isSelect()) {
                iv_select.setImageResource(R.mipmap.icon_select);
            } else {
                iv_select.setImageResource(R.mipmap.icon_un_select);
            }
        } else {
            iv_select.setVisibility(View.GONE);
        }

        TextView tv_status = holder.getView(R.id.tv_status);
        // The status text and view button style are set identically for every item on each bind.
        tv_status.setText("生成成功");
        tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));

        TextView tv_look = holder.getView(R.id.tv_look);
        tv_look.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));
        tv_look.setBackgroundResource(R.drawable.button_gray_line_bg23);
        tv_look.setText("查看");

        View v_error = holder.getView(R.id.v_error);
        ImageView iv_error = holder.getView(R.id.iv_error);

        View ll_layout = holder.getView(R.id.ll_layout);
        // In edit mode a row tap flips the item's select flag and rebinds all rows; outside edit
        // mode the tap does nothing.
        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_edit) {
                    if (item.isSelect()) {
                        item.setSelect(false);
                    } else {
                        item.setSelect(true);
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only stores the flag; rows already on screen keep their old look until the adapter is
     * notified to rebind them.
     */
    public void setIs_edit(boolean is_edit) {
        this.is_edit = is_edit;
    }
}
