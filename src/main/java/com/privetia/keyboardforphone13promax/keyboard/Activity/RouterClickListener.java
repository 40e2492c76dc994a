/*
 * Click router with four destinations chosen by mode: ApplyThemeActivity, MainActivity,
 * SettingActivity or KeyboardSwitcher. Each destination is a static method that takes the cast
 * target and the view.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.view.View;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;

public final class RouterClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public RouterClickListener(Object delegate, int resolvedMode) {
        this.mode = resolvedMode;
        this.target = delegate;
    }

    @Override
    public final void onClick(View v) {
        // Modes 0 to 2 map to the first three destinations; every other integer maps to
        // KeyboardSwitcher.openSettingActivity, so the target must be a KeyboardSwitcher there.
        switch (mode) {
            case 0:
                ApplyThemeActivity.applyThemeClick((ApplyThemeActivity) this.target, v);
                return;
            case 1:
                MainActivity.openSettingFromMain((MainActivity) this.target, v);
                return;
            case 2:
                SettingActivity.onRouterClick((SettingActivity) this.target, v);
                return;
            default:
                KeyboardSwitcher.openSettingActivity((KeyboardSwitcher) this.target, v);
                return;
        }
    }
}
