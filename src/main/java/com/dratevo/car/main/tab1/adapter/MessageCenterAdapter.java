/*
 * Fills each message-center row with a cover image, title, time, contents and an unread-count
 * badge, and reports taps on ll_layout as child clicks.
 */
package com.dratevo.car.main.tab1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.MessageCenterEntity;
import com.dratevo.car.utils.GlideApp;

import java.util.List;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageCenterEntity, BaseViewHolder> {

    public MessageCenterAdapter(List<MessageCenterEntity> list) {
        super(R.layout.item_tab1_message_center, list);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCenterEntity item) {

        // A failed image load falls back to the default list icon.
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .error(R.mipmap.icon_default_list)
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_create_time, item.getCreate_time())
                .setText(R.id.tv_contents, item.getContents());

        TextView tv_num = helper.getView(R.id.tv_num);
        // The badge is hidden when the count is zero or below. Its text stops at 99, so a count of
        // 150 shows "99" and a count of 7 shows "7".
        if (item.getNum() > 0) {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText(item.getNum() > 99 ? "99" : "" + item.getNum());
        } else {
            tv_num.setVisibility(View.GONE);
        }
    }
}
