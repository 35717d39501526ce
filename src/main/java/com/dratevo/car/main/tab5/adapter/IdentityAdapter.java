/*
 * Shows enterprise certification records. The status code picks the headline, the reason line and
 * whether the resubmit button is shown, and the business name, credit code and creation time are
 * filled in. A rejected record reveals tv_real, and tapping it opens BusinessAuthActivity with
 * is_edit set to true.
 */
package com.dratevo.car.main.tab5.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.BusinessInfoEntity;
import com.dratevo.car.main.tab5.person.businessAuth.BusinessAuthActivity;

import java.util.List;

public class IdentityAdapter extends BaseQuickAdapter<BusinessInfoEntity, BaseViewHolder> {
    public IdentityAdapter(List<BusinessInfoEntity> data) {
        super(R.layout.item_tab5_identity, data);
        addChildClickViewIds(R.id.tv_real);
    }
    @Override
    protected void convert(BaseViewHolder helper, BusinessInfoEntity item) {
        TextView tv_business_status = helper.getView(R.id.tv_business_status);
        TextView tv_reject_reason = helper.getView(R.id.tv_reject_reason);
        TextView tv_real = helper.getView(R.id.tv_real);
        // Codes are "0" under review, "1" passed and "2" rejected. TextUtils.equals accepts a null
        // status, which matches no branch, and any unmatched code leaves these three views as the
        // recycled holder last showed them.
        String status = item.getStatus();
        if (TextUtils.equals(status, "0")) {
            tv_business_status.setText("企业认证审核中");
            tv_reject_reason.setText("1-2个工作日完成审核");
            tv_real.setVisibility(View.GONE);
        } else if (TextUtils.equals(status, "1")) {
            tv_business_status.setText("企业认证已通过");
            tv_reject_reason.setText("已通过审核");
            tv_real.setVisibility(View.GONE);
        } else if (TextUtils.equals(status, "2")) {
            tv_business_status.setText("企业认证未通过");
            // Only the rejected case shows the server's reject reason and makes the resubmit
            // button visible.
            tv_reject_reason.setText(item.getReject_reason());
            tv_real.setVisibility(View.VISIBLE);

        }
        helper.setText(R.id.tv_business_create_time,item.getCreate_time());
        helper.setText(R.id.tv_business_name, item.getBusiness_name());
        helper.setText(R.id.tv_uscc_code, item.getUscc_code());



        // The listener is set on every bind, but it can only be reached while tv_real is visible,
        // which happens only for status "2".
        tv_real.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), BusinessAuthActivity.class)
                        .putExtra("is_edit", true));
            }
        });

    }
}
