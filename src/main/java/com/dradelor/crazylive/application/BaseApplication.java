/*
 * Keeps the running Application in a static field for getInstance, and initialises xUtils and the
 * utility library once at process start.
 */
package com.dradelor.crazylive.application;

import android.app.Application;

import com.dou361.baseutils.utils.UtilsManager;

import org.xutils.x;

/**
 * 全局的Application
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // xutils网络请求
        x.Ext.init(this);
        // 工具类的toast
        UtilsManager.init(this);
    }
}
