/*
 * Copies the name and content views of a RoomMessageItemHolder's item view into its fields. Each
 * lookup fails when the id is missing or the view has the wrong type. unbind nulls both fields and
 * then the target, so calling it twice throws IllegalStateException.
 */
package com.dradelor.crazylive.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradelor.crazylive.R;

public class RoomMessageItemHolder_ViewBinding<T extends RoomMessageItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RoomMessageItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.content = null;

    this.target = null;
  }
}
