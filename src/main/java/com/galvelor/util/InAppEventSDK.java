package com.galvelor.util;

import android.app.Activity;

// InAppEventSDK is the class that will contain the calls to the InAppEvent SDK.

public class InAppEventSDK
{
    protected Activity m_appContext = null;

    public InAppEventSDK()
    {
        return;
    }

    public boolean init(Activity appContext)
    {
        m_appContext = appContext;
        return true;
    }

    /**
     * Accepts every event and always returns true without sending anything.
     */
    public boolean track(String event)
    {
        return true;
    }
}
