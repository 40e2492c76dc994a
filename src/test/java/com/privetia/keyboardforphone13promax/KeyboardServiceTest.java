/*
 * Exercises the whole keyboard service from the test base's start: typing on the keys view, the
 * language picker and the language screen, fonts, the emoji, animated emoji, clipboard, sticker
 * and voice panels, the toolbar's screens and the automatic day/night theme. Most tests work
 * through the base helpers tap, click, relayout and nextStarted, and assert on the field's text,
 * on view visibility, on started intents or on Settings.getInstance().getCurrent(). Preference
 * changes are followed by onStartInputView when the keys have to be rebuilt with them. Screens
 * that the keyboard starts are taken from Robolectric's queue of started intents one at a time,
 * and some are built with Robolectric.buildActivity from that very intent.
 */
package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.graphics.Rect;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import android.app.AlertDialog;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import com.privetia.keyboardforphone13promax.keyboard.latin.RichInputMethodManager;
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;
import com.privetia.keyboardforphone13promax.keyboard.Utility.EmojiCategory;
import com.privetia.keyboardforphone13promax.keyboard.adapter.EmojiAdapter;
import com.privetia.keyboardforphone13promax.EmojiUtility.AnimalsAndNature;
import com.privetia.keyboardforphone13promax.EmojiUtility.FoodAndDrink;
import com.privetia.keyboardforphone13promax.EmojiUtility.SmileysAndEmotion;
import com.privetia.keyboardforphone13promax.EmojiUtility.Symbols;
import com.privetia.keyboardforphone13promax.EmojiUtility.TravelAndPlaces;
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
        // Shift is tapped after the space, so the A is capital by that tap.
        tap(Constants.CODE_SHIFT);
        tap('A');
        // Shift applies to one letter only.
        tap('b');
        assertEquals("Hi Ab", text());
        // Switches to the symbols page, where 1 is a key.
        tap(Constants.CODE_SWITCH_ALPHA_SYMBOL);
        tap('1');
        assertEquals("Hi Ab1", text());
        tap(Constants.CODE_DELETE);
        tap(Constants.CODE_DELETE);
        // The two deletes remove the 1 and then the b.
        assertEquals("Hi A", text());
    }

    @Test
    public void languageKeyPickerPutsTheKeysOnOneSide() {
        // The full width is read before one-handed mode narrows the keys.
        final int fullWidth = keys().getKeyboard().mOccupiedWidth;
        tap(Constants.CODE_LANGUAGE_SWITCH);
        final Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("the language key opened no picker", picker);
        assertTrue(picker.isShowing());
        // The left-handed card turns on one-handed mode with the keys on the left.
        picker.findViewById(R.id.cardLeftHanded).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(Settings.getInstance().getCurrent().mOneHandedModeEnabled);
        assertEquals(Gravity.LEFT, Settings.getInstance().getCurrent().mOneHandedModeGravity);
        // The keys shrink to 80 % of the full width, cast down to an int: a width of 1000 becomes
        // 800.
        assertEquals((int) (fullWidth * 0.8f), keys().getKeyboard().mOccupiedWidth);
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) keys().getLayoutParams();
        // The mask drops the vertical bits, so only the horizontal gravity is compared.
        assertEquals(Gravity.LEFT, params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        // The narrower keys still type (the empty field starts a sentence: capital).
        tap('K');
        assertEquals("K", text());
    }

    @Test
    public void languagePickerListsTheAppsLanguagesAndATapSwitchesTheKeys() {
        // German is added in the app; the system lists the keyboard as installed, enabled and chosen.
        final SharedPreferences prefs = DeviceProtectedUtils.getSharedPreferences(ime);
        // Every German subtype is enabled in the app's preferences before the picker opens.
        for (final InputMethodSubtype subtype : SubtypeSettingsKt.getAllAvailableSubtypes()) {
            if ("de".equals(SubtypeSettingsKt.locale(subtype).getLanguage())) {
                SubtypeSettingsKt.addEnabledSubtypeTo(prefs, subtype, false);
            }
        }
        FreshInstall.INSTANCE.enableKeyboard(ime, true);
        tap(Constants.CODE_LANGUAGE_SWITCH);
        final Dialog picker = ShadowDialog.getLatestDialog();
        final RecyclerView list = picker.findViewById(R.id.rvKeyboardLanguage);
        // Measured exactly 864 px wide with an unbounded height, so the list creates every row; it
        // is then laid out at that measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(864, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 864, list.getMeasuredHeight());
        final List<String> names = new ArrayList<>();
        View german = null;
        // Rows are read in display order, and the German row is kept so it can be clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            final View row = list.getChildAt(i);
            names.add(((TextView) row.findViewById(R.id.tvLangPrimaryName)).getText().toString());
            if (names.get(i).equals("Deutsch")) german = row;
        }
        assertEquals(Arrays.asList("Deutsch", "English (United Kingdom)", "English (United States)",
                "Keyboard Languages"), names);

        // Choosing German closes the picker and rebuilds the keys in German.
        german.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(picker.isShowing());
        assertEquals("de", keys().getKeyboard().mId.mSubtype.getLocaleObject().getLanguage());
        // The German keys: Z sits in the top row.
        assertEquals(keys().getKeyboard().getKey('Q').getY(), keys().getKeyboard().getKey('Z').getY());
        // The field is empty, so auto-caps gives a capital Z.
        tap('Z');
        assertEquals("Z", text());
    }

    @Test
    public void languageScreenOfTheHeaderShowsTheKeysLanguageAndKeepsItWhenFrenchIsAdded() {
        // No language was chosen yet: the keys type the system's.
        DeviceProtectedUtils.getSharedPreferences(ime).edit()
                .remove(SubtypeSettingsKt.PREF_ENABLED_SUBTYPES).commit();
        // With the enabled list removed, starting again builds the keys in the system's language.
        ime.onStartInputView(editorInfo, true);
        final RichInputMethodManager.RichInputMethodSubtype typed = keys().getKeyboard().mId.mSubtype;
        // While the keyboard is in use, the system reports a subtype of it as the current one.
        shadowOf(ime.getSystemService(InputMethodManager.class)).setCurrentInputMethodSubtype(typed.getRawSubtype());
        // The header's language button starts the screen; nextStarted below returns that intent.
        click(R.id.btnLanguage);
        final KeyboardLanguageActivity screen =
                Robolectric.buildActivity(KeyboardLanguageActivity.class, nextStarted()).setup().get();
        ShadowLooper.idleMainLooper();
        // The screen's list of languages in use holds exactly the typed locale.
        assertEquals(Collections.singletonList(typed.getLocaleObject()), screen.usedArrayList);

        screen.findViewById(R.id.imgAddLanguage).performClick();
        final ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The loop keeps the last index whose label starts with "French"; the value stays -1 if
        // none matches.
        int french = -1;
        for (int i = 0; i < languages.getAdapter().getCount(); i++) {
            if (languages.getAdapter().getItem(i).toString().startsWith("French")) french = i;
        }
        languages.performItemClick(null, french, 0);
        ShadowLooper.idleMainLooper();
        // Compared as sets, so the order of the two languages does not matter.
        assertEquals(new HashSet<>(Arrays.asList(typed.getLocaleObject(), Locale.FRENCH)),
                new HashSet<>(screen.usedArrayList));
        assertEquals(2, screen.recyclerLanguage.getAdapter().getItemCount());
    }

    @Test
    public void chosenFontStylesTheTypedLetters() {
        // The second font in the list.
        final String font = FontsUtils.getAllFonts().get(1).getFontName();
        // As the font panel saves the choice; the keyboard reads it when it shows again.
        new SharedPref(RuntimeEnvironment.getApplication()).setFaceTypeName(font);
        ime.onStartInputView(editorInfo, true);
        tap('H');
        tap('i');
        // The expected text is built with the same transform, for the letters "Hi".
        assertEquals(FontsUtils.transformText("Hi", font), text());
        assertTrue(!text().equals("Hi"));
    }

    @Test
    public void vietnameseTelexComposesTheSyllable() {
        // Vietnamese chosen as the keyboard's language, as the language list does.
        final InputMethodSubtype vietnamese = new InputMethodSubtype.InputMethodSubtypeBuilder()
                .setSubtypeLocale("vi").setLanguageTag("vi").setSubtypeMode("keyboard").build();
        // Enabling the Vietnamese subtype and starting again puts the keys into Vietnamese.
        SubtypeSettingsKt.addEnabledSubtypeTo(
                DeviceProtectedUtils.getSharedPreferences(RuntimeEnvironment.getApplication()), vietnamese, true);
        ime.onStartInputView(editorInfo, true);
        // In Telex, "ee" gives ê and a final j adds the dot below, so "Vieetj" composes "Việt";
        // the space commits it.
        for (final char c : "Vieetj".toCharArray()) tap(c);
        tap(Constants.CODE_SPACE);
        assertEquals("Việt ", text());
    }

    @Test
    public void emojiPanelsDeleteTakesOnlyTheSpaceAfterAWord() {
        tap('H');
        tap('i');
        tap(Constants.CODE_SPACE);
        // word is "Hi", the field's text without its trailing space.
        final String word = text().substring(0, 2);
        click(R.id.btnEmoji);
        ((View) KeyboardSwitcher.getInstance().emojigrid.getParent()).findViewById(R.id.emojis_tab_1_delete).performClick();
        // The panel's delete removed only the space.
        assertEquals(word, text());
    }

    @Test
    public void emojiGridShowsEveryCellsPictureAndTypesALateCellsEmojiOfEachTab() {
        click(R.id.btnEmoji);
        assertEquals(View.GONE, keys().getVisibility());
        final GridView grid = KeyboardSwitcher.getInstance().emojigrid;
        final View panel = (View) grid.getParent();
        // Each tab and the emoji table of its category.
        final int[] tabs = {R.id.emojis_tab_1_people, R.id.emojis_tab_1_flower, R.id.emojis_tab_1_bell,
                R.id.emojis_tab_1_car, R.id.emojis_tab_1_symbol};
        // Parallel to tabs: each entry is the emoji table of the tab at the same index.
        final EmojiCategory[] tables = {new SmileysAndEmotion(), new AnimalsAndNature(), new FoodAndDrink(),
                new TravelAndPlaces(), new Symbols()};
        // Collects every emoji typed so far, so each step checks the whole field.
        String typed = "";
        for (int tab = 0; tab < tabs.length; tab++) {
            panel.findViewById(tabs[tab]).performClick();
            relayout();
            final EmojiAdapter cells = (EmojiAdapter) grid.getAdapter();
            for (int i = 0; i < cells.getCount(); i++) {
                // Every item in the adapter maps to a non-zero picture resource.
                assertNotEquals("no picture " + cells.getItem(i), 0, cells.getResId(cells.getItem(i), null));
            }
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Every cell on screen has its picture set as the background.
                assertNotNull(grid.getChildAt(i).findViewById(R.id.ivItemForEmoji).getBackground());
            }
            // The last cell shown, rows below the first.
            final int last = grid.getChildCount() - 1;
            // At least 17 cells are shown, so the last one lies below the first row.
            assertTrue("only " + grid.getChildCount() + " cells shown", last >= 16);
            touch(grid.getChildAt(last));
            // The adapter position is the first visible position plus the child index; the cell's
            // first variant is the one that gets typed.
            typed += tables[tab].getEmojis().get(grid.getFirstVisiblePosition() + last).getEmojiVariants()[0];
            assertEquals(typed, text());
        }
        panel.findViewById(R.id.emojis_tab_1_delete).performClick();
        // Drops two UTF-16 units, one surrogate pair, which is the length the last typed emoji is
        // expected to have.
        assertEquals(typed.substring(0, typed.length() - 2), text());
        click(R.id.keyboard_icon);
        assertEquals(View.VISIBLE, keys().getVisibility());
    }

    @Test
    public void animatedEmojiPanelAddsTheSetThenSendsTheTappedOne() {
        click(R.id.animated_emoji_icon);
        // Before the set is added, the add icon is shown.
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.add_icon).getVisibility());
        click(R.id.add_icon);
        final Intent addScreen = nextStarted();
        assertEquals(AnimtedEmoji_Activity.class.getName(), addScreen.getComponent().getClassName());
        // onAddClick is called directly on the screen the keyboard started.
        Robolectric.buildActivity(AnimtedEmoji_Activity.class, addScreen).setup().get().onAddClick(null);

        click(R.id.keyboard_icon);
        click(R.id.animated_emoji_icon);
        // Once the set is added, the add icon is hidden.
        assertEquals(View.INVISIBLE, inputView.findViewById(R.id.add_icon).getVisibility());
        final RecyclerView grid = inputView.findViewById(R.id.animated_emoji_rec);
        grid.getChildAt(0).performClick();
        // The text field takes no images, so the sticker is shared to the field's app.
        final Intent sent = nextStarted();
        // The tapped sticker goes out as a send intent that carries a stream.
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void clipboardPanelPastesACopiedText() {
        final ClipboardManager clipboard = (ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Sets the primary clip; running the looper afterwards lets the clip change reach its
        // listeners.
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "copied text"));
        ShadowLooper.idleMainLooper();
        click(R.id.btnClipBoard);
        // With a clip present, the empty-state message is hidden.
        assertEquals(View.GONE, inputView.findViewById(R.id.recent_text_no_found).getVisibility());
        final RecyclerView clips = inputView.findViewById(R.id.clip_rec);
        // The row of the copied text is its index in the switcher's clip list.
        final int row = KeyboardSwitcher.getInstance().getList().indexOf("copied text");
        clips.getChildAt(row).performClick();
        assertEquals("copied text", text());
        // The shortcut tab lists the preset phrases; a tap types one.
        click(R.id.shortcut_text);
        final RecyclerView shortcuts = inputView.findViewById(R.id.shortcut_rec);
        assertEquals(View.VISIBLE, shortcuts.getVisibility());
        shortcuts.getChildAt(0).performClick();
        // The shortcut phrase is appended after the pasted text.
        assertEquals("copied text" + new SharedPref(ime).getShortCutList().get(0), text());
    }

    @Test
    public void fontListOnTheToolbarStylesTheTypedLetters() {
        click(R.id.font_icon);
        final RecyclerView fonts = inputView.findViewById(R.id.font_rec);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        // The second font row is picked; the letters are then compared with Utils.getFontText1.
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
        // Typed text is shown in the sticker strip.
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.sticker_text_lay).getVisibility());
        assertEquals("Hi", ((TextView) inputView.findViewById(R.id.sticker_text)).getText().toString());
        click(R.id.sticker_text);
        // Tapping the strip writes the sticker file, sends it and clears the field.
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
        // With an empty field, the sticker's text view stays empty.
        assertEquals("", ((TextView) sticker.getContentView().findViewById(R.id.pop_sticker_text)).getText().toString());
    }

    @Test
    public void voicePanelAsksForTheMicThenTypesWhatWasHeard() throws Exception {
        click(R.id.btnvoice);
        // Without the mic permission, the not-allowed layout is shown.
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.permissionNotAllow).getVisibility());
        // The keyboard's window shown as the system shows it (given its token), so its buttons take touches.
        final Method setToken = ime.getWindow().getClass().getDeclaredMethod("setToken", IBinder.class);
        setToken.setAccessible(true);
        setToken.invoke(ime.getWindow(), new Binder());
        ime.showWindow(true);
        ShadowLooper.idleMainLooper();
        // A finger on the mic, through the input view: the veil over it takes the touch.
        final View micButton = inputView.findViewById(R.id.toggleButton1);
        // The mic's bounds in its own coordinates are moved into the input view's coordinates, so
        // the touch starts at the input view's top level.
        final Rect at = new Rect(0, 0, micButton.getWidth(), micButton.getHeight());
        ((ViewGroup) inputView).offsetDescendantRectToMyCoords(micButton, at);
        final float x = at.exactCenterX();
        final float y = at.exactCenterY();
        final long t = SystemClock.uptimeMillis();
        // The up event comes 50 ms after the down, with the same down time t.
        inputView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        inputView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        // The touch on the veil starts the permission screen.
        assertEquals(AudioPermissionActivity.class.getName(), nextStarted().getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With the permission granted, reopening the panel shows the allowed layout.
        click(R.id.btnvoice);
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.permissionAllow).getVisibility());
        final ToggleButton mic = inputView.findViewById(R.id.toggleButton1);
        // The mic is toggled twice before any results are delivered.
        mic.performClick();
        mic.performClick();
        final Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                new ArrayList<>(Collections.singletonList("hello there")));
        // The results go through the shadow of the latest recognizer, and the heard phrase is
        // typed into the field.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        assertEquals("hello there", text());
    }

    @Test
    public void toolbarButtonsOpenTheirScreens() {
        click(R.id.btnTheme);
        // Each button starts one activity, and nextStarted takes the intents in the order they
        // were started.
        assertEquals(ThemeActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.btnLanguage);
        assertEquals(KeyboardLanguageActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.btnSetting);
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void autoDayNightGivesTheKeysTheDarkThemeAtNightByScheduleOrBySystem() {
        final KeyboardThemePrefs themePrefs = new KeyboardThemePrefs(ime);
        // The light background is the one the keys use before auto theme is turned on.
        final int light = Settings.getInstance().getCurrent().mColors.getBackgroundColor();
        // The dark theme's background, for comparison.
        final int dark = DefaultColors.getThemeColors(themePrefs.getDarkTheme(), ime).getBackgroundColor();
        assertNotEquals(light, dark);
        // A schedule starting and ending at the same time is night all day.
        themePrefs.setThemeMode(KeyboardThemePrefs.MODE_SCHEDULE);
        themePrefs.setNightStartHour(0);
        themePrefs.setNightEndHour(0);
        // Auto theme turns on only after the mode and the hours are set.
        themePrefs.setAutoThemeEnabled(true);
        // Runs the looper so tasks posted after the theme writes run before the restart.
        ShadowLooper.idleMainLooper();
        // The colors are read when the input view is started again.
        ime.onStartInputView(editorInfo, false);
        assertEquals(dark, Settings.getInstance().getCurrent().mColors.getBackgroundColor());
        // Following the system: light by day, dark once the system turns to night.
        themePrefs.setThemeMode(KeyboardThemePrefs.MODE_SYSTEM);
        ime.onStartInputView(editorInfo, false);
        assertEquals(light, Settings.getInstance().getCurrent().mColors.getBackgroundColor());
        // Adds the night qualifier to the configuration, so the system mode now reports night.
        RuntimeEnvironment.setQualifiers("+night");
        ime.onStartInputView(editorInfo, false);
        assertEquals(dark, Settings.getInstance().getCurrent().mColors.getBackgroundColor());
    }
}
