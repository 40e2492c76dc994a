/*
 * Robolectric tests that drive the keyboard's image-sticker panel through the input view, fields
 * and click, relayout and nextStarted helpers that KeyboardTestBase provides. A free sticker's tap
 * writes image_sticker.webp into the app's external Temp directory and hands its URI to the
 * editor's receive-content listener. A locked sticker's tap shows the unlock dialog instead. From
 * there, layoutWatchAd starts StickerPreviewActivity and layoutUnlockAll shows the premium
 * overlay. firstHeartsSticker and tapLockedHeartsSticker build on each other, so each locked-path
 * test reaches the dialog in the same order of steps.
 */
package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import android.content.Intent;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.Model.StickerCategoryModel;
import com.privetia.keyboardforphone13promax.activities.PremiumActivity;
import com.privetia.keyboardforphone13promax.activities.StickerPreviewActivity;
import com.privetia.keyboardforphone13promax.data.StandIns;
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The keyboard's image-sticker panel (frame button optionStickers) and the premium overlay. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardStickerPanelTest extends KeyboardTestBase {
    /** "Hearts & Love" (25 points) follows Smileys (54), the unnamed pack (24) and Hand Gestures (24). */
    private static final int FIRST_HEARTS_STICKER = 54 + 24 + 24;

    /**
     * Set only by the listener that the free-sticker test installs; it stays null if nothing is
     * delivered, which the assertNotNull then reports.
     */
    private ContentInfo received;

    /** The panel reads the cloud unlocks (UserDataManager): its API is the user API's stand-in. */
    @Before
    public void pointAtStandIns() {
        // Runs before each test, so it is in place before any test opens the panel.
        StandIns.INSTANCE.pointApp(ime);
    }

    private View stickerAt(final int position) {
        final RecyclerView grid = inputView.findViewById(R.id.emojiRV);
        // This returns null for a position the grid has not laid out, so callers relayout after
        // scrolling; FIRST_HEARTS_STICKER, 102, is bound only once the tab has scrolled the grid
        // there.
        final RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull("sticker " + position + " not laid out", holder);
        return holder.itemView;
    }

    /** Opens the panel; the pack strip's fourth tab scrolls the grid to the locked pack. */
    private View firstHeartsSticker() {
        click(R.id.optionStickers);
        ((RecyclerView) inputView.findViewById(R.id.stickerType)).getChildAt(3).performClick();
        // Lets the grid bind holders at the scrolled-to position before stickerAt looks one up.
        relayout();
        final View sticker = stickerAt(FIRST_HEARTS_STICKER);
        // A visible premium badge is this helper's proof that the pack is locked, which is why the
        // store test calls it again at its end.
        assertEquals(View.VISIBLE, sticker.findViewById(R.id.icon_premium).getVisibility());
        return sticker;
    }

    /** Taps the locked pack's first sticker: the unlock dialog shows. */
    private void tapLockedHeartsSticker() {
        firstHeartsSticker().findViewById(R.id.stickerimage).performClick();
        relayout();
        // The dialog lives inside the keyboard's own view, not in a separate window, so its
        // visibility is read off inputView.
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.layoutUnlockDialog).getVisibility());
    }

    @Test
    public void freeStickerIsCommittedToTheEditorAsAnImage() {
        // The editor takes images (as a chat's field does).
        editorInfo.contentMimeTypes = new String[] {"image/*"};
        // Returning null tells the platform the listener consumed the whole payload.
        field.setOnReceiveContentListener(new String[] {"image/*"}, (view, payload) -> {
            received = payload;
            return null;
        });
        click(R.id.optionStickers);
        // Opening the panel hides the key grid; the keyboard_icon click at the end must bring it
        // back.
        assertEquals(View.GONE, keys().getVisibility());
        final View sticker = stickerAt(0);
        assertEquals(View.GONE, sticker.findViewById(R.id.icon_premium).getVisibility());
        sticker.findViewById(R.id.stickerimage).performClick();

        assertNotNull("no image reached the editor", received);
        final Uri uri = received.getClip().getItemAt(0).getUri();
        // The committed item is a URI to the copy written under Temp; the next line checks that
        // the copy is not empty.
        assertTrue(uri.toString(), uri.getPath().endsWith("image_sticker.webp"));
        assertTrue(new File(ime.getExternalFilesDir("Temp"), "image_sticker.webp").length() > 0);
        // A free sticker starts no activity.
        assertNull(nextStarted());
        click(R.id.keyboard_icon);
        assertEquals(View.VISIBLE, keys().getVisibility());
    }

    @Test
    public void premiumStickerOpensTheUnlockDialogThenTheStoreAndStaysLocked() {
        tapLockedHeartsSticker();
        assertEquals("Hearts & Love", ((TextView) inputView.findViewById(R.id.tvThemeName)).getText().toString());
        assertEquals("25", ((TextView) inputView.findViewById(R.id.tvWatchAd)).getText().toString());
        // Nothing is sent for a locked sticker.
        assertFalse(new File(ime.getExternalFilesDir("Temp"), "image_sticker.webp").exists());
        assertNull(nextStarted());

        // Despite the id, this tap closes the dialog and opens the pack's preview screen.
        click(R.id.layoutWatchAd);
        assertEquals(View.GONE, inputView.findViewById(R.id.layoutUnlockDialog).getVisibility());
        final Intent store = nextStarted();
        assertEquals(StickerPreviewActivity.class.getName(), store.getComponent().getClassName());
        // The pack travels as a parcelable extra under the key "StickerCategoryModel".
        final StickerCategoryModel pack = store.getParcelableExtra("StickerCategoryModel");
        assertEquals("Hearts & Love", pack.getCategoryName());
        // The store shows the pack still asking for points or premium.
        final StickerPreviewActivity screen = Robolectric.buildActivity(StickerPreviewActivity.class, store).setup().get();
        assertEquals("Hearts & Love", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutUnlockButtons).getVisibility());

        // Opened again, the pack is still locked.
        click(R.id.keyboard_icon);
        firstHeartsSticker();
    }

    @Test
    public void unlockAllShowsThePremiumOverlayLaterHidesItGetPremiumOpensPremium() {
        tapLockedHeartsSticker();
        click(R.id.layoutUnlockAll);
        final View overlay = inputView.findViewById(R.id.framePremOptionContainer);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // "Later" only hides the overlay and starts nothing.
        click(R.id.btnInBoardPremLater);
        assertEquals(View.GONE, overlay.getVisibility());
        assertNull(nextStarted());

        // The dialog is reached again from the start before trying the second overlay button.
        tapLockedHeartsSticker();
        click(R.id.layoutUnlockAll);
        click(R.id.btnInBoardGetPrem);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(PremiumActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Opening the premium screen grants nothing by itself.
        assertFalse(PreferenceAdvance.Companion.isHaveAnyPremium(ime));
    }
}
