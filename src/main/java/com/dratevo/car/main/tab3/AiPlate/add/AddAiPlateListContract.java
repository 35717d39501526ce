/*
 * Pairs the view callbacks, which receive a parsed template page or a deletion notice, with the
 * abstract presenter calls, which request a page by number or delete a template by id.
 */
package com.dratevo.car.main.tab3.AiPlate.add;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface AddAiPlateListContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void services_get_template_list(BaseListEntity entity);

        void services_delete_template_data();
    }

    abstract class Presenter extends BasePresenter<AddAiPlateListContract.View> {
        public abstract void services_get_template_list(String page);

        public abstract void services_delete_template_data(String id);
    }

}
