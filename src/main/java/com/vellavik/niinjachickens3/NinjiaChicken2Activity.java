/*
 * Runs a Cocos2d-x game whose native libraries load with the class, adds an AdMob banner and a
 * second ad layout, picks top and bottom banner art by screen size, and sets up PayPal in-app
 * purchases. onCreate builds the views and registers the PayPal object with VellaVikIAP. onResume
 * requests an ad and takes a screen wake lock, and onPause releases it. On the two larger layouts
 * an arriving ad removes the top art. Activity results are passed on to the PayPal object.
 */
package com.vellavik.niinjachickens3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adview.AdViewLayout;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.vellavik.iap.VellaVikIAP;
import com.vellavik.iap.papalmpl.IAPPayPalMPLImpl;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class NinjiaChicken2Activity extends Cocos2dxActivity implements AdListener{
	
	/**
	 * Read once, when onCreate builds the AdView, so a new value only takes effect if it is set
	 * before that.
	 */
	public static String MY_BANNER_UNIT_ID = "YOUR_ADMOB_UNIT_ID"; //admob 广告ID
	
	public static String TAG = NinjiaChicken2Activity.class.getSimpleName();
	
	/**
	 * Reference sizes in pixels, compared with the raw display size in onCreate and onReceiveAd.
	 */
	private static final int STD_320WIDTH = 320;
	private static final int STD_480WIDTH = 480;
	private static final int STD_480HEIGHT = 480;
	private static final int STD_800HEIGHT=800;
	private static final int STD_854HEIGHT=854;
	protected Cocos2dxGLSurfaceView mGLView;
	
	/**
	 * Created on the first onResume and reused; each acquire there is matched by a release in
	 * onPause.
	 */
	private PowerManager.WakeLock mWakeLock = null;
	private int mScrHeight,mScrWidth;
	private ImageView topImageView,buttomImageView;
	private LinearLayout topBanner,buttomBanner;
	private boolean isTopImageViewRemoved =false;
	private AdView adView;
	
	private Handler mHandler = new Handler();
	private IAPPayPalMPLImpl mIapPayPalMPLImpl;
	
	static {
        // Runs at class initialization, before any activity callback.
        System.loadLibrary("cocos2d");
        System.loadLibrary("cocosdenshion");
        System.loadLibrary("ninjachicken2");
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getApplication().getPackageName();
        super.setPackageName(packageName);
        
        setContentView(R.layout.main);
        
        // Added after setContentView, so the extra ad layout is drawn over the main layout.
        toStart();
  
        mGLView = (Cocos2dxGLSurfaceView)findViewById(R.id.ninjachicken2_gl_surfaceview);
        // Posting defers the read until after layout; read directly here, the view's width and
        // height would still be 0.
        mGLView.post(new Runnable() {
            
            public void run() {
                screenHeight = mGLView.getHeight();
                screenWidth = mGLView.getWidth();
            }
        });
        
        // This is the whole display, which can differ from the GL view size read above.
        mScrHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        mScrWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        Log.i(TAG, "scrHeight= "+ mScrHeight+",srcWidth= "+ mScrWidth);
        
		topImageView = (ImageView) findViewById(R.id.imageView1);
		buttomImageView = (ImageView) findViewById(R.id.imageView2);
		
		topBanner = (LinearLayout) findViewById(R.id.topBanner);
		buttomBanner = (LinearLayout) findViewById(R.id.buttomBanner);
		
		this.adView = new AdView(this,AdSize.BANNER, MY_BANNER_UNIT_ID);
		adView.setAdListener(this);
		topBanner.addView(adView);
		
		// Example: 540x960 takes this branch, exactly 480x800 takes the next one, and 720x800
		// matches neither and keeps the layout's default images.
		if(mScrWidth >= STD_480WIDTH && mScrHeight >= STD_854HEIGHT){
			
			topImageView.setImageResource(R.drawable.banner480_854_up);
			buttomImageView.setImageResource(R.drawable.banner480_854_down);
		}
		
		else if(mScrWidth == STD_480WIDTH && mScrHeight == STD_800HEIGHT){
			
			topImageView.setImageResource(R.drawable.banner480_800_up);
			buttomImageView.setImageResource(R.drawable.banner480_800_down);
		}
		else if (mScrWidth == STD_320WIDTH) {
			
		}
		
		// The PayPal implementation keeps mHandler and is registered with VellaVikIAP before any
		// purchase starts.
		mIapPayPalMPLImpl = new IAPPayPalMPLImpl(this, mHandler);
		VellaVikIAP.VellaVikIAPInit(mIapPayPalMPLImpl);
    }

    @Override
	protected void onStart() {
		super.onStart();
	}

    @Override
    protected void onResume() {
    	
    	// Colour extras are hex RGB strings; a new request is made on every resume, so each return
    	// to the game reloads the banner.
    	AdRequest requestAds = new AdRequest();
    			Map<String, Object> extras = new HashMap<String, Object>();
    			extras.put("color_bg", "AAAAFF");
    			extras.put("color_bg_top", "FFFFFF");
    			extras.put("color_border", "FFFFFF");
    			extras.put("color_link", "000080");
    			extras.put("color_text", "808080");
    			extras.put("color_url", "008000");
    			requestAds.setExtras(extras);
    			adView.loadAd(requestAds);
    	    	
        acquireWakeLock();
        mGLView.onResume();
        super.onResume();
        
    }
    
    @Override
    protected void onPause() {
    	
    	// Reverses onResume: the GL view is paused first, then the screen may dim again.
    	mGLView.onPause();
        releaseWakeLock();
        super.onPause();
    }
    
    @Override
	protected void onDestroy() {
		// The AdView is freed before the activity's own teardown.
		adView.destroy();
		super.onDestroy();
	}
    
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	
	private void acquireWakeLock() {
		
		// If newWakeLock throws, the lock stays null, no acquire happens, and the screen can dim
		// during play.
		if (null == mWakeLock) {
			try {
				PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
				mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, this.getClass().getCanonicalName());
			} catch (Exception e) {
				mWakeLock = null;
			}
		}
		if (null != mWakeLock) {
			mWakeLock.acquire();
		}
	}
	
	private void releaseWakeLock() {
		
		// Skipped when creation failed, so release is never called on a lock that was not
		// acquired.
		if (null != mWakeLock) {
			mWakeLock.release();

		}
	}
	
	/*
	 *AdView Listener 
	 */
	public void onDismissScreen(Ad ad) {
	}

	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorcode) {
		
		Log.i(TAG,"onFailedToReceiveAd = "+ errorcode.name());
		// Only a no-fill error retries, with a plain request without the colour extras; any other
		// error leaves the banner empty until the next onResume.
		if(AdRequest.ErrorCode.NO_FILL == errorcode){
			adView.loadAd(new AdRequest());
		}
	}
	
	public void onLeaveApplication(Ad ad) {
	}
	
	public void onPresentScreen(Ad ad) {
	}
	
	public void onReceiveAd(Ad ad) {
		
        if (ad.isReady() && !isTopImageViewRemoved) {
        	
        	// These are the same two size cases that received banner art in onCreate, so removing
        	// the top image lets the ad take its place.
        	if((mScrWidth >= STD_480WIDTH && mScrHeight >= STD_854HEIGHT) || (mScrWidth == STD_480WIDTH && mScrHeight == STD_800HEIGHT)){
        		topBanner.removeView(topImageView);
        	}
        }
	}	
     
	/**
	 * @name onActivityResult
	 * @description 相应Activity返回的Intent
	 */
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Every result goes to the PayPal object whatever its request code; matching the code is
		// left to that object.
		mIapPayPalMPLImpl.onActivityResult(requestCode, resultCode, data);
		
		
	}
	
	public void  toStart(){
		
		LinearLayout ll=new LinearLayout(this);
		// The layout is wrapped in a WRAP_CONTENT LinearLayout so it takes only the space its ad
		// needs.
		AdViewLayout adViewLayout = new AdViewLayout(this, "YOUR_ADVIEW_KEY"); 
		LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.addView(adViewLayout, lp1);
        ll.invalidate();
        addContentView(ll, lp1);
	}
}
