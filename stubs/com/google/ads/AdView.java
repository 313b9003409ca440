// Stand-in for AdMob's banner view: it keeps the last request it was given; no ad is ever received here.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	private AdListener listener;
	private AdRequest request;

	public AdView(Activity activity, AdSize size, String unitId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * It never calls the listener, whereas the SDK reports onReceiveAd or onFailedToReceiveAd.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public AdRequest getRequest() {
		return request;
	}

	public void destroy() {
		listener = null;
	}

	public boolean isReady() {
		return false;
	}
}
