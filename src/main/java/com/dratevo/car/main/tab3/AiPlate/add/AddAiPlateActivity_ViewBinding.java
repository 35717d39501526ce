/*
 * Looks up each view bound on AddAiPlateActivity by its id and assigns it to the matching field,
 * then clears those fields again on unbind. The one-argument constructor searches the activity
 * window's decor view, so the layout must already be set when it runs. Each required lookup fails
 * with an error naming the field if the view is missing or has the wrong type.
 */
package com.dratevo.car.main.tab3.AiPlate.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class AddAiPlateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, then set to null to mark the bindings as cleared.
   */
  private AddAiPlateActivity target;

  public AddAiPlateActivity_ViewBinding(AddAiPlateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAiPlateActivity_ViewBinding(AddAiPlateActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when that id is absent or of an
    // unexpected type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.tv_bg_color = Utils.findRequiredViewAsType(source, R.id.tv_bg_color, "field 'tv_bg_color'", TextView.class);
    target.tv_font_color = Utils.findRequiredViewAsType(source, R.id.tv_font_color, "field 'tv_font_color'", TextView.class);
    target.v_bg_color = Utils.findRequiredView(source, R.id.v_bg_color, "field 'v_bg_color'");
    target.v_font_color = Utils.findRequiredView(source, R.id.v_font_color, "field 'v_font_color'");
    target.v_bg = Utils.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rly_dian = Utils.findRequiredViewAsType(source, R.id.rly_dian, "field 'rly_dian'", RelativeLayout.class);
    target.v_dian1 = Utils.findRequiredView(source, R.id.v_dian1, "field 'v_dian1'");
    target.v_dian2 = Utils.findRequiredView(source, R.id.v_dian2, "field 'v_dian2'");
    target.v_dian3 = Utils.findRequiredView(source, R.id.v_dian3, "field 'v_dian3'");
    target.v_dian4 = Utils.findRequiredView(source, R.id.v_dian4, "field 'v_dian4'");
  }

  @Override
  public void unbind() {
    AddAiPlateActivity target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released along with the layout.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.et_title = null;
    target.tv_bg_color = null;
    target.tv_font_color = null;
    target.v_bg_color = null;
    target.v_font_color = null;
    target.v_bg = null;
    target.iv_bg = null;
    target.tv_title = null;
    target.rly_dian = null;
    target.v_dian1 = null;
    target.v_dian2 = null;
    target.v_dian3 = null;
    target.v_dian4 = null;
  }
}
