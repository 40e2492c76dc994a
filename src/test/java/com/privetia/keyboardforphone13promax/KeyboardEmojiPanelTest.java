package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;

import com.privetia.keyboardforphone13promax.EmojiUtility.Emoji;
import com.privetia.keyboardforphone13promax.EmojiUtility.EmojiCategoryType;
import com.privetia.keyboardforphone13promax.EmojiUtility.EmojiManager;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The frame's emoji panel: category tabs, a grid that types the tapped emoji, and its recents. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardEmojiPanelTest extends KeyboardTestBase {

    @Test
    public void emojiPanelTypesTheTappedEmojiAndKeepsItInTheRecents() throws Exception {
        click(R.id.emoji_view);
        assertEquals(View.GONE, keys().getVisibility());
        // The panel took the keys' place in the first pass; its lists fill in the next.
        relayout();
        // The second tab is the smileys.
        ((RecyclerView) inputView.findViewById(R.id.rvEmojiType)).getChildAt(1).performClick();
        relayout();
        final View cell = ((RecyclerView) inputView.findViewById(R.id.my_emoji_recycler_view)).getChildAt(0);
        final String emoji = ((TextView) cell.findViewById(R.id.tvItemForEmoji)).getText().toString();
        assertEquals("\ud83d\ude00", emoji);
        cell.performClick();
        assertEquals(emoji, text());
        assertFirstRecent(emoji);

        click(R.id.delete_1_emoji);
        assertEquals("", text());
        click(R.id.btn_switch_abc);
        assertEquals(View.VISIBLE, keys().getVisibility());

        // A new input view (as after a theme change): the recents stay.
        inputView = ime.onCreateInputView();
        ime.setInputView(inputView);
        ime.onStartInputView(editorInfo, false);
        click(R.id.emoji_view);
        assertFirstRecent(emoji);
    }

    @Test
    public void theCategoriesTheTabsShowNameEachEmojiByItsOwnGlyph() {
        final EmojiManager emojis = new EmojiManager(ime);
        final EmojiCategoryType food = EmojiCategoryType.FOOD_AND_DRINK, nature = EmojiCategoryType.ANIMALS_AND_NATURE;
        assertEquals("\ud83e\udedb", glyphNamed(emojis, food, "pea pod"));
        assertEquals("\ud83e\udedc", glyphNamed(emojis, food, "root vegetable"));
        assertEquals("\ud83c\udf44", glyphNamed(emojis, nature, "mushroom"));
        assertEquals("\ud83e\uddc6", glyphNamed(emojis, food, "falafel"));
        assertEquals("\ud83e\udd64", glyphNamed(emojis, food, "cup with straw"));
        assertEquals("\ud83e\uded7", glyphNamed(emojis, food, "pouring liquid"));
        assertEquals("\ud83e\udebf", glyphNamed(emojis, nature, "goose"));
        assertEquals("\ud83e\udeba", glyphNamed(emojis, nature, "nest with eggs"));
        assertEquals("\ud83e\udebe", glyphNamed(emojis, nature, "leafless tree"));
    }

    /** The first glyph of the category's entry whose name (its first keyword) is the given one; none: null. */
    private static String glyphNamed(final EmojiManager emojis, final EmojiCategoryType type, final String name) {
        for (final Emoji emoji : emojis.getEmojisByCategory(type)) {
            if (name.equals(emoji.getEmojiName()[0])) return emoji.getEmojiVariants()[0];
        }
        return null;
    }

    /** The recents are saved a moment after a tap (off the main thread): waits up to 5 s for the emoji to lead them. */
    private void assertFirstRecent(final String emoji) throws InterruptedException {
        final RecyclerView recents = inputView.findViewById(R.id.mostUsedEmojiRV);
        for (int i = 0; i < 50 && !emoji.equals(firstRecent(recents)); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            relayout();
        }
        assertEquals(emoji, firstRecent(recents));
    }

    private static String firstRecent(final RecyclerView recents) {
        return recents.getChildCount() == 0 ? null
                : ((TextView) recents.getChildAt(0).findViewById(R.id.tvItemForEmoji)).getText().toString();
    }
}
