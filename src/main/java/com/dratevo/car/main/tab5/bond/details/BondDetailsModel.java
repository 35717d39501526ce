package com.dratevo.car.main.tab5.bond.details;

import android.content.Context;

import com.dratevo.car.App;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseModel;
import com.dratevo.car.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Model for the bond detail lists: the flow (流水) and the frozen (冻结) records, 20 a page.
 */
public class BondDetailsModel<T> extends BaseModel {

    /**
     * 保证金流水明细
     */
    public void userBond_get_serial_list(Context context, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // Each value in params is passed again to the service call; page size "20" in both.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        subscribe(context, Api.getApiService().userBond_get_serial_list(Api.getUrl(Api.WsMethod.userBond_get_serial_list, params), page_no, "20", App.getAppUserId()),
                listener, transformer, false, false, "");
    }

    /**
     * 保证金冻结明细. status is the selected tab: "1" frozen, "2" refunded.
     */
    public void userBond_get_log_list(Context context, String status, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        subscribe(context, Api.getApiService().userBond_get_log_list(Api.getUrl(Api.WsMethod.userBond_get_log_list, params), status, page_no, "20", App.getAppUserId()),
                listener, transformer, false, false, "");
    }
}
