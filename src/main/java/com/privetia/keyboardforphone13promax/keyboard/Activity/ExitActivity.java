/*
 * Shows an exit confirmation. The exit button closes the whole task with finishAffinity, while the
 * cancel button and the back key only finish this screen. Which layout container is filled through
 * LayoutKeyActionNative depends on KeyboardApplication.numberValSize(), and each resume logs a
 * screen_view event to Firebase Analytics.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative;

public class ExitActivity extends AppCompatActivity {

    public SharedPref sharedPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ShivaUtil.setLocaleLanguage(ExitActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        sharedPref = new SharedPref(this);

        findViewById(R.id.exitlBtn).setOnClickListener(view -> exitApp(view));

        // Values 1 and 2 use the medium frame with rlNative; any other value uses the small frame
        // with rlBanner.
        if (KeyboardApplication.numberValSize() == 1 || KeyboardApplication.numberValSize() == 2) {
            LayoutKeyActionNative.showLarryNativeAdvance(this, (FrameLayout) findViewById(R.id.framMedium), (RelativeLayout) findViewById(R.id.rlNative), true);
        } else {
            LayoutKeyActionNative.showSmallUnified(this, (FrameLayout) findViewById(R.id.framSmall), (RelativeLayout) findViewById(R.id.rlBanner));
        }

        findViewById(R.id.cancelBtn).setOnClickListener(view -> cancelExit(view));
    }

    private void exitApp(View view) {
        // Finishes this activity together with the activities beneath it in the same task, not
        // just this screen.
        finishAffinity();
    }

    private void cancelExit(View view) {
        // Goes through the overridden onBackPressed, so cancelling simply finishes this activity.
        onBackPressed();
    }

    // Static entry points used by the shared listener classes.
    public static void onExitClick(ExitActivity activity, View view) {
        activity.exitApp(view);
    }

    public static void onCancelClick(ExitActivity activity, View view) {
        activity.cancelExit(view);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics failures are caught and printed so they cannot stop the screen from resuming.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", ExitActivity.this.getClass().getSimpleName());
            bundle.putString("screen_name", "Exit Activity");
            bundle.putString("screen_class", "Exit Activity");
            FirebaseAnalytics.getInstance(ExitActivity.this).logEvent("screen_view", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
