/*
 * Copies the avatar, photo, author and audience-count views of a HotItemHolder's item view into
 * its fields, and clears them on unbind. The constructor looks up each id under source and fails
 * when a view is missing or has the wrong type. unbind nulls every field and then the target, so a
 * second call throws IllegalStateException.
 */
package com.dradelor.crazylive.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.dradelor.crazylive.view.EaseImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradelor.crazylive.R;

public class HotItemHolder_ViewBinding<T extends HotItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", EaseImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'imageView'", ImageView.class);
    target.anchor = Utils.findRequiredViewAsType(source, R.id.author, "field 'anchor'", TextView.class);
    target.audienceNum = Utils.findRequiredViewAsType(source, R.id.audience_num, "field 'audienceNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.imageView = null;
    target.anchor = null;
    target.audienceNum = null;

    this.target = null;
  }
}
