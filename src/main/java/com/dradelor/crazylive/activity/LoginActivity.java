/*
 * Signs a user in through QQ authorization, then sets up a chat account and a stored profile
 * before opening the main screen. A tap starts the QQ login. Its result comes back through
 * onActivityResult to loginListener, which keeps the openid and token in userid and userpwd, then
 * fetches the QQ profile and passes it through mHandler to ThirdRegist. ThirdRegist creates a
 * Hyphenate account on a worker thread. A new account gets a Bmob MineInfo record through
 * InsertAnchorBean, and an existing one is looked up with getUsernfo. Both paths end in Login,
 * which stores the uid and opens MainActivity. The login result must fill userid and userpwd
 * before any of these later steps run.
 */
package com.dradelor.crazylive.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import com.dou361.baseutils.utils.LogUtils;
import com.dou361.baseutils.utils.UIUtils;
import com.dradelor.crazylive.R;
import com.dradelor.crazylive.bean.MineInfo;
import com.dradelor.crazylive.listener.BaseUiListener;
import com.dradelor.crazylive.util.ShareData;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统的登陆界面
 */
public class LoginActivity extends BaseActivity {


    @BindView(R.id.thirdLogin)
    ImageView thirdLogin;
    /**
     * Application context, held for the Tencent instance created in initView.
     */
    private Context mContext;
    public static String mAppid = "YOUR_QQ_APP_ID";

    /**
     * Static, so every instance of this activity shares it, and each run of initView replaces it.
     * onClickLogin and updateUserInfo both need initView to have run first.
     */
    public static Tencent mTencent;
    private String nickname;
    private String head;
    /**
     * userid holds the QQ openid and userpwd the access token. They become the Hyphenate account
     * name and password, and the Bmob callbacks read these fields, not their own parameters.
     */
    private String userid;
    private String userpwd;
    private boolean isGoMain;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_login);
        mContext = getApplicationContext();
        mTencent = Tencent.createInstance(mAppid, mContext);

    }





    @OnClick({R.id.thirdLogin})
    public void onClick(View v) {
        switch (v.getId()) {
            //第三方登陆
            case R.id.thirdLogin:
                onClickLogin();
                break;
        }
    }

    @Override
    public boolean openSliding() {
        return false;
    }




    private void onClickLogin() {
        // The login result is not returned here; it arrives later through onActivityResult and
        // loginListener.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener);
        } else {
            mTencent.logout(this);
            updateUserInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("返回信息", "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // Any result other than RESULT_OK wipes the stored user data and shows the failure
        // toast. This runs before the result is passed to Tencent.
        if (resultCode != RESULT_OK) {
            ShareData.getInstance(this).clear();
            UIUtils.showToastCenterShort("授权失败");
        }
        // Only these two request codes go to the Tencent SDK, which then calls loginListener;
        // other codes go straight to the superclass.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            // getString throws if a key is missing, and the empty catch below swallows it. A
            // missing access_token throws before either field is assigned, so userid and userpwd
            // keep their earlier values.
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            // Both fields are set before the emptiness check, so an empty token still becomes
            // userpwd while the SDK session stays untouched.
            userid = openId;
            userpwd = token;
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs after the SDK has handled the activity result. It stores the credentials first, so the
     * later ThirdRegist call sees them, and then requests the QQ profile.
     */
    IUiListener loginListener = new BaseUiListener(this) {
        @Override
        protected void doComplete(JSONObject values) {
            initOpenidAndToken(values);
            updateUserInfo();
        }
    };
    /**
     * Created while the activity is built, so messages are handled on that thread and ThirdRegist
     * starts from there. Message code 0 carries the profile JSON sent by updateUserInfo.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                JSONObject response = (JSONObject) msg.obj;
                try {
                    // A missing key leaves nickname or head at its earlier value, which is null on
                    // a first login.
                    if (response.has("nickname")) {
                        nickname = response.getString("nickname");
                    }
                    if (response.has("figureurl_qq_2")) {
                        head = response.getString("figureurl_qq_2");
                        // Only a null from getString falls back to the fixed image; an absent key
                        // skips this block entirely.
                        if (head == null) {
                            head = "http://c.hiphotos.baidu.com/image/pic/item/43a7d933c895d143bf16062771f082025aaf0755.jpg";
                        }
                    }
                    ThirdRegist(userid, userpwd, nickname, head);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void updateUserInfo() {
        // Without a valid session nothing is requested, so no registration starts.
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new BaseUiListener(this) {
                @Override
                protected void doComplete(JSONObject values) {
                    Message msg = new Message();
                    msg.obj = values;
                    msg.what = 0;
                    mHandler.sendMessage(msg);
                }
            };
            // The profile response is posted to mHandler rather than used inside the callback.
            new UserInfo(this, mTencent.getQQToken()).getUserInfo(listener);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Qqzone请求，经过三方授权后，先到环信注册再返回信息，存到实体表并到bmob注册账号
     */
    public void ThirdRegist(String userid, String userpwd, String username, String head) {

        // createAccount blocks, so it runs on a new thread. Both outcomes switch back with
        // runOnUiThread before touching the activity.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().createAccount(userid, userpwd);//同步方法
                    runOnUiThread(new Runnable() {
                        public void run() {
                            InsertAnchorBean(userid, username, head);
                            LogUtils.logTagName(TAG).log("-----注册成功-----");
                        }
                    });
                } catch (final HyphenateException e) {

                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            LogUtils.logTagName(TAG).log("-----注册失败-----" + e.getMessage());
                            // Only this exact message leads to getUsernfo, which reuses the
                            // existing account. Any other failure is only logged, and the user
                            // stays on this screen.
                            if (e.getMessage().equals("User already exist")) {
                                getUsernfo(userid, userpwd);
                            }
                        }
                    });
                }
            }
        }).start();


    }

    /**
     * 环信登录
     */
    public void Login(String uid, String password) {
        EMClient.getInstance().login(uid, password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Stores the uid, opens MainActivity, then closes this screen with onBackPressed.
                ShareData.getInstance(LoginActivity.this).putUid(uid);
                startActivity(MainActivity.class);
                onBackPressed();
                LogUtils.logTagName(TAG).log("-----登录成功-----");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                // Only the toast is posted with runOnUiThread; the log call below runs on the
                // callback's own thread.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        UIUtils.showToastCenterShort("登陆失败");
                    }
                });

                LogUtils.logTagName(TAG).log("-----登录失败-----" + message);
            }
        });
    }

    /**
     * 从bmob根据uid获取用户信息。
     *
     * @param uid
     */
    public void getUsernfo(final String uid, final String userpwd) {


        BmobQuery<MineInfo> query = new BmobQuery<MineInfo>();
        query.addWhereEqualTo("uid", uid);
        // done runs once, with either the matching records or an error. Each match overwrites the
        // stored profile and calls Login, so two records for one uid mean two logins. An empty
        // result logs nobody in and shows nothing.
        query.findObjects(new FindListener<MineInfo>() {
            @Override
            public void done(List<MineInfo> list, BmobException e) {
                if (e == null) {
                    for (MineInfo infobean : list) {
                        ShareData.getInstance(LoginActivity.this).putObjectId(infobean.getObjectId());
                        ShareData.getInstance(LoginActivity.this).putUid(infobean.getUid());
                        ShareData.getInstance(LoginActivity.this).putCover(infobean.getHeadurl());
                        ShareData.getInstance(LoginActivity.this).putUserName(infobean.getName());
                        ShareData.getInstance(LoginActivity.this).putOverdate(infobean.getOverdate());
                        // Passes the fields userid and userpwd, not this method's parameters.
                        Login(userid, userpwd);
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "获取数据失败" + e.toString(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * 注册成功后，存一份用户信息到bmob
     *
     * @param uid
     * @param uname
     */
    public void InsertAnchorBean(String uid, String uname, String head) {
        // The overdate is today's date as zero-padded year-month-day. The same value, the name and
        // the head image are stored locally and on the record.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        ShareData.getInstance(LoginActivity.this).putUserName(uname);
        ShareData.getInstance(LoginActivity.this).putCover(head);
        ShareData.getInstance(LoginActivity.this).putOverdate(simpleDateFormat.format(Calendar.getInstance().getTime()));
        MineInfo bean = new MineInfo();
        bean.setUid(uid);
        bean.setName(uname);
        bean.setHeadurl(head);
        bean.setOverdate(simpleDateFormat.format(Calendar.getInstance().getTime()));

        // Login follows only a successful save. A failed save is only logged; the Hyphenate
        // account already exists, and the user stays on this screen.
        bean.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {
                if (e == null) {
                    LogUtils.logTagName(TAG).log("bmob注册成功");
                    Login(userid, userpwd);
                } else {
                    LogUtils.logTagName(TAG).log("bmob注册失败");

                }
            }
        });


    }
}
