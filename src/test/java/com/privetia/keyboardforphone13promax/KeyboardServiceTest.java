package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.recyclerview.widget.RecyclerView;
import com.privetia.keyboardforphone13promax.keyboard.Activity.AudioPermissionActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.KeyboardLanguageActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.SettingActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.ThemeActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.FrameLayout;
import android.inputmethodservice.InputMethodService;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.autodaynight.KeyboardThemePrefs;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.DefaultColors;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.Key;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.MainKeyboardView;
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.Constants;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.SubtypeSettingsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

/**
 * The keyboard service from its start (KeyboardTestBase); keys are tapped on the keys view and the
 * field's text is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardServiceTest extends KeyboardTestBase {
    @Test
    public void lettersShiftSymbolsSpaceAndDeleteChangeTheField() {
        // The empty field starts a sentence, so the first letter comes capitalised.
        tap('H');
        tap('i');
        assertEquals("Hi", text());
        tap(Constants.CODE_SPACE);
        assertEquals("Hi ", text());
        tap(Constants.CODE_SHIFT);
        tap('A');
        // Shift applies to one letter only.
        tap('b');
        assertEquals("Hi Ab", text());
        tap(Constants.CODE_SWITCH_ALPHA_SYMBOL);
        tap('1');
        assertEquals("Hi Ab1", text());
        tap(Constants.CODE_DELETE);
        tap(Constants.CODE_DELETE);
        assertEquals("Hi A", text());
    }

    @Test
    public void languageKeyPickerPutsTheKeysOnOneSide() {
        final int fullWidth = keys().getKeyboard().mOccupiedWidth;
        tap(Constants.CODE_LANGUAGE_SWITCH);
        final Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("the language key opened no picker", picker);
        assertTrue(picker.isShowing());
        picker.findViewById(R.id.cardLeftHanded).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(Settings.getInstance().getCurrent().mOneHandedModeEnabled);
        assertEquals(Gravity.LEFT, Settings.getInstance().getCurrent().mOneHandedModeGravity);
        assertEquals((int) (fullWidth * 0.8f), keys().getKeyboard().mOccupiedWidth);
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) keys().getLayoutParams();
        assertEquals(Gravity.LEFT, params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        // The narrower keys still type (the empty field starts a sentence: capital).
        tap('K');
        assertEquals("K", text());
    }

    @Test
    public void chosenFontStylesTheTypedLetters() {
        final String font = FontsUtils.getAllFonts().get(1).getFontName();
        // As the font panel saves the choice; the keyboard reads it when it shows again.
        new SharedPref(RuntimeEnvironment.getApplication()).setFaceTypeName(font);
        ime.onStartInputView(editorInfo, true);
        tap('H');
        tap('i');
        assertEquals(FontsUtils.transformText("Hi", font), text());
        assertTrue(!text().equals("Hi"));
    }

    @Test
    public void vietnameseTelexComposesTheSyllable() {
        // Vietnamese chosen as the keyboard's language, as the language list does.
        final InputMethodSubtype vietnamese = new InputMethodSubtype.InputMethodSubtypeBuilder()
                .setSubtypeLocale("vi").setLanguageTag("vi").setSubtypeMode("keyboard").build();
        SubtypeSettingsKt.addEnabledSubtypeTo(
                DeviceProtectedUtils.getSharedPreferences(RuntimeEnvironment.getApplication()), vietnamese, true);
        ime.onStartInputView(editorInfo, true);
        for (final char c : "Vieetj".toCharArray()) tap(c);
        tap(Constants.CODE_SPACE);
        assertEquals("Việt ", text());
    }

    @Test
    public void emojiGridTypesTheTappedEmojiOfEachTabAndDeletesOne() {
        final String[] people = ime.getResources().getStringArray(R.array.emoji_people);
        final String[] flowers = ime.getResources().getStringArray(R.array.emoji_flowers);
        click(R.id.btnEmoji);
        assertEquals(View.GONE, keys().getVisibility());
        final View panel = (View) KeyboardSwitcher.getInstance().emojigrid.getParent();
        touch(KeyboardSwitcher.getInstance().emojigrid.getChildAt(0));
        assertEquals(people[0], text());
        panel.findViewById(R.id.emojis_tab_1_flower).performClick();
        relayout();
        touch(KeyboardSwitcher.getInstance().emojigrid.getChildAt(1));
        assertEquals(people[0] + flowers[1], text());
        panel.findViewById(R.id.emojis_tab_1_delete).performClick();
        assertEquals(people[0], text());
        click(R.id.keyboard_icon);
        assertEquals(View.VISIBLE, keys().getVisibility());
    }

    @Test
    public void animatedEmojiPanelAddsTheSetThenSendsTheTappedOne() {
        click(R.id.animated_emoji_icon);
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.add_icon).getVisibility());
        click(R.id.add_icon);
        final Intent addScreen = nextStarted();
        assertEquals(AnimtedEmoji_Activity.class.getName(), addScreen.getComponent().getClassName());
        Robolectric.buildActivity(AnimtedEmoji_Activity.class, addScreen).setup().get().onAddClick(null);

        click(R.id.keyboard_icon);
        click(R.id.animated_emoji_icon);
        assertEquals(View.INVISIBLE, inputView.findViewById(R.id.add_icon).getVisibility());
        final RecyclerView grid = inputView.findViewById(R.id.animated_emoji_rec);
        grid.getChildAt(0).performClick();
        // The text field takes no images, so the sticker is shared to the field's app.
        final Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void clipboardPanelPastesACopiedText() {
        final ClipboardManager clipboard = (ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "copied text"));
        ShadowLooper.idleMainLooper();
        click(R.id.btnClipBoard);
        assertEquals(View.GONE, inputView.findViewById(R.id.recent_text_no_found).getVisibility());
        final RecyclerView clips = inputView.findViewById(R.id.clip_rec);
        final int row = KeyboardSwitcher.getInstance().getList().indexOf("copied text");
        clips.getChildAt(row).performClick();
        assertEquals("copied text", text());
        // The shortcut tab lists the preset phrases; a tap types one.
        click(R.id.shortcut_text);
        final RecyclerView shortcuts = inputView.findViewById(R.id.shortcut_rec);
        assertEquals(View.VISIBLE, shortcuts.getVisibility());
        shortcuts.getChildAt(0).performClick();
        assertEquals("copied text" + new SharedPref(ime).getShortCutList().get(0), text());
    }

    @Test
    public void fontListOnTheToolbarStylesTheTypedLetters() {
        click(R.id.font_icon);
        final RecyclerView fonts = inputView.findViewById(R.id.font_rec);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        fonts.getChildAt(1).performClick();
        tap('H');
        tap('i');
        assertEquals(Utils.getFontText1("H") + Utils.getFontText1("i"), text());
        assertTrue(!text().equals("Hi"));
    }

    @Test
    public void stickerFromTypedTextIsStoredSentAndClearsTheField() {
        tap('H');
        tap('i');
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.sticker_text_lay).getVisibility());
        assertEquals("Hi", ((TextView) inputView.findViewById(R.id.sticker_text)).getText().toString());
        click(R.id.sticker_text);
        assertTrue(new File(ime.getExternalFilesDir("Temp"), "text_sticker.webp").length() > 0);
        assertEquals(Intent.ACTION_SEND, nextStarted().getAction());
        assertEquals("", text());
    }

    @Test
    public void textStickerToolOnAnEmptyFieldSendsNoPlaceholderWords() {
        click(R.id.allTool);
        click(R.id.btn_text_stickers);
        final PopupWindow sticker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the tool made no sticker", sticker);
        assertEquals("", ((TextView) sticker.getContentView().findViewById(R.id.pop_sticker_text)).getText().toString());
    }

    @Test
    public void voicePanelAsksForTheMicThenTypesWhatWasHeard() {
        click(R.id.btnvoice);
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.permissionNotAllow).getVisibility());
        click(R.id.permissionNotAllow);
        assertEquals(AudioPermissionActivity.class.getName(), nextStarted().getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(R.id.btnvoice);
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.permissionAllow).getVisibility());
        final ToggleButton mic = inputView.findViewById(R.id.toggleButton1);
        mic.performClick();
        mic.performClick();
        final Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                new ArrayList<>(Collections.singletonList("hello there")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        assertEquals("hello there", text());
    }

    @Test
    public void toolbarButtonsOpenTheirScreens() {
        click(R.id.btnTheme);
        assertEquals(ThemeActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.btnLanguage);
        assertEquals(KeyboardLanguageActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.btnSetting);
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void autoDayNightGivesTheKeysTheDarkThemeAtNightByScheduleOrBySystem() {
        final KeyboardThemePrefs themePrefs = new KeyboardThemePrefs(ime);
        final int light = Settings.getInstance().getCurrent().mColors.getBackgroundColor();
        final int dark = DefaultColors.getThemeColors(themePrefs.getDarkTheme(), ime).getBackgroundColor();
        assertNotEquals(light, dark);
        // A schedule starting and ending at the same time is night all day.
        themePrefs.setThemeMode(KeyboardThemePrefs.MODE_SCHEDULE);
        themePrefs.setNightStartHour(0);
        themePrefs.setNightEndHour(0);
        themePrefs.setAutoThemeEnabled(true);
        ShadowLooper.idleMainLooper();
        ime.onStartInputView(editorInfo, false);
        assertEquals(dark, Settings.getInstance().getCurrent().mColors.getBackgroundColor());
        // Following the system: light by day, dark once the system turns to night.
        themePrefs.setThemeMode(KeyboardThemePrefs.MODE_SYSTEM);
        ime.onStartInputView(editorInfo, false);
        assertEquals(light, Settings.getInstance().getCurrent().mColors.getBackgroundColor());
        RuntimeEnvironment.setQualifiers("+night");
        ime.onStartInputView(editorInfo, false);
        assertEquals(dark, Settings.getInstance().getCurrent().mColors.getBackgroundColor());
    }
}
