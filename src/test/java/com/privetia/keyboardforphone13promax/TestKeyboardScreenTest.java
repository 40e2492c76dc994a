/*
 * Takes a fresh install from the launcher's splash screen to the keyboard test screen, then checks
 * that the field on that screen is fully inside the window and that the keyboard types into it.
 * FreshInstall and SharedPref prepare the app before the splash activity starts. Under Robolectric
 * a started activity does not open by itself, so each later screen is built from the intent the
 * previous one started: splash, main, theme preview, then the test screen. The ime, field and
 * editorInfo, and relayout, tap and text, are inherited from KeyboardTestBase; the test points
 * field at the test screen's EditText before tapping keys.
 */
package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.privetia.keyboardforphone13promax.activities.KeyboardPreviewActivity;
import com.privetia.keyboardforphone13promax.activities.MainActivity;
import com.privetia.keyboardforphone13promax.activities.SplashActivity;
import com.privetia.keyboardforphone13promax.activities.ThemePreviewActivity;
import com.privetia.keyboardforphone13promax.activities.fragmets.ThemeFragment;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The launcher's test keyboard screen, which a theme's Apply opens, at a phone's size. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class TestKeyboardScreenTest extends KeyboardTestBase {

    /**
     * Advances the main looper's clock by ms and runs every task due by then, so posted work and
     * delayed navigation in the screens get their turn.
     */
    private static void idle(final long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Gives the list a fixed 1080 by 2220 pixel size and lays it out, so its adapter binds holders
     * for the visible rows, then returns the row at position. If that row is not bound by this
     * layout, findViewHolderForAdapterPosition gives null and the call throws.
     */
    private static View row(final RecyclerView list, final int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2220, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2220);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void afterAThemeIsAppliedTheTestScreenShowsItsFieldAndTheKeyboardTypesIntoIt() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // Empty remote settings, a keyboard marked enabled and language setup marked done are the
        // state that must lead the splash screen straight to MainActivity, as the assert below
        // requires.
        FreshInstall.INSTANCE.remoteSettings(app, Map.of());
        FreshInstall.INSTANCE.enableKeyboard(app, true);
        new SharedPref(app).setLangisdone(true);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        final Intent toMain = FreshInstall.INSTANCE.runUntilNextScreen(splash, 40);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();

        // Themes tab, Love: the first theme's preview, then Apply.
        main.findViewById(R.id.bottom_btnTheme).performClick();
        // Two seconds let the tab switch finish, so ThemeFragment is among the attached fragments.
        idle(2000);
        // The last ThemeFragment found is kept; if none is attached, tab stays null and the next
        // lookup throws.
        Fragment tab = null;
        for (final Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ThemeFragment) tab = fragment;
        }
        // The category rows follow ThemeCategory order, so LOVE's row sits at LOVE.ordinal(). Its
        // page fragment is then found by the tag "f" plus that same ordinal.
        row(tab.requireView().findViewById(R.id.category_recycler_view), ThemeCategory.LOVE.ordinal()).performClick();
        idle(500);
        final Fragment page = tab.getChildFragmentManager().findFragmentByTag("f" + ThemeCategory.LOVE.ordinal());
        row(page.requireView().findViewById(R.id.theme_recycler_view), 0).findViewById(R.id.imgTheme).performClick();
        // getNextStartedActivity hands over, and removes, the intent the activity started, so the
        // next screen is built from exactly that intent.
        final Intent toPreview = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemePreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        final ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class, toPreview).setup().get();
        preview.findViewById(R.id.btn_free_apply).performClick();
        final Intent toTest = shadowOf(preview).getNextStartedActivity();
        assertEquals(KeyboardPreviewActivity.class.getName(), toTest.getComponent().getClassName());

        // The test screen's field lies within the window, under its header.
        final KeyboardPreviewActivity screen = Robolectric.buildActivity(KeyboardPreviewActivity.class, toTest).setup().get();
        // One second lets the test screen finish its layout, so the field's height and position
        // are final.
        idle(1000);
        final View window = screen.getWindow().getDecorView();
        final EditText input = screen.findViewById(R.id.et_test_text);
        // getLocationInWindow writes x then y into the array. At this size the window is 740dp at
        // 3 pixels per dp, 2220 pixels high. A field at y=300 that is 150 high passes; at y=2100
        // its bottom is 2250 and fails.
        final int[] at = new int[2];
        input.getLocationInWindow(at);
        assertTrue("field at y=" + at[1] + " in a window " + window.getHeight() + " high",
                input.getHeight() > 0 && at[1] >= 0 && at[1] + input.getHeight() <= window.getHeight());

        // The keyboard gets the field, as the system hands it over, and its keys type into it.
        field = input;
        // A new EditorInfo is filled in by onCreateInputConnection with the field's input type and
        // options, as the system would hand them to the keyboard.
        editorInfo = new EditorInfo();
        final InputConnection connection = input.onCreateInputConnection(editorInfo);
        // doStartInput is not public, so it is reached by reflection; false starts the input fresh
        // rather than as a restart.
        final Method doStartInput = InputMethodService.class.getDeclaredMethod("doStartInput",
                InputConnection.class, EditorInfo.class, boolean.class);
        doStartInput.setAccessible(true);
        doStartInput.invoke(ime, connection, editorInfo, false);
        // This comes after doStartInput, so the service already holds the field's connection when
        // its input view starts.
        ime.onStartInputView(editorInfo, false);
        relayout();
        tap('h');
        tap('i');
        // Lower-casing the result means a capital the keyboard may put at the start of the field
        // does not fail the check.
        assertEquals("hi", text().toLowerCase());
    }
}
