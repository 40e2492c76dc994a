/*
 * Home screen that links its buttons to the app's other screens and may show a rating popup once
 * after a theme is applied. Most buttons pass a callback to
 * ServiceIntentHelper.showChangeActionIntent, and that callback starts the target activity; the
 * settings, drawer and clipboard buttons start their screens directly. onCreate stores the
 * instance in the static mainActivity field, which LanguageActivity reads to recreate this screen.
 * The static methods at the end forward to the same private handlers so listener classes outside
 * this one can trigger the same actions.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.privetia.keyboardforphone13promax.AnimtedEmoji_Activity;
import com.privetia.keyboardforphone13promax.Check_Keyboard_Preview_activity;
import com.privetia.keyboardforphone13promax.Custom_keyBoard_actvity;
import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.mymobadall.AllBannerAd;
import com.privetia.keyboardforphone13promax.myyandex.BannerSize;
import com.privetia.keyboardforphone13promax.latin.settings.ServiceIntentHelper;
import com.privetia.keyboardforphone13promax.utlis.DialogRate;
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative;

public class MainActivity extends AppCompatActivity {

    public TextView  osColor;

    public ImageView btnTheme,
            btnlanguage, drawer_icon,
            btnSetting, btn_animted_emoji,
            btn_check_preview,
            btn_custom_keyboard,
            customBtn;
    /**
     * Set to the newest instance in every onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity activity;

    /**
     * Typed reference to the same instance; LanguageActivity null-checks it and calls recreate()
     * on it.
     */
    public static MainActivity mainActivity;

    public SharedPreferences sharedPreferences;
    public ImageView clipboard_icon;

    /**
     * Read and then reset to false in every onResume, so a true value affects only the next
     * resume.
     */
    public static boolean isappliedThemeRate = false;
    /**
     * Once true it blocks any further rate popup for the rest of the process, because nothing in
     * this class sets it back to false.
     */
    public static boolean isonetimeRate = false;
    public SharedPref sharedPref;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ShivaUtil.setLocaleLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_home);
        mainActivity = this;
        sharedPref = new SharedPref(this);

        activity = this;


        btnTheme = findViewById(R.id.btnTheme);
        btnlanguage = findViewById(R.id.btnlanguage);
        btnSetting = findViewById(R.id.btnSetting);
        btn_animted_emoji = findViewById(R.id.btn_animted_lay);
        // A preferences file separate from SharedPref; onResume reads the israteComplete flag from
        // it.
        sharedPreferences = getSharedPreferences("keysharedmain", Context.MODE_PRIVATE);
        btn_check_preview = findViewById(R.id.btn_check_preview_lay);
        btn_custom_keyboard = findViewById(R.id.btn_custom_theme_lay);
        clipboard_icon = findViewById(R.id.clipboard_icon);
        osColor = findViewById(R.id.osColor);

        // The isBTN flag chooses between the two layout helpers; numberValSize() values 1 or 2
        // fill the medium frame, and any other value fills the small frame.
        if (KeyboardApplication.isBTN()) {
            if (KeyboardApplication.numberValSize() == 1 || KeyboardApplication.numberValSize() == 2) {
                LayoutKeyActionNative.showLarryNativeAdvance(this, findViewById(R.id.framMedium),
                        findViewById(R.id.rlNative));
            } else {
                LayoutKeyActionNative.showSmallUnified(this, findViewById(R.id.framSmall), findViewById(R.id.rlBanner));
            }
        } else {
            RelativeLayout relativeLayout = findViewById(R.id.cardBAnner);
            AllBannerAd.getAllBannerAds().visibleSmallKeyBanner(this, findViewById(R.id.admobBanner), relativeLayout, BannerSize.AUTO, false, false);
        }
        // The gradient runs from the top-left to a point as wide as the text "OS" and as tall as
        // the text size; null positions spread the three colors evenly, and CLAMP keeps the edge
        // colors beyond that span.
        Shader textShader = new LinearGradient(0, 0, osColor.getPaint().measureText("OS"), osColor.getTextSize(),
                new int[]{
                        Color.parseColor("#833AB4"),
                        Color.parseColor("#FD1D1D"),
                        Color.parseColor("#FCB045")
                }, null, Shader.TileMode.CLAMP);
        osColor.getPaint().setShader(textShader);

        drawer_icon = findViewById(R.id.drawer_icon);
        customBtn = findViewById(R.id.customBtn);
        // The true argument is passed through but openSettingFromMain does not read it.
        drawer_icon.setOnClickListener(v -> openSettingFromMain(v,true));
        customBtn.setOnClickListener(v -> ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(this, this::openCustomActivity));
        clipboard_icon.setOnClickListener(this::openAddShortcutActivity);

        btn_custom_keyboard.setOnClickListener(view -> ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(this, (customKeyBoardActivity) -> {
            Intent intent = new Intent(MainActivity.this, Custom_keyBoard_actvity.class);
            startActivity(intent);
        }));

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int Value = size.y / 2;


        btnTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(MainActivity.this, (themeActivity) -> {
                    Intent intent = new Intent(MainActivity.this, ThemeActivity.class);
                    startActivity(intent);
                });
            }
        });
        btnlanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(MainActivity.this, (keyboardLanguageActivity) -> {
                    Intent intent = new Intent(MainActivity.this, KeyboardLanguageActivity.class);
                    startActivity(intent);
                });
            }
        });
        // Unlike most buttons, settings opens directly without going through ServiceIntentHelper.
        btnSetting.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, SettingActivity.class)));

        btn_animted_emoji.setOnClickListener(v -> ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(this, (animtedEmojiActivity -> {
            startActivity(new Intent(MainActivity.this, AnimtedEmoji_Activity.class));
        })));
        btn_check_preview.setOnClickListener(view -> ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(MainActivity.this, this::openKeyboardPreviewAfterService));

    }

    /**
     * Does the same as the btn_check_preview listener and is reached through
     * onSecondaryActionClicked.
     */
    public void check_preview_act(View view) {
        ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(MainActivity.this, (keyboardPreview) -> {
            Intent intent = new Intent(MainActivity.this, Check_Keyboard_Preview_activity.class);
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The locale is reapplied on every resume, after super.onResume.
        ShivaUtil.setLocaleLanguage(this);
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, this.getClass().getSimpleName());
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Main Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Main Activity");
            FirebaseAnalytics.getInstance(this).logEvent("screen_view", bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Example: the first resume with isappliedThemeRate true and israteComplete false
        // schedules the popup and sets isonetimeRate; a later theme application then finds
        // isonetimeRate true and schedules nothing.
        try {
            if (isappliedThemeRate) {
                if (!MainActivity.isonetimeRate) {
                    boolean isComp = sharedPreferences.getBoolean("israteComplete", false);
                    if (!isComp) {
                        // The popup is posted one second later, and its own try keeps a failure
                        // inside showRatePopup from escaping the Runnable.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    DialogRate.Companion.getDialogRate().showRatePopup(MainActivity.this);

                                } catch (Exception ignored) {
                                }
                            }
                        }, 1000);
                    }
                }
                // Set even when israteComplete skipped the popup, so the check runs at most once
                // per process.
                MainActivity.isonetimeRate = true;
            }
            MainActivity.isappliedThemeRate = false;
        } catch (Exception ignored) {
        }
    }


    /**
     * Neither parameter is read; the intent carries the main_setting extra set to true.
     */
    private void openSettingFromMain(View view, boolean vietClipBoard) {
        Intent intent = new Intent(this, SettingActivity.class);
       intent.putExtra("main_setting",true);
        startActivity(intent);
    }

    /**
     * The callback's String argument is ignored; unlike LanguageActivity, this screen is not
     * finished, so Back returns here.
     */
    private void openCustomActivity(String startPermissionFlow) {
        Intent intent = new Intent(this, CustomActivity.class);
        startActivity(intent);
    }

    // Static entry point used by the shared callback class.
    public static void openCustomActivity(MainActivity activity, String s) {
        activity.openCustomActivity(s);
    }

    private void openAddShortcutActivity(View view) {
        Intent intent = new Intent(this, Keyboard_Add_Shortcut_Activity.class);
        startActivity(intent);
    }

    private void openKeyboardPreviewAfterService(String puMethodAction) {
        Intent intent = new Intent(this, Check_Keyboard_Preview_activity.class);
        startActivity(intent);
    }

    // Static entry points used by the shared listener classes.
    public static void openAddShortcutActivity(MainActivity activity, View view) {
        activity.openAddShortcutActivity(view);
    }

    public static void openSettingFromMain(MainActivity activity, View view) {
        activity.openSettingFromMain(view, true);
    }

    /**
     * Same action as the customBtn listener.
     */
    public static void onPrimaryActionClicked(MainActivity activity, View view) {
        ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(activity, activity::openCustomActivity);
    }

    public static void onSecondaryActionClicked(MainActivity activity, View view) {
        activity.check_preview_act(view);
    }

    public static void onSharedActionClicked(MainActivity activity, View view) {
        // Passes an ImeChangeListener built with this activity and 1 rather than a method
        // reference.
        ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(activity, new ImeChangeListener(activity, 1));
    }

    /**
     * Starts AnimtedEmoji_Activity directly, without going through ServiceIntentHelper as the
     * btn_animted_emoji listener does.
     */
    public static void openAnimatedEmojiActivity(MainActivity activity, String s) {
        activity.startActivity(new Intent(activity, AnimtedEmoji_Activity.class));
    }

}
