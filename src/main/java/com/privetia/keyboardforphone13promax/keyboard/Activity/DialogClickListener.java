/*
 * Dispatches a click by mode to a static handler, passing the held target and the clicked view.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.app.Dialog;
import android.view.View;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public DialogClickListener(Object delegate, int resolvedMode) {
        this.mode = resolvedMode;
        this.target = delegate;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 needs a Dialog target, mode 1 a MainActivity, and any other value a
        // KeyboardSwitcher. A mismatch shows up only as a ClassCastException when the view is
        // clicked.
        switch (mode) {
            case 0:
                AudioPermissionActivity.onDialogDismissClick((Dialog) this.target, v);
                return;
            case 1:
                MainActivity.onSecondaryActionClicked((MainActivity) this.target, v);
                return;
            default:
                KeyboardSwitcher.requestAudioPermission((KeyboardSwitcher) this.target, v);
                return;
        }
    }
}
