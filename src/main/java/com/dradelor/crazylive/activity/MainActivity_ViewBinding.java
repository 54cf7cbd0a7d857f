/*
 * Connects MainActivity's view fields to the views in a given layout, and later clears them. The
 * constructor looks up each id in source and assigns the view to the matching field. unbind sets
 * every field back to null and drops the target, so a binding can be cleared only once.
 */
package com.dradelor.crazylive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradelor.crazylive.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;
    
    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different class. The layout must therefore contain all eleven views.
    target.mViewpages = Utils.findRequiredViewAsType(source, R.id.viewpages, "field 'mViewpages'", ViewPager.class);
    target.mBtnTabBottomWeixin = Utils.findRequiredViewAsType(source, R.id.btn_tab_bottom_weixin, "field 'mBtnTabBottomWeixin'", ImageButton.class);
    target.mIdTabBottomWeixin = Utils.findRequiredViewAsType(source, R.id.id_tab_bottom_weixin, "field 'mIdTabBottomWeixin'", LinearLayout.class);
    target.mBtnTabBottomFriend = Utils.findRequiredViewAsType(source, R.id.btn_tab_bottom_friend, "field 'mBtnTabBottomFriend'", ImageButton.class);
    target.mIdTabBottomFriend = Utils.findRequiredViewAsType(source, R.id.id_tab_bottom_friend, "field 'mIdTabBottomFriend'", LinearLayout.class);
    target.mBtnTabBottomContact = Utils.findRequiredViewAsType(source, R.id.btn_tab_bottom_contact, "field 'mBtnTabBottomContact'", ImageButton.class);
    target.mIdTabBottomContact = Utils.findRequiredViewAsType(source, R.id.id_tab_bottom_contact, "field 'mIdTabBottomContact'", LinearLayout.class);
    target.mBtnTabBottomSetting = Utils.findRequiredViewAsType(source, R.id.btn_tab_bottom_setting, "field 'mBtnTabBottomSetting'", ImageButton.class);
    target.mIdTabBottomSetting = Utils.findRequiredViewAsType(source, R.id.id_tab_bottom_setting, "field 'mIdTabBottomSetting'", LinearLayout.class);
    target.mLyMainTabBottom = Utils.findRequiredViewAsType(source, R.id.ly_main_tab_bottom, "field 'mLyMainTabBottom'", RelativeLayout.class);
    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", LinearLayout.class);
    
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpages = null;
    target.mBtnTabBottomWeixin = null;
    target.mIdTabBottomWeixin = null;
    target.mBtnTabBottomFriend = null;
    target.mIdTabBottomFriend = null;
    target.mBtnTabBottomContact = null;
    target.mIdTabBottomContact = null;
    target.mBtnTabBottomSetting = null;
    target.mIdTabBottomSetting = null;
    target.mLyMainTabBottom = null;
    target.mActivityMain = null;
    
    // Dropping the reference releases the activity from this binding and arms the check above.
    this.target = null;
  }
}
