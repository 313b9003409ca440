// Stand-in for AdMob's banner SDK (no ad network here): only what the game calls.
package com.google.ads;

public interface Ad {
	/**
	 * The SDK's Ad also declares loading and listener methods; only isReady is here.
	 */
	boolean isReady();
}
