/*
 * Binds each message to a row showing its time, title and contents, and registers ll_layout for
 * child clicks.
 */
package com.dratevo.car.main.tab1.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.MessageListEntity;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageListEntity, BaseViewHolder> {

    public MessageListAdapter(List<MessageListEntity> list) {
        super(R.layout.item_tab1_message_list, list);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListEntity item) {

        // setGone hides v_is_read only when is_read is exactly "1". A null or any other value
        // keeps the indicator visible, because TextUtils.equals treats null as not equal.
        helper.setText(R.id.tv_create_time, item.getCreate_time())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_contents, item.getContents())
                .setGone(R.id.v_is_read, TextUtils.equals(item.getIs_read(), "1"));
    }
}
