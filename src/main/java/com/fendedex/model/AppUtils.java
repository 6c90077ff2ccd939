/*
 * Keeps one process-wide cached thread pool, created when the class loads and handed out by p(),
 * and reports through i() whether the system configuration's orientation is landscape.
 */
package com.fendedex.model;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class AppUtils {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /** True in landscape. */
    static boolean i() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The shared pool for background tasks. */
    static ExecutorService p() {
        return POOL;
    }
}
