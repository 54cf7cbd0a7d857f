/*
 * Binds LoginActivity's thirdLogin image view and routes its clicks to target.onClick through a
 * debouncing listener. unbind undoes both and clears the target, so a second unbind throws
 * IllegalStateException.
 */
package com.dradelor.crazylive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradelor.crazylive.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View viewThirdLogin;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails when the layout has no thirdLogin view, naming the field and method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.thirdLogin, "field 'thirdLogin' and method 'onClick'");
    target.thirdLogin = Utils.castView(view, R.id.thirdLogin, "field 'thirdLogin'", ImageView.class);
    // The view is kept so unbind can still remove its click listener after target.thirdLogin has
    // been nulled.
    viewThirdLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.thirdLogin = null;

    viewThirdLogin.setOnClickListener(null);
    viewThirdLogin = null;

    this.target = null;
  }
}
