/*
 * Turns an activity result for PAYPAL_REQUEST_CODE into a dialog titled with the payment's
 * outcome. The dialog is built in a Runnable posted to the constructor's handler, so it is made on
 * that handler's thread, with the stored activity as its context.
 */
package com.vellavik.iap.papalmpl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import com.vellavik.niinjachickens3.R;

public class IAPPayPalMPLImpl {
	
	public static final int PAYPAL_REQUEST_CODE = 1;
	
	private Activity mActivity;
	private Handler mHandler;
	
	public IAPPayPalMPLImpl(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Other request codes return early, and nothing is posted.
		if (requestCode != PAYPAL_REQUEST_CODE) {
			return;
		}
		final String title;
		if (resultCode == Activity.RESULT_OK) {
			title = "Payment completed";
		} else if (resultCode == Activity.RESULT_CANCELED) {
			title = "Payment canceled";
		} else {
			// Codes besides OK and CANCELED, such as RESULT_FIRST_USER, mean failure.
			title = "Payment failed";
		}
		mHandler.post(new Runnable() {
			
			public void run() {
				Dialog dialog = new Dialog(mActivity);
				dialog.setContentView(R.layout.iap_general_results);
				((TextView) dialog.findViewById(R.id.ResultsTitle)).setText(title);
				dialog.show();
			}
		});
	}
}
