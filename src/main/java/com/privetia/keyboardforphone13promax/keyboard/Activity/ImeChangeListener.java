/*
 * Implements the UInterCallbackACtiosn callback by calling one of two static methods, selected by
 * the mode fixed at construction, so one class serves several callers.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import com.privetia.keyboardforphone13promax.mymobadall.UInterCallbackACtiosn;

/**
 * Forwards the IME-change callback argument unchanged. Mode 0 expects a Splash.TimerFinishCallback
 * target and any other mode a MainActivity.
 */
public final class ImeChangeListener implements UInterCallbackACtiosn {
    public final int mode;
    public final Object target;

    public ImeChangeListener(Object delegate, int resolvedMode) {
        this.mode = resolvedMode;
        this.target = delegate;
    }
    @Override
    public final void setonChangeImtemntListente(String arg) {
        // The cast happens on each call, so a target that doesn't match the mode fails with
        // ClassCastException only when the callback fires.
        switch (mode) {
            case 0:
                Splash.TimerFinishCallback.invokeFinishCallback((Splash.TimerFinishCallback) this.target, arg);
                return;
            default:
                MainActivity.openAnimatedEmojiActivity((MainActivity) this.target, arg);
                return;
        }
    }
}
