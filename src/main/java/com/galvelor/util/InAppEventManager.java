/*
 * Keeps one static InAppEventManager that forwards named events to an InAppEventSDK. initEvent
 * creates it once and keeps it only if the SDK's init succeeds; until then trackEvent returns
 * false. Each event is wrapped in an InAppEventRunnable and posted to the stored Activity's UI
 * thread, so track reports true once the event is queued, not once the SDK handles it.
 */
package com.galvelor.util;

import android.app.Activity;
import android.util.Log;

public class InAppEventManager
{
    /**
     * Null until initEvent succeeds, and set back to null after a failed init so a later call can
     * try again.
     */
    protected static InAppEventManager m_inappEvent = null;
    protected static String TAG_IN_APP_MANAGER = "InAppEventManager";

//===========================================================================
//  Static.
//===========================================================================

    public static boolean initEvent(Activity appContext)
    {
        // Once set, later calls skip init and return true, even when given a different Activity.
        if (m_inappEvent == null)
        {
            m_inappEvent = new InAppEventManager();
            if (!m_inappEvent.init(appContext))
            {
                m_inappEvent = null;
                return false;
            }
        }
        return true;
    }

    public static boolean trackEvent(String event)
    {
        if (m_inappEvent == null)
        {
            return false;
        }
        return m_inappEvent.track(event);
    }

    protected InAppEventSDK         m_eventSDK = new InAppEventSDK();
    protected Activity              m_appContext    = null;

    public InAppEventManager()
    {
        return;
    }

//===========================================================================
//  Init.
//===========================================================================

    protected boolean init(Activity appContext)
    {
        Log.i(TAG_IN_APP_MANAGER, "init()");

        if (m_eventSDK != null)
        {
            boolean result = m_eventSDK.init(appContext);
            if (result == false)
            {
                Log.e(TAG_IN_APP_MANAGER, "m_eventSDK.init() - return false.");
                return false;
            }
        }

        // Stored only after the SDK init succeeds; track needs it to reach the UI thread.
        m_appContext = appContext;
        return true;
    }

//===========================================================================
//  track
//===========================================================================

    protected boolean track(String event)
    {
        if (m_eventSDK == null)
        {
            return false;
        }

        // The event and SDK are captured now, so the runnable uses them whenever the UI thread
        // runs it.
        InAppEventRunnable runnable = new InAppEventRunnable(event, m_eventSDK);
        m_appContext.runOnUiThread(runnable);

        return true;
    }

//===========================================================================
//  Runnable. We'll use this to report on the UI thread.
//===========================================================================

    public class InAppEventRunnable implements Runnable
    {
        protected String        event  = null;
        protected InAppEventSDK sdk    = null;

        InAppEventRunnable(String event, InAppEventSDK sdk)
        {
            this.event = event;
            this.sdk   = sdk;
        }

    //===========================================================================
    //  run
    //===========================================================================

        @Override
        public void run()
        {
			// The SDK's boolean result is dropped, since the caller already got true from track.
			sdk.track(event);
            return;
        }
    }
}
