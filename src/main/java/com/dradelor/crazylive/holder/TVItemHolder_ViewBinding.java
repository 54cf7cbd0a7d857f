/*
 * Copies the avatar image and the author text view of a TVItemHolder's item view into its fields.
 * Each lookup fails when the id is missing or the view has the wrong type. unbind nulls both
 * fields and then the target, so calling it twice throws IllegalStateException.
 */
package com.dradelor.crazylive.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradelor.crazylive.R;

public class TVItemHolder_ViewBinding<T extends TVItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TVItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.anchor = Utils.findRequiredViewAsType(source, R.id.author, "field 'anchor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.anchor = null;

    this.target = null;
  }
}
