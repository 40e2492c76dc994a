package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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

    @Before
    public void startInput() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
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
        // What the system does when a field gets focus: hand the service the field's connection.
        final Method doStartInput = InputMethodService.class.getDeclaredMethod("doStartInput",
                InputConnection.class, EditorInfo.class, boolean.class);
        doStartInput.setAccessible(true);
        doStartInput.invoke(ime, connection, editorInfo, false);

        final View inputView = ime.onCreateInputView();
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
}
