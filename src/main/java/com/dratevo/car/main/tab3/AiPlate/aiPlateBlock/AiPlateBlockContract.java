/*
 * Pairs the view and presenter contracts for the block list screen: the presenter takes page and
 * delete requests and reports back through the view's callbacks. bindLifecycle supplies the
 * transformer that each request uses.
 */
package com.dratevo.car.main.tab3.AiPlate.aiPlateBlock;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface AiPlateBlockContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * 获取列表数据
         */
        void services_get_block_list(BaseListEntity response);

        /**
         * 删除列表数据
         */
        void services_delete_block_data(boolean is_all);
    }

    /**
     * is_all is only passed back to the view's delete callback, and block_id may hold several
     * comma-joined ids.
     */
    abstract class Presenter extends BasePresenter<View> {
        /**
         * 获取列表数据
         */
        public abstract void services_get_block_list(String pageNo);

        /**
         * 删除列表数据
         */
        public abstract void services_delete_block_data(boolean is_all, String block_id);
    }
}
