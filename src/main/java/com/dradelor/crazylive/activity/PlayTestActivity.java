/*
 * Plays one video or live stream described by a PlayInfo extra and, depending on its play type,
 * lays a chat panel or an interactive layer over the player. Type 0 joins a chat room picked at
 * random from roomlist, type 2 joins one fixed room, and type 1 hides the panel pager and brings
 * the player's interactive layout to the front. The panel fragment is built in onCreate but joins
 * its room only when the player reports a successful open, so the chat starts together with the
 * video. onDestroy releases the player.
 */
package com.dradelor.crazylive.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.oblenex.venvy.param.JjVideoRelativeLayout;
import cn.com.oblenex.venvy.param.JjVideoView;
import cn.com.oblenex.venvy.param.OnJjBufferCompleteListener;
import cn.com.oblenex.venvy.param.OnJjBufferStartListener;
import cn.com.oblenex.venvy.param.OnJjBufferingUpdateListener;
import cn.com.oblenex.venvy.param.OnJjOpenStartListener;
import cn.com.oblenex.venvy.param.OnJjOpenSuccessListener;
import cn.com.oblenex.venvy.param.OnJjOutsideLinkClickListener;
import cn.com.oblenex.venvy.param.VideoJjMediaContoller;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.adapater.RoomPanlAdapter;
import com.dradelor.crazylive.bean.PlayInfo;
import com.dradelor.crazylive.fragment.RoomPanlFragment;
import com.dradelor.crazylive.fragment.TransparentFragment;

/**
 * 视频播放界面
 */
public class PlayTestActivity extends AppCompatActivity {
    ViewPager vp_panl;
    /**
     * Set only for play types 0 and 2, and the open-success callback reads it only for those
     * types.
     */
    RoomPanlFragment fragment;
    private JjVideoView mVideoView;
    private TextView mLoadBufferTextView;
    private View mLoadView;
    private View mLoadBufferView;
    private TextView mLoadText;
    /**
     * Copied from the PlayInfo extra in onCreate and read again by the open-success callback.
     */
    private int playtype = 0;

    /**
     * 聊天室房间ID，PC端载服务器创建后，获取这里
     */
    private String[] roomlist = {"9588014383108", "9588960198657", "9586628165636",
            "9588836466691", "9588980121602",
            "9588803960833", "9588996898818",
            "9654219374596", "9588203126788", "9654341009411", "9659684552706", "9659660435459", "9659628978177",
            "9659812478978", "9659831353347", "9659856519169", "9659903705089", "9659923628033", "9659893219330",
            "9659913142273"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_test);

        Intent intent = getIntent();
        // The extra must be present and hold a PlayInfo; its play type, URL and name drive the
        // rest of onCreate.
        PlayInfo playInfo = (PlayInfo) intent.getSerializableExtra("Playinfo");

        playtype = playInfo.getPlaytype();
        mVideoView = (JjVideoView) findViewById(R.id.video);
        mLoadView = findViewById(R.id.sdk_ijk_progress_bar_layout);
        mLoadText = (TextView) findViewById(R.id.sdk_ijk_progress_bar_text);
        mLoadBufferView = findViewById(R.id.sdk_load_layout);
        mLoadBufferTextView = (TextView) findViewById(R.id.sdk_sdk_ijk_load_buffer_text);
        vp_panl = (ViewPager) findViewById(R.id.vp_panl);


        // Any play type other than 0, 1 or 2 leaves the pager without an adapter and fragment
        // unset.
        if (playtype == 0) {
            RoomPanlAdapter pagerAdapter = new RoomPanlAdapter(getSupportFragmentManager());
            pagerAdapter.addFragment(new TransparentFragment());
            fragment = new RoomPanlFragment();
            Bundle mBundle = new Bundle();
            // Math.random() is below 1, so the index runs from 0 to 19 over the 20 rooms. For
            // example, 0.57 times 20 is 11.4, cast to 11, which picks "9659660435459".
            mBundle.putString("roomid", roomlist[(int) (Math.random() * roomlist.length)]);
            fragment.setArguments(mBundle);
            pagerAdapter.addFragment(fragment);
            vp_panl.setAdapter(pagerAdapter);
            // The panel is the last of the two pages, so it shows first, and swiping back reveals
            // the transparent page.
            vp_panl.setCurrentItem(pagerAdapter.getCount() - 1);


        } else if (playtype == 1) {
            vp_panl.setVisibility(View.GONE);


        } else if (playtype == 2) {
            RoomPanlAdapter pagerAdapter = new RoomPanlAdapter(getSupportFragmentManager());
            pagerAdapter.addFragment(new TransparentFragment());

            fragment = new RoomPanlFragment();
            Bundle mBundle = new Bundle();
            // A fixed room id, equal to entry 1 of roomlist.
            mBundle.putString("roomid", "9588960198657");
            fragment.setArguments(mBundle);
            pagerAdapter.addFragment(fragment);

            vp_panl.setAdapter(pagerAdapter);
            vp_panl.setCurrentItem(pagerAdapter.getCount() - 1);
        }


        mVideoView.setMediaController(new VideoJjMediaContoller(PlayTestActivity.this, true));
        mLoadBufferTextView.setTextColor(Color.RED);

        mVideoView.setOnJjOutsideLinkClick(new OnJjOutsideLinkClickListener() {
            public void onJjOutsideLinkClose() {

            }

            public void onJjOutsideLinkClick(String url) {

            }
        });
        mVideoView.setMediaBufferingView(mLoadBufferView);
        mVideoView.setOnJjOpenStart(new OnJjOpenStartListener() {
            public void onJjOpenStart(String url) {
                // The loading text shows the URL being opened until open success hides the loading
                // view.
                mLoadText.setText(url);
            }
        });
        mVideoView.setOnJjOpenSuccess(new OnJjOpenSuccessListener() {

            @Override
            public void onJjOpenSuccess() {
                // The chat room is joined only now, not in the branches of onCreate that built the
                // fragment.
                mLoadView.setVisibility(View.GONE);
                if (playtype == 2) {
                    fragment.joinChatRoom();
                }
                if (playtype == 0) {
                    fragment.joinChatRoom();
                    // Only type 0 adds the periscope as well as joining the room.
                    fragment.addPeriscope();
                }

            }
        });
        mVideoView.setOnJjBufferStart(new OnJjBufferStartListener() {

            // Only logs the value; no view changes when buffering starts.
            public void onJjBufferStartListener(int percent) {
                Log.e("Video++", "====================缓冲值=====" + percent);
            }
        });
        mVideoView.setOnJjBufferingUpdateListener(new OnJjBufferingUpdateListener() {

            @Override
            public void onJjBufferingUpdate(int percent) {

                // The shown text comes from getBufferPercentage, not from percent, and updates only
                // while the buffering view is visible.
                if (mLoadBufferView.getVisibility() == View.VISIBLE) {
                    mLoadBufferTextView.setText(mVideoView.getBufferPercentage()
                            + "%");
                    Log.e("Video++", "====================缓冲值2=====" + percent);
                }
            }
        });
        mVideoView.setOnJjBufferComplete(new OnJjBufferCompleteListener() {

            public void onJjBufferCompleteListener(int percent) {

            }
        });
        /**
         * 正式接入jjsdk需要在此设置，appkey填写controlwp.xml下面的值
         */
        mVideoView.setVideoJjAppKey("YOUR_VIDEO_APP_KEY");
        //设置页面包名
        mVideoView.setVideoJjPageName("com.dradelor.crazylive");
        // 是否开启硬解
        mVideoView.setMediaCodecEnabled(true);
        //页面状态重置 不建议使用
        mVideoView.setVideoJjResetState();
        //视频类型
        if (playInfo.getPlayUrl().contains("http://")) {
            mVideoView.setVideoJjType(3);
        } else {
            mVideoView.setVideoJjType(2);
        }
        mVideoView.setVideoJjTitle(playInfo.getLivename());
        // The URL is trimmed here but tested untrimmed above; surrounding spaces do not affect
        // that contains test.
        mVideoView.setResourceVideo(playInfo.getPlayUrl().trim());


        FrameLayout mLayout = (FrameLayout) findViewById(R.id.root);

        // Only type 1 brings the interactive layer to the front of the root layout, matching the
        // hidden panel pager in that branch.
        if (playtype == 1) {
            /**
             * 互动jjlayout层
             */
            JjVideoRelativeLayout mJjVideoRelativeLayout = (JjVideoRelativeLayout) findViewById(R.id.jjlayout);
            mJjVideoRelativeLayout.setJjToFront(mLayout);

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Releases the player after the superclass teardown.
            mVideoView.onDestroy();
        }
    }
}
