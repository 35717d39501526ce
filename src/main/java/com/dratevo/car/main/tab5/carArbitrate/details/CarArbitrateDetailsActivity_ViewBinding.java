/*
 * Binds the arbitration details screen's views to fields on a CarArbitrateDetailsActivity and
 * clears them again. The two-argument constructor resolves every view by id under a given root and
 * stores it on the target. The one-argument form passes the activity window's decor view, so the
 * activity's layout must be set before it runs. Most lookups also cast to the field's type, while
 * the v_status and v_line fields are fetched as plain View. unbind nulls each field the
 * constructor set and drops the target, and it may run only once.
 */
package com.dratevo.car.main.tab5.carArbitrate.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class CarArbitrateDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null once unbind has run, so a second unbind is caught.
   */
  private CarArbitrateDetailsActivity target;

  /**
   * Uses the window's decor view as root, which requires the activity's content to be set before
   * this runs.
   */
  public CarArbitrateDetailsActivity_ViewBinding(CarArbitrateDetailsActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id below is searched; a view outside it is not found, and
   * its lookup throws.
   */
  public CarArbitrateDetailsActivity_ViewBinding(CarArbitrateDetailsActivity target,View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException with the quoted field
    // name, so construction either binds every field or fails.
    target.mToolbar = Utils.findRequiredViewAsType(source,R.id.mToolbar,"field 'mToolbar'",Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source,R.id.mTvTitle,"field 'mTvTitle'",TextView.class);

    target.ll_bottom = Utils.findRequiredViewAsType(source,R.id.ll_bottom,"field 'll_bottom'",LinearLayout.class);
    target.tv_sub_zhongshen = Utils.findRequiredViewAsType(source,R.id.tv_sub_zhongshen,"field 'tv_sub_zhongshen'",TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source,R.id.tv_cancel,"field 'tv_cancel'",TextView.class);
    target.tv_agree = Utils.findRequiredViewAsType(source,R.id.tv_agree,"field 'tv_agree'",TextView.class);

    target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.mRecyclerView,"field 'mRecyclerView'",RecyclerView.class);

    //状态
    target.tv_arbitrate_no = Utils.findRequiredViewAsType(source,R.id.tv_arbitrate_no,"field 'tv_arbitrate_no'",TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source,R.id.tv_create_time,"field 'tv_create_time'",TextView.class);

    // The three time rows are bound as LinearLayout fields of their own, separate from the three
    // time text views bound next, and each row must exist in the layout.
    target.ll_institution_decision_time = Utils.findRequiredViewAsType(source,R.id.ll_institution_decision_time,"field 'll_institution_decision_time'",LinearLayout.class);
    target.ll_dealer_decisiontime = Utils.findRequiredViewAsType(source,R.id.ll_dealer_decisiontime,"field 'll_dealer_decisiontime'",LinearLayout.class);
    target.ll_zhongshen_time = Utils.findRequiredViewAsType(source,R.id.ll_zhongshen_time,"field 'll_zhongshen_time'",LinearLayout.class);

    target.tv_institution_decision_time = Utils.findRequiredViewAsType(source,R.id.tv_institution_decision_time,"field 'tv_institution_decision_time'",TextView.class);
    target.tv_dealer_decisiontime = Utils.findRequiredViewAsType(source,R.id.tv_dealer_decisiontime,"field 'tv_dealer_decisiontime'",TextView.class);
    target.tv_zhongshen_time = Utils.findRequiredViewAsType(source,R.id.tv_zhongshen_time,"field 'tv_zhongshen_time'",TextView.class);

    target.tv_arbitrate_status_text = Utils.findRequiredViewAsType(source,R.id.tv_arbitrate_status_text,"field 'tv_arbitrate_status_text'",TextView.class);
    target.tv_time_text = Utils.findRequiredViewAsType(source,R.id.tv_time_text,"field 'tv_time_text'",TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source,R.id.tv_time,"field 'tv_time'",TextView.class);
    target.tv_top_tips = Utils.findRequiredViewAsType(source,R.id.tv_top_tips,"field 'tv_top_tips'",TextView.class);

    target.ll_status = Utils.findRequiredViewAsType(source,R.id.ll_status,"field 'll_status'",LinearLayout.class);
    // findRequiredView checks only that the id exists and returns a plain View without a cast, so
    // these four fields and the three v_line fields below may be any view class in the layout.
    target.v_status1 = Utils.findRequiredView(source,R.id.v_status1,"field 'v_status1'");
    target.v_status2 = Utils.findRequiredView(source,R.id.v_status2,"field 'v_status2'");
    target.v_status3 = Utils.findRequiredView(source,R.id.v_status3,"field 'v_status3'");
    target.v_status4 = Utils.findRequiredView(source,R.id.v_status4,"field 'v_status4'");

    target.v_line1 = Utils.findRequiredView(source,R.id.v_line1,"field 'v_line1'");
    target.v_line2 = Utils.findRequiredView(source,R.id.v_line2,"field 'v_line2'");
    target.v_line3 = Utils.findRequiredView(source,R.id.v_line3,"field 'v_line3'");

    target.tv_status1 = Utils.findRequiredViewAsType(source,R.id.tv_status1,"field 'tv_status1'",TextView.class);
    target.tv_status2 = Utils.findRequiredViewAsType(source,R.id.tv_status2,"field 'tv_status2'",TextView.class);
    target.tv_status3 = Utils.findRequiredViewAsType(source,R.id.tv_status3,"field 'tv_status3'",TextView.class);
    target.tv_status4 = Utils.findRequiredViewAsType(source,R.id.tv_status4,"field 'tv_status4'",TextView.class);


    target.tv_institution_decision = Utils.findRequiredViewAsType(source,R.id.tv_institution_decision,"field 'tv_institution_decision'",TextView.class);
    target.tv_deal_result = Utils.findRequiredViewAsType(source,R.id.tv_deal_result,"field 'tv_deal_result'",TextView.class);
    target.tv_delinquent_remark = Utils.findRequiredViewAsType(source,R.id.tv_delinquent_remark,"field 'tv_delinquent_remark'",TextView.class);
    target.tv_decision_user_name = Utils.findRequiredViewAsType(source,R.id.tv_decision_user_name,"field 'tv_decision_user_name'",TextView.class);

    target.ll_pic = Utils.findRequiredViewAsType(source,R.id.ll_pic,"field 'll_pic'",LinearLayout.class);
    target.rv_pic = Utils.findRequiredViewAsType(source,R.id.rv_pic,"field 'rv_pic'",RecyclerView.class);

    // The final block mirrors the decision fields above under tv_final_ names with their own ids;
    // since each lookup is required, the layout has to contain both blocks at the same time, not
    // one or the other.
    target.ll_zhongshen = Utils.findRequiredViewAsType(source,R.id.ll_zhongshen,"field 'll_zhongshen'",LinearLayout.class);
    target.tv_final_arbitrate_status_text = Utils.findRequiredViewAsType(source,R.id.tv_final_arbitrate_status_text,"field 'tv_final_arbitrate_status_text'",TextView.class);
    target.tv_final_institution_decision = Utils.findRequiredViewAsType(source,R.id.tv_final_institution_decision,"field 'tv_final_institution_decision'",TextView.class);
    target.tv_final_deal_result = Utils.findRequiredViewAsType(source,R.id.tv_final_deal_result,"field 'tv_final_deal_result'",TextView.class);
    target.tv_final_delinquent_remark = Utils.findRequiredViewAsType(source,R.id.tv_final_delinquent_remark,"field 'tv_final_delinquent_remark'",TextView.class);
    target.tv_final_decision_user_name = Utils.findRequiredViewAsType(source,R.id.tv_final_decision_user_name,"field 'tv_final_decision_user_name'",TextView.class);

    target.ll_final_pic = Utils.findRequiredViewAsType(source,R.id.ll_final_pic,"field 'll_final_pic'",LinearLayout.class);
    target.rv_final_pic = Utils.findRequiredViewAsType(source,R.id.rv_final_pic,"field 'rv_final_pic'",RecyclerView.class);

  }

  @Override
  public void unbind() {
    // Takes a local copy so this.target can be cleared before the fields are nulled through the
    // copy.
    CarArbitrateDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // From here on, a repeated unbind call throws.
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity keeps no view
    // references; a binding added above needs a matching line here or that view stays referenced
    // after unbind.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.ll_bottom = null;
    target.tv_sub_zhongshen = null;
    target.tv_cancel = null;
    target.tv_agree = null;

    target.mRecyclerView = null;

    target.tv_arbitrate_no = null;
    target.tv_create_time = null;

    target.ll_institution_decision_time = null;
    target.ll_dealer_decisiontime = null;
    target.ll_zhongshen_time = null;

    target.tv_institution_decision_time = null;
    target.tv_dealer_decisiontime = null;
    target.tv_zhongshen_time = null;

    target.tv_arbitrate_status_text = null;
    target.tv_time_text = null;
    target.tv_time = null;
    target.tv_top_tips = null;

    target.ll_status = null;
    target.v_status1 = null;
    target.v_status2 = null;
    target.v_status3 = null;
    target.v_status4 = null;

    target.v_line1 = null;
    target.v_line2 = null;
    target.v_line3 = null;

    target.tv_status1 = null;
    target.tv_status2 = null;
    target.tv_status3 = null;
    target.tv_status4 = null;


    target.tv_institution_decision = null;
    target.tv_deal_result = null;
    target.tv_delinquent_remark = null;
    target.tv_decision_user_name = null;

    target.ll_pic = null;
    target.rv_pic = null;

    target.ll_zhongshen = null;
    target.tv_final_arbitrate_status_text = null;
    target.tv_final_institution_decision = null;
    target.tv_final_deal_result = null;
    target.tv_final_delinquent_remark = null;
    target.tv_final_decision_user_name = null;

    target.ll_final_pic = null;
    target.rv_final_pic = null;
  }
}
