/*
 * Routes a click to one of three static handlers by mode, passing the clicked view and the stored
 * target cast to that handler's type.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.view.View;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;

public final class CustomSplashKeyboardListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public CustomSplashKeyboardListener(Object delegate, int resolvedMode) {
        this.mode = resolvedMode;
        this.target = delegate;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 goes to CustomActivity, mode 1 to the Splash retry handler, and anything else to
        // KeyboardSwitcher. A target that doesn't match the mode throws ClassCastException on
        // click, not at construction.
        switch (mode) {
            case 0:
                CustomActivity.onCustomSplashKeyboardClick((CustomActivity) this.target, v);
                return;
            case 1:
                Splash.handlePopupRetryClick((Splash) this.target, v);
                return;
            default:
                KeyboardSwitcher.openAnimatedEmojiActivity((KeyboardSwitcher) this.target, v);
                return;
        }
    }
}
