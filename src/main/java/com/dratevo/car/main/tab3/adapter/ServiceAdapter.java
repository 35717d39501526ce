/*
 * Binds service groups, each row holding its own nested three-column grid of service entries. A
 * tap on an entry's layout is dispatched by the entry's id string to the matching screen. The AI
 * plate entry needs a login: it first queries the template list, then opens the add list on
 * success or the AI plate screen on error. Without a login it sends the user to the login flow.
 */
package com.dratevo.car.main.tab3.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.entity.ServiceEntity;
import com.dratevo.car.main.tab3.AiPlate.AiPlateActivity;
import com.dratevo.car.main.tab3.AiPlate.add.AddAiPlateListActivity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<ServiceEntity, BaseViewHolder> {

    public ServiceAdapter(List<ServiceEntity> data) {
        super(R.layout.item_tab3_service, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceEntity item) {
        RecyclerView rv_sub = holder.getView(R.id.rv_sub);
        // A new sub adapter and layout manager are created on every bind, so a recycled row never
        // keeps a previous group's entries or listener.
        ServiceSubAdapter adapter = new ServiceSubAdapter(null);
        rv_sub.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rv_sub.setAdapter(adapter);
        adapter.setList(item.getList());
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter here is the sub adapter, so the position indexes this
                // group's entry list.
                ServiceEntity.ListBean listBean = (ServiceEntity.ListBean) adapter.getData().get(position);
                String id = listBean.getId();
                if (view.getId() == R.id.ll_layout) {
                    // Ids not matched by any branch are ignored.
                    if (TextUtils.equals(id, "service_maintenance")) {
                        // Maintenance, insurance and accident share startService and differ only
                        // in the code passed: "1", "2" or "3".
                        ActivityStartUtils.startService(getContext(), "1", "");
                    } else if (TextUtils.equals(id, "service_insurance")) {
                        ActivityStartUtils.startService(getContext(), "2", "");
                    } else if (TextUtils.equals(id, "service_accident")) {
                        ActivityStartUtils.startService(getContext(), "3", "");
                    } else if (TextUtils.equals(id, "service_car_price")) {
                        ActivityStartUtils.startServiceModel(getContext());
                    } else if (TextUtils.equals(id, "service_car_price_select")) {
                        ActivityStartUtils.startServiceCarPrice(getContext());
                    } else if (TextUtils.equals(id, "service_ai_plate")) {
                        if (App.is_login()) {
                            // Only the no-argument onSuccess and onError open a screen; the
                            // overload that takes a string does nothing.
                            PostUrlUtils.getAiTemplateList(getContext(), new PostUrlCallBack() {
                                @Override
                                public void onSuccess(String new_img) {
                                }

                                @Override
                                public void onSuccess() {
                                    Intent intent = new Intent(getContext(), AddAiPlateListActivity.class);
                                    getContext().startActivity(intent);
                                }

                                @Override
                                public void onError() {
                                    Intent intent = new Intent(getContext(), AiPlateActivity.class);
                                    getContext().startActivity(intent);
                                }
                            });
                        } else {
                            App.goLogin();
                        }
                    } else if (TextUtils.equals(id, "service_history")) {
                        ActivityStartUtils.startServiceHistory(getContext());
                    }
                }
            }
        });
    }
}
