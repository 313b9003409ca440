// Stand-in for the AdView mediation layout (not rebuilt): a plain, empty ViewGroup.
package com.adview;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdViewLayout extends FrameLayout {
	/**
	 * The key is ignored, and nothing is fetched, unlike the real AdView layout, which loads ads
	 * with it.
	 */
	public AdViewLayout(Activity activity, String key) {
		super(activity);
	}
}
