/*
 * Looks up four required views in an AiPlateActivity's layout, assigns them to its fields, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view.
 * unbind works only once, because a second call finds the target already cleared and throws.
 */
package com.dratevo.car.main.tab3.AiPlate;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class AiPlateActivity_ViewBinding implements Unbinder {
  private AiPlateActivity target;

  public AiPlateActivity_ViewBinding(AiPlateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AiPlateActivity_ViewBinding(AiPlateActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    AiPlateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mWebView = null;
  }
}
