/*
 * Runs a three-page intro screen: a ViewPager shows pages from MyPagerAdapter, and a page listener
 * swaps the indicator image, title, description, button label and skip visibility as the page
 * changes. The Next button moves forward one page at a time and, on the last page, logs a done
 * event; Skip logs a skip event from any page. Both end the same way: when opened with the
 * fromSetting extra the activity just finishes, otherwise it may mark the tour as done and then
 * routes to the permission screen or the main screen, depending on whether the keyboard is
 * enabled.
 */
package com.privetia.keyboardforphone13promax.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.adapter.MyPagerAdapter;
import com.privetia.keyboardforphone13promax.enums.AdLayoutType;
import com.privetia.keyboardforphone13promax.fragment.FirstFrament;
import com.privetia.keyboardforphone13promax.fragment.SecondFragment;
import com.privetia.keyboardforphone13promax.fragment.ThirdFragment;
import com.privetia.keyboardforphone13promax.keyboard.latin.CutoutModeHelper;
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative;
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.privetia.keyboardforphone13promax.utilClass.KeyboardPermiUtils;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.utlis.PurchaseChecker;
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils;
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance;

import java.util.HashMap;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class HowToUseActivity extends BaseActivity {
    ImageView imDot;
    MyPagerAdapter myPagerAdapter;
    SharedPref sharedPref;
    CardView skipBtn;
    CustomTextView nextBtn;
    CustomTextView text1;
    CustomTextView text2;
    CustomTextView title;
    ViewPager viewPager;
    /**
     * Read once from the launching intent; when true, both finishing Next and Skip close the
     * activity instead of navigating onward.
     */
    boolean fromSetting;
    SharedPreferences sharedPreferences;

    /**
     * Only page index 2 is reported as intro_final; pages 0 and 1, and a null pager, all report
     * intro_1.
     */
    private String getCurrentIntroScreenName() {
        if (viewPager != null && viewPager.getCurrentItem() == 2) {
            return "intro_final";
        }
        return "intro_1";
    }

    private void hideStatusBar() {
        // On API 28 and up, a cutout mode is applied only while the window still has the default
        // mode 0, so a mode set elsewhere is kept.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            if (attributes.layoutInDisplayCutoutMode == 0) {
                CutoutModeHelper.applyCutoutMode(attributes);
                getWindow().setAttributes(attributes);
            }
        }
        // Content then draws behind the system bars, and the status bar is hidden, reappearing
        // briefly when the user swipes.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
        controller.hide(WindowInsetsCompat.Type.statusBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    private void showCustomUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Reapplies status and navigation bar styling through MyUtils with a null second argument; it
     * is used after configuration changes.
     */
    private void runStatusAndNavigationChange() {
        MyUtils.INSTANCE.changeStatusAndNavigation(this, null);
    }

    /**
     * Advances one page at a time: 0 goes to 1, 1 goes to 2, and any other index is treated as the
     * last page, which logs a done step and leaves the intro.
     */
    private void onNextClicked(View view) {
        KeyboardApplication.addEventsWithParams(this, "info_next_tap");
        // Skip is made visible on every tap; the done branch hides it again before leaving.
        skipBtn.setVisibility(View.VISIBLE);
        if (viewPager.getCurrentItem() == 0) {
            viewPager.setCurrentItem(1);
        } else if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(2);
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("step_action", "done");
            // Read while the pager is still on page 2, so screen_name is intro_final here.
            hashMap.put("screen_name", getCurrentIntroScreenName());
            KeyboardApplication.addEventsWithParams(this, "onboarding_step", hashMap);
            skipBtn.setVisibility(View.INVISIBLE);
            // When opened from settings the activity only closes: no tour flag is written and no
            // navigation happens.
            if (fromSetting) {
                finish();
                return;
            }
            // The how-to-done flag is written only when the first tour is wanted, but navigation
            // happens either way.
            if (KeyboardApplication.wantToShowFirstTour()) {
                new SharedPref(this).setHowtoisdone(true);
            }
            navToMainActivity();
        }
    }

    /**
     * Same exit path as the last Next tap, except that step_action is skip and screen_name follows
     * the current page, for example intro_1 when skipping from page 1.
     */
    private void onSkipClicked(View view) {
        KeyboardApplication.addEventsWithParams(this, "info_skip_tap");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("step_action", "skip");
        hashMap.put("screen_name", getCurrentIntroScreenName());
        KeyboardApplication.addEventsWithParams(this, "onboarding_step", hashMap);
        if (fromSetting) {
            finish();
            return;
        }
        if (KeyboardApplication.wantToShowFirstTour()) {
            new SharedPref(this).setHowtoisdone(true);
        }
        navToMainActivity();
    }

    private void launchPermissionActivity(String str) {
        // Opens the permission screen with isFromSetup set to true and finishes, so Back does not
        // return to this intro.
        startActivity(new Intent(this, PermissionActivity.class).putExtra("isFromSetup", true));
        finish();
    }

    private void launchMainActivity(String str) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Both branches call showChangeActionIntent with false; only the callback differs: a disabled
     * keyboard leads to PermissionActivity, an enabled one to MainActivity.
     */
    private void navToMainActivity() {
        if (!KeyboardPermiUtils.INSTANCE.keyboardIsEnabled(this, true)) {
            ScreenIntentHandler.INSTANCE.showChangeActionIntent(this, false, s -> launchPermissionActivity(s));
        } else {
            ScreenIntentHandler.INSTANCE.showChangeActionIntent(this, false, s -> launchMainActivity(s));
        }
    }

    // Pads the view's bottom by the window insets for the type mask 519
    private static WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Left, top and right padding are reset to zero, and the insets are returned rather than
        // consumed, so child views still receive them.
        view.setPadding(0, 0, 0, insets.getInsets(519).bottom);
        return insets;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Posted to the decor view so that the bar styling runs on a later pass of the message
        // loop, not inside the configuration callback itself.
        getWindow().getDecorView().post(() -> runStatusAndNavigationChange());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The locale is set before super.onCreate, so it is in place before the layout and its
        // strings are loaded.
        ShivaUtil.setLocaleLanguage(this);
        super.onCreate(bundle);
        // Edge-to-edge is enabled before the content view is set; hideStatusBar then also turns
        // off decor fitting, which is why the main view pads itself from insets below.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_how_to_use);
        hideStatusBar();
        MyUtils.INSTANCE.changeStatusAndNavigation(this, null);
        View mainView = findViewById(R.id.main);
        // The main view takes its bottom padding from the insets, so its content stays clear of
        // the area those insets cover.
        ViewCompat.setOnApplyWindowInsetsListener(mainView, (view, insets) -> onApplyWindowInsets(view, insets));
        this.sharedPref = new SharedPref(this);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.imDot = (ImageView) findViewById(R.id.imDot);
        this.text1 = (CustomTextView) findViewById(R.id.text1);
        this.text2 = (CustomTextView) findViewById(R.id.text2);
        this.nextBtn = (CustomTextView) findViewById(R.id.nextBtn);
        // Defaults to false, so a plain launch follows the full flow to the permission or main
        // screen at the end.
        this.fromSetting = getIntent().getBooleanExtra("fromSetting", false);
        this.skipBtn = (CardView) findViewById(R.id.skipBtn);
        this.myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        LayoutKeyActionNative.showSmallUnified(this, (FrameLayout) findViewById(R.id.framSmall), (RelativeLayout) findViewById(R.id.rlBanner), AdLayoutType.AD_120, true);
        this.sharedPreferences = PreferenceAdvance.Companion.getPrefs(this, "howtouse_pref");
        KeyboardThemeUtils.applyPressEffect(findViewById(R.id.nextBtn));
        findViewById(R.id.nextBtn).setOnClickListener(v -> onNextClicked(v));
        this.skipBtn.setOnClickListener(v -> onSkipClicked(v));
        this.viewPager.setAdapter(this.myPagerAdapter);
        // Writes first=true into the howtouse_pref preferences on every creation of this activity,
        // not only the first.
        this.sharedPreferences.edit().putBoolean("first", true).apply();
        // Only onPageSelected does work; it keeps the texts, button label, skip visibility and
        // page animation in step with the selected page.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // The first indicator image is set on every selection; page 1 then swaps in
                // another image, while pages 0 and 2 keep this one and differ only in rotation.
                HowToUseActivity.this.imDot.setImageResource(R.drawable.home_indicator_one);
                // The adapter's fragment for position i is matched by class, and its animation is
                // started.
                Fragment item = HowToUseActivity.this.myPagerAdapter.getItem(i);
                if (item instanceof FirstFrament) {
                    ((FirstFrament) item).playAnimation();
                } else if (item instanceof SecondFragment) {
                    ((SecondFragment) item).playAnimation();
                } else if (item instanceof ThirdFragment) {
                    ((ThirdFragment) item).playAnimation();
                }
                // Rotation is set only here (0 degrees) and in the last branch (180 degrees).
                if (i == 0) {
                    HowToUseActivity.this.imDot.setRotation(0.0f);
                    HowToUseActivity.this.nextBtn.setResId(R.string.next);
                    HowToUseActivity.this.text1.setText(R.string.howtouse1label);
                    HowToUseActivity.this.text2.setText(R.string.howtouse1des);
                    HowToUseActivity.this.skipBtn.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    HowToUseActivity.this.imDot.setImageResource(R.drawable.home_indicator_two);
                    HowToUseActivity.this.text1.setText(R.string.howtouse2label);
                    HowToUseActivity.this.text2.setText(R.string.howtouse2des);
                    HowToUseActivity.this.nextBtn.setResId(R.string.next);
                    HowToUseActivity.this.skipBtn.setVisibility(View.VISIBLE);
                } else {
                    HowToUseActivity.this.imDot.setRotation(180.0f);
                    HowToUseActivity.this.text1.setText(R.string.howtouse3label);
                    HowToUseActivity.this.text2.setText(R.string.howtouse3des);
                    HowToUseActivity.this.nextBtn.setResId(R.string.finish);
                    HowToUseActivity.this.skipBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Billing starts with the tag HTU as the last step of setup, after the pager and click
        // listeners are in place.
        PurchaseChecker.INSTANCE.initializeBillingClient(this, "HTU");
    }
}
