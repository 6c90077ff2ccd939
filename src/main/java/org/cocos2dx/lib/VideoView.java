/*
 * Wraps the platform VideoView so that start, pause, stopPlayback and completion each run the base
 * behavior and then pass an event code, always with tag 0, to the one listener, if one is set.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The game's video view. It reports to its listener when playback starts, pauses, stops and
 * completes.
 */
public class VideoView extends android.widget.VideoView {

	public static final int EVENT_PLAYING = 0;
	public static final int EVENT_PAUSED = 1;
	public static final int EVENT_STOPPED = 2;
	public static final int EVENT_COMPLETED = 3;

	public interface OnVideoEventListener {
		void onVideoEvent(int tag, int event);
	}

	private OnVideoEventListener listener = null;

	public VideoView(Context context) {
		super(context);
	}

	public void setVideoFileName(String path) {
		setVideoPath(path);
	}

	public void setOnVideoEventListener(OnVideoEventListener listener) {
		this.listener = listener;
	}

	// No caller gives the view a tag, so its events carry 0.
	private void report(int event) {
		if(listener != null)
			listener.onVideoEvent(0, event);
	}

	@Override
	public void setOnCompletionListener(final MediaPlayer.OnCompletionListener l) {
		// The caller's listener is wrapped, so EVENT_COMPLETED is reported before that listener
		// runs.
		super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				report(EVENT_COMPLETED);
				l.onCompletion(mp);
			}
		});
	}

	@Override
	public void start() {
		super.start();
		// Reported only after super.start() returns, so a listener hears of playback after it was
		// requested.
		report(EVENT_PLAYING);
	}

	@Override
	public void pause() {
		super.pause();
		report(EVENT_PAUSED);
	}

	@Override
	public void stopPlayback() {
		super.stopPlayback();
		report(EVENT_STOPPED);
	}
}
