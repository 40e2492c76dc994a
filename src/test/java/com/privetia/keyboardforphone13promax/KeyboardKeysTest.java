/*
 * Simulates finger touches on the keys view by sending MotionEvents at key centres and running the
 * main looper after each one, then checks the field's text, the popup keys and the key preview.
 * Settings are changed by writing their preference keys straight into the device-protected
 * preferences. Some tests call onStartInputView afterwards so the keys are rebuilt from the new
 * values; others expect the change to apply without that call. A Key's position is relative to the
 * keyboard, so the helpers add the view's padding to it. Popup keys and previews are found by
 * scanning the views that sit beside the keys view in its parent frame. idleFor moves the looper's
 * clock forward, which lets the long-press delay be checked at exact times.
 */
package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.TextView;

import com.privetia.keyboardforphone13promax.keyboard.keyboard.Key;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.PopupKeysKeyboardView;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.Constants;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.SubtypeSettingsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The keys from the service's start (KeyboardTestBase), touched as a finger does: long-press popup
 * keys, each language's layout set, and the typing, layout and gesture settings that steer them,
 * changed through their preference keys.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardKeysTest extends KeyboardTestBase {

    @Test
    public void holdingAKeyOpensItsPopupKeysAfterTheLongPressDelayAndSlidingPicksOne() {
        // A 500 ms delay, so the checks after 400 ms and after 500 ms fall on either side of it.
        prefs().edit().putInt("key_longpress_timeout", 500).commit();
        // Typing H first lets auto-caps drop the shift, so key('e') finds the lowercase e key.
        tap('H');
        final Key e = key('e');
        touch(MotionEvent.ACTION_DOWN, centerX(e), centerY(e));
        // Only 400 of the 500 ms have passed, so no popup is open yet.
        idle(400);
        assertNull("opened before the long press delay", popupKeys());
        idle(100);
        final PopupKeysKeyboardView panel = popupKeys();
        assertNotNull("no popup keys after the long press delay", panel);
        // Each popup key prints as its label and code point, in sorted order.
        assertEquals("[è/232, é/233, ê/234, ë/235, ē/275, ę/281]", panel.getKeyboard().getSortedKeys().toString());
        // Lays the new popup out so that the card and the panel have real positions.
        relayout();
        final Key acute = panel.getKeyboard().getKey('é');
        final View card = (View) panel.getParent();
        // Moves é's centre from panel coordinates into keys-view coordinates: the card's offset
        // plus the panel's offset inside it, minus the keys view's own offset.
        final float x = card.getLeft() + panel.getLeft() - keys().getLeft() + acute.getX() + acute.getWidth() / 2f;
        final float y = card.getTop() + panel.getTop() - keys().getTop() + acute.getY() + acute.getHeight() / 2f;
        // Sliding onto é and then lifting selects it; the popup closes on release.
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        assertEquals("Hé", text());
        assertNull(popupKeys());
    }

    @Test
    public void longPressSymbolsForNumpadGivesTheNumberRowsDigitsTheirSymbols() {
        prefs().edit().putBoolean("show_number_row", true).commit();
        // Starting the input view again rebuilds the keys with the number row.
        ime.onStartInputView(editorInfo, true);
        // No timeout is set here, so the 300 ms that hold waits matches the default delay.
        hold(key('1'));
        assertNotNull("the number row's 1 offers no symbols", popupKeys());
        release(key('1'));
        // Releasing in place after the popup opened types its symbol, so the field gets ! and not
        // 1.
        assertEquals("!", text());

        prefs().edit().putBoolean("long_press_symbols_for_numpad", false).commit();
        ime.onStartInputView(editorInfo, true);
        hold(key('1'));
        assertNull(popupKeys());
        release(key('1'));
        // With the setting off there is no popup, and the release types the digit itself.
        assertEquals("!1", text());
    }

    @Test
    public void eachLanguageShowsTheKeysOfItsLayoutSet() {
        // After each select the keys are rebuilt, and row reads them from the keyboard that is now
        // shown.
        select("de");
        assertEquals("qwertzuiop", row(0));
        assertEquals("yxcvbnm", row(2));
        select("fr");
        assertEquals("azertyuiop", row(0));
        assertEquals("qsdfghjklm", row(1));
        select("es");
        assertEquals("asdfghjklñ", row(1));
        // The field is empty, so auto-caps has the shift on and the capital Ñ key is the one
        // present.
        tap('Ñ');
        assertEquals("Ñ", text());
        select("hi");
        tap('क');
        tap('म');
        tap('ल');
        // The Devanagari letters are appended with no case change.
        assertEquals("Ñकमल", text());
    }

    @Test
    public void doubleSpaceTypesAFullStopWhileTheSettingIsOn() {
        tap('H');
        tap('i');
        tap(Constants.CODE_SPACE);
        tap(Constants.CODE_SPACE);
        // The second space turns "Hi " into "Hi. ".
        assertEquals("Hi. ", text());
        prefs().edit().putBoolean("use_double_space_period", false).commit();
        tap('A');
        tap(Constants.CODE_SPACE);
        tap(Constants.CODE_SPACE);
        // With the setting off, both spaces stay; A is capital because the full stop started a new
        // sentence.
        assertEquals("Hi. A  ", text());
    }

    @Test
    public void autospaceAfterPunctuationSpacesTheNextWord() {
        tap('H');
        tap('i');
        tap('.');
        tap('y');
        // The setting is off at first, so y follows the full stop with no space.
        assertEquals("Hi.y", text());
        prefs().edit().putBoolean("autospace_after_punctuation", true).commit();
        tap(',');
        tap('o');
        // Once it is on, a space is put between the comma and o.
        assertEquals("Hi.y, o", text());
    }

    @Test
    public void oneShiftTapAfterAFullStopTypesSmallLetters() {
        tap('H');
        tap('i');
        tap('.');
        tap(Constants.CODE_SPACE);
        // Auto-caps shifted the keys for the new sentence; one tap on shift unshifts them.
        tap(Constants.CODE_SHIFT);
        tap('i');
        tap('o');
        // Only the first letter after the tap is affected; both letters come out lowercase.
        assertEquals("Hi. io", text());
    }

    @Test
    public void keyPreviewShowsThePressedLetterWhileTheSettingIsOn() {
        final Key q = key('Q');
        touch(MotionEvent.ACTION_DOWN, centerX(q), centerY(q));
        // The preview appears while the finger is down, before the key is released.
        assertEquals("Q", keyPreview());
        touch(MotionEvent.ACTION_UP, centerX(q), centerY(q));
        // 200 ms lets the preview close after the release.
        idle(200);
        assertNull(keyPreview());

        prefs().edit().putBoolean("popup_on", false).commit();
        // Restarting the input view applies popup_on before the next touch.
        ime.onStartInputView(editorInfo, true);
        final Key w = key('w');
        touch(MotionEvent.ACTION_DOWN, centerX(w), centerY(w));
        assertNull(keyPreview());
        touch(MotionEvent.ACTION_UP, centerX(w), centerY(w));
        assertEquals("Qw", text());
    }

    @Test
    public void keyboardStyleAndSingleCommaKeyShapeTheBottomRow() {
        // The Android style: comma and full stop beside the space bar.
        assertNotNull(keys().getKeyboard().getKey(','));
        assertNotNull(keys().getKeyboard().getKey('.'));
        // The OS style has neither, unless the single comma key is on.
        prefs().edit().putBoolean("show_quick_action", false).commit();
        ime.onStartInputView(editorInfo, true);
        assertNull(keys().getKeyboard().getKey(','));
        assertNull(keys().getKeyboard().getKey('.'));
        // That style labels its symbols key "123".
        assertEquals("123", keys().getKeyboard().getKey(Constants.CODE_SWITCH_ALPHA_SYMBOL).getLabel());
        // The single comma key adds only the comma; the full stop stays absent.
        prefs().edit().putBoolean("show_variation_key", true).commit();
        ime.onStartInputView(editorInfo, true);
        tap(',');
        assertEquals(",", text());
        assertNull(keys().getKeyboard().getKey('.'));
    }

    @Test
    public void horizontalSpaceSwipeMovesTheCursor() {
        for (final char c : "Hello".toCharArray()) tap(c);
        final Key space = key(Constants.CODE_SPACE);
        // Moves are measured in twentieths of the keyboard's width, and each move goes one pixel
        // beyond a whole step.
        final int step = keys().getKeyboard().mOccupiedWidth / 20;
        touch(MotionEvent.ACTION_DOWN, centerX(space), centerY(space));
        touch(MotionEvent.ACTION_MOVE, centerX(space) - step - 1, centerY(space));
        touch(MotionEvent.ACTION_MOVE, centerX(space) - 3 * step - 1, centerY(space));
        touch(MotionEvent.ACTION_UP, centerX(space) - 3 * step - 1, centerY(space));
        // The cursor started after "Hello" at 5; a swipe of just over three steps left gives 5 − 3
        // = 2.
        assertEquals(2, field.getSelectionStart());
        // No space typed and no page of symbols.
        assertEquals("Hello", text());
        assertTrue(keys().getKeyboard().mId.isAlphabetKeyboard());
    }

    @Test
    public void spaceSwipesSwitchTheLanguageWhenSetTo() {
        prefs().edit().putString("horizontal_space_swipe", "switch_language").commit();
        assertEquals(Locale.US, language());
        final Key space = key(Constants.CODE_SPACE);
        final int step = keys().getKeyboard().mOccupiedWidth / 20;
        touch(MotionEvent.ACTION_DOWN, centerX(space), centerY(space));
        // Two steps to the right switch from US English to UK English and type nothing.
        touch(MotionEvent.ACTION_MOVE, centerX(space) + 2 * step, centerY(space));
        touch(MotionEvent.ACTION_UP, centerX(space) + 2 * step, centerY(space));
        assertEquals(Locale.UK, language());
        assertEquals("", text());

        // The vertical swipe is off until its switch turns it to switching the language.
        final Key spaceAgain = key(Constants.CODE_SPACE);
        // Vertical swipes are off by default, so the language stays UK.
        swipeUp(spaceAgain);
        assertEquals(Locale.UK, language());
        prefs().edit().putString("vertical_space_swipe", "switch_language").commit();
        swipeUp(key(Constants.CODE_SPACE));
        // One more switch from UK gives US again, so the two English subtypes alternate.
        assertEquals(Locale.US, language());
    }

    @Test
    public void deleteSwipeSelectsAndDeletesTheLettersSweptOver() {
        for (final char c : "Hello".toCharArray()) tap(c);
        final Key delete = key(Constants.CODE_DELETE);
        final int step = keys().getKeyboard().mOccupiedWidth / 20;
        touch(MotionEvent.ACTION_DOWN, centerX(delete), centerY(delete));
        touch(MotionEvent.ACTION_MOVE, centerX(delete) - 2 * step - 1, centerY(delete));
        // Two steps left from delete select the last two letters of "Hello", range 3 to 5; lifting
        // the finger deletes them.
        assertEquals(3, field.getSelectionStart());
        assertEquals(5, field.getSelectionEnd());
        touch(MotionEvent.ACTION_UP, centerX(delete) - 2 * step - 1, centerY(delete));
        assertEquals("Hel", text());

        prefs().edit().putBoolean("delete_swipe", false).commit();
        touch(MotionEvent.ACTION_DOWN, centerX(delete), centerY(delete));
        touch(MotionEvent.ACTION_MOVE, centerX(delete) - 2 * step - 1, centerY(delete));
        // With delete_swipe off, the drag selects nothing: start and end are equal.
        assertEquals(field.getSelectionStart(), field.getSelectionEnd());
        touch(MotionEvent.ACTION_UP, centerX(delete) - 2 * step - 1, centerY(delete));
        // Only the prefix is checked, not an exact text.
        assertTrue(text().startsWith("Hel"));
    }

    @Test
    public void longPressOnTheSpaceBarOpensTheLanguagePickerWhileTheSettingIsOn() {
        hold(key(Constants.CODE_SPACE));
        final Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("the long press opened no picker", picker);
        assertTrue(picker.isShowing());
        release(key(Constants.CODE_SPACE));
        // The long press opened the picker and typed no space.
        assertEquals("", text());
        picker.dismiss();

        prefs().edit().putBoolean("prefs_long_press_keyboard_to_change_lang", false).commit();
        hold(key(Constants.CODE_SPACE));
        // getLatestDialog still returns the dismissed picker, so isShowing false shows that no new
        // picker opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        release(key(Constants.CODE_SPACE));
        // With the setting off, the same press and release types a space.
        assertEquals(" ", text());
    }

    private SharedPreferences prefs() {
        // The store that every preference write in these tests goes to.
        return DeviceProtectedUtils.getSharedPreferences(ime);
    }

    private Key key(final int code) {
        final Key key = keys().getKeyboard().getKey(code);
        // Fails with the keyboard's full key list, not with a NullPointerException later on.
        assertNotNull("no key " + code + " on " + keys().getKeyboard().getSortedKeys(), key);
        return key;
    }

    private float centerX(final Key key) {
        // Key positions are relative to the keyboard, so the view's left padding is added.
        return keys().getPaddingLeft() + key.getX() + key.getWidth() / 2f;
    }

    private float centerY(final Key key) {
        return keys().getPaddingTop() + key.getY() + key.getHeight() / 2f;
    }

    private void touch(final int action, final float x, final float y) {
        final long now = SystemClock.uptimeMillis();
        // The down time and the event time are both the current uptime.
        final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        keys().dispatchTouchEvent(event);
        event.recycle();
        // Runs the tasks that are due now; delayed ones, such as the long-press timer, still wait
        // for idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(final long millis) {
        // Advances the main looper's clock by millis and runs the tasks that fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Puts the finger on the key for the long press delay (the default 300 ms). */
    private void hold(final Key key) {
        touch(MotionEvent.ACTION_DOWN, centerX(key), centerY(key));
        idle(300);
    }

    private void release(final Key key) {
        touch(MotionEvent.ACTION_UP, centerX(key), centerY(key));
    }

    private void swipeUp(final Key space) {
        touch(MotionEvent.ACTION_DOWN, centerX(space), centerY(space));
        // Moves up by one key height from the space bar's centre.
        touch(MotionEvent.ACTION_MOVE, centerX(space), centerY(space) - space.getHeight());
        touch(MotionEvent.ACTION_UP, centerX(space), centerY(space) - space.getHeight());
    }

    /** The popup keys shown over the keys, or null. */
    private PopupKeysKeyboardView popupKeys() {
        // Scans the siblings of the keys view; a panel counts only when its container is visible,
        // because a hidden container may still hold one.
        final ViewGroup frame = (ViewGroup) keys().getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            final View child = frame.getChildAt(i);
            final View panel = child.findViewById(R.id.popup_keys_keyboard_view);
            if (panel != null && child.getVisibility() == View.VISIBLE) return (PopupKeysKeyboardView) panel;
        }
        return null;
    }

    /** The text of the key preview shown over the keys, or null. */
    private String keyPreview() {
        final ViewGroup frame = (ViewGroup) keys().getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            final View child = frame.getChildAt(i);
            // The preview is taken to be any visible TextView beside the keys view that has no id.
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE
                    && child.getId() == View.NO_ID) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }

    private Locale language() {
        // The locale of the subtype that the shown keyboard was built for.
        return keys().getKeyboard().mId.mSubtype.getLocaleObject();
    }

    /** Chooses the language's subtype, as the language list does, and shows the keys again. */
    private void select(final String language) {
        // Enables every available subtype whose locale has this language code, not just the first
        // one found.
        for (final InputMethodSubtype subtype : SubtypeSettingsKt.getAllAvailableSubtypes()) {
            if (SubtypeSettingsKt.locale(subtype).getLanguage().equals(language)) {
                SubtypeSettingsKt.addEnabledSubtypeTo(prefs(), subtype, true);
            }
        }
        // Rebuilds the keys so the new subtype is shown.
        ime.onStartInputView(editorInfo, true);
    }

    /** The labels of the letter row, lower case. */
    private String row(final int row) {
        // Sorted keys come row by row, so the distinct Y values, in the order they are first met,
        // number the rows from the top.
        final List<Integer> tops = new ArrayList<>();
        final StringBuilder labels = new StringBuilder();
        for (final Key key : keys().getKeyboard().getSortedKeys()) {
            if (!tops.contains(key.getY())) tops.add(key.getY());
            // Function keys are skipped; the German row 2 therefore reads "yxcvbnm" without shift
            // or delete.
            if (tops.indexOf(key.getY()) == row && !key.isFunctional()) labels.append(key.getLabel());
        }
        return labels.toString().toLowerCase(Locale.ROOT);
    }
}
