/*
 * Routes a view click to one of three static activity handlers, chosen by the index fixed at
 * construction, so one listener class can serve several screens. The stored activity is cast only
 * when a click arrives. Index 0 needs a Custom_Keyboard_Apply_Activity, 1 a PermissionActivity and
 * any other value a ThemeActivity; any other type throws ClassCastException.
 */
package com.privetia.keyboardforphone13promax;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.privetia.keyboardforphone13promax.keyboard.Activity.PermissionActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.ThemeActivity;

// Dispatches a click to the activity handler selected by caseIndex
public final class ActivityClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final Object target;

    public ActivityClickListener(AppCompatActivity appCompatActivity, int index) {
        this.caseIndex = index;
        this.target = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        // Java matches case labels whatever their order, so default is taken only for indices
        // other than 0 and 1, such as 2 or -1.
        switch (this.caseIndex) {
            default: {
                ThemeActivity.goBack((ThemeActivity)this.target, view);
                break;
            }
            case 1: {
                PermissionActivity.onEnableKeyboardClick((PermissionActivity)this.target, view);
                break;
            }
            case 0: {
                Custom_Keyboard_Apply_Activity.openPreviewActivity((Custom_Keyboard_Apply_Activity)this.target, view);
            }
        }
    }
}
