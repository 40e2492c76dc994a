/*
 * Robolectric tests of the suggestion strip and the features that feed it. The keyboard is driven
 * by tapping key codes or dispatching touch paths, and the strip's TextViews are then read, or
 * tapped, back. Some tests first install a small binary dictionary through the same path a
 * download uses. Others write the device-protected preferences mid-test and then type or delete
 * again so the strip is recomputed under the new setting. Work done off the main thread, such as
 * saving user words and shortcuts, is waited for with waitFor, and the word store is read through
 * a background executor.
 */
package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.BinaryDictionary;
import com.privetia.keyboardforphone13promax.adapter.ClipDataAdapter;
import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.Key;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.MainKeyboardView;
import com.privetia.keyboardforphone13promax.keyboard.latin.RichInputMethodManager;
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.WordEntry;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.Constants;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DictionaryUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The strip's words from the service's start: the downloaded dictionary and the user's words,
 * auto-correction, shortcuts, learning, next words, contact and app names, gesture typing, and the
 * clipboard panel's shortcuts tab.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardSuggestionsTest extends KeyboardTestBase {

    @Test
    public void stripOffersTheDownloadedDictionarysWordsAndATapReplacesTheWord() throws Exception {
        installDictionary();
        type("Wor");
        // The capital W gives capitalised words; worm, at frequency 20, is not among the three
        // shown.
        assertEquals(List.of("Word", "World", "Work"), stripWords());
        tapWord("World");
        // Tapping replaces "Wor" with the word and adds a space.
        assertEquals("World ", text());
    }

    @Test
    public void autoCorrectionAtSpaceTakesTheFirstSuggestionByTheChosenConfidence() throws Exception {
        installDictionary();
        // "Word" is the first suggestion for "wor", not sure enough for the low confidence.
        prefs().edit().putString(Settings.PREF_AUTO_CORRECTION_CONFIDENCE, "3").commit();
        type("Wor ");
        assertEquals("Wor ", text());
        prefs().edit().putString(Settings.PREF_AUTO_CORRECTION_CONFIDENCE, "0").commit();
        type("wor ");
        assertEquals("Wor word ", text());
        prefs().edit().putBoolean(Settings.PREF_AUTO_CORRECTION, false).commit();
        type("wor ");
        assertEquals("Wor word wor ", text());
    }

    @Test
    public void userShortcutExpandsAtSpace() {
        // As the shortcuts screen (ClipboardShortcutsActivity) saves it.
        ime.mUserDictionaryManager.addWord("on my way", "omw", 250, null);
        // addWord completes asynchronously, so the test polls until the expansion can be looked
        // up.
        waitFor("the shortcut", () -> ime.mUserDictionaryManager.getShortcutExpansion("omw") != null);
        type("omw ");
        // Lowercased so that any capitalisation of the expansion at the field's start does not
        // matter.
        assertEquals("on my way ", text().toLowerCase());
    }

    @Test
    public void typedWordsAreLearntOnlyWithPersonalisedSuggestionsOn() {
        prefs().edit().putBoolean(Settings.PREF_PERSONALIZED_DICTS, false).commit();
        type("quuxa ");
        prefs().edit().putBoolean(Settings.PREF_PERSONALIZED_DICTS, true).commit();
        type("zorkb ");
        // The absence of "quuxa" is only checked once "zorkb" has been stored.
        waitFor("the word learnt", () -> userWords().contains("zorkb"));
        assertFalse(userWords().contains("quuxa"));
        // A learnt word is offered back as a suggestion for its prefix.
        type("zor");
        assertTrue(stripWords().toString(), stripWords().contains("zorkb"));
    }

    @Test
    public void nextWordsAreOfferedAfterASpaceWhenPredictionIsOn() throws Exception {
        installDictionary();
        type("Wor");
        tapWord("World");
        // Next-word suggestions follow the committed "World ".
        assertTrue(stripWords().toString(), stripWords().contains("the"));
        prefs().edit().putBoolean(Settings.PREF_NEXT_WORD_PREDICTION, false).commit();
        type("wor");
        tapWord("world");
        // With prediction off, the strip stays empty after the space.
        assertEquals(List.of(), stripWords());
    }

    @Test
    public void stripShowsWordsOnlyWithTheSettingAndInFieldsThatWantThemUnlessAlwaysShown() throws Exception {
        installDictionary();
        prefs().edit().putBoolean(Settings.PREF_SHOW_SUGGESTIONS, false).commit();
        type("Wor");
        assertEquals(List.of(), stripWords());
        prefs().edit().putBoolean(Settings.PREF_SHOW_SUGGESTIONS, true).commit();
        // The flag marks the field as not wanting suggestions; typing "k" turns "Wor" into "Work".
        editorInfo.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        type("k");
        assertEquals(List.of(), stripWords());
        prefs().edit().putBoolean(Settings.PREF_ALWAYS_SHOW_SUGGESTIONS, true).commit();
        // The delete returns the text to "Wor" and recomputes the strip, now with always-show on.
        tap(Constants.CODE_DELETE);
        assertEquals(List.of("Word", "World", "Work"), stripWords());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachWordShownReadsOnOneLineAndACopiedTextsChipCoversNoButtonOnANarrowScreen() throws Exception {
        installDictionary();
        type("Wor");
        relayout();
        final ViewGroup strip = KeyboardSwitcher.getInstance().mSuggestionStripView;
        final ViewGroup row = strip.findViewById(R.id.suggestions_strip);
        final List<String> shown = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            final View child = row.getChildAt(i);
            if (!(child instanceof TextView) || child.getVisibility() != View.VISIBLE) continue;
            final TextView word = (TextView) child;
            shown.add(word.getText().toString());
            // Each visible word must fit on one line, and its measured text must be no wider than
            // its view.
            assertEquals(shown.toString(), 1, word.getLineCount());
            assertTrue(shown + " cut", word.getPaint().measureText(word.getText().toString()) <= word.getWidth());
        }
        assertTrue(shown.toString(), shown.contains("Word"));
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("copied", "bring the blue folder"));
        // Setting a clip makes the strip add a chip asynchronously, so the test polls for its
        // container.
        waitFor("the copied text's chip", () -> strip.findViewById(R.id.containerCardView) != null);
        final Rect chip = boundsIn(strip, strip.findViewById(R.id.containerCardView));
        // The chip must overlap none of the strip's buttons; both rectangles are taken in the
        // strip's coordinates.
        for (final int button : new int[] {R.id.leftItem, R.id.btnTopTheme, R.id.btnTopClipboard,
                R.id.btnTopSticker, R.id.btnTopSetting, R.id.rightItem}) {
            assertFalse(ime.getResources().getResourceEntryName(button),
                    Rect.intersects(chip, boundsIn(strip, strip.findViewById(button))));
        }
    }

    @Test
    public void enterTypesTheCentreSuggestionWhenSet() throws Exception {
        installDictionary();
        type("Wor");
        tap(Constants.CODE_ENTER);
        // With the setting off, Enter does not commit the suggestion.
        assertFalse(text(), text().contains("Word"));
        prefs().edit().putBoolean(Settings.PREF_CENTER_SUGGESTION_TEXT_TO_ENTER, true).commit();
        field.setText("");
        type("wor");
        tap(Constants.CODE_ENTER);
        // The best word stands in the strip's centre.
        assertEquals("word ", text().toLowerCase());
    }

    @Test
    public void contactAndAppNamesAreSuggestedWhenTheirSettingsAreOn() {
        // ContactsStandIn is registered under the contacts authority, and a launcher app labelled
        // Zebrafy is added to the package manager.
        Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
        shadowOf(ime.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        final ResolveInfo app = new ResolveInfo();
        app.nonLocalizedLabel = "Zebrafy";
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.zebrafy";
        app.activityInfo.name = "com.example.zebrafy.Main";
        app.activityInfo.applicationInfo = new ApplicationInfo();
        app.activityInfo.applicationInfo.packageName = "com.example.zebrafy";
        shadowOf(ime.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app);
        type("Qui");
        // Both name sources are off, so nothing matches "Qui".
        assertEquals(List.of(), stripWords());
        prefs().edit().putBoolean(Settings.PREF_USE_CONTACTS, true).commit();
        // Deleting and retyping the last letter recomputes the strip after the preference change.
        tap(Constants.CODE_DELETE);
        type("i");
        // From the single contact "Marguerite Quill", only "Quill" is offered for "Qui".
        assertEquals(List.of("Quill"), stripWords());
        type(" zeb");
        assertEquals(List.of(), stripWords());
        prefs().edit().putBoolean(Settings.PREF_USE_APPS, true).commit();
        tap(Constants.CODE_DELETE);
        type("b");
        // The launcher label is offered once app names are on.
        assertEquals(List.of("Zebrafy"), stripWords());
    }

    @Test
    public void aPathAcrossTheKeysTypesTheDictionaryWordItSpellsWhenGestureTypingIsOn() throws Exception {
        installDictionary();
        // key() falls back to the other case, so the capital letters find the keys either way; the
        // word comes out capitalised at the field's start.
        swipeAcross("WORD");
        assertEquals("Word", text());
        prefs().edit().putBoolean(Settings.PREF_GESTURE_INPUT, false).commit();
        type(" ");
        swipeAcross("word");
        // Without gesture typing the slide types the key it ends on.
        assertEquals("Word d", text());
    }

    @Test
    public void shortcutsTabListsTheUsersShortcutsAndASwipeDeletesOneFromTheStore() throws Exception {
        ime.mUserDictionaryManager.addWord("be right back", "brb", 250, null);
        waitFor("the shortcut list", () -> ime.mUserDictionaryManager.getShortcuts().getValue().stream()
                .anyMatch(entry -> "be right back".equals(entry.getWord())));
        KeyboardSwitcher.getInstance().mLastClickTime = 0;
        click(R.id.btnClipBoard);
        final Dialog window = ime.getWindow();
        // The keyboard's window is given a Binder token through its private setToken method so
        // that show() can run here.
        final Method setToken = window.getClass().getDeclaredMethod("setToken", android.os.IBinder.class);
        setToken.setAccessible(true);
        setToken.invoke(window, new android.os.Binder());
        window.show();
        click(R.id.shortcut_text);
        final RecyclerView shortcuts = inputView.findViewById(R.id.shortcut_rec);
        // The first adapter in the ConcatAdapter holds the user's shortcuts.
        final ClipDataAdapter users = (ClipDataAdapter) ((ConcatAdapter) shortcuts.getAdapter()).getAdapters().get(0);
        int row = -1;
        for (int i = 0; i < users.getDataItemCount(); i++) {
            // Keeps the last matching index; -1 means the shortcut is not listed.
            if ("be right back".equals(((WordEntry) users.getItem(i)).getWord())) row = i;
        }
        assertTrue("the user's shortcut is not listed", row >= 0);
        swipeRow(shortcuts, row);
        // The adapter drops the row right after the swipe, before the store changes.
        assertFalse(userShortcutsListed(users).contains("be right back"));
        // Moves the main looper's clock four seconds ahead so delayed work posted by the swipe
        // runs, then polls the store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor("the shortcut deleted", () -> !userWords().contains("be right back"));
    }

    // ---- helpers ----

    /** Contacts as the system's contacts provider lists them. */
    public static final class ContactsStandIn extends ContentProvider {
        /**
         * query ignores its arguments and always returns one DISPLAY_NAME row; every write method
         * is a no-op.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            final MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.Contacts.DISPLAY_NAME});
            cursor.addRow(new Object[] {"Marguerite Quill"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private SharedPreferences prefs() {
        // The same device-protected preferences the keyboard reads its Settings keys from.
        return DeviceProtectedUtils.getSharedPreferences(ime);
    }

    /** A downloaded main dictionary for the keyboard's language, installed as the downloader installs it. */
    private void installDictionary() throws Exception {
        // Builds five unigrams (the 250, world 200, word 180, work 150, worm 20) in a temporary
        // file, flushes it, then registers it for the current subtype's locale; either step
        // failing fails the test.
        final File file = File.createTempFile("main", ".dict");
        final BinaryDictionary dict = new BinaryDictionary(file.getPath(), false, null, "main", 0, null);
        dict.addUnigramEntry("the", 250, false, false, false, 0);
        dict.addUnigramEntry("world", 200, false, false, false, 0);
        dict.addUnigramEntry("word", 180, false, false, false, 0);
        dict.addUnigramEntry("work", 150, false, false, false, 0);
        dict.addUnigramEntry("worm", 20, false, false, false, 0);
        assertTrue(dict.flush());
        assertTrue(DictionaryUtilsKt.addNewDictionary(ime, Uri.fromFile(file),
                RichInputMethodManager.getInstance().getCurrentSubtypeLocale()));
    }

    /** The key that types the character, in the keyboard's current case. */
    private Key key(final char c) {
        // Looks up the exact character first, then the other case, so 'W' finds the key on a
        // lowercase layout; returns null if neither exists.
        final Key key = keys().getKeyboard().getKey(c);
        return key != null ? key : keys().getKeyboard().getKey(Character.isUpperCase(c)
                ? Character.toLowerCase(c) : Character.toUpperCase(c));
    }

    private void type(final String text) {
        for (final char c : text.toCharArray()) {
            final Key key = key(c);
            assertNotNull("no key " + c, key);
            // Each character goes in as one tap of its key's code, so shift state and
            // auto-capitalisation still apply.
            tap(key.getCode());
        }
    }

    /**
     * Reorders the row's TextViews as best, second and third: for shown [World, Word, Work], the
     * middle one, Word, comes first, giving [Word, World, Work]. With nothing shown, the single
     * null is removed and the list is empty; with one view, that word alone is returned.
     */
    private List<String> stripWords() {
        final ViewGroup row = KeyboardSwitcher.getInstance().mSuggestionStripView.findViewById(R.id.suggestions_strip);
        final List<String> words = new ArrayList<>();
        // The best word stands in the middle, the second on its left: read best first.
        final List<String> shown = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView) shown.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        if (shown.size() >= 2) words.add(shown.get(1));
        words.add(shown.isEmpty() ? null : shown.get(0));
        if (shown.size() >= 3) words.add(shown.get(2));
        words.remove(null);
        return words;
    }

    /**
     * Clicks the first TextView whose text matches exactly, then idles the main looper so the
     * commit lands before the test reads the field.
     */
    private void tapWord(final String word) {
        final ViewGroup row = KeyboardSwitcher.getInstance().mSuggestionStripView.findViewById(R.id.suggestions_strip);
        for (int i = 0; i < row.getChildCount(); i++) {
            final View child = row.getChildAt(i);
            if (child instanceof TextView && word.equals(((TextView) child).getText().toString())) {
                child.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + word + " in " + stripWords());
    }

    /** A finger comes down on the first letter's key, slides over the others' keys and lifts. */
    private void swipeAcross(final String letters) {
        final MainKeyboardView view = keys();
        final long t = SystemClock.uptimeMillis();
        for (int i = 0; i < letters.length(); i++) {
            final Key key = key(letters.charAt(i));
            final float x = view.getPaddingLeft() + key.getX() + key.getWidth() / 2f;
            final float y = view.getPaddingTop() + key.getY() + key.getHeight() / 2f;
            final int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, action, x, y, 0));
            if (i == letters.length() - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30 + 10, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Runs the work posted by the touch handling before the caller reads the text.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Maps the view's own rectangle into the parent's coordinates so rectangles from different
     * children can be compared.
     */
    private static Rect boundsIn(final ViewGroup parent, final View view) {
        final Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
        parent.offsetDescendantRectToMyCoords(view, bounds);
        return bounds;
    }

    /** The user's words as the store holds them (read off the main thread, as Room wants). */
    private static List<String> userShortcutsListed(final ClipDataAdapter users) {
        final List<String> words = new ArrayList<>();
        for (int i = 0; i < users.getDataItemCount(); i++) words.add(((WordEntry) users.getItem(i)).getWord());
        return words;
    }

    /**
     * Lowercased, so the checks ignore how a word was capitalised when stored.
     */
    private List<String> userWords() {
        final List<String> words = new ArrayList<>();
        for (final WordEntry entry : onBackground(() -> ime.mUserDictionaryManager.getAllWordsSync())) {
            words.add(entry.getWord().toLowerCase());
        }
        return words;
    }

    /**
     * Uses a new single-thread executor for each call and blocks on the result; any failure,
     * including one thrown inside the call, becomes an AssertionError, and the executor is shut
     * down either way.
     */
    private static <T> T onBackground(final java.util.concurrent.Callable<T> call) {
        final java.util.concurrent.ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            return reader.submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            reader.shutdown();
        }
    }
}
