/*
 * Routes a view click to one of three static handlers by the index fixed at construction, casting
 * the stored target only when clicked. Index 0 calls Custom_keyBoard_actvity.onChangeAction2Click,
 * 1 calls SettingActivity.onSettingsRowClick, and any other value calls
 * KeyboardSwitcher.restoreKeyboardView. A target of the wrong type throws ClassCastException at
 * click time.
 */
package com.privetia.keyboardforphone13promax;

import android.view.View;

import com.privetia.keyboardforphone13promax.keyboard.Activity.SettingActivity;
import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;

// Dispatches a click to the handler selected by caseIndex
public final class SettingSwitcherClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final Object target;

    public SettingSwitcherClickListener(Object object, int index) {
        this.caseIndex = index;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            default: {
                KeyboardSwitcher.restoreKeyboardView((KeyboardSwitcher)this.target, view);
                break;
            }
            case 1: {
                SettingActivity.onSettingsRowClick((SettingActivity)this.target, view);
                break;
            }
            case 0: {
                Custom_keyBoard_actvity.onChangeAction2Click((Custom_keyBoard_actvity)this.target, view);
            }
        }
    }
}
