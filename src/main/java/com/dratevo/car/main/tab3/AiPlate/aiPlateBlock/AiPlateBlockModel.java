/*
 * Builds the list and delete requests and passes them to BaseModel.subscribe with the caller's
 * listener and lifecycle transformer. Each parameter is sent twice: as a name-value pair given to
 * Api.getUrl, and as a separate argument to the API service method, so the two must stay the same.
 */
package com.dratevo.car.main.tab3.AiPlate.aiPlateBlock;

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

public class AiPlateBlockModel<T> extends BaseModel {

    /**
     * 获取列表数据
     */
    public void services_get_block_list(Context context, String pageNo, ObservableTransformer<T, T> mObservableTransformer, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("page_no", pageNo));
        // The page size is fixed at 20 and is repeated as "20" in the service call below.
        list.add(new BasicNameValuePair("page_size", "20"));
        list.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        subscribe(context, Api.getApiService().services_get_block_list(Api.getUrl(Api.WsMethod.services_get_block_list, list), pageNo, "20", App.getAppUserId()),
                listener, mObservableTransformer, false, false, "");
    }

    /**
     * 删除列表数据
     */
    public void services_delete_block_data(Context context, String block_id, ObservableTransformer<T, T> mObservableTransformer, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("block_id", block_id));
        list.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // This call passes true as the first flag after the transformer, where the list request
        // passes false; BaseModel decides what that flag does.
        subscribe(context, Api.getApiService().services_delete_block_data(Api.getUrl(Api.WsMethod.services_delete_block_data, list), block_id, App.getAppUserId()),
                listener, mObservableTransformer, true, false, "");
    }
}
