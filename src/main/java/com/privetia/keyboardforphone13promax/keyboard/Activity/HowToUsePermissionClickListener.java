/*
 * Routes one View click to a static handler on one of two screens, chosen by the branch number
 * given at construction.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class HowToUsePermissionClickListener implements View.OnClickListener {
    public final int branch;
    public final Object target;

    public HowToUsePermissionClickListener(AppCompatActivity target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    // branch selects the screen whose click handler receives the event
    @Override
    public final void onClick(View view) {
        // Branch 0 casts target to HowToUseScreen1, and every other value falls through to
        // PermissionActivity. The target must match its branch or the cast throws
        // ClassCastException.
        switch (this.branch) {
            case 0: {
                HowToUseScreen1.handleNextClick((HowToUseScreen1)this.target, view);
                return;
            }
        }
        PermissionActivity.onSwitchKeyboardClick((PermissionActivity)this.target, view);
    }
}
