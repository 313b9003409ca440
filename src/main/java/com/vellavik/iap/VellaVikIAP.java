/*
 * Holds one static IAPPayPalMPLImpl; each VellaVikIAPInit call replaces the stored one.
 */
package com.vellavik.iap;

import com.vellavik.iap.papalmpl.IAPPayPalMPLImpl;

public class VellaVikIAP {
	
	// The implementation that purchases go through.
	private static IAPPayPalMPLImpl mIAPImpl;
	
	public static void VellaVikIAPInit(IAPPayPalMPLImpl iapImpl) {
		mIAPImpl = iapImpl;
	}
}
