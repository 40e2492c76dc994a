/*
 * Forwards a click to SettingActivity.onSettingClick in mode 0, or to
 * KeyboardSwitcher.createStickerFromText otherwise, casting the stored target to that class.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.view.View;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;

public final class SettingClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public SettingClickListener(Object delegate, int resolvedMode) {
        this.mode = resolvedMode;
        this.target = delegate;
    }


    @Override
    public final void onClick(View v) {
        // The target type isn't checked at construction; a mismatch throws ClassCastException on
        // the first click.
        switch (mode) {
            case 0:
                SettingActivity.onSettingClick((SettingActivity) this.target, v);
                return;
            default:
                KeyboardSwitcher.createStickerFromText((KeyboardSwitcher) this.target, v);
                return;
        }
    }
}
