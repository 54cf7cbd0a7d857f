package com.dou361.statusbar;

public final class R {
	public static final class drawable {
		public static final int statusbar_shadow_left =  0x7f020152;
	}
}
