/*
 * Runs a pager walkthrough in which the next button first moves from page 0 to page 1. On any
 * later page it finishes if the screen was opened with the fromSetting extra; otherwise it picks
 * the next screen. That choice is StartActivity when KeyboardApplication.isShowStarting() is at
 * least 1, MainActivity when this keyboard is both enabled and the default input method, and
 * PermissionActivity otherwise. Each is launched from a callback passed to
 * ServiceIntentHelper.showChangeActionIntent. A page-change listener keeps the dot rotation and
 * button label in step with the page, and each resume logs a screen_view event to Firebase
 * Analytics.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.keyboard.adapter.MyPagerAdapter;
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME;
import com.privetia.keyboardforphone13promax.latin.settings.ServiceIntentHelper;
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative;

public class HowToUseScreen1 extends AppCompatActivity {

    public CustomTextView title, nextBtn;
    public ViewPager viewPager;
    public boolean fromSetting;
    public ImageView imDot;
    public MyPagerAdapter myPagerAdapter;
    public SharedPreferences sharedPreferences;

    /**
     * Matches by substring on the printed list of enabled input methods, so any entry whose text
     * contains this package name counts as enabled.
     */
    private boolean KeyboardIsEnabled() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        return imm.getEnabledInputMethodList().toString().contains(getPackageName());
    }

    /**
     * Compares the system's default input method, stored as a flattened component name, with this
     * package's LatinIME component; an unset value returns false.
     */
    private boolean KeyboardIsSet() {
        ComponentName cn = new ComponentName(this, LatinIME.class);
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (id == null) return false;
        ComponentName stringToUnflattenFromString = ComponentName.unflattenFromString(id);
        return cn.equals(stringToUnflattenFromString);
    }

    public SharedPref sharedPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ShivaUtil.setLocaleLanguage(HowToUseScreen1.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        sharedPref = new SharedPref(this);
        title = findViewById(R.id.headerTitle);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        imDot = findViewById(R.id.imDot);
        nextBtn = findViewById(R.id.nextBtn);
        // Defaults to false, so a launch without the extra hides the back button and follows the
        // routing path after the last page.
        fromSetting = getIntent().getBooleanExtra("fromSetting", false);
        title.setResId(R.string.how_to_use_title);
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        LayoutKeyActionNative.showSmallUnified(this, (FrameLayout) findViewById(R.id.framSmall), (RelativeLayout) findViewById(R.id.rlBanner));

        sharedPreferences = getSharedPreferences("howtouse_pref", MODE_PRIVATE);
        findViewById(R.id.nextBtn).setOnClickListener(view -> handleNextClick(this, view));
        viewPager.setAdapter(myPagerAdapter);
        // INVISIBLE rather than GONE keeps the back button's space in the header layout.
        findViewById(R.id.backBtn).setVisibility(fromSetting ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.backBtn).setOnClickListener(view -> handleBackClick(view));
        // The "first" flag in howtouse_pref is written as true every time this screen is created.
        sharedPreferences.edit().putBoolean("first", true).apply();
        // Rotate the dot and relabel the button when the page changes
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 0 is treated specially; any other position gets the rotated dot and
                // the finish label.
                if (position == 0) {
                    imDot.setRotation(0);
                    nextBtn.setResId(R.string.next);
                } else {
                    imDot.setRotation(180);
                    nextBtn.setResId(R.string.finish);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Static, so it takes the activity explicitly; the view argument is not used.
     */
    static void handleNextClick(HowToUseScreen1 howToUseScreen1, View view) {
        if (howToUseScreen1.viewPager.getCurrentItem() == 0) {
            howToUseScreen1.viewPager.setCurrentItem(1);
        } else {
            if (howToUseScreen1.fromSetting) {
                howToUseScreen1.finish();
            } else {
                // When bbuttonstatusForApi() returns true, the how-to-done flag is saved before
                // routing, whichever screen comes next.
                if (KeyboardApplication.bbuttonstatusForApi()) {
                    new SharedPref(howToUseScreen1).setHowtoisdone(true);
                }
                // Example: isShowStarting() returning 0 with the keyboard enabled and set as
                // default leads to MainActivity, while 0 with either check failing leads to
                // PermissionActivity.
                if (KeyboardApplication.isShowStarting() >= 1) {
                    ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(howToUseScreen1, s -> howToUseScreen1.launchStart(s));
                } else if (howToUseScreen1.KeyboardIsEnabled() && howToUseScreen1.KeyboardIsSet()) {
                    ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(howToUseScreen1, s -> howToUseScreen1.launchMain(s));
                } else {
                    ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(howToUseScreen1, s -> howToUseScreen1.launchPermission(s));
                }
            }
        }
    }

    /**
     * Each launch method ignores the string handed back by the callback. It starts its screen and
     * then finishes this one, so the walkthrough is not left on the back stack.
     */
    private void launchStart(String str) {
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }


    private void launchMain(String str) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void launchPermission(String str) {
        startActivity(new Intent(this, PermissionActivity.class));
        finish();
    }


    /**
     * Reached only when the back button is visible, which the fromSetting extra controls.
     */
    private void handleBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics failures are caught and printed so resuming continues regardless.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", HowToUseScreen1.this.getClass().getSimpleName());
            bundle.putString("screen_name", "How To Use Activity");
            bundle.putString("screen_class", "How To Use Activity");
            FirebaseAnalytics.getInstance(HowToUseScreen1.this).logEvent("screen_view", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
