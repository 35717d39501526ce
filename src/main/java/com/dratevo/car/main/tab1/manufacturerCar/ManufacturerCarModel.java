/*
 * Requests one page of the institution manufacturer list for the current app user. It hands the
 * response stream to the shared BaseModel.subscribe, which reports to the given listener under the
 * caller's lifecycle transformer. The page number, a fixed page size of 20 and the user id are
 * sent twice: as name-value pairs that Api.getUrl folds into the URL, and as separate arguments to
 * the service method.
 */
package com.dratevo.car.main.tab1.manufacturerCar;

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

public class ManufacturerCarModel<T> extends BaseModel {

    public void home_get_institution_manufacturer_list(Context context, String pageNo, ObservableTransformer<T, T> bindLifecycle, final ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", pageNo));
        // This size must stay in step with the "20" literal passed to the service call below.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        subscribe(
                context,
                Api.getApiService().home_get_institution_manufacturer_list(
                        Api.getUrl(Api.WsMethod.home_get_institution_manufacturer_list, params),
                        pageNo,
                        "20",
                        App.getAppUserId()),
                listener,
                bindLifecycle,
                true,
                false,
                "");
    }
}
