/*
 * Connects a LoginActivity to its layout. Five clickable text views (login, go to register,
 * forget, WeChat login and QQ login) each get a debounced listener that calls the activity's
 * setOnClick, and the name and password EditTexts are assigned so the activity can read the input.
 * Binding runs against a source view, which defaults to the window decor view. unbind, allowed
 * once, nulls all seven activity fields and then removes the five listeners through the references
 * kept here.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zennolor.e.shop.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One reference per clickable view, so unbind can remove the listeners after the activity's
   * fields are gone.
   */
  private View tvLoginView;
  private View tvToRegisterView;
  private View tvForgetView;
  private View tvLoginByWechatView;
  private View tvLoginByQQView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if tvLogin is absent; castView then checks the
    // type. The split keeps the raw View for the listener.
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'setOnClick'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // The anonymous listener captures the final target, and every click that passes the debounce
    // calls target.setOnClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToRegister, "field 'tvToRegister' and method 'setOnClick'");
    target.tvToRegister = Utils.castView(view, R.id.tvToRegister, "field 'tvToRegister'", TextView.class);
    tvToRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'setOnClick'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginByWechat, "field 'tvLoginByWechat' and method 'setOnClick'");
    target.tvLoginByWechat = Utils.castView(view, R.id.tvLoginByWechat, "field 'tvLoginByWechat'", TextView.class);
    tvLoginByWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // Same pattern as the other four: find, cast, store the view, attach a debounced listener to
    // setOnClick.
    view = Utils.findRequiredView(source, R.id.tvLoginByQQ, "field 'tvLoginByQQ' and method 'setOnClick'");
    target.tvLoginByQQ = Utils.castView(view, R.id.tvLoginByQQ, "field 'tvLoginByQQ'", TextView.class);
    tvLoginByQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // The input fields get no listener and therefore no stored reference; the activity only reads
    // their text.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.etPass, "field 'etPass'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // unbind clears target right below, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.tvToRegister = null;
    target.tvForget = null;
    target.tvLoginByWechat = null;
    target.tvLoginByQQ = null;
    target.etName = null;
    target.etPass = null;

    // The activity fields were nulled above, so these stored references are what let the
    // listeners, and the target they capture, be released.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvToRegisterView.setOnClickListener(null);
    tvToRegisterView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvLoginByWechatView.setOnClickListener(null);
    tvLoginByWechatView = null;
    tvLoginByQQView.setOnClickListener(null);
    tvLoginByQQView = null;
  }
}
