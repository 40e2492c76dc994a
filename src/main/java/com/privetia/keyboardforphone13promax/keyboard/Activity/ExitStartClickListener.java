/*
 * Sends a click to ExitActivity's exit handler in mode 0, otherwise to StartActivity's
 * privacy-policy handler, casting the target to match.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class ExitStartClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public ExitStartClickListener(AppCompatActivity delegate, int resolvedMode) {
        this.mode = resolvedMode;
        this.target = delegate;
    }

    @Override
    public final void onClick(View v) {
        // StartActivity's privacy button uses mode 1, which falls to the default branch.
        switch (mode) {
            case 0:
                ExitActivity.onExitClick((ExitActivity) this.target, v);
                return;
            default:
                StartActivity.openPrivacyPolicy((StartActivity) this.target, v);
                return;
        }
    }
}
