// Stand-in for AdMob's banner SDK: a request and the extras it carries.
package com.google.ads;

import java.util.Map;

public class AdRequest {
	/**
	 * Only two of the SDK's codes; the SDK also has INVALID_REQUEST and INTERNAL_ERROR.
	 */
	public enum ErrorCode { NO_FILL, NETWORK_ERROR }

	private Map<String, Object> extras;

	public void setExtras(Map<String, Object> extras) {
		this.extras = extras;
	}

	public Map<String, Object> getExtras() {
		return extras;
	}
}
