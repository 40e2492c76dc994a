/*
 * Implements the UInterCallbackACtiosn callback and forwards its String argument unchanged to a
 * static method on MainActivity or StartActivity, picked by branch.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.privetia.keyboardforphone13promax.mymobadall.UInterCallbackACtiosn;

public final class MainStartCallbackListener implements UInterCallbackACtiosn {
    public final int branch;
    public final Object target;

    public MainStartCallbackListener(AppCompatActivity target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    // branch selects the activity that handles the callback
    @Override
    public final void setonChangeImtemntListente(String string) {
        // Branch 0 goes to MainActivity.openCustomActivity and any other branch goes to
        // StartActivity.openMain. The target must be an instance of the matching activity or the
        // cast fails.
        switch (this.branch) {
            case 0: {
                MainActivity.openCustomActivity((MainActivity)this.target, string);
                return;
            }
        }
        StartActivity.openMain((StartActivity)this.target, string);
    }
}
