/*
 * Shows four fragments in a ViewPager and keeps a row of four bottom tab buttons in step with the
 * current page. Swiping and tapping both go through changeTab, which marks exactly one button as
 * selected and moves the pager. Indexes 0 to 3 pair the Live, Video, Other and Mine pages with the
 * weixin, friend, contact and setting buttons, in that order.
 */
package com.dradelor.crazylive.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.adapater.FragmentAdapter;
import com.dradelor.crazylive.fragment.BaseFragment;
import com.dradelor.crazylive.fragment.LiveFragment;
import com.dradelor.crazylive.fragment.MineFragment;
import com.dradelor.crazylive.fragment.OtherFragment;
import com.dradelor.crazylive.fragment.VideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.viewpages)
    ViewPager mViewpages;
    @BindView(R.id.btn_tab_bottom_weixin)
    ImageButton mBtnTabBottomWeixin;
    @BindView(R.id.id_tab_bottom_weixin)
    LinearLayout mIdTabBottomWeixin;
    @BindView(R.id.btn_tab_bottom_friend)
    ImageButton mBtnTabBottomFriend;
    @BindView(R.id.id_tab_bottom_friend)
    LinearLayout mIdTabBottomFriend;
    @BindView(R.id.btn_tab_bottom_contact)
    ImageButton mBtnTabBottomContact;
    @BindView(R.id.id_tab_bottom_contact)
    LinearLayout mIdTabBottomContact;
    @BindView(R.id.btn_tab_bottom_setting)
    ImageButton mBtnTabBottomSetting;
    @BindView(R.id.id_tab_bottom_setting)
    LinearLayout mIdTabBottomSetting;
    @BindView(R.id.ly_main_tab_bottom)
    RelativeLayout mLyMainTabBottom;
    @BindView(R.id.activity_main)
    LinearLayout mActivityMain;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);

        // The order of these adds fixes the page index that changeTab and onClick rely on.
        List<BaseFragment> mFragments = new ArrayList<>();
        mFragments.add(new LiveFragment());
        mFragments.add(new VideoFragment());
        mFragments.add(new OtherFragment());
        mFragments.add(new MineFragment());

        // ViewPager raises any limit below 1 to 1, so one neighbouring page on each side is still
        // kept.
        mViewpages.setOffscreenPageLimit(0);
        mViewpages.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments));
        // Called before the page listener is attached, so it only marks the first button and
        // triggers no callback here.
        changeTab(0);
        mViewpages.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A tab tap reaches this callback a second time through setCurrentItem inside
                // changeTab. Tapping friend on page 0 runs changeTab(1); the pager selects page 1,
                // and this calls changeTab(1) again. The second setCurrentItem(1) leaves the page
                // unchanged, so no further callback follows.
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBtnTabBottomWeixin.setOnClickListener(this);
        mBtnTabBottomFriend.setOnClickListener(this);
        mBtnTabBottomContact.setOnClickListener(this);
        mBtnTabBottomSetting.setOnClickListener(this);
    }




    public void changeTab(int position) {
        //将上一个设置为false
        mBtnTabBottomContact.setSelected(false);
        mBtnTabBottomFriend.setSelected(false);
        mBtnTabBottomSetting.setSelected(false);
        mBtnTabBottomWeixin.setSelected(false);

        //将当前对应的那个设置为true
        switch (position) {
            case 0:
                mBtnTabBottomWeixin.setSelected(true);
                break;
            case 1:
                mBtnTabBottomFriend.setSelected(true);
                break;
            case 2:
                mBtnTabBottomContact.setSelected(true);
                break;
            case 3:
                mBtnTabBottomSetting.setSelected(true);
                break;
        }
        mViewpages.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        // Only the ImageButtons were registered in initView, so taps on the surrounding
        // LinearLayouts never reach this method.
        switch (v.getId()) {
            case R.id.btn_tab_bottom_weixin:
                changeTab(0);
                break;
            case R.id.btn_tab_bottom_friend:
                changeTab(1);
                break;
            case R.id.btn_tab_bottom_contact:
                changeTab(2);
                break;
            case R.id.btn_tab_bottom_setting:
                changeTab(3);
                break;
        }
    }
}
