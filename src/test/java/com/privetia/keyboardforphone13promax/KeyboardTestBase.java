package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/**
 * The keyboard service from its start: created by the system, an editor's input started with the
 * field's input connection, the input view created and shown. The keyboard's tests tap keys and
 * the input view's buttons, and read the field's text.
 */
public abstract class KeyboardTestBase {
    protected static final int SCREEN_WIDTH = 1080;

    protected LatinIME ime;
    protected EditText field;
    protected EditorInfo editorInfo;
    protected View inputView;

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

    protected MainKeyboardView keys() {
        final MainKeyboardView view = KeyboardSwitcher.getInstance().getMainKeyboardView();
        assertNotNull("no keys view", view);
        return view;
    }

    /** Taps the key with the code on the keys view, as a finger would. */
    protected void tap(final int code) {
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
    protected void relayout() {
        inputView.measure(View.MeasureSpec.makeMeasureSpec(SCREEN_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        inputView.layout(0, 0, inputView.getMeasuredWidth(), inputView.getMeasuredHeight());
        ShadowLooper.idleMainLooper();
    }

    protected void click(final int id) {
        final View view = inputView.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        ShadowLooper.idleMainLooper();
        relayout();
    }

    /** Touches the view (down, then up) at its middle, as the emoji cells take taps. */
    protected static void touch(final View view) {
        final long now = SystemClock.uptimeMillis();
        final MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        final MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper();
    }

    protected String text() {
        return field.getText().toString();
    }

    /** The screen the keyboard started last, or null. */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper and lays the input view out until done holds (answers arrive on other threads). */
    protected void waitFor(final String what, final BooleanSupplier done) {
        final long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            relayout();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + "; field: " + text());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger swipes the row far to the right. */
    protected void swipeRow(final RecyclerView list, final int position) {
        assertTrue("no row", position >= 0);
        list.scrollToPosition(position);
        relayout();
        final RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        final View row = holder.itemView;
        final float y = row.getTop() + row.getHeight() / 2f;
        final long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 20 + i * 80, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, 820, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        relayout();
    }
}
