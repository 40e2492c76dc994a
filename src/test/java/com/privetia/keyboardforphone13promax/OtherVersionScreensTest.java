/*
 * Opens activities and adapters from the keyboard.Activity and keyboard.adapter packages under
 * Robolectric. It checks that each main control starts the expected screen, saves the expected
 * preference or updates its views. open builds each activity through setup and drains the main
 * looper. nextStarted reads the application-wide queue of started intents, and each read removes
 * one, so tests that start two screens read them in order. Taps that pass the interstitial gate go
 * through tapThroughAd, which resets ServiceIntentHelper's tap time and advances seven seconds of
 * looper time. Adapter tests bind one row directly, with no list layout.
 */
package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.keyboard.Activity.ApplyThemeActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.AudioPermissionActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.CustomActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.LanguageActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.PermissionActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.ThemeActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.KeyFragment;
import com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Adapter.SoundAdapter;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;
import com.privetia.keyboardforphone13promax.latin.settings.ServiceIntentHelper;
import com.privetia.keyboardforphone13promax.keyboard.Activity.ExitActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.HowToUseScreen1;
import com.privetia.keyboardforphone13promax.keyboard.Activity.KeyboardLanguageActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.Keyboard_Add_Shortcut_Activity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.MainActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.SettingActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.Splash;
import com.privetia.keyboardforphone13promax.keyboard.Activity.StartActivity;
import com.privetia.keyboardforphone13promax.keyboard.adapter.LanguageAdapter;
import com.privetia.keyboardforphone13promax.keyboard.adapter.UnusedLanguageAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The other version's screens: each one opens when started, and its main button does what its
 * code says.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

    private static <T extends Activity> T open(Class<T> type) {
        // setup runs create, start, resume and visible; the idle that follows runs anything the
        // screen posted while starting.
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Taps a view whose action waits on the interstitial gate (ServiceIntentHelper): the gate drops
     * taps within 700 ms of its last one and the ad stand-in never fills, so the wait runs out.
     */
    private static void tapThroughAd(android.view.View view) {
        // Moves the gate's last tap far into the past, so this tap falls outside the 700 ms
        // window; with the clock at 0 the gap is 1000 ms.
        ServiceIntentHelper.getServiceIntentHelper().timedoqwn = -1000;
        view.performClick();
        // Seven seconds of looper time is the budget for the ad wait to run out and the tapped
        // action to go ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    }

    private static String savedThemeId() {
        // Reads the theme key from device-protected storage; null means no theme has been saved.
        return DeviceProtectedUtils.getSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("pref_keyboard_theme_20140509", null);
    }

    private static Intent nextStarted() {
        // Uses the application's shadow, so starts made from any activity or context land in one
        // queue; each call removes and returns the oldest, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void exitScreenExitButtonClosesTheTask() {
        ExitActivity activity = open(ExitActivity.class);
        activity.findViewById(R.id.exitlBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startScreenStartButtonOpensPermissionsWhileTheKeyboardIsOff() {
        StartActivity activity = open(StartActivity.class);
        // No keyboard is enabled in this sandbox, so the start button routes to the permission
        // screen.
        tapThroughAd(activity.findViewById(R.id.startBtn));
        assertEquals(PermissionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void audioPermissionAllowAsksForTheMicrophone() {
        AudioPermissionActivity activity = open(AudioPermissionActivity.class);
        activity.findViewById(R.id.allowBtn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // Pins the request code the screen sends with its microphone request.
        assertEquals(12, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
    }

    @Test
    public void howToUseNextMovesToTheSecondPage() {
        HowToUseScreen1 activity = open(HowToUseScreen1.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        activity.findViewById(R.id.nextBtn).performClick();
        // The pager starts on page 0, so one tap must leave it on page 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void mainScreenSettingButtonOpensSettings() {
        MainActivity activity = open(MainActivity.class);
        activity.findViewById(R.id.btnSetting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void settingScreenAutoCapitalRowFlipsThePreference() {
        SettingActivity activity = open(SettingActivity.class);
        // Both reads use the same default of true, so an unset key reads true before the tap and
        // must read false after it.
        boolean before = activity.prefs.getBoolean("auto_cap", true);
        activity.findViewById(R.id.s_layout_3).performClick();
        assertEquals(!before, activity.prefs.getBoolean("auto_cap", true));
    }

    @Test
    public void shortcutScreenAddsTheTypedShortcutFirst() {
        Keyboard_Add_Shortcut_Activity activity = open(Keyboard_Add_Shortcut_Activity.class);
        activity.findViewById(R.id.add_shortcut_icon).performClick();
        EditText text = activity.dialog.findViewById(R.id.et_text);
        // The spaces around the text check that the saved shortcut is trimmed.
        text.setText("  on my way  ");
        activity.dialog.findViewById(R.id.add_text_btn).performClick();
        // Index 0 of the saved list must hold the new text, so new shortcuts go first.
        assertEquals("on my way", activity.sharedPref.getShortCutList().get(0));
        // 100 ms of looper time lets the list redraw before its first child is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView firstRow = activity.recyclerView.getChildAt(0).findViewById(R.id.shortcut_textView);
        assertEquals("on my way", firstRow.getText().toString());
    }

    @Test
    public void shortcutScreenBackClosesIt() {
        Keyboard_Add_Shortcut_Activity activity = open(Keyboard_Add_Shortcut_Activity.class);
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void applyScreenKeyboardCheckOpensThePreview() {
        ApplyThemeActivity activity = open(ApplyThemeActivity.class);
        activity.findViewById(R.id.keyBoardCheck).performClick();
        // The check button must start the preview screen directly, with no ad gate.
        assertEquals(Check_Keyboard_Preview_activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void keyboardPreviewMirrorsTypedTextIntoTheSticker() {
        Check_Keyboard_Preview_activity activity = open(Check_Keyboard_Preview_activity.class);
        ((EditText) activity.findViewById(R.id.et_test_text)).setText("  hello  ");
        assertEquals("hello", ((TextView) activity.findViewById(R.id.sticker_text)).getText().toString());
    }

    @Test
    public void customListOpensTheApplyScreenWhichSavesTheCustomTheme() {
        Custom_keyBoard_actvity list = open(Custom_keyBoard_actvity.class);
        // custom_key_2 is the second custom key; its start is gated, so the tap goes through
        // tapThroughAd.
        tapThroughAd(list.findViewById(R.id.custom_key_2));
        Intent intent = nextStarted();
        assertEquals(Custom_Keyboard_Apply_Activity.class.getName(), intent.getComponent().getClassName());
        // The apply screen is built from the very intent the list started, so it gets whatever
        // extras the list put in it.
        Custom_Keyboard_Apply_Activity apply =
                Robolectric.buildActivity(Custom_Keyboard_Apply_Activity.class, intent).setup().get();
        ((RecyclerView) apply.findViewById(R.id.custom_theme_rec)).getChildAt(0).performClick();
        apply.findViewById(R.id.apply_btn).performClick();
        // The apply tap writes all three values: the theme id string in device-protected
        // preferences, and the custom id and background resource in the app's SharedPref.
        assertEquals("19", savedThemeId());
        assertEquals(2, apply.sharedPref.getCustomThemeID());
        assertEquals(Utils.bg_list[0], apply.sharedPref.getResId());
    }

    @Test
    public void themeGridOpensTheApplyScreenWhichSavesTheTheme() {
        ThemeActivity grid = open(ThemeActivity.class);
        RecyclerView themes = grid.findViewById(R.id.recyclerTheme);
        // Taps the image in the second cell; the grid has laid its cells out by the time open
        // returns.
        tapThroughAd(themes.getChildAt(1).findViewById(R.id.imgTheme));
        Intent intent = nextStarted();
        assertEquals(ApplyThemeActivity.class.getName(), intent.getComponent().getClassName());
        ApplyThemeActivity apply = Robolectric.buildActivity(ApplyThemeActivity.class, intent).setup().get();
        // Applying is gated too; the tap both saves the theme id and starts the preview.
        tapThroughAd(apply.findViewById(R.id.txtApply));
        assertEquals("13", savedThemeId());
        // The apply screen's start was read first, so this read returns the preview started by the
        // apply tap.
        Intent preview = nextStarted();
        assertEquals(Check_Keyboard_Preview_activity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    public void customEditorDoneSavesThePickedKeyStyle() {
        CustomActivity activity = open(CustomActivity.class);
        // The pager adapter's second page holds the key styles; its second row is picked before
        // Done.
        KeyFragment keys = (KeyFragment) activity.adapter.getItem(1);
        keys.recyclerView.getChildAt(1).performClick();
        activity.findViewById(R.id.doneBtn).performClick();
        // Done saves the theme id and opens the preview screen.
        assertEquals("30", savedThemeId());
        assertEquals(Check_Keyboard_Preview_activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void animatedEmojiAddCopiesTheStickers() {
        AnimtedEmoji_Activity activity = open(AnimtedEmoji_Activity.class);
        activity.findViewById(R.id.add_text_btn).performClick();
        // The add tap stores six entries under "emoji_list" and relabels its own button.
        assertEquals(6, activity.sharedPref.getArrayList("emoji_list").size());
        assertEquals(activity.getString(R.string.added), activity.add_text_btn.getText().toString());
    }

    @Test
    public void languageScreenDoneSavesTheLanguageAndOpensPermissions() {
        LanguageActivity activity = open(LanguageActivity.class);
        RecyclerView rows = activity.findViewById(R.id.LanRV);
        // In this list the second row maps to the code "hi".
        rows.getChildAt(1).performClick();
        // Done is gated; it saves the code and starts the next screen.
        tapThroughAd(activity.findViewById(R.id.doneBtn));
        assertEquals("hi", activity.sharedPref.getLangCode());
        assertEquals(PermissionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void permissionScreenEnableOpensInputMethodSettings() {
        PermissionActivity activity = open(PermissionActivity.class);
        activity.findViewById(R.id.btnEable).performClick();
        // The enable button first shows a dialog, and only its ok button starts the input method
        // settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", nextStarted().getAction());
    }

    @Test
    public void splashOpensTheLanguageScreenOnFirstRun() {
        Robolectric.buildActivity(Splash.class).setup();
        // Ten seconds of looper time covers the splash's delay; with no saved flags, it moves on
        // to the language screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(LanguageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * The language screen's list of enabled languages names each one in the system language, and
     * its remove control reports the row it sits on.
     */
    @Test
    public void enabledLanguageRowsShowSystemNamesAndReportTheirPosition() {
        // The default locale sets the language a Locale's display name is written in; with US,
        // France reads "French (France)". The setting is process-wide and stays for later tests.
        Locale.setDefault(Locale.US);
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<Locale> used = new ArrayList<>(Arrays.asList(Locale.US, Locale.FRANCE));
        // A one-element array lets the lambda record the position; -1 means the callback never
        // ran.
        int[] tapped = {-1};
        LanguageAdapter adapter = new LanguageAdapter(context, used, (position, imageView) -> tapped[0] = position);
        // The FrameLayout is only a parent for inflating the row.
        LanguageAdapter.myclass row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Binding position 1 points the row at Locale.FRANCE, so both its label and its callback
        // use index 1.
        adapter.onBindViewHolder(row, 1);
        assertEquals("French (France)", row.txtLanguage.getText().toString());
        // The check box is the remove control; its click passes the bound position to the
        // callback.
        row.checkBoxLang.performClick();
        assertEquals(1, tapped[0]);
    }

    /** The list of languages not in use names each one, and its checkbox reports the row it sits on. */
    @Test
    public void unusedLanguageRowsShowNamesAndReportTheirCheckbox() {
        Locale.setDefault(Locale.US);
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<Locale> unused = new ArrayList<>(Arrays.asList(Locale.US, Locale.FRANCE));
        int[] checked = {-1};
        // Only checkBoxClick records a value; imgClick stays empty because the test taps only the
        // check box.
        UnusedLanguageAdapter adapter = new UnusedLanguageAdapter(context, unused, new UnusedLanguageAdapter.AddedClick() {
            @Override
            public void imgClick(int pos, CheckBox checkBox) {
            }

            @Override
            public void checkBoxClick(int pos, CheckBox checkBox) {
                checked[0] = pos;
            }
        });
        UnusedLanguageAdapter.myclass row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Position 1 binds Locale.FRANCE, so the label and the reported position both come from
        // that entry.
        adapter.onBindViewHolder(row, 1);
        assertEquals("French (France)", row.txtLanguage.getText().toString());
        row.checkBoxLang.performClick();
        assertEquals(1, checked[0]);
    }

    /** Tapping a key sound releases the idle player it replaces. */
    @Test
    public void soundRowTapReleasesTheIdlePlayerItReplaces() {
        // Gives every data source default media info, so ShadowMediaPlayer accepts the players the
        // adapter sets up.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // A plain Activity is enough as context for the adapter.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two entries; row 1 is bound to the second one.
        SoundAdapter adapter = new SoundAdapter(activity, new ArrayList<>(Arrays.asList(R.drawable.default_icon, R.drawable.beep)));
        SoundAdapter.MyHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 1);
        // The player the adapter holds before the tap; the tap must replace it and release it.
        MediaPlayer idle = adapter.player;
        row.itemView.performClick();
        // END is the state a shadowed player reaches once it is released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());
    }

    /** The keyboard's language screen opens while the system names no current keyboard subtype. */
    @Test
    public void keyboardLanguageScreenOpensWithoutACurrentSubtype() {
        // Nothing in this sandbox sets a current input method subtype; the list getting an adapter
        // shows that setup still finished.
        KeyboardLanguageActivity activity = open(KeyboardLanguageActivity.class);
        RecyclerView rows = activity.findViewById(R.id.recyclerAddedLanguage);
        assertNotNull(rows.getAdapter());
    }
}
