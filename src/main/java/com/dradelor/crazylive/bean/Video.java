/*
 * A Bmob table row for an on-demand video, holding title, imageurl and playUrl as strings with a
 * getter and setter for each; VideoAdapter rows are built from these.
 */
package com.dradelor.crazylive.bean;

import cn.bmob.v3.BmobObject;

/**
 * 点播视频表
 */
public class Video extends BmobObject {
    private String title;
    private String imageurl;
    private String playUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
