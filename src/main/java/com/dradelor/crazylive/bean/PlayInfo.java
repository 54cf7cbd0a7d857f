/*
 * Carries one playback request, made of a play URL, a live name and an int playtype, as a
 * Serializable object so it can pass through Java serialization. playtype reads 0 when it was
 * never set.
 */
package com.dradelor.crazylive.bean;

import java.io.Serializable;

public class PlayInfo implements Serializable {
	private String playUrl;
	private String livename;
	private int playtype;
	public String getLivename() {
		return livename;
	}
	public void setLivename(String livename) {
		this.livename = livename;
	}
	public String getPlayUrl() {
		return playUrl;
	}
	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}
	public int getPlaytype() {
		return playtype;
	}
	public void setPlaytype(int playtype) {
		this.playtype = playtype;
	}
}
