/*
 * Shows the keyboard settings screen and keeps each toggle row in step with a boolean in the
 * preferences returned by getSharedPreferences. onCreate reads every stored value once into the
 * selected state of an icon view, and wires each row to a handler that flips that state and writes
 * the new value back under a fixed key. The height row opens a dialog that maps a seek bar to the
 * stored portrait height scale. The other rows open the store, a share sheet, a privacy URL or
 * other screens. The static wrappers at the end forward to the private handlers.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.privetia.keyboardforphone13promax.Check_Keyboard_Preview_activity;
import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.keyboard.KeyboardLayoutSet;
import com.privetia.keyboardforphone13promax.mymobadall.AllBannerAd;
import com.privetia.keyboardforphone13promax.myyandex.BannerSize;
import com.privetia.keyboardforphone13promax.latin.settings.ServiceIntentHelper;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings;

public class SettingActivity extends AppCompatActivity {
    public static SettingActivity settingActivity;
    /**
     * Icon views whose selected state is the on/off display of each setting; the click handlers
     * read this state to decide the new value, so it must match the stored preference.
     */
    public View checkSperateRowOn,checkPreviewOn,checkSoundOn,checkVibrateOn,checkAutoCap;
    public SharedPreferences prefs;
    public SharedPref sharedPref;
    /**
     * Editor opened once in onCreate and reused by the number-row toggle; the other toggles open a
     * fresh editor on each click.
     */
    public SharedPreferences.Editor edit;
    public int fnt=0    ;
    public LinearLayout setting_heightOfKeyBoard;
    public LinearLayout setting_vibration;
    public LinearLayout setting_auto_cap;
    public LinearLayout setting_sound;
    public LinearLayout setting_key_popup;
    public LinearLayout setting_seprate;
    public LinearLayout setting_rateus;
    public LinearLayout setting_share;
    public LinearLayout setting_pp;
    public CustomTextView title;
    /**
     * Time of the last accepted share click; starting at 0 lets the first click through.
     */
    private long mLastClickTime = 0;
    private static final long CLICK_TIME_INTERVAL = 1200;

    /**
     * These statics point at the most recently created instance until it is destroyed.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity activity;
    // Scales the seek bar progress to the preview image height (0..1000 px).
    private int calculateNewHeight(int i, SeekBar seekBar) {
        return (int) (((float) 1000) * i / seekBar.getMax());
    }

    /**
     * Rounds a stored scale to a whole percent, e.g. 1.2f becomes 120, so it can be turned into
     * seek bar progress.
     */
    private int getPercentageFromValue(float p) {
        return Math.round(p * 100);
    }

    private void onHowToUseClicked(View view) {
        // The callback's argument is ignored; it always opens HowToUseScreen1 with fromSetting set
        // to true.
        ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(SettingActivity.this, destinationIntentMaker ->
                startActivity(new Intent(SettingActivity.this, HowToUseScreen1.class).putExtra("fromSetting", true)));
    }


    private void onAutoCapClicked(View view) {
        // The new value is the opposite of the current selection, and the view is flipped to match
        // before saving; apply writes in the background.
        boolean isSelected = checkAutoCap.isSelected();
        boolean newSetting = false;
        if (isSelected) {
            checkAutoCap.setSelected(false);
        } else {
            checkAutoCap.setSelected(true);
            newSetting = true;
        }
        SharedPreferences sharedPreferences = this.prefs;
        sharedPreferences.edit().putBoolean("auto_cap", newSetting).apply();
    }

    private void onRateUsClicked(View view) {
        try {
            // Opens the store listing for this package as a web URL; if nothing can handle
            // ACTION_VIEW, a toast is shown instead.
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException activityNotFound) {
            Toast.makeText(SettingActivity.this, " unable to find app", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onShareClicked(View view) {
        long currentClickTime = System.currentTimeMillis();
        // Ignores a click that comes less than 1200 ms after the last accepted one. For example,
        // with an accepted click at t=1000, a click at t=2000 (gap 1000) is dropped and one at
        // t=2300 (gap 1300) is sent.
        if (currentClickTime - mLastClickTime < CLICK_TIME_INTERVAL) {
            return;
        }
        mLastClickTime = currentClickTime;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");

        startActivity(sendIntent);
    }

    private void onPrivacyClicked(View view) {
        try {
            // A null app model or a null or blank privacy URL shows "Unable to open", and so does
            // any exception thrown while building or starting the intent.
            if ((KeyboardApplication.getKeyboardAppInstance().getKeyModelApp() != null)) {
                if ((KeyboardApplication.getKeyboardAppInstance().getKeyModelApp().getPrivacy() != null) && (!KeyboardApplication.getKeyboardAppInstance().getKeyModelApp().getPrivacy().trim().isEmpty())) {
                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(KeyboardApplication.getKeyboardAppInstance().getKeyModelApp().getPrivacy()));
                    launchBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Chrome is tried first; if it is not installed, the ActivityNotFoundException
                    // clears the package so any app that handles the URL can open it.
                    launchBrowser.setPackage("com.android.chrome");
                    try {
                        startActivity(launchBrowser);
                    } catch (ActivityNotFoundException ex) {
                        launchBrowser.setPackage(null);
                        startActivity(launchBrowser);
                    }
                } else {
                    Toast.makeText(SettingActivity.this, "Unable to open", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(SettingActivity.this, "Unable to open", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(SettingActivity.this, "Unable to open", Toast.LENGTH_SHORT).show();
        }
    }

    private void onLanguageClicked(View view) {
        // Same routing as how-to-use, but it opens LanguageActivity; the callback's argument is
        // not used.
        ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(SettingActivity.this, destinationIntentMaker ->
                startActivity(new Intent(SettingActivity.this, LanguageActivity.class).putExtra("fromSetting", true)));
    }

    private void onBackButtonClicked(View view) {
        onBackPressed();
    }

    private void onSoundClicked(View view) {
        // Same flip-and-save pattern as auto-cap, stored under "sound_on".
        boolean isKeySoundEnabled = false;
        if (this.checkSoundOn.isSelected()) {
            this.checkSoundOn.setSelected(false);
        } else {
            this.checkSoundOn.setSelected(true);
            isKeySoundEnabled = true;
        }
        SharedPreferences sharedPreferences = this.prefs;
        sharedPreferences.edit().putBoolean("sound_on", isKeySoundEnabled).apply();
    }

    private void onVibrationClicked(View view) {
        // Flips the vibration icon and stores the new state under "vibrate_on".
        boolean isVibrationEnabled = false;
        if (this.checkVibrateOn.isSelected()) {
            this.checkVibrateOn.setSelected(false);
        } else {
            this.checkVibrateOn.setSelected(true);
            isVibrationEnabled = true;
        }
        SharedPreferences sharedPreferences = this.prefs;
        sharedPreferences.edit().putBoolean("vibrate_on", isVibrationEnabled).apply();
    }

    private void onPreviewClicked(View view) {
        // Flips the key-preview icon and stores the new state under "popup_on".
        boolean isKeyPreviewEnabled = false;
        if (this.checkPreviewOn.isSelected()) {
            this.checkPreviewOn.setSelected(false);
        } else {
            this.checkPreviewOn.setSelected(true);
            isKeyPreviewEnabled = true;
        }
        SharedPreferences sharedPreferences = this.prefs;
        sharedPreferences.edit().putBoolean("popup_on", isKeyPreviewEnabled).apply();
    }

    /**
     * The string argument passed from openPreviewAct is not used; it always starts the preview
     * screen.
     */
    private void openPreviewActivity(String str) {
        startActivity(new Intent(SettingActivity.this, Check_Keyboard_Preview_activity.class));
    }

    public void backClicked(View view) {
        onBackPressed();
    }

    /**
     * Fetches preferences through DeviceProtectedUtils on every call; onCreate keeps one result in
     * prefs, and the handlers write there.
     */
    public final SharedPreferences getSharedPreferences() {
        return DeviceProtectedUtils.getSharedPreferences(this);
    }

    @SuppressLint("NewApi")
    public void keyBoardHeightDialog() {
        try {
            final Dialog dialog = new Dialog(SettingActivity.this);
            // A fully transparent ColorDrawable lets the layout's own background show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_seek_height);
            dialog.setCancelable(true);

            TextView txt_cancel = dialog.findViewById(R.id.txt_rest);
            TextView txt_done = dialog.findViewById(R.id.txt_yes);
            final SeekBar btn_seekbar = dialog.findViewById(R.id.seek_bar_pro);
            final ImageView imageView = dialog.findViewById(R.id.image);
            // setMin is guarded by a try, so a failure there does not abort the dialog; the
            // minimum of 0 matches the default.
            try {
                btn_seekbar.setMin(0);
            } catch (Exception e) {
            }
            // A range of 0..60 over an offset of 70 lets the user pick 70% to 130% of the default
            // height.
            btn_seekbar.setMax(60);

            // The seek bar progress is the stored height percentage minus 70.
            btn_seekbar.setProgress(70);
            try {
                // Worked case: a stored scale of 1.0 gives 100, then progress 30, and the preview
                // height is 1000*30/60 = 500. A stored 0.5 gives -20, which the seek bar clamps to
                // 0.
                btn_seekbar.setProgress(getPercentageFromValue(prefs.getFloat("keyboard_height_scale_portrait", 1.0f)) - 70);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sizes the preview image from the starting progress before the listener exists, so
            // the dialog opens at the current height rather than the layout default.
            int newHeight = this.calculateNewHeight(btn_seekbar.getProgress(), btn_seekbar);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = newHeight;
            imageView.requestLayout();

            btn_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Resizes the preview live as the bar moves; nothing is saved until a button
                    // is pressed.
                    int newHeight = calculateNewHeight(i, seekBar);
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = newHeight;
                    imageView.requestLayout();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            txt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The txt_rest button resets the scale to 1.0 (100%) whatever the bar shows,
                    // then closes the dialog.
                    SettingActivity.this.prefs.edit().putFloat("keyboard_height_scale_portrait",getValueFromPercentage(100)).apply();
                    dialog.dismiss();
                }
            });

            txt_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds the 70 offset back, e.g. progress 45 stores 115/100 = 1.15f.
                    SettingActivity.this.prefs.edit().putFloat("keyboard_height_scale_portrait",getValueFromPercentage(btn_seekbar.getProgress() + 70)).apply();

                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception h) {
        }
    }

    private float getValueFromPercentage(int percent) {
        // Inverse of getPercentageFromValue: 130 becomes 1.3f.
        return ((float) percent) / 100.0f;
    }

    @Override
    @SuppressLint({"NewApi", "SetTextI18n"})
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the layout and the title string are
        // inflated after the locale has been applied.
        ShivaUtil.setLocaleLanguage(this);

        super.onCreate(savedInstanceState);
        sharedPref= new SharedPref(this);
        setContentView(R.layout.activity_updated_setting_activity);
        settingActivity = this;
        SettingActivity.activity = this;
        // Integer extra kept in fnt; it is 0 when the intent does not carry it.
        fnt=getIntent().getIntExtra("fnt",0);
        prefs = getSharedPreferences();
        edit = prefs.edit();
        // The "main_setting" extra picks one of two sections to show and hides the other; when the
        // extra is absent, the keyboard section is shown.
        if(getIntent().getBooleanExtra("main_setting",false)){
            findViewById(R.id.mainSetting).setVisibility(View.VISIBLE);
            findViewById(R.id.keyboard_setting).setVisibility(View.GONE);
        }else{
            findViewById(R.id.mainSetting).setVisibility(View.GONE);
            findViewById(R.id.keyboard_setting).setVisibility(View.VISIBLE);
        }

        RelativeLayout cardBanner=findViewById(R.id.cardBAnner);
        // Fills the banner slot inside cardBAnner using an automatic banner size.
        AllBannerAd.getAllBannerAds().visibleSmallKeyBanner(this,findViewById(R.id.admobBanner),cardBanner, BannerSize.AUTO, false, false);
        this.setting_heightOfKeyBoard = (LinearLayout) findViewById(R.id.s_layout_1);
        this.setting_vibration = (LinearLayout) findViewById(R.id.s_layout_2);
        this.setting_auto_cap = (LinearLayout) findViewById(R.id.s_layout_3);
        this.setting_sound = (LinearLayout) findViewById(R.id.s_layout_4);
        this.setting_key_popup = (LinearLayout) findViewById(R.id.s_layout_5);
        this.setting_seprate = (LinearLayout) findViewById(R.id.s_layout_6);
        title=(CustomTextView) findViewById(R.id.headerTitle);
        title.setResId(R.string.more_setting);
        this.setting_rateus = (LinearLayout) findViewById(R.id.s_layout_8);
        this.setting_share = (LinearLayout) findViewById(R.id.s_layout_9);
        this.setting_pp = (LinearLayout) findViewById(R.id.s_layout_10);
        this.checkSperateRowOn = (View)findViewById(R.id.setting_seprate_icon);
        this.checkPreviewOn = (View)findViewById(R.id.setting_popup_keypress_icon);
        this.checkSoundOn = (View)findViewById(R.id.setting_sound_key_icon);
        this.checkVibrateOn = (View)findViewById(R.id.setting_vibration_icon);
        this.checkAutoCap = (View)findViewById(R.id.setting_autoCapital_icon);
        findViewById(R.id.s_layout_11).setOnClickListener(view -> onHowToUseClicked(view));
        findViewById(R.id.s_layout_12).setOnClickListener(view -> onLanguageClicked(view));
        Point getSize1 = new Point();
        getWindowManager().getDefaultDisplay().getSize(getSize1);
        // The height row is hidden on API 26 and lower and shown from API 27 up; its click
        // listener is set either way.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.O){
            setting_heightOfKeyBoard.setVisibility(View.GONE);
        }else {
            setting_heightOfKeyBoard.setVisibility(View.VISIBLE);
        }
        setting_heightOfKeyBoard.setOnClickListener(v -> {
            keyBoardHeightDialog();
        });
        // These reads must run after the icon views are found. The Settings helpers take their
        // defaults from resources, while auto-cap is read directly and defaults to true.
        checkSperateRowOn.setSelected(Settings.readShowNumberRow(getSharedPreferences()));
        checkSoundOn.setSelected(Settings.readKeypressSoundEnabled(getSharedPreferences(), getResources()));
        checkVibrateOn.setSelected(Settings.readVibrationEnabled(getSharedPreferences(), getResources()));
        checkPreviewOn.setSelected(Settings.readKeyPreviewPopupEnabled(getSharedPreferences(), getResources()));
        checkAutoCap.setSelected(getSharedPreferences().getBoolean("auto_cap",true));

        setting_seprate.setOnClickListener(view -> {
            boolean result = true;
            // Unlike the other toggles, this one uses the shared editor and commit, so the value
            // is written synchronously before the layout set is notified.
            if (checkSperateRowOn.isSelected()) {
                checkSperateRowOn.setSelected(false);
                result = false;
            } else {
                checkSperateRowOn.setSelected(true);
            }
            edit.putBoolean("show_number_row", result);
            edit.commit();

            // Called after the commit, so anything it rebuilds reads the new "show_number_row"
            // value.
            KeyboardLayoutSet.onKeyboardThemeChanged();
        });

        findViewById(R.id.backBtn).setOnClickListener(view -> onBackButtonClicked(view));
        setting_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSoundClicked(v);
            }
        });
        setting_vibration.setOnClickListener(view -> onVibrationClicked(view));
        setting_key_popup.setOnClickListener(view -> onPreviewClicked(view));
        setting_auto_cap.setOnClickListener(view -> onAutoCapClicked(view));
        setting_rateus.setOnClickListener(view -> onRateUsClicked(view));
        setting_share.setOnClickListener(view -> onShareClicked(view));
        setting_pp.setOnClickListener(view -> onPrivacyClicked(view));
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Logs a screen_view event on every resume, not just on creation; any failure is
            // printed and ignored.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getClass().getSimpleName());
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Setting Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Setting Activity");
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Clears each static only if it still points at this instance, so destroying an older
        // instance does not wipe a reference to a newer one.
        if (settingActivity == this) {
            settingActivity = null;
        }
        if (SettingActivity.activity == this) {
            SettingActivity.activity = null;
        }
        super.onDestroy();
    }

    public void openPreviewAct(View view) {
        // Routed through ServiceIntentHelper like the how-to-use and language rows; the helper
        // decides when the callback runs.
        ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(this, destinationIntentMaker -> openPreviewActivity(destinationIntentMaker));
    }

    // Static entry points used by the shared listener classes.
    public static void onSettingClick(SettingActivity activity, View view) {
        // onSettingClick opens how-to-use and onRouterClick opens language; the wrapper names do
        // not follow the handlers, so check the body of each one before wiring it.
        activity.onHowToUseClicked(view);
    }

    public static void onRouterClick(SettingActivity activity, View view) {
        activity.onLanguageClicked(view);
    }

    public static void onSettingActionClick(SettingActivity activity, View view) {
        // Toggles auto-cap, and onSwitchClick and onSettingSwitchClick below toggle sound and
        // vibration.
        activity.onAutoCapClicked(view);
    }

    public static void onSwitchClick(SettingActivity activity, View view) {
        activity.onSoundClicked(view);
    }

    public static void onSettingSwitchClick(SettingActivity activity, View view) {
        activity.onVibrationClicked(view);
    }

    public static void onSettingsRowClick(SettingActivity activity, View view) {
        // Toggles key preview, and onSettingsOptionClick and onSettingsButtonClick below open the
        // store and share.
        activity.onPreviewClicked(view);
    }

    public static void onSettingsOptionClick(SettingActivity activity, View view) {
        activity.onRateUsClicked(view);
    }

    public static void onSettingsButtonClick(SettingActivity activity, View view) {
        // Share is still debounced, since the check lives in the handler and not in this wrapper.
        activity.onShareClicked(view);
    }
}
