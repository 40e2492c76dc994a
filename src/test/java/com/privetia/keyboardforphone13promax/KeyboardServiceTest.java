package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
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
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.recyclerview.widget.RecyclerView;
import com.privetia.keyboardforphone13promax.keyboard.Activity.AudioPermissionActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.KeyboardLanguageActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.SettingActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.ThemeActivity;
import java.io.File;
import java.time.Duration;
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
 * The keyboard service from its start: created by the system, an editor's input started with the
 * field's input connection, the input view created and shown; then keys are tapped on the keys
 * view and the field's text is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardServiceTest {
    private static final int SCREEN_WIDTH = 1080;

    private LatinIME ime;
    private EditText field;
    private EditorInfo editorInfo;
    private View inputView;

    @Before
    public void startInput() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // FileProvider keeps each test's (new) app folders in a static cache: start from none.
        final java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // Two languages are enabled, so the keys show the language key.
        SubtypeSettingsKt.initSubtypeSettings(app);
        final SharedPreferences prefs = DeviceProtectedUtils.getSharedPreferences(app);
        for (final InputMethodSubtype subtype : SubtypeSettingsKt.getAllAvailableSubtypes().subList(0, 2)) {
            SubtypeSettingsKt.addEnabledSubtypeTo(prefs, subtype, false);
        }
        field = new EditText(app);
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editorInfo = new EditorInfo();
        final InputConnection connection = field.onCreateInputConnection(editorInfo);

        ime = Robolectric.buildService(LatinIME.class).create().get();
        // The header buttons ignore taps within 600-800 ms of the last one (a clock that starts near 0).
        KeyboardSwitcher.getInstance().mLastClickTime = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // What the system does when a field gets focus: hand the service the field's connection.
        final Method doStartInput = InputMethodService.class.getDeclaredMethod("doStartInput",
                InputConnection.class, EditorInfo.class, boolean.class);
        doStartInput.setAccessible(true);
        doStartInput.invoke(ime, connection, editorInfo, false);

        inputView = ime.onCreateInputView();
        ime.setInputView(inputView);
        ime.onStartInputView(editorInfo, false);
        inputView.measure(View.MeasureSpec.makeMeasureSpec(SCREEN_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        inputView.layout(0, 0, inputView.getMeasuredWidth(), inputView.getMeasuredHeight());
    }

    private MainKeyboardView keys() {
        final MainKeyboardView view = KeyboardSwitcher.getInstance().getMainKeyboardView();
        assertNotNull("no keys view", view);
        return view;
    }

    /** Taps the key with the code on the keys view, as a finger would. */
    private void tap(final int code) {
        final MainKeyboardView view = keys();
        final Key key = view.getKeyboard().getKey(code);
        assertNotNull("no key " + code + " on " + view.getKeyboard().getSortedKeys(), key);
        final float x = view.getPaddingLeft() + key.getX() + key.getWidth() / 2f;
        final float y = view.getPaddingTop() + key.getY() + key.getHeight() / 2f;
        final long downTime = SystemClock.uptimeMillis();
        final MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        final MotionEvent up = MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
    }

    /** Lays the input view out again (a panel took the keys' place) and runs what was posted. */
    private void relayout() {
        inputView.measure(View.MeasureSpec.makeMeasureSpec(SCREEN_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        inputView.layout(0, 0, inputView.getMeasuredWidth(), inputView.getMeasuredHeight());
        ShadowLooper.idleMainLooper();
    }

    private void click(final int id) {
        final View view = inputView.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        ShadowLooper.idleMainLooper();
        relayout();
    }

    /** Touches the view (down, then up) at its middle, as the emoji cells take taps. */
    private static void touch(final View view) {
        final long now = SystemClock.uptimeMillis();
        final MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        final MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper();
    }

    private String text() {
        return field.getText().toString();
    }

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

    private Intent nextStarted() {
        final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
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
}
