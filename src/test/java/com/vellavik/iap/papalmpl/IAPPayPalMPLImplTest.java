/*
 * Robolectric tests that a result sent to the game activity's onActivityResult shows a dialog
 * titled with the PayPal outcome, and that a different request code shows none.
 */
package com.vellavik.iap.papalmpl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.vellavik.niinjachickens3.NinjiaChicken2Activity;
import com.vellavik.niinjachickens3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IAPPayPalMPLImplTest {
	
	private final NinjiaChicken2Activity activity = Robolectric.buildActivity(NinjiaChicken2Activity.class).setup().get();
	
	private String outcome(int requestCode, int resultCode) {
		activity.onActivityResult(requestCode, resultCode, null);
		// Runs the work posted to the main looper, which is where the dialog gets created.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Gives null when ShadowDialog has no latest dialog, which otherRequestCodeShowsNothing
		// relies on.
		return dialog == null ? null : ((TextView) dialog.findViewById(R.id.ResultsTitle)).getText().toString();
	}
	
	@Test
	public void payPalResultShowsItsOutcome() {
		assertEquals("Payment canceled", outcome(IAPPayPalMPLImpl.PAYPAL_REQUEST_CODE, Activity.RESULT_CANCELED));
		// RESULT_FIRST_USER takes the branch that falls through to failure.
		assertEquals("Payment failed", outcome(IAPPayPalMPLImpl.PAYPAL_REQUEST_CODE, Activity.RESULT_FIRST_USER));
		assertEquals("Payment completed", outcome(IAPPayPalMPLImpl.PAYPAL_REQUEST_CODE, Activity.RESULT_OK));
		// Each call makes a new dialog, so this checks the last one, from RESULT_OK.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
	
	@Test
	public void otherRequestCodeShowsNothing() {
		assertNull(outcome(IAPPayPalMPLImpl.PAYPAL_REQUEST_CODE + 1, Activity.RESULT_OK));
	}
}
