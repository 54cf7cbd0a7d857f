/*
 * Holds one Bmob-backed live entry made of a name, a head string and a play URL. Each is a plain
 * field with a getter and setter and no validation.
 */
package com.dradelor.crazylive.bean;

import cn.bmob.v3.BmobObject;

public class Live extends BmobObject {
	private String livename;
	private String livehead;
	private String playUrl;


	public String getLivename() {
		return livename;
	}

	public void setLivename(String livename) {
		this.livename = livename;
	}

	public String getLivehead() {
		return livehead;
	}

	public void setLivehead(String livehead) {
		this.livehead = livehead;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

}
