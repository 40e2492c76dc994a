/*
 * Routes a view click to one of three static handlers by the index fixed at construction. The
 * target is kept as a plain Object and cast only on click. Index 0 needs a
 * Custom_keyBoard_actvity, 1 a KeyboardLanguageActivity, and any other value a Dialog passed to
 * PermissionActivity.dismissDialog. A mismatch throws ClassCastException at click time, not at
 * construction.
 */
package com.privetia.keyboardforphone13promax;

import android.app.Dialog;
import android.view.View;

import com.privetia.keyboardforphone13promax.keyboard.Activity.KeyboardLanguageActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.PermissionActivity;

// Dispatches a click to the handler selected by caseIndex
public final class KeyboardClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final Object target;

    public KeyboardClickListener(Object object, int index) {
        this.caseIndex = index;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            default: {
                Dialog dialog = (Dialog)this.target;
                PermissionActivity.dismissDialog(dialog, view);
                break;
            }
            case 1: {
                KeyboardLanguageActivity.onBackButtonClicked((KeyboardLanguageActivity)this.target, view);
                break;
            }
            // Last label, so the missing break lets nothing fall through.
            case 0: {
                Custom_keyBoard_actvity.goBackClick((Custom_keyBoard_actvity)this.target, view);
            }
        }
    }
}
