/*
 * Checks that starting AppActivity leaves the Bluetooth search dialog showing, with its FlowLayout
 * present. It also checks that VideoHelper, given a path for tag 0, adds a VideoView holding that
 * path as the first child of the content frame that onCreate handed it.
 */
package me.fendedex.leagueofstickmanzombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.fendedex.sdk.r.R;

import org.cocos2dx.lib.VideoHelper;
import org.cocos2dx.lib.VideoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startShowsTheSearchAndGivesVideoItsFrame() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.flowLayout) != null);

        VideoHelper.setVideoUrl(0, 0, "/sdcard/intro.mp4");
        ViewGroup frame = activity.findViewById(android.R.id.content);
        assertEquals("/sdcard/intro.mp4", shadowOf((VideoView) frame.getChildAt(0)).getVideoPath());
    }
}
