/*
 * Dispatches a click by mode among four handlers: ApplyThemeActivity preview, LanguageActivity
 * done, SettingActivity switch and KeyboardSwitcher voice input. Each receives the cast target and
 * the view.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.view.View;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;

public final class SwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public SwitchClickListener(Object delegate, int resolvedMode) {
        this.mode = resolvedMode;
        this.target = delegate;
    }

    @Override
    public final void onClick(View v) {
        // Modes 0, 1 and 2 pick the first three handlers; any other value goes to
        // showVoiceInputLayout, which needs a KeyboardSwitcher target.
        switch (mode) {
            case 0:
                ApplyThemeActivity.openPreviewClick((ApplyThemeActivity) this.target, v);
                return;
            case 1:
                LanguageActivity.onDoneClicked((LanguageActivity) this.target, v);
                return;
            case 2:
                SettingActivity.onSwitchClick((SettingActivity) this.target, v);
                return;
            default:
                KeyboardSwitcher.showVoiceInputLayout((KeyboardSwitcher) this.target, v);
                return;
        }
    }
}
