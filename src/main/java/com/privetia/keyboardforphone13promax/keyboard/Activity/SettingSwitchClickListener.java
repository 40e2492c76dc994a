/*
 * Forwards a click to SettingActivity.onSettingSwitchClick in mode 0, or to
 * KeyboardSwitcher.openThemeActivity otherwise, casting the stored target to that class.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.view.View;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;

public final class SettingSwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public SettingSwitchClickListener(Object delegate, int resolvedMode) {
        this.mode = resolvedMode;
        this.target = delegate;
    }

    @Override
    public final void onClick(View v) {
        // Any mode other than 0, not only 1, selects the KeyboardSwitcher branch and needs a
        // KeyboardSwitcher target.
        switch (mode) {
            case 0:
                SettingActivity.onSettingSwitchClick((SettingActivity) this.target, v);
                return;
            default:
                KeyboardSwitcher.openThemeActivity((KeyboardSwitcher) this.target, v);
                return;
        }
    }
}
