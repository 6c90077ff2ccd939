/*
 * Checks that trackEvent returns false while InAppEventManager.m_inappEvent is null and true once
 * AppActivity's onCreate has run initEvent. Clearing the static field first makes the false case
 * independent of earlier tests.
 */
package com.galvelor.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import me.fendedex.leagueofstickmanzombie.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppEventManagerTest {

    @Test
    public void eventsAreTrackedOnceTheStartInitsTheManager() {
        InAppEventManager.m_inappEvent = null;
        assertFalse(InAppEventManager.trackEvent("level_start"));

        Robolectric.setupActivity(AppActivity.class);
        assertTrue(InAppEventManager.trackEvent("level_start"));
    }
}
