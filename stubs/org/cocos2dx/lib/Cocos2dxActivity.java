/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity, which no registry serves: an Activity
 * whose one worker thread stands for the GL thread. It loads the game's native library, here
 * the stand-in built from stubs/cocos2dcpp.c.
 */
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {

	static {
		System.loadLibrary("cocos2dcpp");
	}

	private final ExecutorService glThread = Executors.newSingleThreadExecutor();

	public void runOnGLThread(Runnable runnable) {
		glThread.execute(runnable);
	}
}
