/*
 * Drives the kaomoji and quick-message panels through their tool buttons and checks what a tapped
 * row types into the field. Kaomoji categories are read fresh from SharedPref on every lookup, so
 * category and tabOf see any added-status change a test made earlier. tabOf gives a category's
 * position in that same list, and the tests use it as the row to tap in the category strip. tapRow
 * lays the frame out before and after each tap, because list rows exist only after layout. Tests
 * that change an added status do so before the kaomoji button is clicked.
 */
package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.privetia.keyboardforphone13promax.Model.KaomojiModel;
import com.privetia.keyboardforphone13promax.activities.KaomojiPreviewActivity;
import com.privetia.keyboardforphone13promax.activities.MainActivity;
import com.privetia.keyboardforphone13promax.adapter.QuickMessageModel;
import com.privetia.keyboardforphone13promax.utlis.QuickMessageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The kaomoji and quick-message panels of the keyboard's frame, opened by their tool buttons
 * (KeyboardTestBase starts the service in a field).
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardKaomojiQuickMessageTest extends KeyboardTestBase {

    /**
     * One application context, shared by the SharedPref lookups and the preview activity's intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Matches the exact category name; a missing one throws AssertionError naming it, instead of
     * returning null and failing later.
     */
    private KaomojiModel category(final String name) {
        for (final KaomojiModel model : new SharedPref(app).getAllKaomojiList(false)) {
            if (model.getCategoryName().equals(name)) return model;
        }
        throw new AssertionError("no kaomoji category " + name);
    }

    private int tabOf(final String name) {
        // The same list and order that category reads, so the index found here is the category's
        // row in the strip.
        final List<KaomojiModel> all = new SharedPref(app).getAllKaomojiList(false);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getCategoryName().equals(name)) return i;
        }
        throw new AssertionError("no kaomoji category " + name);
    }

    /** Taps the row of a panel's list (laid out first) and lays the frame out again. */
    private void tapRow(final int listId, final int row) {
        // A RecyclerView creates its row views only during layout; without this pass,
        // getChildAt(row) can return null.
        relayout();
        final RecyclerView list = inputView.findViewById(listId);
        // row counts among the laid-out children, so it has to be a row that is on screen, not
        // only within the data.
        list.getChildAt(row).performClick();
        relayout();
    }

    @Test
    public void kaomojiButtonOpensThePanelInPlaceOfTheKeysAndATappedKaomojiIsTyped() {
        click(R.id.option_kaomoji);
        assertEquals(View.GONE, keys().getVisibility());
        // The blocker stays hidden because the category the panel opens on is unlocked.
        assertEquals(View.GONE, inputView.findViewById(R.id.layoutBlocker).getVisibility());
        tapRow(R.id.textEmotionRV, 1);
        // Row 1 is the second kaomoji of Happy, which shows that the panel opened on Happy.
        assertEquals(category("Happy").getKaomojiList().get(1), text());
        // The keyboard icon brings the keys back.
        click(R.id.keyboard_icon);
        assertEquals(View.VISIBLE, keys().getVisibility());
        assertEquals(View.GONE, inputView.findViewById(R.id.customMenulay).getVisibility());
    }

    @Test
    public void categoryAddedInTheLaunchersStoreShowsOnThePanel() {
        // Angry is marked as not added, so the preview's add button has a change to make.
        new SharedPref(app).updateKaomojiAddedStatus("Angry", false);
        // The store's preview of the category: "add".
        final Intent preview = new Intent(app, KaomojiPreviewActivity.class)
                .putExtra("extra_kaomoji_model", new Gson().toJson(category("Angry")));
        // setup() takes the activity through create, start and resume, so its views exist before
        // the button is clicked.
        Robolectric.buildActivity(KaomojiPreviewActivity.class, preview).setup().get()
                .findViewById(R.id.btnAddKaomoji).performClick();
        click(R.id.option_kaomoji);
        tapRow(R.id.rvKaomojiCategories, tabOf("Angry"));
        assertEquals(View.GONE, inputView.findViewById(R.id.layoutBlocker).getVisibility());
        tapRow(R.id.textEmotionRV, 0);
        assertEquals(category("Angry").getKaomojiList().get(0), text());
    }

    @Test
    public void quickMessageButtonOpensThePanelAndATappedMessageIsTyped() {
        // Read before the panel opens; the assertions use the same positions for strip rows and
        // message rows.
        final List<QuickMessageModel> saved = new QuickMessageData(app).getQuickMessageList();
        click(R.id.option_quick_message);
        assertEquals(View.GONE, keys().getVisibility());
        tapRow(R.id.quick_messageRV, 0);
        assertEquals(saved.get(0).getQuickMessageList().get(0), text());
        // Another category in the strip: its messages.
        tapRow(R.id.quick_message_typeRV, 2);
        tapRow(R.id.quick_messageRV, 1);
        // The second tap appends to the first: message 0 of category 0, then message 1 of category
        // 2.
        assertEquals(saved.get(0).getQuickMessageList().get(0) + saved.get(2).getQuickMessageList().get(1), text());
        click(R.id.keyboard_icon);
        assertEquals(View.VISIBLE, keys().getVisibility());
    }

    // The rules the kaomoji panel rests on: a category not added in the store stays locked.

    @Test
    public void categoryNotAddedStaysLockedAndGetNowOpensTheKaomojiStore() {
        final SharedPref pref = new SharedPref(app);
        // With Happy and Angry both not added, the check below shows that the panel falls back to
        // Dance.
        pref.updateKaomojiAddedStatus("Happy", false);
        pref.updateKaomojiAddedStatus("Angry", false);
        click(R.id.option_kaomoji);
        // The panel opens on the first added category.
        assertEquals(View.GONE, inputView.findViewById(R.id.layoutBlocker).getVisibility());
        tapRow(R.id.textEmotionRV, 0);
        assertEquals(category("Dance").getKaomojiList().get(0), text());
        // A locked one: the blocker and none of its kaomoji.
        tapRow(R.id.rvKaomojiCategories, tabOf("Angry"));
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.layoutBlocker).getVisibility());
        assertEquals(View.GONE, inputView.findViewById(R.id.textEmotionRV).getVisibility());
        // The adapter holds zero items, so the locked category's kaomoji are not merely hidden.
        assertEquals(0, ((RecyclerView) inputView.findViewById(R.id.textEmotionRV)).getAdapter().getItemCount());
        // "Get now" opens the launcher's store on its kaomoji page; nothing is added.
        click(R.id.layoutGetNow);
        // getNextStartedActivity removes the intent from the queue, so the assertNull at the end
        // proves that only this one activity was started.
        final Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(MainActivity.TAB_STORE, store.getIntExtra(MainActivity.HOME_ITEM_INDEX, -1));
        assertEquals(6, store.getIntExtra(MainActivity.HOME_SUB_ITEM_INDEX, -1));
        assertEquals(false, category("Angry").isAdded());
        // The field still holds the Dance kaomoji typed earlier, so "Get now" typed nothing.
        assertEquals(category("Dance").getKaomojiList().get(0), text());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
