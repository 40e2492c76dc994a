/*
 * Sends a click either to ExitActivity's cancel handler in mode 0 or, for any other mode, to
 * StartActivity's keyboard-settings handler, casting the target to that activity.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class ExitStartActionListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public ExitStartActionListener(AppCompatActivity delegate, int resolvedMode) {
        this.mode = resolvedMode;
        this.target = delegate;
    }

    @Override
    public final void onClick(View v) {
        // StartActivity builds this listener with mode 1 for its start button, so that button
        // lands in openKeyboardSettings.
        switch (mode) {
            case 0:
                ExitActivity.onCancelClick((ExitActivity) this.target, v);
                return;
            default:
                StartActivity.openKeyboardSettings((StartActivity) this.target, v);
                return;
        }
    }
}
