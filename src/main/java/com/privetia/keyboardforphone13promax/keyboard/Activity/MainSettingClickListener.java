/*
 * Routes one View click to a static handler on MainActivity or SettingActivity, chosen by the
 * branch number given at construction.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class MainSettingClickListener implements View.OnClickListener {
    public final int branch;
    public final Object target;

    public MainSettingClickListener(AppCompatActivity target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    // branch selects the screen whose click handler receives the event
    @Override
    public final void onClick(View view) {
        // Branch 0 casts target to MainActivity, and any other value falls through to
        // SettingActivity. A target of the wrong type makes the cast throw ClassCastException.
        switch (this.branch) {
            case 0: {
                MainActivity.openAddShortcutActivity((MainActivity)this.target, view);
                return;
            }
        }
        SettingActivity.onSettingClick((SettingActivity)this.target, view);
    }
}
