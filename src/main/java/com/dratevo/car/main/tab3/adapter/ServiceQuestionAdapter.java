/*
 * Binds question-and-answer entries into rows, copying question number, question, answer number
 * and answer text into four views.
 */
package com.dratevo.car.main.tab3.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.ServiceInfoEntity;

import java.util.List;

public class ServiceQuestionAdapter extends BaseQuickAdapter<ServiceInfoEntity.ListBean, BaseViewHolder> {
    public ServiceQuestionAdapter(@Nullable List<ServiceInfoEntity.ListBean> data) {
        super(R.layout.item_tab3_service_question, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceInfoEntity.ListBean item) {
        holder.setText(R.id.tv_question_no, item.getQuestion_no())
                .setText(R.id.tv_question, item.getQuestion())
                .setText(R.id.tv_answer_no, item.getAnswer_no() + "：")
                .setText(R.id.tv_answer, item.getAnswer());
    }
}
