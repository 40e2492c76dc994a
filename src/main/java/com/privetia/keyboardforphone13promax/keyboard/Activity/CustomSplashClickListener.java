/*
 * Click listener that forwards the click and its view to one of two static handlers chosen by
 * mode, casting the stored target to that handler's activity type.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class CustomSplashClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public CustomSplashClickListener(AppCompatActivity activity, int resolvedmode) {
        this.mode = resolvedmode;
        this.target = activity;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 goes to CustomActivity and every other value goes to Splash. A target of the
        // wrong type throws ClassCastException only when clicked.
        switch (mode) {
            case 0:
                CustomActivity.onCustomSplashClick((CustomActivity) this.target, v);
                return;
            default:
                Splash.handlePopupQuitClick((Splash) this.target, v);
                return;
        }
    }
}
