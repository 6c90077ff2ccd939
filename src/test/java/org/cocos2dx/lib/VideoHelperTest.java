/*
 * Runs VideoHelper through a real AppActivity lifecycle, and VideoView's event reporting on its
 * own. The first test follows one video from setVideoUrl through start, then an activity pause and
 * resume that must keep the position, then completion, which removes the view. It ends with a
 * second video that destroy must stop. The second test checks the order of the reported events.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.fendedex.leagueofstickmanzombie.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoHelperTest {

    @Test
    public void videoPlaysPausesResumesAndEnds() {
        // setup() takes the activity through create, start and resume, so the helper exists before
        // setVideoUrl is called.
        ActivityController<AppActivity> start = Robolectric.buildActivity(AppActivity.class).setup();
        ViewGroup frame = start.get().findViewById(android.R.id.content);
        VideoHelper.setVideoUrl(0, 0, "/sdcard/intro.mp4");
        assertEquals(1, frame.getChildCount());
        VideoView video = (VideoView) frame.getChildAt(0);
        assertEquals("/sdcard/intro.mp4", shadowOf(video).getVideoPath());

        VideoHelper.startVideo(0);
        assertTrue(video.isPlaying());
        video.seekTo(4200);
        start.pause();
        assertFalse(video.isPlaying());
        // The position is moved while paused, yet 4200 comes back after resume, so resume restores
        // the position saved at pause.
        video.seekTo(0);
        start.resume();
        assertTrue(video.isPlaying());
        assertEquals(4200, video.getCurrentPosition());

        // Fires the completion listener the helper installed; the emptied frame shows that
        // completion removes the view.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(0, frame.getChildCount());

        VideoHelper.setVideoUrl(0, 0, "/sdcard/outro.mp4");
        VideoHelper.startVideo(0);
        VideoView second = (VideoView) frame.getChildAt(0);
        // Destroy reaches VideoHelper.onDestroy through AppActivity, and the shadow's STOP state
        // shows the second video's playback was stopped.
        start.destroy();
        assertEquals(ShadowVideoView.STOP, shadowOf(second).getCurrentVideoState());
    }

    @Test
    public void viewReportsEachPlaybackEvent() {
        final List<Integer> events = new ArrayList<Integer>();
        VideoView video = new VideoView(RuntimeEnvironment.getApplication());
        video.setOnVideoEventListener((tag, event) -> events.add(event));
        // The value -1 marks the caller's own completion listener, which must run last, after
        // EVENT_COMPLETED is reported.
        video.setOnCompletionListener(mp -> events.add(-1));
        video.start();
        video.pause();
        video.stopPlayback();
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(Arrays.asList(VideoView.EVENT_PLAYING, VideoView.EVENT_PAUSED, VideoView.EVENT_STOPPED,
                VideoView.EVENT_COMPLETED, -1), events);
    }
}
