// Stand-in for AdMob's banner SDK: the banner size.
package com.google.ads;

public class AdSize {
	/**
	 * It carries no size, unlike the SDK's 320x50 BANNER.
	 */
	public static final AdSize BANNER = new AdSize();
}
