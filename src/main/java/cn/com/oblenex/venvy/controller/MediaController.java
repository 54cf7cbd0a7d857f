package cn.com.oblenex.venvy.controller;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.oblenex.venvy.adapter.QualityAdapter;
import cn.com.oblenex.venvy.param.MediaPlayerControl;
import cn.com.oblenex.venvy.util.ResourceUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The controls over the video: play/pause, progress, title and the quality list. The video view
 * hands it the player and anchors it along its bottom edge. Views come from the layout
 * venvy_video_media_controller_sdk, looked up by name.
 */
public class MediaController extends FrameLayout {
    /**
     * The quality labels in the order of MediaPlayerControl.setVideoQuality's index.
     */
    static final List QUALITIES = Arrays.asList("1080P", "720P", "480P", "320P", "240P");
    /**
     * Null until setMediaPlayer; every use in this package checks it first, so controls do nothing
     * before a player is set.
     */
    MediaPlayerControl mPlayer;
    ImageButton mPauseButton;
    SeekBar mProgress;
    ListView mQualityList;
    /**
     * True while the finger is on the seek bar; setProgress skips updates then so the bar doesn't
     * jump under the finger.
     */
    boolean mDragging;
    final Handler mHandler;
    final Runnable mShowProgress;
    private TextView mTitleView;
    private TextView mQualityButton;
    private final QualityAdapter mQualityAdapter;

    /**
     * The flag is taken as the SDK's callers pass it (true); it changes nothing here.
     */
    public MediaController(Context context, boolean flag) {
        super(context);
        // Attached to this view, so the findViewById calls below search the inflated layout.
        LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "venvy_video_media_controller_sdk"), this, true);
        this.mPauseButton = (ImageButton) this.findViewById(ResourceUtils.getViewId(context, "venvy_video_play_pause"));
        this.mProgress = (SeekBar) this.findViewById(ResourceUtils.getViewId(context, "venvy_video_seekbar"));
        this.mTitleView = (TextView) this.findViewById(ResourceUtils.getViewId(context, "venvy_video_title"));
        this.mQualityButton = (TextView) this.findViewById(ResourceUtils.getViewId(context, "venvy_video_quality"));
        this.mQualityList = (ListView) this.findViewById(ResourceUtils.getViewId(context, "venvy_video_quality_list"));
        this.mQualityAdapter = new QualityAdapter();
        this.mQualityList.setAdapter(this.mQualityAdapter);
        this.mQualityList.setOnItemClickListener(new QualityItemClickListener(this));
        this.mQualityButton.setOnClickListener(new QualityClickListener(this));
        this.mPauseButton.setOnClickListener(new PauseClickListener(this));
        // The 0..1000 scale is shared with setProgress and ProgressSeekListener; change all three
        // together.
        this.mProgress.setMax(1000);
        this.mProgress.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        // Bound to the looper of the constructing thread, so the controller must be built on the
        // main thread for the progress loop to touch views.
        this.mHandler = new Handler();
        this.mShowProgress = new ProgressRunnable(this);
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        this.mPlayer = player;
        // Refreshes the icon at once; a null player shows play.
        this.updatePausePlay();
    }

    /**
     * Adds the controller to the anchor, a ViewGroup, along its bottom edge, and starts showing
     * the progress.
     */
    public void setAnchorView(View view) {
        // Re-anchoring to the same parent adds nothing; a different parent takes the controller
        // over, since a view can have only one parent.
        if (this.getParent() != view) {
            if (this.getParent() != null) {
                ((ViewGroup) this.getParent()).removeView(this);
            }
            ((ViewGroup) view).addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        // The anchor must be a ViewGroup, or the cast above throws.
        this.updatePausePlay();
        // Removing before posting leaves a single progress loop however often the anchor is set.
        this.mHandler.removeCallbacks(this.mShowProgress);
        this.mHandler.post(this.mShowProgress);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A view's enabled state doesn't pass to its children, so each control is set by hand.
        this.mPauseButton.setEnabled(enabled);
        this.mProgress.setEnabled(enabled);
        this.mQualityButton.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * Sets the heights in pixels of the title row along the top and of the controls row along the
     * bottom.
     */
    public void setSize(int top, int bottom) {
        // Changing layout params doesn't lay the views out again by itself, hence requestLayout
        // below.
        this.mTitleView.getLayoutParams().height = top;
        this.mPauseButton.getLayoutParams().height = bottom;
        this.mProgress.getLayoutParams().height = bottom;
        this.mQualityButton.getLayoutParams().height = bottom;
        this.requestLayout();
    }

    public void setFileName(String name) {
        this.mTitleView.setText(name);
    }

    /**
     * Shows these quality labels in the quality list; the quality button is shown only when there
     * is one.
     */
    public void getVideoQuality(List qualities) {
        // Replaces the list rather than appending to it. An empty list hides the button and closes
        // an open list; a non-empty one leaves the list as it was.
        this.mQualityAdapter.clear();
        this.mQualityAdapter.addAll(qualities);
        this.mQualityButton.setVisibility(qualities.isEmpty() ? View.GONE : View.VISIBLE);
        if (qualities.isEmpty()) {
            this.mQualityList.setVisibility(View.GONE);
        }
    }

    public void onVideoCompletion() {
        this.updatePausePlay();
        // Shows the bar full even if the last position seen fell short of the duration.
        this.mProgress.setProgress(this.mProgress.getMax());
    }

    /**
     * Sets the progress bar from the player's position; a stream without a duration shows none.
     */
    final void setProgress() {
        if (this.mPlayer == null || this.mDragging) {
            return;
        }
        // Example: position 30000 of 120000 ms gives 1000 * 30000 / 120000 = 250. Multiplying
        // first in long keeps the fraction. A duration of 0 or less leaves the bar as it was.
        long duration = this.mPlayer.getDuration();
        if (duration > 0) {
            this.mProgress.setProgress((int) (1000L * this.mPlayer.getCurrentPosition() / duration));
        }
        // Percent onto the 0..1000 bar: 45% gives 450.
        this.mProgress.setSecondaryProgress(this.mPlayer.getBufferPercentage() * 10);
    }

    /**
     * The icon shows the action a press would take: pause while playing, otherwise play.
     */
    final void updatePausePlay() {
        if (this.mPlayer != null && this.mPlayer.isPlaying()) {
            this.mPauseButton.setImageResource(android.R.drawable.ic_media_pause);
        } else {
            this.mPauseButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    final void doPauseResume() {
        if (this.mPlayer == null) {
            return;
        }
        if (this.mPlayer.isPlaying()) {
            this.mPlayer.pause();
        } else {
            this.mPlayer.start();
        }
        // Updates the icon now rather than on the next tick.
        this.updatePausePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The runnable reposts itself, so without this it would keep running after the controller
        // leaves the window.
        this.mHandler.removeCallbacks(this.mShowProgress);
    }
}
