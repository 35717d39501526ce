/*
 * Connects the fields of CarSourceDetailsActivity to the views in its layout and later releases
 * them, through ButterKnife's Unbinder contract. The one-argument constructor passes the window's
 * decor view as the search root to the two-argument one. That constructor looks up each view by
 * its R.id and assigns it to the activity field of the same name, and unbind() sets each of those
 * fields back to null. The binder keeps the activity in a single field, so construction must come
 * before unbind(), and unbind() can succeed only once per instance.
 */
package com.dratevo.car.main.tab2.carSource.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.youth.banner.Banner;

/**
 * Holds no view references of its own; the views live in the activity's fields, and the
 * constructor and unbind() touch the same 58 fields in the same order.
 */
public class CarSourceDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() reads a null here as proof that it
     * already ran.
     */
    private CarSourceDetailsActivity target;

    /**
     * Searches from getWindow().getDecorView(), so the activity's content view must already be set
     * when this runs, or the required lookups below find nothing and throw.
     */
    public CarSourceDetailsActivity_ViewBinding(CarSourceDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root, so the views can be found under any hierarchy that contains these
     * ids, not only the decor view.
     */
    public CarSourceDetailsActivity_ViewBinding(CarSourceDetailsActivity target, View source) {
        this.target = target;

        // Each lookup finds the view with the given id under source and casts it to the given
        // class. If the id is absent, ButterKnife throws an IllegalStateException whose message
        // includes the quoted field description, so a removed or renamed view fails here rather
        // than later as a NullPointerException. Assignments run top to bottom, so the first
        // failing lookup leaves every later field unset.
        target.mLayTitle = Utils.findRequiredViewAsType(source, R.id.mLayTitle, "field 'mLayTitle'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.ll_title_un_scroll = Utils.findRequiredViewAsType(source, R.id.ll_title_un_scroll, "field 'll_title_un_scroll'", LinearLayout.class);
        target.ll_title_scroll = Utils.findRequiredViewAsType(source, R.id.ll_title_scroll, "field 'll_title_scroll'", LinearLayout.class);
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
        target.ll_shouxu = Utils.findRequiredViewAsType(source, R.id.ll_shouxu, "field 'll_shouxu'", LinearLayout.class);
        // RecyclerView fields here and below are only located; this class sets no adapter or
        // layout manager on them.
        target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
        // Banner comes from the com.youth.banner library; a view with this id of any other class
        // fails the typed cast.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.tv_banner_num = Utils.findRequiredViewAsType(source, R.id.tv_banner_num, "field 'tv_banner_num'", TextView.class);
        target.tv_shouxu = Utils.findRequiredViewAsType(source, R.id.tv_shouxu, "field 'tv_shouxu'", TextView.class);
        target.tv_auction_car_no = Utils.findRequiredViewAsType(source, R.id.tv_auction_car_no, "field 'tv_auction_car_no'", TextView.class);
        target.tv_is_self = Utils.findRequiredViewAsType(source, R.id.tv_is_self, "field 'tv_is_self'", TextView.class);
        target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
        target.rv_top_info = Utils.findRequiredViewAsType(source, R.id.rv_top_info, "field 'rv_top_info'", RecyclerView.class);
        // Price, unit and price-tip views come in pairs that differ only by a _top suffix; each
        // member is its own field, so setting one leaves its partner unchanged.
        target.tv_show_price_top = Utils.findRequiredViewAsType(source, R.id.tv_show_price_top, "field 'tv_show_price_top'", TextView.class);
        target.tv_show_price = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tv_show_price'", TextView.class);
        target.tv_unit_top = Utils.findRequiredViewAsType(source, R.id.tv_unit_top, "field 'tv_unit_top'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.tv_price_tips = Utils.findRequiredViewAsType(source, R.id.tv_price_tips, "field 'tv_price_tips'", TextView.class);
        target.tv_price_tips_top = Utils.findRequiredViewAsType(source, R.id.tv_price_tips_top, "field 'tv_price_tips_top'", TextView.class);
        target.tv_bid_price_text = Utils.findRequiredViewAsType(source, R.id.tv_bid_price_text, "field 'tv_bid_price_text'", TextView.class);
        target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
        target.tv_auction_amount = Utils.findRequiredViewAsType(source, R.id.tv_auction_amount, "field 'tv_auction_amount'", TextView.class);
        target.tv_total_amount_text = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_text, "field 'tv_total_amount_text'", TextView.class);
        target.tv_view_num = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tv_view_num'", TextView.class);
        target.tv_new_car_price = Utils.findRequiredViewAsType(source, R.id.tv_new_car_price, "field 'tv_new_car_price'", TextView.class);
        target.tv_one_information_title = Utils.findRequiredViewAsType(source, R.id.tv_one_information_title, "field 'tv_one_information_title'", TextView.class);
        target.tv_one_information_contents = Utils.findRequiredViewAsType(source, R.id.tv_one_information_contents, "field 'tv_one_information_contents'", TextView.class);
        target.tv_two_information_title = Utils.findRequiredViewAsType(source, R.id.tv_two_information_title, "field 'tv_two_information_title'", TextView.class);
        target.tv_two_information_contents = Utils.findRequiredViewAsType(source, R.id.tv_two_information_contents, "field 'tv_two_information_contents'", TextView.class);
        target.ll_certification = Utils.findRequiredViewAsType(source, R.id.ll_certification, "field 'll_certification'", LinearLayout.class);
        target.tv_certification_requirements = Utils.findRequiredViewAsType(source, R.id.tv_certification_requirements, "field 'tv_certification_requirements'", TextView.class);
        target.rv_car_info = Utils.findRequiredViewAsType(source, R.id.rv_car_info, "field 'rv_car_info'", RecyclerView.class);
        target.rv_car_shoxu = Utils.findRequiredViewAsType(source, R.id.rv_car_shoxu, "field 'rv_car_shoxu'", RecyclerView.class);
        // Typed as RelativeLayout, unlike the LinearLayout containers around it, so the layout
        // must declare this id with that class or a subclass.
        target.rly_shou_pic = Utils.findRequiredViewAsType(source, R.id.rly_shou_pic, "field 'rly_shou_pic'", RelativeLayout.class);
        target.rv_shouxu_pic = Utils.findRequiredViewAsType(source, R.id.rv_shouxu_pic, "field 'rv_shouxu_pic'", RecyclerView.class);
        target.tv_shouxu_img_name = Utils.findRequiredViewAsType(source, R.id.tv_shouxu_img_name, "field 'tv_shouxu_img_name'", TextView.class);
        target.tv_shouxu_img_num = Utils.findRequiredViewAsType(source, R.id.tv_shouxu_img_num, "field 'tv_shouxu_img_num'", TextView.class);
        target.ll_car_config = Utils.findRequiredViewAsType(source, R.id.ll_car_config, "field 'll_car_config'", LinearLayout.class);
        target.tv_view_car_addres = Utils.findRequiredViewAsType(source, R.id.tv_view_car_addres, "field 'tv_view_car_addres'", TextView.class);
        // Two separate ImageView fields with numbered ids are bound; each must exist in the layout
        // on its own.
        target.iv_follow1 = Utils.findRequiredViewAsType(source, R.id.iv_follow1, "field 'iv_follow1'", ImageView.class);
        target.iv_follow2 = Utils.findRequiredViewAsType(source, R.id.iv_follow2, "field 'iv_follow2'", ImageView.class);
        target.tv_follow_num = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tv_follow_num'", TextView.class);
        target.ll_chekuang = Utils.findRequiredViewAsType(source, R.id.ll_chekuang, "field 'll_chekuang'", LinearLayout.class);
        target.ll_grade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'll_grade'", LinearLayout.class);
        target.tv_car_skeleton_url = Utils.findRequiredViewAsType(source, R.id.tv_car_skeleton_url, "field 'tv_car_skeleton_url'", TextView.class);
        target.tv_wg_grade = Utils.findRequiredViewAsType(source, R.id.tv_wg_grade, "field 'tv_wg_grade'", TextView.class);
        target.tv_gj_grade = Utils.findRequiredViewAsType(source, R.id.tv_gj_grade, "field 'tv_gj_grade'", TextView.class);
        target.tv_ns_grade = Utils.findRequiredViewAsType(source, R.id.tv_ns_grade, "field 'tv_ns_grade'", TextView.class);
        target.tv_zh_car_level_describe = Utils.findRequiredViewAsType(source, R.id.tv_zh_car_level_describe, "field 'tv_zh_car_level_describe'", TextView.class);
        target.tv_price_label = Utils.findRequiredViewAsType(source, R.id.tv_price_label, "field 'tv_price_label'", TextView.class);
        target.iv_status_bg = Utils.findRequiredViewAsType(source, R.id.iv_status_bg, "field 'iv_status_bg'", ImageView.class);
        target.iv_car_details_status = Utils.findRequiredViewAsType(source, R.id.iv_car_details_status, "field 'iv_car_details_status'", ImageView.class);
        target.tv_auction_time_status_text = Utils.findRequiredViewAsType(source, R.id.tv_auction_time_status_text, "field 'tv_auction_time_status_text'", TextView.class);
        target.tv_show_time = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tv_show_time'", TextView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        // Last lookup; if every id above was found, all 58 activity fields are non-null once the
        // constructor returns.
        target.tv_sub_text = Utils.findRequiredViewAsType(source, R.id.tv_sub_text, "field 'tv_sub_text'", TextView.class);
    }

    /**
     * Releases the view references so the activity no longer points at views after they are torn
     * down; call it once per binder.
     */
    @Override
    public void unbind() {
        CarSourceDetailsActivity target = this.target;
        // A second call finds target already null and throws instead of nulling fields a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops its own reference before clearing the activity, so a binder the caller
        // keeps does not keep the activity reachable, and any later unbind() fails at the check
        // above.
        this.target = null;

        // Fields are cleared in the order they were bound, one for each lookup in the constructor.
        // A field added there needs a matching null here, or its view stays referenced after
        // unbind().
        target.mLayTitle = null;
        target.scrollView = null;
        target.ll_title_un_scroll = null;
        target.ll_title_scroll = null;
        target.ll_info = null;
        target.ll_shouxu = null;
        target.rv_tab = null;
        target.mBanner = null;
        target.tv_banner_num = null;
        target.tv_shouxu = null;
        target.tv_auction_car_no = null;
        target.tv_is_self = null;
        target.tv_car_name = null;
        target.rv_top_info = null;
        target.tv_show_price_top = null;
        target.tv_show_price = null;
        target.tv_unit_top = null;
        target.tv_unit = null;
        target.tv_price_tips = null;
        target.tv_price_tips_top = null;
        target.tv_bid_price_text = null;
        target.tv_commission = null;
        target.tv_auction_amount = null;
        target.tv_total_amount_text = null;
        target.tv_view_num = null;
        target.tv_new_car_price = null;
        target.tv_one_information_title = null;
        target.tv_one_information_contents = null;
        target.tv_two_information_title = null;
        target.tv_two_information_contents = null;
        target.ll_certification = null;
        target.tv_certification_requirements = null;
        target.rv_car_info = null;
        target.rv_car_shoxu = null;
        target.rly_shou_pic = null;
        target.rv_shouxu_pic = null;
        target.tv_shouxu_img_name = null;
        target.tv_shouxu_img_num = null;
        target.ll_car_config = null;
        target.tv_view_car_addres = null;
        target.iv_follow1 = null;
        target.iv_follow2 = null;
        target.tv_follow_num = null;
        target.ll_chekuang = null;
        target.ll_grade = null;
        target.tv_car_skeleton_url = null;
        target.tv_wg_grade = null;
        target.tv_gj_grade = null;
        target.tv_ns_grade = null;
        target.tv_zh_car_level_describe = null;
        target.tv_price_label = null;
        target.iv_status_bg = null;
        target.iv_car_details_status = null;
        target.tv_auction_time_status_text = null;
        target.tv_show_time = null;
        target.ll_bottom = null;
        target.tv_submit = null;
        // After this, every bound field of the activity is null, so activity code that runs after
        // unbind() must check a field before use.
        target.tv_sub_text = null;
    }
}
