/*
 * Plays video inside a FrameLayout. It turns an address into a playable source, builds and drives
 * an IMediaPlayer, and stacks a render view, a controller and an interactive overlay as children.
 * Depending on mUrlPlatform, setResourceVideo either hands the address to an HTTP parse request or
 * a JSON loader, whose replies come back through mPlayerHandler, or keeps it as mUri. onGetParse
 * sorts segment lists into five quality buckets, and loadQuality opens one of them, joining
 * several segments into an ffconcat playlist file. openVideo needs both a URI and a surface holder
 * before it creates the player, registers the listener objects and starts asynchronous
 * preparation. mCurrentState tracks what the player has reached, while mTargetState records what
 * callers asked for.
 */
package cn.com.oblenex.venvy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.com.oblenex.venvy.control.IvaPlayerControl;
import cn.com.oblenex.venvy.controller.MediaController;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseBean;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSDItem;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSeg;
import cn.com.oblenex.venvy.http.HttpUtils;
import cn.com.oblenex.venvy.param.MediaPlayerControl;
import cn.com.oblenex.venvy.param.OnJjBufferCompleteListener;
import cn.com.oblenex.venvy.param.OnJjBufferStartListener;
import cn.com.oblenex.venvy.param.OnJjBufferingUpdateListener;
import cn.com.oblenex.venvy.param.OnJjCompletionListener;
import cn.com.oblenex.venvy.param.OnJjOnOpenFailedListener;
import cn.com.oblenex.venvy.param.OnJjOpenStartListener;
import cn.com.oblenex.venvy.param.OnJjOpenSuccessListener;
import cn.com.oblenex.venvy.param.OnJjOutsideLinkClickListener;
import cn.com.oblenex.venvy.param.OnJjSeekCompleteListener;
import cn.com.oblenex.venvy.param.SetOnTitleListener;
import cn.com.oblenex.venvy.play.MediaPlayerService;
import cn.com.oblenex.venvy.play.RenderCallback;
import cn.com.oblenex.venvy.play.RenderSurfaceHolder;
import cn.com.oblenex.venvy.play.RenderView;
import cn.com.oblenex.venvy.play.SurfaceRenderView;
import cn.com.oblenex.venvy.play.TextureRenderView;
import cn.com.oblenex.venvy.settings.Settings;
import cn.com.zalrivik.venvy.param.VenvyIvaLayout;
import cn.com.oblenex.venvy.parse.VideoSDKParser;
import cn.com.oblenex.venvy.util.CacheUtils;
import cn.com.oblenex.venvy.util.FileUtils;
import cn.com.oblenex.venvy.util.MemoryUtils;
import cn.com.oblenex.venvy.util.ResourceUtils;
import cn.com.oblenex.venvy.util.SegmentUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.TextureMediaPlayer;

/**
 * Implements both control interfaces, so the controller can be handed this view through
 * setMediaPlayer and drive playback through start, pause, seekTo and the position getters.
 */
public class VideoView extends FrameLayout implements IvaPlayerControl, MediaPlayerControl {
    /**
     * Render kinds kept in mAllRenders and passed to setRender; RENDER_NONE builds no view at all,
     * so mRenderView stays null.
     */
    public static final int RENDER_NONE = 0;
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;
    /**
     * Message codes for mPlayerHandler; of these, SUCCESS_NET_RES tags a parsed JSON result posted
     * by onReadJsonFile.
     */
    static final int FAIL_NET = 501;
    /**
     * Aspect-ratio modes that toggleAspectRatio cycles through and scale indexes directly; the
     * constructors start at index 0.
     */
    private static final int[] s_allAspectRatio = new int[]{0, 4, 5, 1, 2};
    /**
     * Player states held in mCurrentState and mTargetState; isInPlaybackState treats ERROR, IDLE
     * and PREPARING as not ready and every other state as ready.
     */
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;
    static final int STATE_PLAYING = 3;
    static final int STATE_PREPARED = 2;
    static final int STATE_PREPARING = 1;
    static final int SUCCESS_NET_RES = 600;
    private static final int SUCCESS_NET_USER = 700;
    private static final int SUCCESS_NEW_PARSE = 300;
    OnJjBufferCompleteListener mBufferCompleteListener;
    OnJjBufferStartListener mBufferStartListener;
    /**
     * Last buffering percentage; openVideo resets it to 0 for each new source, and
     * getBufferPercentage reports 0 while there is no player.
     */
    int mCurrentBufferPercentage;
    HttpUtils mHttpUtils;
    VenvyIvaLayout mIvaLayout;
    View mMediaBufferingIndicator;
    MediaController mMediaController;
    OnJjBufferingUpdateListener mOnJjBufferingUpdateListener;
    OnJjCompletionListener mOnJjCompletionListener;
    OnJjOnOpenFailedListener mOnJjErrorListener;
    OnJjOpenSuccessListener mOnJjOpenSuccess;
    OnJjOutsideLinkClickListener mOutsideLinkClickListener;
    PlayerHandler mPlayerHandler;
    OnJjSeekCompleteListener mOnJjSeekCompleteListener;
    RenderView mRenderView;
    /**
     * mSaveUri keeps the address given to setResourceVideo and serves as the key for saved
     * positions and as the address told to the overlay, while mUri is what openVideo actually
     * opens and is replaced by a segment URL or playlist path.
     */
    Uri mSaveUri;
    Uri mUri;
    /**
     * Set through setVideoJjType and read by parseIntent to choose how the address is resolved.
     */
    int mUrlPlatform;
    /**
     * Video size in pixels, 0 while unknown; setRenderView copies it into a new render view only
     * when both sides are positive.
     */
    int mVideoHeight;
    int mVideoSarDen;
    int mVideoSarNum;
    int mVideoWidth;
    String TAG;
    RenderSurfaceHolder mSurfaceHolder;
    IMediaPlayer mMediaPlayer;
    /**
     * Quality buckets of VideoSDKParseSDItem, filled by onGetParse and read by loadQuality;
     * initVideoView empties them so each parse after a reset starts from nothing.
     */
    List m1080P;
    List m240P;
    List m320P;
    List m480P;
    List m720P;
    private Context mAppContext;
    private String mAppKey;
    private String mBase64AppKey;
    private boolean mCanPause;
    private boolean mCanSeekBack;
    private boolean mCanSeekForward;
    private String mDisplayName;
    private OnJjOpenStartListener mOnJjOpenStart;
    private String mPageName;
    /**
     * Quality labels appended in the order the buckets were filled, handed to the controller
     * through getVideoQuality.
     */
    private List mQualityData;
    private Settings mSettings;
    private Map mHeaders;
    /**
     * mCurrentState is what the player has actually reached; mTargetState is what callers last
     * asked for, recorded even while the player cannot yet act on it.
     */
    int mCurrentState;
    int mTargetState;
    /**
     * A seek asked for before the player was ready; seekTo stores it, and setVideoURI sets it back
     * to 0 for every new source.
     */
    long mSeekWhenPrepared;
    IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener;
    IMediaPlayer.OnPreparedListener mPreparedListener;
    private IMediaPlayer.OnCompletionListener mCompletionListener;
    private IMediaPlayer.OnInfoListener mInfoListener;
    private IMediaPlayer.OnErrorListener mErrorListener;
    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener;
    private IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener;
    RenderCallback mSHCallback;
    private boolean isModeQuality;
    /**
     * Total length in milliseconds taken from the parse; 0 means unknown, in which case
     * writeVideoPath may sum item durations and getDuration falls back to the player.
     */
    private int mVideoLength;
    private int mVideoRotationDegree;
    private SetOnTitleListener mOnSetTitleListener;
    /**
     * Index into s_allAspectRatio and the mode it currently selects.
     */
    private int mCurrentAspectRatioIndex;
    private int mCurrentAspectRatio;
    /**
     * Render kinds enabled in Settings, in the order initRenders adds them; mCurrentRenderIndex
     * points into this list.
     */
    private List mAllRenders;
    private int mCurrentRenderIndex;
    private int mCurrentRender;
    private boolean mEnableBackgroundPlay;
    private boolean mSavePosExit;
    /**
     * Position in milliseconds to continue from, set from saved data, by setVideoJjSeekToTime, on
     * focus loss, or captured just before a quality switch.
     */
    long mSeekToTime;
    int mSurfaceHeight;
    int mSurfaceWidth;
    /**
     * Passed to requestParse when the platform is 0.
     */
    boolean mTimestamp;
    /**
     * Passed to SegmentUtils.getDefaultQuality to choose the bucket that plays first.
     */
    boolean mHighToLow;
    int mAgainHttpNum;

    /**
     * Every constructor sets the same defaults before initVideoView, which relies on the listener
     * objects, mSHCallback, mAllRenders and mCurrentAspectRatio already being in place when it
     * builds the render view.
     */
    public VideoView(Context context) {
        super(context);
        this.TAG = "IjkVideoView";
        this.mCurrentState = STATE_IDLE;
        this.mTargetState = STATE_IDLE;
        this.mSurfaceHolder = null;
        this.mMediaPlayer = null;
        this.mCanPause = true;
        this.mSizeChangedListener = new VideoSizeListener(this);
        this.mPreparedListener = new PreparedListener(this);
        this.mCompletionListener = new CompletionListener(this);
        this.mInfoListener = new InfoListener(this);
        this.mErrorListener = new ErrorListener(this);
        this.mBufferingUpdateListener = new BufferingListener(this);
        this.mSeekCompleteListener = new SeekCompleteListener(this);
        this.mSHCallback = new SurfaceHolderCallback(this);
        this.mCurrentAspectRatioIndex = 0;
        this.mCurrentAspectRatio = VideoView.s_allAspectRatio[0];
        this.mAllRenders = new ArrayList();
        this.mCurrentRenderIndex = 0;
        this.mCurrentRender = RENDER_NONE;
        this.mEnableBackgroundPlay = false;
        this.mTimestamp = true;
        this.mHighToLow = true;
        this.mAgainHttpNum = 0;
        this.initVideoView(context);
    }

    /**
     * Same defaults as the one-argument constructor; only the super call differs.
     */
    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.TAG = "IjkVideoView";

        this.mCurrentState = STATE_IDLE;
        this.mTargetState = STATE_IDLE;
        this.mSurfaceHolder = null;
        this.mMediaPlayer = null;
        this.mCanPause = true;
        this.mSizeChangedListener = new VideoSizeListener(this);
        this.mPreparedListener = new PreparedListener(this);
        this.mCompletionListener = new CompletionListener(this);
        this.mInfoListener = new InfoListener(this);
        this.mErrorListener = new ErrorListener(this);
        this.mBufferingUpdateListener = new BufferingListener(this);
        this.mSeekCompleteListener = new SeekCompleteListener(this);
        this.mSHCallback = new SurfaceHolderCallback(this);
        this.mCurrentAspectRatioIndex = 0;
        this.mCurrentAspectRatio = VideoView.s_allAspectRatio[0];
        this.mAllRenders = new ArrayList();
        this.mCurrentRenderIndex = 0;
        this.mCurrentRender = RENDER_NONE;
        this.mEnableBackgroundPlay = false;
        this.mTimestamp = true;
        this.mHighToLow = true;
        this.mAgainHttpNum = 0;
        this.initVideoView(context);
    }

    /**
     * Same defaults again, with a default style attribute passed to the superclass.
     */
    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.TAG = "IjkVideoView";

        this.mCurrentState = STATE_IDLE;
        this.mTargetState = STATE_IDLE;
        this.mSurfaceHolder = null;
        this.mMediaPlayer = null;
        this.mCanPause = true;
        this.mSizeChangedListener = new VideoSizeListener(this);
        this.mPreparedListener = new PreparedListener(this);
        this.mCompletionListener = new CompletionListener(this);
        this.mInfoListener = new InfoListener(this);
        this.mErrorListener = new ErrorListener(this);
        this.mBufferingUpdateListener = new BufferingListener(this);
        this.mSeekCompleteListener = new SeekCompleteListener(this);
        this.mSHCallback = new SurfaceHolderCallback(this);
        this.mCurrentAspectRatioIndex = 0;
        this.mCurrentAspectRatio = VideoView.s_allAspectRatio[0];
        this.mAllRenders = new ArrayList();
        this.mCurrentRenderIndex = 0;
        this.mCurrentRender = RENDER_NONE;
        this.mEnableBackgroundPlay = false;
        this.mTimestamp = true;
        this.mHighToLow = true;
        this.mAgainHttpNum = 0;
        this.initVideoView(context);
    }

    /**
     * Same defaults again, with both a style attribute and a style resource passed to the
     * superclass.
     */
    public VideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.TAG = "IjkVideoView";

        this.mCurrentState = STATE_IDLE;
        this.mTargetState = STATE_IDLE;
        this.mSurfaceHolder = null;
        this.mMediaPlayer = null;
        this.mCanPause = true;
        this.mSizeChangedListener = new VideoSizeListener(this);
        this.mPreparedListener = new PreparedListener(this);
        this.mCompletionListener = new CompletionListener(this);
        this.mInfoListener = new InfoListener(this);
        this.mErrorListener = new ErrorListener(this);
        this.mBufferingUpdateListener = new BufferingListener(this);
        this.mSeekCompleteListener = new SeekCompleteListener(this);
        this.mSHCallback = new SurfaceHolderCallback(this);
        this.mCurrentAspectRatioIndex = 0;
        this.mCurrentAspectRatio = VideoView.s_allAspectRatio[0];
        this.mAllRenders = new ArrayList();
        this.mCurrentRenderIndex = 0;
        this.mCurrentRender = RENDER_NONE;
        this.mEnableBackgroundPlay = false;
        this.mTimestamp = true;
        this.mHighToLow = true;
        this.mAgainHttpNum = 0;
        this.initVideoView(context);
    }

    /**
     * Does nothing until both a player and a controller exist; the controller is enabled only in a
     * playback state.
     */
    final void attachMediaController() {
        if(this.mMediaPlayer != null && this.mMediaController != null) {
            this.mMediaController.setMediaPlayer(this);
            this.mMediaController.setAnchorView(this);
            this.mMediaController.setEnabled(this.isInPlaybackState());
            // The title starts as the last path segment of mUri, or the text null when the path
            // has no segments; a non-empty mDisplayName then replaces it, and otherwise the title
            // listener is asked for one. For example, a URI ending in /media/clip.m3u8 shows
            // clip.m3u8.
            if(this.mUri != null) {
                String fileName = null;
                List pathSegments = this.mUri.getPathSegments();
                if(pathSegments != null && !pathSegments.isEmpty()) {
                    fileName = (String) pathSegments.get(pathSegments.size() - 1);
                } else {
                    fileName = "null";
                }

                this.mMediaController.setFileName(fileName);
                if(!TextUtils.isEmpty(this.mDisplayName)) {
                    this.mMediaController.setFileName(this.mDisplayName);
                } else if(this.mOnSetTitleListener != null) {
                    this.mOnSetTitleListener.setTitle();
                }
            }

        }
    }

    /**
     * A null holder detaches the player's display; a null player makes the call do nothing.
     */
    final void bindSurfaceHolder(IMediaPlayer mp, RenderSurfaceHolder holder) {
        if(mp != null) {
            if(holder == null) {
                mp.setDisplay(null);
            } else {
                holder.bindToMediaPlayer(mp);
            }
        }

    }

    final long getIvaCurrentPosition() {
        return this.getCurrentPosition();
    }

    public static String getRenderText(Context context, int render) {
        String text;
        switch (render) {
            case RENDER_NONE:
                text = "Render: None";
                break;
            case RENDER_SURFACE_VIEW:
                text = "Render: SurfaceView";
                break;
            case RENDER_TEXTURE_VIEW:
                text = "Render: TextureView";
                break;
            default:
                text = "N/A";
        }

        return text;
    }

    /**
     * Reads the saved position for mSaveUri from the default shared preferences as a string,
     * giving 0 when no URI is set, nothing is stored, or the read throws.
     */
    private String getSavePosition() {
        try {
            if(this.mSaveUri != null) {
                return PreferenceManager.getDefaultSharedPreferences(this.mAppContext).getString(this.mSaveUri.toString(), "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(0);
    }

    /**
     * When Settings allows background play, the play service is started and its player is taken
     * over as mMediaPlayer.
     */
    private void initBackground() {
        this.mEnableBackgroundPlay = this.mSettings.getEnableBackgroundPlay();
        if(this.mEnableBackgroundPlay) {
            MediaPlayerService.startPlayService(this.getContext());
            this.mMediaPlayer = MediaPlayerService.getMediaPlayer();
        }

    }

    /**
     * Builds the render list in the fixed order surface, texture, none, each only if Settings
     * enables it, with texture also needing API 14 or later; an empty list falls back to the
     * surface render. For example, with surface and none enabled the list is [1, 0], and index 0
     * selects the surface render.
     */
    private void initRenders() {
        this.mAllRenders.clear();
        if(this.mSettings.getEnableSurfaceView()) {
            this.mAllRenders.add(Integer.valueOf(RENDER_SURFACE_VIEW));
        }

        if(this.mSettings.getEnableTextureView() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.mAllRenders.add(Integer.valueOf(RENDER_TEXTURE_VIEW));
        }

        if(this.mSettings.getEnableNoView()) {
            this.mAllRenders.add(Integer.valueOf(RENDER_NONE));
        }

        if(this.mAllRenders.isEmpty()) {
            this.mAllRenders.add(Integer.valueOf(RENDER_SURFACE_VIEW));
        }

        // mCurrentRenderIndex is not reset here, so it must still fall inside the rebuilt list.
        this.mCurrentRender = ((Integer) this.mAllRenders.get(this.mCurrentRenderIndex)).intValue();
        this.setRender(this.mCurrentRender);
    }

    /**
     * Runs from every constructor and again from setVideoJjResetState; buckets and the label list
     * are reused and emptied when they already exist.
     */
    private void initVideoView(Context context) {
        this.mAppContext = context;
        this.mPlayerHandler = new PlayerHandler(this);
        if(this.m240P != null) {
            this.m240P.clear();
        } else {
            this.m240P = new ArrayList();
        }

        if(this.m320P != null) {
            this.m320P.clear();
        } else {
            this.m320P = new ArrayList();
        }

        if(this.m480P != null) {
            this.m480P.clear();
        } else {
            this.m480P = new ArrayList();
        }

        if(this.m720P != null) {
            this.m720P.clear();
        } else {
            this.m720P = new ArrayList();
        }

        if(this.m1080P != null) {
            this.m1080P.clear();
        } else {
            this.m1080P = new ArrayList();
        }

        if(this.mQualityData != null) {
            this.mQualityData.clear();
        } else {
            this.mQualityData = new ArrayList();
        }

        // On construction the controller is still null; after a reset it is handed the emptied
        // label list.
        if(this.mMediaController != null) {
            this.mMediaController.getVideoQuality(this.mQualityData);
        }

        // Settings must exist before initBackground and initRenders, which both read it.
        this.mSettings = new Settings(this.mAppContext);
        this.initBackground();
        this.initRenders();
        // The no-view render leaves mRenderView null.
        if(this.mRenderView != null) {
            this.mRenderView.getView().getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        }
        this.mVideoWidth = 0;
        this.mVideoHeight = 0;
        // The overlay is added after the render view, so it is drawn above it.
        this.mIvaLayout = new VenvyIvaLayout(this.mAppContext);
        if(this.mIvaLayout != null) {
            this.mIvaLayout.setCurrentListener(new PositionListener(this));
        }

        this.mIvaLayout.setOnSendChatListener(new ChatSendListener(this));
        this.mIvaLayout.setonShowKeyboardListener(new KeyboardListener(this));
        this.mIvaLayout.setOutsideLinkClickClickListener(new LinkClickListener(this));
        this.addView(this.mIvaLayout);
        // Focus is taken so that onKeyDown receives media keys.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setBackgroundColor(Color.BLACK);
        this.requestFocus();
        this.mCurrentState = STATE_IDLE;
        this.mTargetState = STATE_IDLE;
    }

    /**
     * Ready means PREPARED, PLAYING, PAUSED or PLAYBACK_COMPLETED with a live player; start,
     * pause, seekTo, isPlaying and the position and duration getters all depend on it.
     */
    private boolean isInPlaybackState() {
        return this.mMediaPlayer != null && this.mCurrentState != STATE_ERROR && this.mCurrentState != STATE_IDLE && this.mCurrentState != STATE_PREPARING;
    }

    /**
     * Index 0 to 4 selects 1080P, 720P, 480P, 320P, 240P. An index outside that range, or one
     * whose bucket is empty, loads nothing. A bucket with one item is opened by its URL, and
     * several items are joined by writeVideoPath. The cache is cleared first so the playlist file
     * starts empty.
     */
    final void loadQuality(Integer quality) {
        // Because the cache is cleared before any index check, an index outside 0 to 4 still
        // empties it.
        CacheUtils.clearCache(this.mAppContext);
        if(quality.intValue() == 0 && this.m1080P.size() != 0) {
            if(this.m1080P.size() == 1) {
                this.loadM3u8Video(((VideoSDKParseSDItem) this.m1080P.get(0)).getUrl());
            } else {
                this.writeVideoPath(this.m1080P);
            }
        } else if(quality.intValue() == 1 && this.m720P.size() != 0) {
            if(this.m720P.size() == 1) {
                this.loadM3u8Video(((VideoSDKParseSDItem) this.m720P.get(0)).getUrl());
            } else {
                this.writeVideoPath(this.m720P);
            }
        } else if(quality.intValue() == 2 && this.m480P.size() != 0) {
            if(this.m480P.size() == 1) {
                this.loadM3u8Video(((VideoSDKParseSDItem) this.m480P.get(0)).getUrl());
            } else {
                this.writeVideoPath(this.m480P);
            }
        } else if(quality.intValue() == 3 && this.m320P.size() != 0) {
            if(this.m320P.size() == 1) {
                this.loadM3u8Video(((VideoSDKParseSDItem) this.m320P.get(0)).getUrl());
            } else {
                this.writeVideoPath(this.m320P);
            }
        } else if(quality.intValue() == 4 && this.m240P.size() != 0) {
            if(this.m240P.size() == 1) {
                this.loadM3u8Video(((VideoSDKParseSDItem) this.m240P.get(0)).getUrl());
            } else {
                this.writeVideoPath(this.m240P);
            }
        }

    }

    /**
     * Opens a single URL through setVideoPath, clearing the cache once more when the current
     * position is not 0.
     */
    private void loadM3u8Video(String url) {
        if(this.getCurrentPosition() != 0L) {
            CacheUtils.clearCache(this.mAppContext);
        }

        // As in writeVideoPath, the position is taken here, before setVideoPath releases the
        // current player.
        if(this.isModeQuality) {
            this.mSeekToTime = this.getCurrentPosition();
        }

        this.setVideoPath(url);
    }

    /**
     * Sends a JSON request whose reply is delivered to the given handler.
     */
    private void onGetNetJsonHttp(String url, Handler handler) {
        this.mHttpUtils.requestJson(url, handler);
    }

    /**
     * Fills the quality buckets from the parse result, sets the title and total length, then opens
     * the default quality; the t_ locals are the same list objects as the fields, so additions
     * land directly in the fields.
     */
    final void onGetParse(VideoSDKParseBean parseBean) {
        // The title becomes mDisplayName, which attachMediaController prefers over the file name.
        this.mDisplayName = parseBean.getMsg().getTitle();
        List t_1080p = this.m1080P;
        List t_720p = this.m720P;
        List t_480p = this.m480P;
        List t_320p = this.m320P;
        List t_240p = this.m240P;
        List qualityList = this.mQualityData;
        VideoSDKParseSeg videoSDKParseSegment = parseBean.getMsg().getSegs();
        if(videoSDKParseSegment != null) {
            List mobileM3u8Original = videoSDKParseSegment.getmMobileM3u8Orignal();
            List mobileM3u8Flv1080p = videoSDKParseSegment.getmMobileM3u8FLV1080P();
            List original = videoSDKParseSegment.getmOrignal();
            List segs1080P = videoSDKParseSegment.getM1080P();
            List segs1080p = videoSDKParseSegment.getM1080p();
            List blue = videoSDKParseSegment.getmBlue();
            List flv1080p = videoSDKParseSegment.getmFlv1080P();
            List mobileM3u8720p = videoSDKParseSegment.getmMobileM3u8720P();
            List mobileM3u8FlvSuperHd = videoSDKParseSegment.getmMobileM3u8FLVSuperHD();
            List mobileM3u8Flv720p = videoSDKParseSegment.getmMobileM3u8FLV720P();
            List flvHd720 = videoSDKParseSegment.getmFLVHD();
            List segs720P = videoSDKParseSegment.getM720P();
            List superHd = videoSDKParseSegment.getmSuperHD();
            List flv720p = videoSDKParseSegment.getmFlv720P();
            List segs720p = videoSDKParseSegment.getM720p();
            List mobileM3u8Mp4Hd = videoSDKParseSegment.getmMobileM3u8Mp4HD();
            List mobileM3u8Hd = videoSDKParseSegment.getmMobileM3u8HD();
            List mobileM3u8FlvHd = videoSDKParseSegment.getmMobileM3u8FLVHD();
            List threeGpHd = videoSDKParseSegment.getM3GpHD();
            List hd = videoSDKParseSegment.getmHD();
            List flvHd480 = videoSDKParseSegment.getmFLVHD();
            List mobileM3u8Sd = videoSDKParseSegment.getmMobileM3u8SD();
            List mobileM3u8FlvSd = videoSDKParseSegment.getmMobileM3u8FLVSD();
            List sd = videoSDKParseSegment.getmSD();
            List fluency = videoSDKParseSegment.getmFluency();
            List flvSd = videoSDKParseSegment.getmFLVSD();
            List speed = videoSDKParseSegment.getmSpeed();
            // Every check requires the bucket to still be empty, so within a bucket the sources
            // are tried in the order written and only the first non-empty one is copied, adding a
            // single label. For example, if mobileM3u8Original is empty and mobileM3u8Flv1080p
            // holds 3 items, the 1080P bucket gets those 3 and one 1080P label.
            if(t_1080p.size() == 0 && mobileM3u8Original != null && mobileM3u8Original.size() != 0) {
                t_1080p.addAll(mobileM3u8Original);
                qualityList.add("1080P");
            }

            if(t_1080p.size() == 0 && mobileM3u8Flv1080p != null && mobileM3u8Flv1080p.size() != 0) {
                t_1080p.addAll(mobileM3u8Flv1080p);
                qualityList.add("1080P");
            }

            if(t_1080p.size() == 0 && original != null && original.size() != 0) {
                t_1080p.addAll(original);
                qualityList.add("1080P");
            }

            if(t_1080p.size() == 0 && segs1080P != null && segs1080P.size() != 0) {
                t_1080p.addAll(segs1080P);
                qualityList.add("1080P");
            }

            if(t_1080p.size() == 0 && segs1080p != null && segs1080p.size() != 0) {
                t_1080p.addAll(segs1080p);
                qualityList.add("1080P");
            }

            if(t_1080p.size() == 0 && blue != null && blue.size() != 0) {
                t_1080p.addAll(blue);
                qualityList.add("1080P");
            }

            if(t_1080p.size() == 0 && flv1080p != null && flv1080p.size() != 0) {
                t_1080p.addAll(flv1080p);
                qualityList.add("1080P");
            }

            // 720P sources in priority order, under the same first-non-empty rule.
            if(t_720p.size() == 0 && mobileM3u8720p != null && mobileM3u8720p.size() != 0) {
                t_720p.addAll(mobileM3u8720p);
                qualityList.add("720P");
            }

            if(t_720p.size() == 0 && mobileM3u8FlvSuperHd != null && mobileM3u8FlvSuperHd.size() != 0) {
                t_720p.addAll(mobileM3u8FlvSuperHd);
                qualityList.add("720P");
            }

            if(t_720p.size() == 0 && mobileM3u8Flv720p != null && mobileM3u8Flv720p.size() != 0) {
                t_720p.addAll(mobileM3u8Flv720p);
                qualityList.add("720P");
            }

            if(t_720p.size() == 0 && flvHd720 != null && flvHd720.size() != 0) {
                t_720p.addAll(flvHd720);
                qualityList.add("720P");
            }

            if(t_720p.size() == 0 && segs720P != null && segs720P.size() != 0) {
                t_720p.addAll(segs720P);
                qualityList.add("720P");
            }

            if(t_720p.size() == 0 && superHd != null && superHd.size() != 0) {
                t_720p.addAll(superHd);
                qualityList.add("720P");
            }

            if(t_720p.size() == 0 && flv720p != null && flv720p.size() != 0) {
                t_720p.addAll(flv720p);
                qualityList.add("720P");
            }

            if(t_720p.size() == 0 && segs720p != null && segs720p.size() != 0) {
                t_720p.addAll(segs720p);
                qualityList.add("720P");
            }

            // 480P sources in priority order, under the same rule.
            if(t_480p.size() == 0 && mobileM3u8Mp4Hd != null && mobileM3u8Mp4Hd.size() != 0) {
                t_480p.addAll(mobileM3u8Mp4Hd);
                qualityList.add("480P");
            }

            if(t_480p.size() == 0 && mobileM3u8Hd != null && mobileM3u8Hd.size() != 0) {
                t_480p.addAll(mobileM3u8Hd);
                qualityList.add("480P");
            }

            if(t_480p.size() == 0 && mobileM3u8FlvHd != null && mobileM3u8FlvHd.size() != 0) {
                t_480p.addAll(mobileM3u8FlvHd);
                qualityList.add("480P");
            }

            if(t_480p.size() == 0 && threeGpHd != null && threeGpHd.size() != 0) {
                t_480p.addAll(threeGpHd);
                qualityList.add("480P");
            }

            if(t_480p.size() == 0 && hd != null && hd.size() != 0) {
                t_480p.addAll(hd);
                qualityList.add("480P");
            }

            if(t_480p.size() == 0 && flvHd480 != null && flvHd480.size() != 0) {
                t_480p.addAll(flvHd480);
                qualityList.add("480P");
            }

            // 320P sources in priority order, under the same rule.
            if(t_320p.size() == 0 && mobileM3u8Sd != null && mobileM3u8Sd.size() != 0) {
                t_320p.addAll(mobileM3u8Sd);
                qualityList.add("320P");
            }

            if(t_320p.size() == 0 && mobileM3u8FlvSd != null && mobileM3u8FlvSd.size() != 0) {
                t_320p.addAll(mobileM3u8FlvSd);
                qualityList.add("320P");
            }

            if(t_320p.size() == 0 && sd != null && sd.size() != 0) {
                t_320p.addAll(sd);
                qualityList.add("320P");
            }

            if(t_320p.size() == 0 && fluency != null && fluency.size() != 0) {
                t_320p.addAll(fluency);
                qualityList.add("320P");
            }

            if(t_320p.size() == 0 && flvSd != null && flvSd.size() != 0) {
                t_320p.addAll(flvSd);
                qualityList.add("320P");
            }

            // 240P has a single source.
            if(t_240p.size() == 0 && speed != null && speed.size() != 0) {
                t_240p.addAll(speed);
                qualityList.add("240P");
            }
        }

        // The total length comes from its own priority order of segment sources, independent of
        // which source filled each bucket. A zero result leaves mVideoLength at 0, which makes
        // writeVideoPath sum the item durations instead.
        // A reply without msg has no segs; it then gives a length of 0, as an empty segs does.
        VideoSDKParseSeg segs = videoSDKParseSegment != null ? videoSDKParseSegment : new VideoSDKParseSeg();
        long totalDuration = 0L;
        // For example, if M1080P is empty and M1080p holds segments, the length is their total
        // from SegmentUtils, even when the 1080P bucket was filled from another source.
        if(segs.getM1080P() != null && segs.getM1080P().size() > 0) {
            totalDuration = SegmentUtils.getTotalDuration(segs.getM1080P());
        } else if(segs.getM1080p() != null && segs.getM1080p().size() > 0) {
            totalDuration = SegmentUtils.getTotalDuration(segs.getM1080p());
        } else if(segs.getmHD() != null && segs.getmHD().size() > 0) {
            totalDuration = SegmentUtils.getTotalDuration(segs.getmHD());
        } else if(segs.getmSD() != null && segs.getmSD().size() > 0) {
            totalDuration = SegmentUtils.getTotalDuration(segs.getmSD());
        } else if(segs.getmSuperHD() != null && segs.getmSuperHD().size() > 0) {
            totalDuration = SegmentUtils.getTotalDuration(segs.getmSuperHD());
        } else if(segs.getM720P() != null && segs.getM720P().size() > 0) {
            totalDuration = SegmentUtils.getTotalDuration(segs.getM720P());
        } else if(segs.getM720p() != null && segs.getM720p().size() > 0) {
            totalDuration = SegmentUtils.getTotalDuration(segs.getM720p());
        } else if(segs.getmOrignal() != null && segs.getmOrignal().size() > 0) {
            totalDuration = SegmentUtils.getTotalDuration(segs.getmOrignal());
        } else if(segs.getmSpeed() != null && segs.getmSpeed().size() > 0) {
            totalDuration = SegmentUtils.getTotalDuration(segs.getmSpeed());
        } else if(segs.getmBlue() != null && segs.getmBlue().size() > 0) {
            totalDuration = SegmentUtils.getTotalDuration(segs.getmBlue());
        } else if(segs.getmFluency() != null && segs.getmFluency().size() > 0) {
            totalDuration = SegmentUtils.getTotalDuration(segs.getmFluency());
        } else if(segs.getmMp4HD() != null && segs.getmMp4HD().size() > 0) {
            totalDuration = SegmentUtils.getTotalDuration(segs.getmMp4HD());
        } else if(segs.getmMp4SD() != null && segs.getmMp4SD().size() > 0) {
            totalDuration = SegmentUtils.getTotalDuration(segs.getmMp4SD());
        } else if(segs.getM3GpHD() != null && segs.getM3GpHD().size() > 0) {
            totalDuration = SegmentUtils.getTotalDuration(segs.getM3GpHD());
        }

        // Narrowed to int and kept in the field that getDuration reports when positive.
        this.mVideoLength = (int) totalDuration;
        // The controller receives the labels only now that all five buckets are filled.
        if(this.mMediaController != null) {
            this.mMediaController.getVideoQuality(this.mQualityData);
        }

        // The starting index follows the bucket order of loadQuality; a position is carried over
        // only if setVideoQuality has set isModeQuality since the last reset.
        int defaultQuality = SegmentUtils.getDefaultQuality(this.m1080P, this.m720P, this.m480P, this.m320P, this.m240P, this.mHighToLow);
        this.loadQuality(Integer.valueOf(defaultQuality));
    }

    /**
     * The parse result is posted to mPlayerHandler as SUCCESS_NET_RES instead of being handled
     * inline. A read or parse failure posts a null result, which the handler reports as a failed
     * open.
     */
    private void onReadJsonFile(String filePath) {
        // The file's text goes straight to the parser.
        String json = CacheUtils.readFile(filePath);
        try {
            Message message = new Message();
            message.what = SUCCESS_NET_RES;
            message.obj = VideoSDKParser.parse(json);
            this.mPlayerHandler.sendMessage(message);
        } catch (Exception e) {
            this.mUri = null;
        }

    }

    /**
     * Does nothing until both mUri and a surface holder are set; any earlier player is released
     * first while mTargetState is kept.
     */
    final void openVideo() {
        if(this.mUri != null && this.mSurfaceHolder != null) {
            this.release(false);
            AudioManager audioManager = (AudioManager) this.mAppContext.getSystemService(Context.AUDIO_SERVICE);
            // Audio focus is requested for the music stream; release and stopPlayback abandon it
            // again.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            try {
                // Settings chooses between AndroidMediaPlayer and IjkMediaPlayer; only the
                // IjkMediaPlayer gets the options set below.
                if(this.mSettings.getUsingAndroidPlayer()) {
                    this.mMediaPlayer = new AndroidMediaPlayer();
                } else {
                    IMediaPlayer player = null;
                    if(this.mUri != null) {
                        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
                        if(this.mSettings.getUsingMediaCodec()) {
                            // Hardware decoding follows Settings, and auto-rotation is set only
                            // when hardware decoding is on.
                            ijkMediaPlayer.setOption(4, "mediacodec", 1L);
                            if(this.mSettings.getUsingMediaCodecAutoRotate()) {
                                ijkMediaPlayer.setOption(4, "mediacodec-auto-rotate", 1L);
                            } else {
                                ijkMediaPlayer.setOption(4, "mediacodec-auto-rotate", 0L);
                            }
                        } else {
                            ijkMediaPlayer.setOption(4, "mediacodec", 0L);
                        }

                        if(this.mSettings.getUsingOpenSLES()) {
                            ijkMediaPlayer.setOption(4, "opensles", 1L);
                        } else {
                            ijkMediaPlayer.setOption(4, "opensles", 0L);
                        }

                        String overlayFormat = this.mSettings.getPixelFormat();
                        // An empty pixel-format setting falls back to a fixed numeric format code;
                        // otherwise the setting's text is passed.
                        if(TextUtils.isEmpty(overlayFormat)) {
                            ijkMediaPlayer.setOption(4, "overlay-format", 842225234L);
                        } else {
                            ijkMediaPlayer.setOption(4, "overlay-format", overlayFormat);
                        }

                        android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
                        ((android.app.ActivityManager) this.mAppContext.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
                        // Low memory, reported by MemoryUtils or the system, turns hardware
                        // decoding on even when Settings turned it off, because this runs after
                        // the earlier choice.
                        if(MemoryUtils.isLowMemory() || memoryInfo.lowMemory) {
                            ijkMediaPlayer.setOption(4, "mediacodec", 1L);
                        }

                        // A partial wake lock keeps the CPU awake during playback.
                        ijkMediaPlayer.setWakeMode(this.mAppContext, PowerManager.PARTIAL_WAKE_LOCK);
                        ijkMediaPlayer.setOption(4, "framedrop", 1L);
                        // With start-on-prepared at 0 the player does not begin on its own once
                        // prepared, so playback waits for a call to start.
                        ijkMediaPlayer.setOption(4, "start-on-prepared", 0L);
                        ijkMediaPlayer.setOption(2, "skip_loop_filter", 48L);
                        player = ijkMediaPlayer;
                    }

                    this.mMediaPlayer = player;
                }

                // With background play the player is wrapped in TextureMediaPlayer, and from then
                // on the wrapper is mMediaPlayer.
                if(this.mSettings.getEnableBackgroundPlay()) {
                    this.mMediaPlayer = new TextureMediaPlayer(this.mMediaPlayer);
                }

                // Listeners are registered before setDataSource and prepareAsync so that no
                // callback from preparation is missed.
                this.mMediaPlayer.setOnPreparedListener(this.mPreparedListener);
                this.mMediaPlayer.setOnVideoSizeChangedListener(this.mSizeChangedListener);
                this.mMediaPlayer.setOnCompletionListener(this.mCompletionListener);
                this.mMediaPlayer.setOnErrorListener(this.mErrorListener);
                this.mMediaPlayer.setOnBufferingUpdateListener(this.mBufferingUpdateListener);
                this.mMediaPlayer.setOnInfoListener(this.mInfoListener);
                this.mMediaPlayer.setOnSeekCompleteListener(this.mSeekCompleteListener);
                this.mCurrentBufferPercentage = 0;
                this.mMediaPlayer.setDataSource(this.mUri.toString());
                // The display is bound before preparation so decoded frames have a target.
                this.bindSurfaceHolder(this.mMediaPlayer, this.mSurfaceHolder);
                this.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.mMediaPlayer.setScreenOnWhilePlaying(true);
                // Preparation runs in the background; its outcome arrives through the prepared and
                // error listeners.
                this.mMediaPlayer.prepareAsync();
                this.mCurrentState = STATE_PREPARING;
            } catch (IOException e) {
                Log.w(this.TAG, "Unable to open content: " + this.mUri, e);
                this.mCurrentState = STATE_ERROR;
                this.mTargetState = STATE_ERROR;
                this.mErrorListener.onError(this.mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            } catch (IllegalArgumentException e) {
                Log.w(this.TAG, "Unable to open content: " + this.mUri, e);
                this.mCurrentState = STATE_ERROR;
                this.mTargetState = STATE_ERROR;
                this.mErrorListener.onError(this.mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            } catch (Exception e) {
                Log.w(this.TAG, "Unable to open content: " + this.mUri, e);
                this.mCurrentState = STATE_ERROR;
                this.mTargetState = STATE_ERROR;
                this.mErrorListener.onError(this.mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }

        }
    }

    /**
     * Records the address as both mUri and mSaveUri; with saving on exit turned on, the saved
     * string is read into mSeekToTime and must hold an integer, since Integer.valueOf throws
     * otherwise. Platforms 0 and 4 rely on the mHttpUtils that setResourceVideo builds just
     * before.
     */
    private void parseIntent(Uri uri) {
        this.mUri = uri;
        this.mSaveUri = uri;
        if(this.mSavePosExit) {
            this.mSeekToTime = Integer.valueOf(this.getSavePosition()).intValue();
        }

        String netUrl = this.mUri.toString();
        // Platform 0 passes the address to mHttpUtils.requestParse with mPlayerHandler as the
        // reply target. Platform 4 loads a JSON description. Any other value stores the address,
        // which the surface opens as it is, and tells it to the overlay.
        switch (this.mUrlPlatform) {
            // The parse reply reaches the handler later; nothing opens here.
            case 0:
                this.mHttpUtils.requestParse(this.mUri.toString(), this.mPlayerHandler, this.mTimestamp);
                return;
            case 1:
            case 2:
            case 3:
            default:
                // The overlay learns the address here, while mUri stays as given.
                if(this.mIvaLayout != null) {
                    this.mIvaLayout.setVideoPath(this.mSaveUri);
                }
                break;
            case 4:
                // a URI without a scheme is a local JSON file
                if(!TextUtils.isEmpty(this.mUri.getScheme())) {
                    this.onGetNetJsonHttp(netUrl, this.mPlayerHandler);
                } else {
                    try {
                        this.onReadJsonFile(this.mUri.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }

    }

    /**
     * Writes the current position under mSaveUri's string, or 0 once the target is
     * PLAYBACK_COMPLETED, so a finished video starts from the beginning next time. Without a
     * player or a saved URI nothing is written; for example, leaving at 42000 ms saves 42000.
     */
    private void savePosition() {
        if(this.mMediaPlayer != null && this.mSaveUri != null && this.mTargetState != STATE_PLAYBACK_COMPLETED) {
            FileUtils.saveString(this.mAppContext, this.mSaveUri.toString(), String.valueOf(this.getCurrentPosition()));
        } else if(this.mMediaPlayer != null && this.mSaveUri != null && this.mTargetState == STATE_PLAYBACK_COMPLETED) {
            FileUtils.saveString(this.mAppContext, this.mSaveUri.toString(), String.valueOf(0));
        }

    }

    /**
     * Builds a fresh render view of the given kind and swaps it in through setRenderView; an
     * unknown kind only logs an error and leaves the current view in place.
     */
    private void setRender(int render) {
        switch (render) {
            case RENDER_NONE:
                this.setRenderView(null);
                break;
            case RENDER_SURFACE_VIEW:
                this.setRenderView(new SurfaceRenderView(this.getContext()));
                break;
            case RENDER_TEXTURE_VIEW:
                // A texture view is bound to an existing player at once and given its size, sample
                // aspect ratio and aspect mode, so playback continues on the new view.
                TextureRenderView textureRenderView = new TextureRenderView(this.getContext());
                if(this.mMediaPlayer != null) {
                    textureRenderView.getSurfaceHolder().bindToMediaPlayer(this.mMediaPlayer);
                    textureRenderView.setVideoSize(this.mMediaPlayer.getVideoWidth(), this.mMediaPlayer.getVideoHeight());
                    textureRenderView.setVideoSampleAspectRatio(this.mMediaPlayer.getVideoSarNum(), this.mMediaPlayer.getVideoSarDen());
                    textureRenderView.setAspectRatio(this.mCurrentAspectRatio);
                }

                this.setRenderView(textureRenderView);
                break;
            default:
                Log.e(this.TAG, String.format(Locale.getDefault(), "invalid render %d\n", render));
        }

    }

    /**
     * Replaces the current render view: the old one loses the surface callback and is removed, and
     * the new one gets the aspect mode, any known size and sample ratio, is centered at
     * wrap_content size, added as a child, registered for surface callbacks and rotated. Passing
     * null leaves no render view.
     */
    private void setRenderView(RenderView renderView) {
        if(this.mRenderView != null) {
            if(this.mMediaPlayer != null) {
                // The player's display is cleared first so it stops drawing into the surface that
                // is about to be removed.
                this.mMediaPlayer.setDisplay(null);
            }

            View oldView = this.mRenderView.getView();
            this.mRenderView.removeRenderCallback(this.mSHCallback);
            this.mRenderView = null;
            this.removeView(oldView);
        }

        if(renderView != null) {
            this.mRenderView = renderView;
            renderView.setAspectRatio(this.mCurrentAspectRatio);
            if(this.mVideoWidth > 0 && this.mVideoHeight > 0) {
                renderView.setVideoSize(this.mVideoWidth, this.mVideoHeight);
            }

            if(this.mVideoSarNum > 0 && this.mVideoSarDen > 0) {
                renderView.setVideoSampleAspectRatio(this.mVideoSarNum, this.mVideoSarDen);
            }

            View view = this.mRenderView.getView();
            view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            this.addView(view);
            // The callback is registered only after the view has been added.
            this.mRenderView.addRenderCallback(this.mSHCallback);
            this.mRenderView.setVideoRotation(this.mVideoRotationDegree);
        }

    }

    private void setVideoURI(Uri uri) {
        this.setVideoURI(uri, null);
    }

    /**
     * Reports the start of opening with a localized loading text, then opens uri with any pending
     * seek dropped.
     */
    private void setVideoURI(Uri uri, Map headers) {
        if(this.mOnJjOpenStart != null) {
            this.mOnJjOpenStart.onJjOpenStart(this.mAppContext.getString(ResourceUtils.getStringId(this.mAppContext, "sdk_video_connect_loading_text")));
        }

        // The overlay is told the original address mSaveUri, not the segment URL or playlist path
        // now being opened.
        if(this.mIvaLayout != null && this.mSaveUri != null) {
            this.mIvaLayout.setVideoPath(this.mSaveUri);
        }

        this.mUri = uri;
        this.mHeaders = headers;
        this.mSeekWhenPrepared = 0L;
        this.openVideo();
        this.requestLayout();
        this.invalidate();
    }

    // Several segments are joined into an ffconcat playlist file that the player opens
    private void writeVideoPath(List list) {
        // With more than one item, the cache file receives a header line and then a file line and
        // a duration line per item, and that file's path is opened. For example, two items of 10.5
        // and 4 seconds, with mVideoLength at 0, give 10500 and then 10500 + 4000 = 14500.
        String path = null;
        int count = list.size();
        if(count > 1) {
            if(this.getCurrentPosition() != 0L) {
                CacheUtils.clearCache(this.mAppContext);
            }

            CacheUtils.createCacheFile(this.mAppContext);
            File file = new File(CacheUtils.getCacheFilePath(this.mAppContext));
            BufferedWriter bw = null;
            FileWriter fw = null;
            // Item durations are summed only when onGetParse found no total, so a parsed length is
            // never added to.
            boolean sumLength = this.mVideoLength == 0;

            if(count > 0) {
                for (int i = 0; i < count; ++i) {
                    if(sumLength) {
                        this.mVideoLength = (int) (this.mVideoLength + Float.valueOf(((VideoSDKParseSDItem) list.get(i)).getSeconds()).floatValue() * 1000.0F);
                    }

                    try {
                        // The writer opens in append mode on first use and writes the header once;
                        // the cache is cleared beforehand so the file holds only this list.
                        if(fw == null) {
                            fw = new FileWriter(file, true);
                            bw = new BufferedWriter(fw);
                            bw.write("ffconcat version 1.0");
                            bw.newLine();
                        }

                        bw.write("file " + ((VideoSDKParseSDItem) list.get(i)).getUrl());
                        bw.newLine();
                        bw.write("duration " + ((VideoSDKParseSDItem) list.get(i)).getSeconds());
                        bw.newLine();
                        // Flushing after each item keeps earlier lines on disk if a later write
                        // fails.
                        bw.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                // The writers are closed only if the loop opened them.
                if(bw != null) {
                    bw.close();
                    fw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            path = CacheUtils.getCacheFilePath(this.mAppContext);
        } else if(list.size() > 0) {
            path = ((VideoSDKParseSDItem) list.get(0)).getUrl();
            this.mVideoLength = (int) (this.mVideoLength + Float.valueOf(((VideoSDKParseSDItem) list.get(0)).getSeconds()).floatValue() * 1000.0F);
        }

        // The position is read here, while the current player still exists, because setVideoPath
        // releases it.
        if(this.isModeQuality) {
            this.mSeekToTime = this.getCurrentPosition();
        }

        this.setVideoPath(path);
    }

    public void SetOnTitleListener(SetOnTitleListener titleListener) {
        this.mOnSetTitleListener = titleListener;
    }

    @Override
    public boolean canPause() {
        return this.mCanPause;
    }

    @Override
    public boolean canSeekBackward() {
        return this.mCanSeekBack;
    }

    @Override
    public boolean canSeekForward() {
        return this.mCanSeekForward;
    }

    /**
     * Hands the current player to the play service so it outlives this view.
     */
    public void enterBackground() {
        MediaPlayerService.setMediaPlayer(this.mMediaPlayer);
    }

    @Override
    public int getAudioSessionId() {
        // Always 0; no session id is read from the player.
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        // Reports the value last stored in mCurrentBufferPercentage, or 0 without a player.
        return this.mMediaPlayer != null ? this.mCurrentBufferPercentage : 0;
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 outside a playback state; the player's position is narrowed to int before
        // being widened back to long.
        return this.isInPlaybackState() ? (long) ((int) this.mMediaPlayer.getCurrentPosition()) : 0L;
    }

    /**
     * Returns -1 outside a playback state; otherwise the parsed length wins when positive, else
     * the player's own duration. For example, mVideoLength 0 gives parsedLength -1 and so the
     * player's value, while 125000 is returned as it is.
     */
    @Override
    public long getDuration() {
        long parsedLength = this.mVideoLength != 0 ? this.mVideoLength : -1L;
        return this.isInPlaybackState() ? (parsedLength > 0L ? parsedLength : (long) ((int) this.mMediaPlayer.getDuration())) : -1L;
    }

    public int getVideoHeight() {
        return this.mVideoHeight;
    }

    public int getVideoWidth() {
        return this.mVideoWidth;
    }

    @Override
    public void hiddenChain() {
        if(this.mIvaLayout != null) {
            this.mIvaLayout.onCloseHideChain();
        }

    }

    public boolean isBackgroundPlayEnabled() {
        return this.mEnableBackgroundPlay;
    }

    @Override
    public boolean isPlaying() {
        return this.isInPlaybackState() && this.mMediaPlayer.isPlaying();
    }

    public void onDestroy() {
        if(this.mIvaLayout != null) {
            this.mIvaLayout.onDestroy();
        }

    }

    /**
     * Clears the playlist cache, saves the position, then stops; savePosition must run before
     * stopPlayback, which discards the player that the position comes from.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(this.mAppContext != null) {
            CacheUtils.clearCache(this.mAppContext);
        }

        this.savePosition();
        this.stopPlayback();
    }

    /**
     * The overlay is handed the current render view, if there is one, on every draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(this.mIvaLayout != null && this.mRenderView != null) {
            this.mIvaLayout.setVideoRenderView(this.mRenderView.getView());
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, volume, menu and call keys always go to the default handling. Other keys are
        // handled here only in a playback state with a controller: headset hook and play/pause
        // toggle, play starts a stopped player, stop and pause pause a playing one, each returning
        // true, and anything else falls through.
        boolean isMediaCondition = keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL;
        if(this.isInPlaybackState() && isMediaCondition && this.mMediaController != null) {
            if(keyCode != KeyEvent.KEYCODE_HEADSETHOOK && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if(keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                    if(!this.mMediaPlayer.isPlaying()) {
                        this.start();
                    }

                    return true;
                } else if(keyCode != KeyEvent.KEYCODE_MEDIA_STOP && keyCode != KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    if(this.mMediaPlayer.isPlaying()) {
                        this.pause();
                    }

                    return true;
                }
            } else {
                if(this.mMediaPlayer.isPlaying()) {
                    this.pause();
                } else {
                    this.start();
                }

                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // On losing focus the position is kept in mSeekToTime, and it is saved now only when
        // mSavePosExit is off.
        super.onWindowFocusChanged(hasWindowFocus);
        if(!hasWindowFocus) {
            if(this.mMediaPlayer != null) {
                this.mSeekToTime = this.getCurrentPosition();
            }

            if(!this.mSavePosExit) {
                this.savePosition();
            }
        }

    }

    @Override
    public void pause() {
        // Pauses only a playing player in a playback state, but always records PAUSED as the
        // target.
        if(this.isInPlaybackState() && this.mMediaPlayer.isPlaying()) {
            this.mMediaPlayer.pause();
            this.mCurrentState = STATE_PAUSED;
        }

        this.mTargetState = STATE_PAUSED;
    }

    public void release(boolean clearTargetState) {
        // Resets and releases the player, drops it and abandons audio focus; false keeps
        // mTargetState, as openVideo and suspend need, and true also sets it back to IDLE.
        if(this.mMediaPlayer != null) {
            this.mMediaPlayer.reset();
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
            this.mCurrentState = STATE_IDLE;
            if(clearTargetState) {
                this.mTargetState = STATE_IDLE;
            }

            AudioManager am = (AudioManager) this.mAppContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }

    }

    public void releaseWithoutStop() {
        if(this.mMediaPlayer != null) {
            // Only detaches the display; the player itself is neither stopped nor released.
            this.mMediaPlayer.setDisplay(null);
        }

    }

    public void resume() {
        // Reopens mUri from scratch through openVideo, which does nothing while there is no
        // surface holder.
        this.openVideo();
    }

    /**
     * ratioIndex is truncated to an index into s_allAspectRatio and must lie in 0 to 4. setRender
     * adds the rebuilt render view on top, so the controller and then the overlay are brought back
     * to the front, leaving the overlay topmost.
     */
    @Override
    public void scale(float ratioIndex) {
        // For example, a ratioIndex of 2.7 is truncated to 2 and selects s_allAspectRatio[2]; a
        // value of 5 or more throws.
        this.mCurrentAspectRatio = VideoView.s_allAspectRatio[(int) ratioIndex];
        this.setRender(this.mCurrentRender);
        if(this.mMediaController != null) {
            this.bringChildToFront(this.mMediaController);
        }

        if(this.mIvaLayout != null) {
            this.bringChildToFront(this.mIvaLayout);
        }

    }

    @Override
    public void seekTo(long msec) {
        // In a playback state the seek happens now and any pending seek is dropped; otherwise msec
        // waits in mSeekWhenPrepared.
        if(this.isInPlaybackState()) {
            this.mMediaPlayer.seekTo(msec);
            this.mSeekWhenPrepared = 0L;
        } else {
            this.mSeekWhenPrepared = msec;
        }

    }

    public void setJjToFront(ViewGroup viewGroup) {
        // Raises this view above its siblings in the given parent.
        viewGroup.bringChildToFront(this);
    }

    public void setMediaBufferingView(View mediaBufferView) {
        // The previous indicator is hidden before the new one replaces it.
        if(this.mMediaBufferingIndicator != null) {
            this.mMediaBufferingIndicator.setVisibility(View.GONE);
        }

        this.mMediaBufferingIndicator = mediaBufferView;
    }

    /**
     * Sets the hardware-decoding setting that openVideo reads from Settings.
     */
    public void setMediaCodecEnabled(boolean isMediaCodecEnabled) {
        PreferenceManager.getDefaultSharedPreferences(this.mAppContext).edit().putBoolean("using_media_codec", isMediaCodecEnabled).apply();
    }

    public void setMediaController(MediaController mediaController) {
        this.mMediaController = mediaController;
    }

    /**
     * Heights in pixels of the controller's top part (the title) and bottom part (the controls).
     */
    public void setMediaControllerSize(int top, int bottom) {
        if(this.mMediaController != null) {
            this.mMediaController.setSize(top, bottom);
        }
    }

    public void setOnJjBufferComplete(OnJjBufferCompleteListener bufferComplete) {
        this.mBufferCompleteListener = bufferComplete;
    }

    public void setOnJjBufferStart(OnJjBufferStartListener bufferStart) {
        this.mBufferStartListener = bufferStart;
    }

    public void setOnJjBufferingUpdateListener(OnJjBufferingUpdateListener percentListener) {
        this.mOnJjBufferingUpdateListener = percentListener;
    }

    public void setOnJjCompletionListener(OnJjCompletionListener completionListener) {
        this.mOnJjCompletionListener = completionListener;
    }

    public void setOnJjOpenFailedListener(OnJjOnOpenFailedListener openFailedListener) {
        this.mOnJjErrorListener = openFailedListener;
    }

    public void setOnJjOpenStart(OnJjOpenStartListener openStartListener) {
        this.mOnJjOpenStart = openStartListener;
    }

    public void setOnJjOpenSuccess(OnJjOpenSuccessListener openSuccess) {
        this.mOnJjOpenSuccess = openSuccess;
    }

    public void setOnJjOutsideLinkClick(OnJjOutsideLinkClickListener linkClickListener) {
        this.mOutsideLinkClickListener = linkClickListener;
    }

    public void setOnJjSeekCompleteListener(OnJjSeekCompleteListener seekCompleteListener) {
        this.mOnJjSeekCompleteListener = seekCompleteListener;
    }

    public void setResourceVideo(Uri uri) {
        // The key and page name must both be set and the page name must equal this app's package
        // name; otherwise a short toast asks for a correct key or package name and nothing loads.
        // On success the key is Base64-encoded with NO_WRAP, a new HttpUtils is built, the overlay
        // gets the key and page name, and parseIntent resolves the address.
        String packageName = this.mAppContext.getPackageName();
        if(!TextUtils.isEmpty(this.mAppKey) && !TextUtils.isEmpty(this.mPageName)) {
            if(!TextUtils.isEmpty(packageName) && packageName.equals(this.mPageName)) {
                this.mBase64AppKey = Base64.encodeToString(this.mAppKey.getBytes(), 2);
                this.mHttpUtils = new HttpUtils(this.mAppKey, this.mBase64AppKey, this.mPageName);
                if(this.mIvaLayout != null) {
                    this.mIvaLayout.setVenvyKey(this.mAppKey);
                    this.mIvaLayout.setVenvyPageName(this.mPageName);
                }

                this.parseIntent(uri);
            } else {
                Toast.makeText(this.mAppContext, "请填写正确的包名", 0).show();
            }
        } else {
            Toast.makeText(this.mAppContext, "请填写正确的key或包名", 0).show();
        }

    }

    public void setResourceVideo(String url) {
        // A null or empty address is ignored.
        if(!TextUtils.isEmpty(url)) {
            this.setResourceVideo(Uri.parse(url));
        }

    }

    public void setVideoJjAppKey(String key) {
        // key must not be null; surrounding whitespace is removed.
        this.mAppKey = key.trim();
    }

    public void setVideoJjPageName(String pageName) {
        this.mPageName = pageName.trim();
    }

    public void setVideoJjResetState() {
        // Releases the player, removes every child view, clears the title and saved address and
        // turns quality mode off, then initVideoView rebuilds the buckets, Settings, the render
        // view and a new overlay.
        if(this.mMediaPlayer != null) {
            this.release(true);
        }

        this.removeAllViews();
        if(this.mDisplayName != null) {
            this.mDisplayName = null;
        }

        if(this.mSaveUri != null) {
            this.mSaveUri = null;
        }

        this.isModeQuality = false;
        this.initVideoView(this.mAppContext);
    }

    public void setVideoJjSaveExitTime(boolean isSaveExit) {
        this.mSavePosExit = isSaveExit;
    }

    public void setVideoJjSeekToTime(long time) {
        this.mSeekToTime = time;
    }

    public void setVideoJjTitle(String title) {
        this.mDisplayName = title.trim();
    }

    public void setVideoJjType(int urlPlatform) {
        // The overlay is told the same platform value.
        this.mUrlPlatform = urlPlatform;
        if(this.mIvaLayout != null) {
            this.mIvaLayout.setVideoType(urlPlatform);
        }

    }

    public void setVideoPath(String path) {
        // Parses the string and opens it through setVideoURI.
        this.setVideoURI(Uri.parse(path));
    }

    @Override
    public void setVideoQuality(int quality) {
        // Marks a chosen switch so that the current position is captured before the new source
        // opens; quality uses the bucket indexes of loadQuality.
        this.isModeQuality = true;
        this.loadQuality(Integer.valueOf(quality));
    }

    public void setVideoQualityHighToLow(boolean highToLow) {
        // Takes effect at the next onGetParse, where the default bucket is chosen.
        this.mHighToLow = highToLow;
    }

    @Override
    public void showChain() {
        if(this.mIvaLayout != null) {
            this.mIvaLayout.onOpenHideChain();
        }

    }

    @Override
    public void start() {
        // Starts only in a playback state, but always records PLAYING as the target.
        if(this.isInPlaybackState()) {
            this.mMediaPlayer.start();
            this.mCurrentState = STATE_PLAYING;
        }

        this.mTargetState = STATE_PLAYING;
    }

    public void stopBackgroundPlay() {
        // Takes the player back from the play service.
        MediaPlayerService.setMediaPlayer(null);
    }

    public void stopPlayback() {
        // Unlike release, stops before releasing and always sets the target state back to IDLE.
        if(this.mMediaPlayer != null) {
            this.mMediaPlayer.stop();
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
            this.mCurrentState = STATE_IDLE;
            this.mTargetState = STATE_IDLE;
            AudioManager am = (AudioManager) this.mAppContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }

    }

    public void suspend() {
        // Releases the player but keeps the target state, so resume can reopen with the same
        // intent.
        this.release(false);
    }

    public int toggleAspectRatio() {
        // Cycles through s_allAspectRatio and returns the new mode; for example, from index 4, 4 +
        // 1 = 5 and 5 % 5 = 0 wraps back to the first mode.
        ++this.mCurrentAspectRatioIndex;
        this.mCurrentAspectRatioIndex %= VideoView.s_allAspectRatio.length;
        this.mCurrentAspectRatio = VideoView.s_allAspectRatio[this.mCurrentAspectRatioIndex];
        if(this.mRenderView != null) {
            this.mRenderView.setAspectRatio(this.mCurrentAspectRatio);
        }

        return this.mCurrentAspectRatio;
    }

    public int toggleRender() {
        // Cycles through the enabled renders and rebuilds the view; for example, with two renders
        // at index 1, 2 % 2 = 0 picks the first again.
        ++this.mCurrentRenderIndex;
        this.mCurrentRenderIndex %= this.mAllRenders.size();
        this.mCurrentRender = ((Integer) this.mAllRenders.get(this.mCurrentRenderIndex)).intValue();
        this.setRender(this.mCurrentRender);
        // As in scale, the controller and then the overlay go back above the rebuilt render view.
        if(this.mMediaController != null) {
            this.bringChildToFront(this.mMediaController);
        }

        if(this.mIvaLayout != null) {
            this.bringChildToFront(this.mIvaLayout);
        }

        return this.mCurrentRender;
    }
}
