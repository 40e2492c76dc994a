/*
 * Checks that a theme chosen on any of the app's screens changes what the keys view draws. Those
 * screens are the preview's Apply for built-in and folder themes, the custom keyboard maker,
 * ApplyThemeActivity and SettingActivity. Each test applies a choice, then nextInputViewDrawn
 * starts the input view again on the base class's EditorInfo and renders the MainKeyboardView to a
 * bitmap. Then board, keyCorner and letterKey read single pixels around entry 4 of getSortedKeys.
 * Those helpers call keys() again, so they must run after the drawing and before the next input
 * view start replaces the view. Colours read from Settings' current Colors back up the pixel
 * checks.
 */
package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.activities.CustomKeyboardActivity;
import com.privetia.keyboardforphone13promax.activities.ThemePreviewActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.ApplyThemeActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.SettingActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.ThemeActivity;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.Key;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.KeyboardTheme;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.MainKeyboardView;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.Colors;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings;
import com.privetia.keyboardforphone13promax.latin.settings.ServiceIntentHelper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** A theme chosen on a screen reaches the keys the next input view draws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardThemesTest extends KeyboardTestBase {

    /**
     * The Robolectric application the base class also set up; theme folders, intents and preview
     * drawables are all resolved against it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The next input view, as the service starts it after the theme changed, drawn to a bitmap. */
    private Bitmap nextInputViewDrawn() {
        // Runs work posted by the theme change first, so that onStartInputView reads the new
        // settings when it rebuilds the keys view.
        ShadowLooper.idleMainLooper();
        ime.onStartInputView(editorInfo, false);
        final MainKeyboardView view = keys();
        // Unspecified in both directions, so the keys view takes its own preferred size rather
        // than the 1080 width from setup, and the bitmap below is made exactly that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // ARGB_8888 keeps full colour and alpha, so getPixel can be compared to exact colour
        // values; the class's NATIVE graphics mode makes the canvas really rasterize.
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The board between the first two rows, under the first row's fifth key. */
    private int board(final Bitmap drawn) {
        // The x is the key's centre and the y is its bottom edge, which falls in the gap before
        // the next row, so the sample is the board background and not the key.
        final Key key = keys().getKeyboard().getSortedKeys().get(4);
        return drawn.getPixel(keys().getPaddingLeft() + key.getX() + key.getWidth() / 2,
                keys().getPaddingTop() + key.getY() + key.getHeight());
    }

    /** Just inside the top left corner of the first row's fifth key, past the gap between keys. */
    private int keyCorner(final Bitmap drawn) {
        final Key key = keys().getKeyboard().getSortedKeys().get(4);
        // About 2 dp plus 2 px: at density 3 that is round(6) + 2 = 8 px in from the key's top
        // left. The sample lands where a square key is filled but a rounded key's corner is empty.
        final int inset = Math.round(keys().getResources().getDisplayMetrics().density * 2f) + 2;
        return drawn.getPixel(keys().getPaddingLeft() + key.getX() + inset, keys().getPaddingTop() + key.getY() + inset);
    }

    /** The first row's fifth letter key, above its letter. */
    private int letterKey(final Bitmap drawn) {
        final Key key = keys().getKeyboard().getSortedKeys().get(4);
        // A fifth of the height down from the key's top keeps the sample above the centred letter,
        // so it reads the key's background and not the glyph.
        return drawn.getPixel(keys().getPaddingLeft() + key.getX() + key.getWidth() / 2,
                keys().getPaddingTop() + key.getY() + key.getHeight() / 5);
    }

    /** The custom keyboard maker laid out at a phone's size, the key style at the position touched. */
    private CustomKeyboardActivity makerWithKeyStyle(final int position) {
        // setup() takes the activity through create, start and resume, so its fragments exist; the
        // decor is then measured and laid out at 1080×1920 so that its views have sizes.
        final CustomKeyboardActivity maker = Robolectric.buildActivity(CustomKeyboardActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        final View decor = maker.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // The style list sits in the KeyFragment page and is laid out again so the RecyclerView
        // binds rows; a position that was not laid out gives a null holder and the click throws.
        final RecyclerView styles = keysPage(maker).requireView().findViewById(R.id.bgRV);
        styles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        styles.layout(0, 0, 1080, styles.getMeasuredHeight());
        styles.findViewHolderForAdapterPosition(position).itemView.performClick();
        return maker;
    }

    /**
     * The page is matched by simple class name. When several match, the last one wins; when none
     * match, the result is null and requireView callers fail.
     */
    private static Fragment keysPage(final CustomKeyboardActivity maker) {
        Fragment keysPage = null;
        for (Fragment f : maker.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("KeyFragment")) keysPage = f;
        }
        return keysPage;
    }

    /** The maker's Done, then the next input view drawn. */
    private Bitmap makerDone(final CustomKeyboardActivity maker) throws Exception {
        // Done runs with the keyboard enabled. The loop then waits up to 100 rounds of 20 ms
        // (about 2 s) for the maker to finish, running posted main-looper work each round. If it
        // never finishes, the bitmap is still drawn and the assertions decide.
        FreshInstall.INSTANCE.enableKeyboard(app, true);
        maker.findViewById(R.id.doneBtn).performClick();
        for (int i = 0; i < 100 && !maker.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return nextInputViewDrawn();
    }

    /** The other version's theme screen opened on the theme at the list position, then its Apply. */
    private Bitmap applyOnOtherVersionsThemeScreen(final int position) {
        // Set before the activity is built, so the screen opens on the theme at that list
        // position.
        ThemeActivity.clickedPos = position;
        final ApplyThemeActivity apply = Robolectric.buildActivity(ApplyThemeActivity.class).setup().get();
        ServiceIntentHelper.getServiceIntentHelper().timedoqwn = -1000;
        apply.findViewById(R.id.txtApply).performClick();
        // Moves the main looper seven simulated seconds ahead, so delayed work queued by Apply
        // runs before the next input view is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        return nextInputViewDrawn();
    }

    /**
     * Applies the theme through the preview screen's free Apply button, with the ThemeModel passed
     * as the "themeModel" extra. Remote settings get an empty map and the keyboard is enabled
     * first; callers draw the next input view themselves.
     */
    private void applyOnPreview(final ThemeModel theme) {
        FreshInstall.INSTANCE.remoteSettings(app, java.util.Map.of());
        FreshInstall.INSTANCE.enableKeyboard(app, true);
        final Intent open = new Intent(app, ThemePreviewActivity.class).putExtra("themeModel", theme);
        final ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class, open).setup().get();
        preview.findViewById(R.id.btn_free_apply).performClick();
    }

    @Test
    public void eachBuiltInThemeDrawsItsOwnArtBehindTheKeys() throws Exception {
        // The two built-in themes must give different board pixels. The second must also equal the
        // centre pixel of its own preview drawable drawn at 24×24, so the board is painted from
        // the theme's art.
        applyOnPreview(KeyboardTheme.getThemeByName("Mint Green"));
        final int mint = board(nextInputViewDrawn());
        applyOnPreview(KeyboardTheme.getThemeByName("Red Velvet Hearts"));
        final int velvet = board(nextInputViewDrawn());
        assertNotEquals(mint, velvet);
        final Bitmap art = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        final android.graphics.drawable.Drawable drawable = app.getDrawable(KeyboardTheme.getThemeByName("Red Velvet Hearts").getPreviewResId());
        drawable.setBounds(0, 0, 24, 24);
        drawable.draw(new Canvas(art));
        assertEquals(art.getPixel(12, 12), velvet);
    }

    @Test
    public void aDownloadedThemeDrawsItsConfigsColours() throws Exception {
        final File dir = new File(app.getFilesDir(), "themes/Forest");
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "config.json").toPath(),
                "{\"themeStyle\":\"Material\",\"backgroundColor\":\"#FF0B6E4F\",\"keyTextColor\":\"#FFFFD400\"}".getBytes());
        // The model's name, Forest, is the same as the folder written above.
        applyOnPreview(new ThemeModel(0, 0, "Forest", java.util.List.of(), "", 0, false, true,
                null, null, null, 0L, "", 1, 0, java.util.List.of(), 0));
        final Bitmap drawn = nextInputViewDrawn();
        assertEquals(0xFF0B6E4F, board(drawn));
        final Colors colors = Settings.getInstance().getCurrent().mColors;
        assertEquals(0xFFFFD400, colors.getKeyTextColor());
    }

    @Test
    public void customKeyboardMakersBackgroundKeysOpacityAndLettersReachTheKeys() throws Exception {
        // The second key style, a colour background (as the colour picker hands it over), black
        // keys at opacity 200, yellow letters; then Done.
        final CustomKeyboardActivity maker = makerWithKeyStyle(1);
        // The background colour is handed to the activity directly, the way the colour picker does
        // it. Black keys are tapped on the key page and opacity is set to 200 out of 255.
        maker.setKeyboardBGAsCustomColor(0xFF3366CC);
        keysPage(maker).requireView().findViewById(R.id.layout_color_black).performClick();
        ((SeekBar) maker.findViewById(R.id.seekBarKeyOpacity)).setProgress(200);
        maker.setFontColor(0xFFFFD400);
        final Bitmap drawn = makerDone(maker);
        final Colors colors = Settings.getInstance().getCurrent().mColors;
        assertEquals(0xFFFFD400, colors.getKeyTextColor());
        // The cast itself fails the test if the maker's key background is not a GradientDrawable;
        // its colour and alpha then carry the black and the 200.
        final GradientDrawable key = (GradientDrawable) colors.getKeyBackground();
        assertEquals(Color.BLACK, key.getColor().getDefaultColor());
        assertEquals(200, key.getAlpha());
        assertEquals(0xFF3366CC, board(drawn));
    }

    @Test
    public void customKeyboardMakersKeyStylesGiveTheKeysTheirShapes() throws Exception {
        // Opaque black keys: the third style's square keys fill their corners, the fifth's oval
        // keys leave them.
        final CustomKeyboardActivity square = makerWithKeyStyle(2);
        keysPage(square).requireView().findViewById(R.id.layout_color_black).performClick();
        ((SeekBar) square.findViewById(R.id.seekBarKeyOpacity)).setProgress(255);
        // At opacity 255 the square style's corner sample is solid key colour. The oval style's
        // sample must differ from it and equal the board pixel, meaning the board shows through
        // the rounded corner.
        final int squareCorner = keyCorner(makerDone(square));
        final CustomKeyboardActivity oval = makerWithKeyStyle(4);
        keysPage(oval).requireView().findViewById(R.id.layout_color_black).performClick();
        ((SeekBar) oval.findViewById(R.id.seekBarKeyOpacity)).setProgress(255);
        final Bitmap drawn = makerDone(oval);
        assertNotEquals(squareCorner, keyCorner(drawn));
        assertEquals(board(drawn), keyCorner(drawn));
    }

    @Test
    public void otherVersionsThemeScreenRemakesTheInputViewInItsTheme() throws Exception {
        // The old view is kept so that the check below proves Apply made a new MainKeyboardView
        // rather than recolouring the old one.
        final MainKeyboardView before = keys();
        final int theme14Keys = keyCorner(applyOnOtherVersionsThemeScreen(2));
        assertNotEquals(before, keys());
        // Theme 14's key style, and its header icons tinted white.
        assertEquals(R.style.KeyboardTheme_Theme_new_3,
                (int) ReflectionHelpers.callInstanceMethod(keys().getContext(), "getThemeResId"));
        // The header's theme button is found from the keys view's root. Its filter is compared by
        // equals with a new white MULTIPLY filter.
        final ImageView themeButton = keys().getRootView().findViewById(R.id.btnTheme);
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY), themeButton.getColorFilter());
        // Each theme's keys look its own: theme 15's differ from theme 14's.
        assertNotEquals(theme14Keys, keyCorner(applyOnOtherVersionsThemeScreen(3)));
    }

    @Test
    public void theThemeAppliedLastFromEitherScreenColoursTheLetterKeys() throws Exception {
        // Position 0 on the older screen, then Standard Black from the preview, then position 0
        // again: each time the letter-key pixel follows the screen used last.
        assertEquals(0xFF4A1B98, letterKey(applyOnOtherVersionsThemeScreen(0)));
        applyOnPreview(KeyboardTheme.getThemeByName("Standard Black"));
        assertEquals(0xFF4A4A4C, letterKey(nextInputViewDrawn()));
        assertEquals(0xFF4A1B98, letterKey(applyOnOtherVersionsThemeScreen(0)));
    }

    @Test
    public void otherVersionsSettingsNumberRowAndHeightReachTheKeys() throws Exception {
        // Height is read before any change. Tapping s_layout_1 opens the height dialog, whose bar
        // is set to 50 and confirmed with txt_yes.
        final int height = keys().getKeyboard().mOccupiedHeight;
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.s_layout_6).performClick();
        settings.findViewById(R.id.s_layout_1).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seek_bar_pro)).setProgress(50);
        dialog.findViewById(R.id.txt_yes).performClick();
        // Drawing is used only to start the input view again so the new settings are read; the '1'
        // key and a taller occupied height show both settings arrived.
        nextInputViewDrawn();
        assertNotNull("no number row", keys().getKeyboard().getKey('1'));
        assertTrue(keys().getKeyboard().mOccupiedHeight > height);
    }
}
