/*
 * Drives the launch screen. It shows a native interstitial ad shortly after the layout is set,
 * then on each resume runs a chain of remote queries that decides where the app goes. The chain
 * first compares the installed version code with a server version record and offers an update link
 * when the server is newer. Otherwise it reads a system notice that can block entry and stores its
 * pricing flags. It then either opens the login screen or looks up the stored uid's profile and
 * opens the main screen. Each step starts the next from its callback, and values pass between
 * steps through ShareData and the updateUrl field.
 */
package com.dradelor.crazylive.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import com.dou361.baseutils.utils.UIUtils;
import com.dradelor.crazylive.R;
import com.dradelor.crazylive.bean.AppBanben;
import com.dradelor.crazylive.bean.MineInfo;
import com.dradelor.crazylive.bean.SystemNotice;
import com.dradelor.crazylive.util.ShareData;
import com.dradelor.crazylive.view.CustomClipLoading;

import java.util.List;

import net.youmi.android.normal.spot.SpotListener;
import net.youmi.android.normal.spot.SpotManager;
import net.youmi.android.normal.video.VideoAdListener;
import net.youmi.android.normal.video.VideoAdManager;
import net.youmi.android.normal.video.VideoAdSettings;

public class SplashActivity extends BaseActivity  {




    @BindView(R.id.progressBar)
    CustomClipLoading progressBar;

    /**
     * Set from the server record only when an update is needed, and read by the dialog's confirm
     * button. It keeps its initial value until then.
     */
    private String updateUrl = "";
    private int progress;
    /* 下载包安装路径 */
    private String mSavePath;
    private boolean cancelUpdate = false;
    private ProgressDialog pd;     //进度条
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_splash);
        // The ad is built 500 ms later, after setContentView has inflated the layout holding
        // rl_native_spot_ad. Until then mNativeSpotAdLayout is null, which is why onBackPressed
        // checks it.
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                setupNativeSpotAd();
            }
        }, 500);
    }



    public void ShowProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void HideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Fetches one AppBanben record by a fixed object id. On success it shows the progress bar,
     * stores the server's versioncode whichever branch follows, and branches on aversion. On
     * failure it hides the bar and shows a long toast, leaving the user on the splash until the
     * next resume retries.
     */
    public void CheckUpdate() {
        BmobQuery<AppBanben> query = new BmobQuery<AppBanben>();
        query.getObject("ZlwJTTTV", new QueryListener<AppBanben>() {
            @Override
            public void done(AppBanben appversion, BmobException e) {
                if (e == null) {
                    ShowProgressBar();
                    Log.e("服务器版本：", appversion.getAversion()+"");
                    Log.e("当前版本：",getVersion()+"");
                    ShareData.getInstance(SplashActivity.this).putversioncode(appversion.getVersioncode());
                    // Example: installed versionCode 5 with server aversion 6 gives 5 >= 6 false,
                    // so the update dialog opens. With server aversion 5 or lower the flow goes on
                    // to IsEnter. If getVersion failed it returns 0, so any positive server
                    // aversion leads to the dialog.
                    if (getVersion() >= appversion.getAversion().intValue()) {
                        IsEnter();
                    } else {
                        updateUrl = appversion.getUpdateUrl();
                        showUpdataDialog();
                    }
                } else {
                    HideProgressBar();
                    UIUtils.showToastCenterLong("获取数据失败");
                }
            }
        });
    }

    /**
     * Reads this package's versionCode from PackageManager. Any exception is logged and 0 is
     * returned in place of a real code.
     */
    public int getVersion() {
        int versioncode = 0;
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versioncode = pi.versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versioncode;
    }


    private RelativeLayout mNativeSpotAdLayout;


    /**
     * Sets SpotManager's image and animation types, then asks it for a native spot view. When a
     * view comes back it is centred in rl_native_spot_ad, replacing any earlier children, and the
     * container is made visible. A null view or a missing container leaves the screen unchanged,
     * and the listener only logs.
     */
    public void setupNativeSpotAd() {
        mNativeSpotAdLayout = (RelativeLayout) findViewById(R.id.rl_native_spot_ad);

        //设置图片类型
        SpotManager.getInstance(mContext).setImageType(2);
        //设置动画类型
        SpotManager.getInstance(mContext).setAnimationType(3);

        View nativeSpotView = SpotManager.getInstance(mContext).getNativeSpot(mContext, new SpotListener() {
            @Override
            public void onShowSuccess() {
                Log.e(TAG, "原生插屏展示成功");
            }

            @Override
            public void onShowFailed(int errorCode) {
                Log.e(TAG, "原生插屏展示失败");
                // Error codes 0 to 4 each log their own message; any other code falls to a generic
                // message.
                switch (errorCode) {
                    case 0:
                        Log.e(TAG, "网络异常");
                        break;
                    case 1:
                        Log.e(TAG, "暂无原生插屏广告");
                        break;
                    case 2:
                        Log.e(TAG, "原生插屏资源还没准备好");
                        break;
                    case 3:
                        Log.e(TAG, "请勿频繁展示");
                        break;
                    case 4:
                        Log.e(TAG, "请设置插屏为可见状态");
                        break;
                    default:
                        Log.e(TAG, "请稍后再试");
                        break;
                }
            }

            @Override
            public void onSpotClosed() {
                Log.e(TAG, "原生插屏被关闭");
            }

            @Override
            public void onSpotClicked(boolean isWebPage) {
                Log.e(TAG, "原生插屏被点击");
                Log.e("是否是网页广告？%s", isWebPage ? "是" : "不是");
            }
        });
        if (nativeSpotView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            if (mNativeSpotAdLayout != null) {
                mNativeSpotAdLayout.removeAllViews();
                mNativeSpotAdLayout.addView(nativeSpotView, layoutParams);
                if (mNativeSpotAdLayout.getVisibility() != View.VISIBLE) {
                    mNativeSpotAdLayout.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * A back press while the ad container is not GONE clears and hides it instead of leaving. The
     * next press reaches the default handling. The navigation paths below call onBackPressed
     * before finish(), so they pass through here too; when the ad is showing they only clear it,
     * and finish() is what closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (mNativeSpotAdLayout != null
                && mNativeSpotAdLayout.getVisibility() != View.GONE) {
            mNativeSpotAdLayout.removeAllViews();
            mNativeSpotAdLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 设置视频广告示例
     */
    private void setupVideoAd() {
        // 创建一个VideoAdSetting对象来配置广告。
        VideoAdSettings settings = new VideoAdSettings();
        // 设置插播提示
        settings.setInterruptTips("退出视频播放将无法获得奖励\n确定要退出吗？");
        VideoAdManager.getInstance(mContext).showVideoAd(mContext, settings, new VideoAdListener() {
            @Override
            public void onPlayStarted() {
                Log.e(TAG, "开始播放视频");
            }

            @Override
            public void onPlayInterrupted() {
                Log.e(TAG, "播放视频被中断");
            }

            @Override
            public void onPlayFailed(int errCode) {
                Log.e(TAG, "视频播放失败");
                switch (errCode) {
                    case 0:
                        Log.e(TAG, "网络异常");
                        break;
                    case 1:
                        Log.e(TAG, "视频暂无广告");
                        break;
                    case 2:
                        Log.e(TAG, "视频资源还没准备好");
                        break;
                    case 3:
                        Log.e(TAG, "视频展示间隔限制");
                        break;
                    case 4:
                        Log.e(TAG, "视频控件处在不可见状态");
                        break;
                    default:
                        Log.e(TAG, "请稍后再试");
                        break;
                }
            }

            @Override
            public void onPlayCompleted() {
                Log.e(TAG, "视频播放成功");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version check runs on every resume, not just once. Coming back from the update link
        // in the browser, or from any other screen, starts the whole query chain again; once one
        // chain has opened the next screen, the others open nothing.
        CheckUpdate();

    }


    @Override
    public boolean openStatus() {
        return false;
    }

    @Override
    public boolean openSliding() {
        return false;
    }



    /**
     * Fetches the SystemNotice record by a fixed object id. When its isEnter flag is true, it
     * stores isFree and zhekou and calls goToActivity after one second. When the flag is false or
     * the query fails, it hides the bar, shows a short toast and stays on the splash.
     */
    public void IsEnter() {
        //请求系统公告信息
        BmobQuery<SystemNotice> query = new BmobQuery<SystemNotice>();
        query.getObject("LYsa999D", new QueryListener<SystemNotice>() {
            @Override
            public void done(SystemNotice systemNotice, BmobException e) {
                if (e == null) {
                    Log.e(TAG, systemNotice.getIsFree() + "," + systemNotice.getZhekou()+"," +systemNotice.getIsEnter());
                    if (systemNotice.getIsEnter()) {
                        // Both values are stored before the delayed navigation, so screens opened
                        // afterwards can read them through ShareData.
                        ShareData.getInstance(SplashActivity.this).putIsFree(systemNotice.getIsFree().intValue());
                        ShareData.getInstance(SplashActivity.this).putZhekou(systemNotice.getZhekou().floatValue());
                        UIUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goToActivity();
                            }
                        }, 1000);
                    } else {
                        HideProgressBar();
                        UIUtils.showToastCenterShort("系统维护中...");
                    }
                } else {
                    HideProgressBar();
                    UIUtils.showToastCenterShort("获取数据失败");
                }
            }
        });
    }

    /**
     * Queries MineInfo rows whose uid column equals the given uid. The progress bar is hidden as
     * soon as a result arrives.
     */
    public void getUsernfo(String uid) {
        //按uid查询用户信息
        BmobQuery<MineInfo> bmobQuery = new BmobQuery<MineInfo>();
        bmobQuery.addWhereEqualTo("uid", uid);
        bmobQuery.findObjects(new FindListener<MineInfo>() {
            @Override
            public void done(List<MineInfo> list, BmobException e) {
                if (e == null) {
                    HideProgressBar();
                    // If several MineInfo rows share this uid, each one overwrites the stored
                    // profile fields and schedules its own MainActivity start, of which only the
                    // first opens it. The last row wins the stored values. If no row matches, the
                    // login screen opens instead.
                    for (MineInfo mineInfo : list) {
                        ShareData.getInstance(SplashActivity.this).putObjectId(mineInfo.getObjectId());
                        ShareData.getInstance(SplashActivity.this).putUid(mineInfo.getUid());
                        ShareData.getInstance(SplashActivity.this).putCover(mineInfo.getHeadurl());
                        ShareData.getInstance(SplashActivity.this).putUserName(mineInfo.getName());
                        Log.e("getOverdate", mineInfo.getOverdate());
                        ShareData.getInstance(SplashActivity.this).putOverdate(mineInfo.getOverdate());
                        // Each scheduled start runs two seconds after that row's profile values
                        // are stored.
                        UIUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A splash already left by an earlier start opens nothing more.
                                if (isFinishing()) {
                                    return;
                                }
                                startActivity(MainActivity.class);
                                onBackPressed();
                                finish();
                            }
                        }, 2000);
                    }
                    // The isFinishing check keeps this from opening login when the splash has
                    // already been left.
                    if (list.isEmpty() && !isFinishing()) {
                        startActivity(LoginActivity.class);
                        onBackPressed();
                        finish();
                    }
                } else {
                    HideProgressBar();
                    // On failure the toast includes the exception text, and the user stays on the
                    // splash until the next resume restarts the chain.
                    Toast.makeText(SplashActivity.this, "获取数据失败" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Runs from IsEnter's delayed runnable. A stored uid with at least one character sends the
     * flow to the profile lookup. Otherwise the progress bar is hidden and the login screen opens
     * straight away.
     */
    private void goToActivity() {
        // A splash already left by an earlier start opens nothing more.
        if (isFinishing()) {
            return;
        }
        if (!ShareData.getInstance(this).getUid().equals("") && ShareData.getInstance(this).getUid().length() > 0) {
            getUsernfo(ShareData.getInstance(getBaseContext()).getUid());
        } else {
            HideProgressBar();
            startActivity(LoginActivity.class);
            onBackPressed();
            finish();
        }
    }

    /**
     * 检查到有更新时的对话框提示
     */
    protected void showUpdataDialog() {
        // Hides the bar and shows a blocking choice. Confirm opens updateUrl with ACTION_VIEW and
        // leaves the splash running behind the browser. Cancel finishes the splash.
        HideProgressBar();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本升级");
        builder.setMessage("");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(updateUrl));
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }



}
