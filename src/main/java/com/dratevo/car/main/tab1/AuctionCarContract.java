package com.dratevo.car.main.tab1;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 * The MVP contract for auction car lists (home sub-list, tab2 car source, tab4 car list).
 */
public interface AuctionCarContract {

    interface View extends BaseView {
        /**
         * The whole reply read as BaseListEntity<AuctionCarEntity>.
         */
        void auction_get_car_list(BaseListEntity data);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Every filter goes out unchanged as a form field; "" leaves a filter unset. page_no is
         * 1-based text.
         */
        public abstract void auction_get_car_list(String institution_id, String auction_session_id, String brand_id, String series_id,
                                                  String min_price, String max_price, String min_kilometers, String max_kilometers,
                                                  String min_age, String max_age, String city, String car_type, String car_type_name,
                                                  String fuel_type, String car_level, String keywords, String subscribe_id, String page_no);
    }
}
