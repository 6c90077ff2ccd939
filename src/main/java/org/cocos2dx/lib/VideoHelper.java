/*
 * Plays video files in a VideoView added to a given ViewGroup and relays video events to native
 * code. The constructor stores the Activity and itself in static fields, which the static entry
 * points setVideoUrl and startVideo use on the UI thread, so one must be constructed first.
 * Completion removes the view and clears it; onPause saves the position and onResume seeks back to
 * it. Video events are posted to the Cocos2dx GL thread and passed to nativeExecuteVideoCallback.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.ViewGroup;

public class VideoHelper implements MediaPlayer.OnCompletionListener {

	private static Activity instance = null;
	private static VideoView videoView = null;
	private ViewGroup group = null;
	private int playedTime = 0;
	private static VideoHelper videoHelper = null;

	public VideoHelper(ViewGroup group, Activity gameInstance) {
		this.group = group;
		VideoHelper.instance = gameInstance;
		videoHelper = this;
	}

	public void onCompletion(MediaPlayer mp) {
		group.removeView(videoView);
		// Once cleared, the lifecycle methods and startVideo do nothing until play runs again.
		videoView = null;
	}

	public void onDestroy() {
		if(videoView == null) return;
		if(videoView.isPlaying()) {
			videoView.stopPlayback();
		}
	}

	public void onPause() {
		if(videoView == null) return;
		playedTime = videoView.getCurrentPosition();
		videoView.pause();
	}

	public void onResume() {
		if(videoView == null) return;
		videoView.seekTo(playedTime);
		videoView.start();
	}

	public void play(String path) {
		videoView = new VideoView(VideoHelper.instance);
		videoView.setOnCompletionListener(this);
		videoView.setOnVideoEventListener(videoEventListener);
		videoView.setVideoFileName(path);
		group.addView(videoView);
		videoView.setZOrderMediaOverlay(true);
	}

	/**
	 * Each event is posted to the GL thread, which needs instance to be a Cocos2dxActivity for the
	 * cast.
	 */
	VideoView.OnVideoEventListener videoEventListener = new VideoView.OnVideoEventListener() {
		@Override
		public void onVideoEvent(int tag, int event) {
			((Cocos2dxActivity)instance).runOnGLThread(
		           new VideoEventRunnable(tag, event));
		}
	};
	
	public static native void nativeExecuteVideoCallback(int tag, int event);
	
   	private class VideoEventRunnable implements Runnable {
		private int mVideoTag;
		private int mVideoEvent;
		
		public VideoEventRunnable(int tag, int event) {
			mVideoTag = tag;
			mVideoEvent = event;
		}
		@Override
        public void run() {
			nativeExecuteVideoCallback(mVideoTag, mVideoEvent);
        }
    }

	/**
	 * Only name reaches play; left and top are not read.
	 */
	public static void setVideoUrl(final int left, final int top,
			final String name) {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				public void run() {
					videoHelper.play(name);
				}
			});
		}
	}
	public static void startVideo(final int tag) {
		if(instance != null){
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(videoView != null)
						videoView.start();
				}
			});
			
		}
	}
	
}
