/*
 * Dispatches a View click by branch to one of three static handlers, on MainActivity,
 * SettingActivity or KeyboardSwitcher.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.view.View;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;

public final class MainSettingKeyboardClickListener implements View.OnClickListener {
    public final int branch;
    public final Object target;

    /**
     * target accepts any Object, and the fall-through branch casts it to KeyboardSwitcher.
     */
    public MainSettingKeyboardClickListener(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    // branch selects the object whose click handler receives the event
    @Override
    public final void onClick(View view) {
        // 0 and 1 pick the activities, and any other value reaches KeyboardSwitcher. A target of
        // the wrong type throws ClassCastException on the cast.
        switch (this.branch) {
            case 0: {
                MainActivity.onPrimaryActionClicked((MainActivity)this.target, view);
                return;
            }
            case 1: {
                SettingActivity.onSettingActionClick((SettingActivity)this.target, view);
                return;
            }
        }
        KeyboardSwitcher.showClipboardLayout((KeyboardSwitcher)this.target, view);
    }
}
