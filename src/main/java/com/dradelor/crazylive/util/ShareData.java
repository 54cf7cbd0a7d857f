/*
 * Stores app settings and user values in the private "KBB" SharedPreferences file through one
 * shared instance. getInstance opens the file and a new editor into static fields. Each put writes
 * one key and commits synchronously. Each get reads one key and falls back to a default when the
 * key is missing or the read throws.
 */
package com.dradelor.crazylive.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储手机本地数据
 */

public class ShareData {
    private static SharedPreferences mShare;
    private static SharedPreferences.Editor editor;
    /**
     * Created eagerly. getInstance always returns this same object and replaces only the static
     * preferences and editor.
     */
    private static ShareData instance = new ShareData();

    private ShareData() {
    }

    /**
     * commit writes to disk on the calling thread and reports success as a boolean, which is
     * ignored here.
     */
    public ShareData putObjectId(String ObjectId) {
        editor.putString("ObjectId", ObjectId);
        editor.commit();
        return null;
    }

    public String getObjectId() {
        String result = "";
        try {
            // A missing key yields "". The catch covers a value stored with another type
            // (ClassCastException) and a null mShare before getInstance; in both cases the default
            // is kept.
            result = mShare.getString("ObjectId", "");
        } catch (Exception e) {

        }
        return result;
    }

    public ShareData putUid(String Uid) {
        editor.putString("Uid", Uid);
        editor.commit();
        return null;
    }

    public String getUid() {
        // Unlike the other string getters this starts at null, but null is returned only if
        // getString throws. A missing key still gives "".
        String result = null;
        try {
            result = mShare.getString("Uid", "");
        } catch (Exception e) {

        }
        return result;
    }

    public ShareData putUserName(String userName) {
        editor.putString("UserName", userName);
        editor.commit();
        return null;
    }

    public String getUserName() {
        String result = "";
        try {
            result = mShare.getString("UserName", "");
        } catch (Exception e) {

        }
        return result;
    }

    public ShareData putOverdate(String Overdate) {
        // The value is stored under the key "Money", which getOverdate reads back.
        editor.putString("Money", Overdate);
        editor.commit();
        return null;
    }

    public String getOverdate() {
        String result = "";
        try {
            result = mShare.getString("Money", "");
        } catch (Exception e) {

        }
        return result;
    }

    public ShareData putversioncode(String code) {
        editor.putString("versioncode", code);
        editor.commit();
        return null;
    }

    public String getversioncode() {
        String result = "";
        try {
            result = mShare.getString("versioncode", "");
        } catch (Exception e) {

        }
        return result;
    }

    public ShareData putIsPlay(int IsPlay) {
        editor.putInt("IsPlay", IsPlay);
        editor.commit();
        return null;
    }

    public int getIsPlay() {
        int result = 0;
        try {
            result = mShare.getInt("IsPlay", 0);
        } catch (Exception e) {

        }
        return result;
    }

    public ShareData putCover(String url) {
        editor.putString("Cover", url);
        editor.commit();
        return null;
    }

    public String getCover() {
        String result = "";
        try {
            result = mShare.getString("Cover", "");
        } catch (Exception e) {

        }
        return result;
    }

    public ShareData putIsFree(int IsFree) {
        editor.putInt("IsFree", IsFree);
        editor.commit();
        return null;
    }

    public int getIsFree() {
        int result = 0;
        try {
            result = mShare.getInt("IsFree", 0);
        } catch (Exception e) {

        }
        return result;
    }


    public ShareData putZhekou(float zhekou) {
        editor.putFloat("Zhekou", zhekou);
        editor.commit();
        return null;
    }

    public float getZhekou() {
        // The fallback is 1 both here and in getFloat, so a missing or unreadable value gives 1.
        float result = 1;
        try {
            result = mShare.getFloat("Zhekou", 1f);
        } catch (Exception e) {

        }
        return result;
    }

    public ShareData putPay(boolean pay) {
        editor.putBoolean("Pay", pay);
        editor.commit();
        return null;
    }

    public boolean getPay() {
        boolean result = false;
        try {
            result = mShare.getBoolean("Pay", false);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Must be called before any put or get, since the static editor is set only here; the file is
     * private.
     */
    public static ShareData getInstance(Context context) {
        // Replacing the editor drops any uncommitted edits on the old one. Every put commits at
        // once, so none are left pending.
        mShare = context.getSharedPreferences("KBB", Context.MODE_PRIVATE);
        editor = mShare.edit();
        return instance;
    }

    public void clear() {
        // Removes every key in the "KBB" file, not only the ones this class writes.
        editor.clear().commit();
    }
}
