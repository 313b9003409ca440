// Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here): only what the game calls.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	public int screenWidth, screenHeight;
	private String packageName;

	protected void setPackageName(String packageName) {
		// It only stores the name, whereas the engine's version also hands the APK path to native
		// code.
		this.packageName = packageName;
	}
}
