/*
 * Assigns SplashScreenActivity's version and footer text views from a source view. Each lookup
 * throws if its id is missing or the view is not a TextView, and unbind leaves both fields set.
 */
package com.evbedor.otv.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionTxt'", TextView.class);
    target.footerTxt = Utils.findRequiredViewAsType(source, R.id.footer_text, "field 'footerTxt'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
