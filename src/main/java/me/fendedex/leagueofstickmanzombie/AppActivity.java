/*
 * Starts the game activity. After the base onCreate it builds a VideoHelper over the content
 * frame, initializes the in-app event manager, and opens the Bluetooth device search, whose
 * callback only logs its two flags. The pause, resume and destroy hooks each call super first and
 * then pass the call on to the helper.
 */
package me.fendedex.leagueofstickmanzombie;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.fendedex.model.s;
import com.fendedex.model.u;
import com.galvelor.util.InAppEventManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.VideoHelper;

public class AppActivity extends Cocos2dxActivity {

    private VideoHelper videoHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoHelper = new VideoHelper((ViewGroup) findViewById(android.R.id.content), this);
        InAppEventManager.initEvent(this);
        u.a(this, new s() {
            @Override
            public void a(boolean paired, boolean cancelled) {
                Log.i("AppActivity", "bluetooth search: " + paired + " " + cancelled);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoHelper.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoHelper.onDestroy();
    }
}
