/*
 * Tab bar items. Each tab shows its title and one of two icons depending on isSelect, and
 * fly_layout is registered so the owner gets tab taps through its child-click listener.
 */
package com.dratevo.car.main.tab1.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;

import java.util.List;

public class MainTabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public MainTabAdapter(List<CategoryEntity> list) {
        super(R.layout.item_main_tab, list);
        // Taps on fly_layout reach the owner's OnItemChildClickListener, which can then change the
        // selection and refresh the tabs.
        addChildClickViewIds(R.id.fly_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryEntity item) {
        ImageView icon = holder.getView(R.id.icon);
        TextView title = holder.getView(R.id.title);

        title.setText(item.getTitle());
        // A selected tab shows getRes_id with text_bg colored bold text. An unselected tab shows
        // getRes_id2 with c_D8 colored regular text. Both the color and the boldness are reset on
        // every bind, so recycled views never keep the previous state.
        if (item.isSelect()) {
            icon.setImageResource(item.getRes_id());
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));
            title.getPaint().setFakeBoldText(true);
        } else {
            icon.setImageResource(item.getRes_id2());
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.c_D8));
            title.getPaint().setFakeBoldText(false);
        }
    }
}
