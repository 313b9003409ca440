// Stand-in for the cocos2d-x engine's GL view: a GLSurfaceView with no renderer, so it draws nothing.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public boolean paused = true;

	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onResume() {
		// GLSurfaceView's onResume and onPause are not called, so only the flag changes.
		paused = false;
	}

	@Override
	public void onPause() {
		paused = true;
	}
}
