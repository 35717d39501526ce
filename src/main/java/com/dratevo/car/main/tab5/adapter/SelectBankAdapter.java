/*
 * Renders banks grouped by first letter: each group row shows its letter and hosts a nested
 * SelectBankSubAdapter list of that group's banks. A tap on a bank row in any nested list becomes
 * one OnEditClickListener callback carrying that bank's name and id.
 */
package com.dratevo.car.main.tab5.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.SelectBankEntity;

import java.util.List;

public class SelectBankAdapter extends BaseQuickAdapter<SelectBankEntity.DatalistBean, BaseViewHolder> {
    /**
     * Optional; while it is null, bank taps are ignored.
     */
    private OnEditClickListener mOnEditClickListener;

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.mOnEditClickListener = onEditClickListener;
    }

    public SelectBankAdapter(@Nullable List<SelectBankEntity.DatalistBean> data) {
        super(R.layout.item_tab5_select_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectBankEntity.DatalistBean item) {
        holder.setText(R.id.tv_letter, item.getFirst_char());
        // A new nested adapter, layout manager and click listener are created on every bind, so a
        // recycled group row never keeps the previous group's banks or listener.
        SelectBankSubAdapter adapter = new SelectBankSubAdapter(null);
        RecyclerView recyclerView = holder.getView(R.id.rv_sub);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setList(item.getBank_list());
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // This adapter is the nested one passed to the callback, so position indexes this
                // group's bank_list, not the outer group list.
                List<SelectBankEntity.DatalistBean.BankListBean> data = adapter.getData();
                // SelectBankSubAdapter registers ll_layout as a child click view, which is what
                // lets this branch fire.
                if (view.getId() == R.id.ll_layout) {
                    if (mOnEditClickListener != null) {
                        mOnEditClickListener.onEditClick(data.get(position).getBank_name(), data.get(position).getBank_id());
                    }
                }
            }
        });
    }

    public interface OnEditClickListener {
        void onEditClick(String bankName, String bankId);
    }
}
