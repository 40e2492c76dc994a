/*
 * Routes a view click to one of four static handlers by the index fixed at construction, casting
 * the stored target only when clicked. Index 0 calls Custom_keyBoard_actvity.onChangeAction4Click,
 * 1 calls Keyboard_Add_Shortcut_Activity.onAddTextButtonClicked, 2 calls
 * SettingActivity.onSettingsButtonClick, and any other value calls
 * KeyboardSwitcher.showAnimatedEmojiPanel. A target of the wrong type throws ClassCastException at
 * click time.
 */
package com.privetia.keyboardforphone13promax;

import android.view.View;

import com.privetia.keyboardforphone13promax.keyboard.Activity.Keyboard_Add_Shortcut_Activity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.SettingActivity;
import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;

// Dispatches a click to the handler selected by caseIndex
public final class ShortcutSwitcherClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final Object target;

    public ShortcutSwitcherClickListener(Object object, int index) {
        this.caseIndex = index;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            // Written first but taken only when no case matches, such as index 3 or -1.
            default: {
                KeyboardSwitcher.showAnimatedEmojiPanel((KeyboardSwitcher)this.target, view);
                break;
            }
            case 2: {
                SettingActivity.onSettingsButtonClick((SettingActivity)this.target, view);
                break;
            }
            case 1: {
                Keyboard_Add_Shortcut_Activity.onAddTextButtonClicked((Keyboard_Add_Shortcut_Activity)this.target, view);
                break;
            }
            case 0: {
                Custom_keyBoard_actvity.onChangeAction4Click((Custom_keyBoard_actvity)this.target, view);
            }
        }
    }
}
