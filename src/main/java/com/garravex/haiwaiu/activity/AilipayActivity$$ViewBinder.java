/*
 * Binds AilipayActivity's header, price label and pay row into its fields. The header field shares
 * its type's name, BackAndTitleHeader, and is bound to activity_pay_header. bind resolves and
 * casts each required view from the source, and unbind nulls all three fields.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.BackAndTitleHeader;

public class AilipayActivity$$ViewBinder<T extends com.garravex.haiwaiu.activity.AilipayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes binding fail with the quoted field description.
    view = finder.findRequiredView(source, R.id.activity_pay_header, "field 'BackAndTitleHeader'");
    target.BackAndTitleHeader = finder.castView(view, R.id.activity_pay_header, "field 'BackAndTitleHeader'");
    view = finder.findRequiredView(source, R.id.pay_price, "field 'pay_price'");
    target.pay_price = finder.castView(view, R.id.pay_price, "field 'pay_price'");
    view = finder.findRequiredView(source, R.id.ailipay_choose, "field 'ailipay_choose'");
    target.ailipay_choose = finder.castView(view, R.id.ailipay_choose, "field 'ailipay_choose'");
  }

  @Override public void unbind(T target) {
    target.BackAndTitleHeader = null;
    target.pay_price = null;
    target.ailipay_choose = null;
  }
}
