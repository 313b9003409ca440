/*
 * Robolectric tests of the game activity at three screen sizes: its view tree, banner art, ad
 * requests and callbacks, wake lock and GL view lifecycle. Qualifiers are set before each build,
 * and the helpers read results back from views: art gives the resource a drawable came from, and
 * adView gives the last child of topBanner.
 */
package com.vellavik.niinjachickens3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.PowerManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adview.AdViewLayout;
import com.google.ads.Ad;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NinjiaChicken2ActivityTest {
	
	/**
	 * Qualifiers must be set before building, because screen size is read during setup, which runs
	 * create, start and resume.
	 */
	private ActivityController<NinjiaChicken2Activity> start(String qualifiers) {
		RuntimeEnvironment.setQualifiers(qualifiers);
		return Robolectric.buildActivity(NinjiaChicken2Activity.class).setup();
	}
	
	/**
	 * At mdpi one dp is one pixel, so these are 540x960, 480x800 and 320x480 pixels.
	 */
	private static final String LARGE = "w540dp-h960dp-mdpi", MEDIUM = "w480dp-h800dp-mdpi", SMALL = "w320dp-h480dp-mdpi";
	
	private int art(NinjiaChicken2Activity activity, int id) {
		ImageView view = (ImageView) activity.findViewById(id);
		// Gives 0 when the view has no drawable, as in the small-screen case.
		return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
	}
	
	private AdView adView(NinjiaChicken2Activity activity) {
		LinearLayout topBanner = (LinearLayout) activity.findViewById(R.id.topBanner);
		return (AdView) topBanner.getChildAt(topBanner.getChildCount() - 1);
	}
	
	@Test
	public void startShowsLayoutWithOverlayAndGivesEngineTheViewSize() {
		NinjiaChicken2Activity activity = start(LARGE).get();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The first child is the inflated layout holding the GL view, and the second is an overlay
		// whose first child is the AdViewLayout.
		assertEquals(2, content.getChildCount());
		assertNotNull(content.getChildAt(0).findViewById(R.id.ninjachicken2_gl_surfaceview));
		assertTrue(((ViewGroup) content.getChildAt(1)).getChildAt(0) instanceof AdViewLayout);
		// Lets layout and posted work finish before the sizes are compared.
		shadowOf(Looper.getMainLooper()).idle();
		Cocos2dxGLSurfaceView glView = (Cocos2dxGLSurfaceView) activity.findViewById(R.id.ninjachicken2_gl_surfaceview);
		// 540dp at mdpi gives 540 pixels.
		assertEquals(540, activity.screenWidth);
		assertEquals(glView.getWidth(), activity.screenWidth);
		assertEquals(glView.getHeight(), activity.screenHeight);
	}
	
	@Test
	public void bannerArtFollowsScreenSize() {
		NinjiaChicken2Activity activity = start(LARGE).get();
		assertEquals(R.drawable.banner480_854_up, art(activity, R.id.imageView1));
		assertEquals(R.drawable.banner480_854_down, art(activity, R.id.imageView2));
		activity = start(MEDIUM).get();
		assertEquals(R.drawable.banner480_800_up, art(activity, R.id.imageView1));
		assertEquals(R.drawable.banner480_800_down, art(activity, R.id.imageView2));
		activity = start(SMALL).get();
		// The smallest size gets no banner art.
		assertEquals(0, art(activity, R.id.imageView1));
		assertEquals(0, art(activity, R.id.imageView2));
	}
	
	@Test
	public void everyResumeRequestsAnAdWithColourExtras() {
		ActivityController<NinjiaChicken2Activity> controller = start(LARGE);
		AdRequest first = adView(controller.get()).getRequest();
		assertEquals(6, first.getExtras().size());
		assertEquals("AAAAFF", first.getExtras().get("color_bg"));
		// A pause and resume loads a new request with equal extras.
		AdRequest second = adView(controller.pause().resume().get()).getRequest();
		assertNotSame(first, second);
		assertEquals(first.getExtras(), second.getExtras());
	}
	
	@Test
	public void onlyNoFillIsRetriedWithAPlainRequest() {
		NinjiaChicken2Activity activity = start(LARGE).get();
		AdView adView = adView(activity);
		// NO_FILL loads a new request without extras, and the stub AdView keeps only the latest
		// one.
		activity.onFailedToReceiveAd(adView, AdRequest.ErrorCode.NO_FILL);
		AdRequest retry = adView.getRequest();
		assertNull(retry.getExtras());
		activity.onFailedToReceiveAd(adView, AdRequest.ErrorCode.NETWORK_ERROR);
		// NETWORK_ERROR loads no new request object.
		assertSame(retry, adView.getRequest());
	}
	
	@Test
	public void readyAdRemovesTopPlaceholderOnlyOnBannerArtSizes() {
		// isReady returns true here, because the stub AdView always answers false.
		Ad ready = new Ad() {
			public boolean isReady() {
				return true;
			}
		};
		for (String size : new String[] { LARGE, MEDIUM }) {
			NinjiaChicken2Activity activity = start(size).get();
			// A not-ready ad keeps the placeholder.
			activity.onReceiveAd(adView(activity));
			assertNotNull(activity.findViewById(R.id.imageView1));
			activity.onReceiveAd(ready);
			assertNull(activity.findViewById(R.id.imageView1));
		}
		NinjiaChicken2Activity activity = start(SMALL).get();
		// Without banner art, even a ready ad leaves imageView1 in place.
		activity.onReceiveAd(ready);
		assertNotNull(activity.findViewById(R.id.imageView1));
	}
	
	@Test
	public void wakeLockAndGlViewFollowResumeAndPause() {
		ActivityController<NinjiaChicken2Activity> controller = start(LARGE);
		Cocos2dxGLSurfaceView glView = (Cocos2dxGLSurfaceView) controller.get().findViewById(R.id.ninjachicken2_gl_surfaceview);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// The flags are read by reflection from the lock's mFlags field.
		assertEquals(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, (int) ReflectionHelpers.getField(lock, "mFlags"));
		// The stub view starts paused, so false here shows the activity resumed it.
		assertFalse(glView.paused);
		// Pausing releases the lock and pauses the GL view.
		controller.pause();
		assertFalse(lock.isHeld());
		assertTrue(glView.paused);
	}
}
