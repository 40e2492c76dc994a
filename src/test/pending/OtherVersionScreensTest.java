package com.privetia.keyboardforphone13promax;

// Waiting: move to src/test/java once the other version's screens leave build-excludes.txt (they
// wait on SharedPref, KeyboardApplication, CustomTextView and the mymobadall ad helpers).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.privetia.keyboardforphone13promax.keyboard.Activity.AudioPermissionActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.ExitActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.HowToUseScreen1;
import com.privetia.keyboardforphone13promax.keyboard.Activity.KeyboardLanguageActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.Keyboard_Add_Shortcut_Activity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.MainActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.SettingActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.Splash;
import com.privetia.keyboardforphone13promax.keyboard.Activity.StartActivity;
import com.privetia.keyboardforphone13promax.keyboard.adapter.LanguageAdapter;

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
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The other version's screens: each one opens when started, and its main button does what its
 * code says.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void exitScreenExitButtonClosesTheTask() {
        ExitActivity activity = open(ExitActivity.class);
        activity.findViewById(R.id.exitlBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startScreenShareButtonOffersTheStoreLink() {
        StartActivity activity = open(StartActivity.class);
        // Taps within a second of the last accepted one (0 at start) are ignored.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(R.id.share_btn).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
    }

    @Test
    public void audioPermissionAllowAsksForTheMicrophone() {
        AudioPermissionActivity activity = open(AudioPermissionActivity.class);
        activity.findViewById(R.id.allowBtn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(12, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
    }

    @Test
    public void howToUseNextMovesToTheSecondPage() {
        HowToUseScreen1 activity = open(HowToUseScreen1.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        activity.findViewById(R.id.nextBtn).performClick();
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
        boolean before = activity.prefs.getBoolean("auto_cap", true);
        activity.findViewById(R.id.s_layout_3).performClick();
        assertEquals(!before, activity.prefs.getBoolean("auto_cap", true));
    }

    @Test
    public void shortcutScreenAddsTheTypedShortcutFirst() {
        Keyboard_Add_Shortcut_Activity activity = open(Keyboard_Add_Shortcut_Activity.class);
        activity.findViewById(R.id.add_shortcut_icon).performClick();
        EditText text = activity.dialog.findViewById(R.id.et_text);
        text.setText("  on my way  ");
        activity.dialog.findViewById(R.id.add_text_btn).performClick();
        assertEquals("on my way", activity.sharedPref.getShortCutList().get(0));
    }

    @Test
    public void keyboardLanguageScreenBackButtonCloses() {
        Context context = RuntimeEnvironment.getApplication();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setCurrentInputMethodSubtype(new InputMethodSubtype.InputMethodSubtypeBuilder()
                .setSubtypeLocale("en_US").build());
        KeyboardLanguageActivity activity = open(KeyboardLanguageActivity.class);
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keyboardPreviewMirrorsTypedTextIntoTheSticker() {
        Check_Keyboard_Preview_activity activity = open(Check_Keyboard_Preview_activity.class);
        ((EditText) activity.findViewById(R.id.et_test_text)).setText("  hello  ");
        assertEquals("hello", ((TextView) activity.findViewById(R.id.sticker_text)).getText().toString());
    }

    @Test
    public void customThemeApplyScreenPreviewButtonOpensThePreview() {
        Custom_Keyboard_Apply_Activity activity = open(Custom_Keyboard_Apply_Activity.class);
        activity.findViewById(R.id.keyBoardCheck).performClick();
        assertEquals(Check_Keyboard_Preview_activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void splashOpens() {
        Splash activity = Robolectric.buildActivity(Splash.class).setup().get();
        assertNotNull(activity.findViewById(android.R.id.content));
    }

    /**
     * The language screen's list of enabled languages names each one in the system language, and
     * its remove control reports the row it sits on.
     */
    @Test
    public void enabledLanguageRowsShowSystemNamesAndReportTheirPosition() {
        Locale.setDefault(Locale.US);
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<Locale> used = new ArrayList<>(Arrays.asList(Locale.US, Locale.FRANCE));
        int[] tapped = {-1};
        LanguageAdapter adapter = new LanguageAdapter(context, used, (position, imageView) -> tapped[0] = position);
        LanguageAdapter.myclass row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("French (France)", row.txtLanguage.getText().toString());
        row.checkBoxLang.performClick();
        assertEquals(1, tapped[0]);
    }
}
