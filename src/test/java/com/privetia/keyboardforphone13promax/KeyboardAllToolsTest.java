/*
 * Checks the keyboard's tools panel and the strip's top buttons through the input view from
 * KeyboardTestBase. The all-tools button shows the tools panel. A panel tool such as kaomoji hides
 * both the tools and the keys, and a screen tool starts an activity that nextStarted() reads back.
 * One test draws the tools panel's background and the keyboard into separate bitmaps and compares
 * one pixel from each.
 */
package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.privetia.keyboardforphone13promax.data.StandIns;
import com.privetia.keyboardforphone13promax.keyboard.Activity.SettingActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.ThemeActivity;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.Key;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The strip's all-tools button opens the tools over the keys; a tool opens its panel or screen and closes them. The
 * strip's top menu opens its panels and screens too.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardAllToolsTest extends KeyboardTestBase {

    /**
     * The tools panel's visibility, used for the open and closed checks.
     */
    private int allTools() {
        return inputView.findViewById(R.id.optionAllTools).getVisibility();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theToolsStandOnTheKeysBackground() {
        click(R.id.allTool);
        final View allTools = inputView.findViewById(R.id.optionAllTools);
        // What shows between the tools (the panel's background, at its middle) is the keys' board
        // (under the first row's fifth key).
        final Bitmap behindTheTools = Bitmap.createBitmap(allTools.getWidth(), allTools.getHeight(), Bitmap.Config.ARGB_8888);
        // The background is given the panel's full size before it is drawn, so its middle pixel
        // corresponds to the panel's middle.
        allTools.getBackground().setBounds(0, 0, allTools.getWidth(), allTools.getHeight());
        allTools.getBackground().draw(new Canvas(behindTheTools));
        final Bitmap board = Bitmap.createBitmap(keys().getWidth(), keys().getHeight(), Bitmap.Config.ARGB_8888);
        keys().draw(new Canvas(board));
        // Sorted key 4 is the fifth key. The board pixel is taken at that key's horizontal centre
        // and bottom edge, shifted by the view's padding into the bitmap's coordinates.
        final Key key = keys().getKeyboard().getSortedKeys().get(4);
        assertEquals(board.getPixel(keys().getPaddingLeft() + key.getX() + key.getWidth() / 2,
                        keys().getPaddingTop() + key.getY() + key.getHeight()),
                behindTheTools.getPixel(allTools.getWidth() / 2, allTools.getHeight() / 2));
    }

    @Test
    public void allToolOpensTheToolsAndAToolOpensItsPanelOrScreenAndClosesThem() {
        assertEquals(View.GONE, allTools());
        click(R.id.allTool);
        assertEquals(View.VISIBLE, allTools());

        click(R.id.btn_kaomoji);
        // Opening a panel tool closes the tools and hides the keys, and the kaomoji category list
        // is then present in the input view.
        assertEquals(View.GONE, allTools());
        assertEquals(View.GONE, keys().getVisibility());
        assertNotNull(inputView.findViewById(R.id.rvKaomojiCategories));

        click(R.id.allTool);
        click(R.id.btn_settings);
        assertEquals(View.GONE, allTools());
        // A screen tool closes the tools panel as well, and starts SettingActivity.
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void stripMenuButtonsOpenTheirPanelOrScreen() {
        // The sticker panel reads the cloud unlocks from the user API's stand-in.
        StandIns.INSTANCE.pointApp(ime);
        click(R.id.btnTopTheme);
        assertEquals(ThemeActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(R.id.btnTopClipboard);
        assertEquals(View.GONE, keys().getVisibility());
        assertNotNull(inputView.findViewById(R.id.clip_rec));

        click(R.id.btnTopSticker);
        // Opening stickers removes the clipboard list from the input view, so only one panel's
        // views are present at a time.
        assertNull(inputView.findViewById(R.id.clip_rec));
        assertNotNull(inputView.findViewById(R.id.stickerType));

        click(R.id.btnTopSetting);
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
