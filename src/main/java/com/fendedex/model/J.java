package com.fendedex.model;

import android.app.Activity;
import android.app.Dialog;

/**
 * Base of the full-window dialogs. The theme is not floating, so the size that a subclass sets on
 * the window is kept when it sets its content.
 */
class J extends Dialog {

    public J(Activity activity) {
        super(activity, android.R.style.Theme_NoTitleBar);
        setOwnerActivity(activity);
    }
}
