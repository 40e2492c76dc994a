/*
 * Forwards a click by mode to a static handler on AudioPermissionActivity, MainActivity or
 * KeyboardSwitcher, with the stored target cast to the matching type.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.view.View;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;

public final class PermissionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public PermissionClickListener(Object delegate, int resolvedMode) {
        this.mode = resolvedMode;
        this.target = delegate;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 and 1 are checked explicitly; any other mode, including negative values, reaches
        // deleteCharBeforeCursor.
        switch (mode) {
            case 0:
                AudioPermissionActivity.onAllowClick((AudioPermissionActivity) this.target, v);
                return;
            case 1:
                MainActivity.onSharedActionClicked((MainActivity) this.target, v);
                return;
            default:
                KeyboardSwitcher.deleteCharBeforeCursor((KeyboardSwitcher) this.target, v);
                return;
        }
    }
}
