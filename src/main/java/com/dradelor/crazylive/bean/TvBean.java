/*
 * Holds one Bmob-backed TV entry with a title, play URL, image URL and type. All four are plain
 * Strings with getters and setters and no validation.
 */
package com.dradelor.crazylive.bean;

import cn.bmob.v3.BmobObject;

public class TvBean extends BmobObject {
    private String title;//标题

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayUrl() {
        return PlayUrl;
    }

    /**
     * This setter assigns without "this.", which works because the lowercase parameter name
     * doesn't shadow the capitalized field.
     */
    public void setPlayUrl(String playUrl) {
        PlayUrl = playUrl;
    }

    public String getImagurl() {
        return imagurl;
    }

    public void setImagurl(String imagurl) {
        this.imagurl = imagurl;
    }

    public String getTvType() {
        return TvType;
    }

    public void setTvType(String tvType) {
        TvType = tvType;
    }

    private String PlayUrl;//播放地址
    private String imagurl;//电视图片
    private String TvType;//电视类型

}
