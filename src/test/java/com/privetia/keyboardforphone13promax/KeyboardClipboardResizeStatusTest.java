/*
 * Exercises three keyboard features through the input view and service from KeyboardTestBase. The
 * clipboard tests copy text through the system ClipboardManager and poll until both the keyboard's
 * clip store and its history hold it. They then open the clipboard panel and swipe rows located by
 * historyRow, reading the store off the main thread to see when a deletion is committed. The
 * resize test drags the height panel and checks the scale saved in device-protected preferences
 * against the keyboard's occupied height. The status test serves a status folder through
 * StorageDocumentsStandIn, grants it through WAPermissionActivity, and saves a status from the
 * sheet.
 */
package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privetia.keyboardforphone13promax.activities.WAPermissionActivity;
import com.privetia.keyboardforphone13promax.adapter.ClipDataAdapter;
import com.privetia.keyboardforphone13promax.adapter.StatusPagerAdapter;
import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.ClipboardItem;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import servers.StorageDocumentsStandIn;

/** The clipboard's saved history with swipe-to-delete and undo, the resize panel, the status saver sheet. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardClipboardResizeStatusTest extends KeyboardTestBase {

    // ---- clipboard history ----

    @Test
    public void savedClipSwipedAwayLeavesTheStoreAfterTheUndoWindow() throws Exception {
        // The nanoTime suffix makes the text unique, so it matches no other clip in the store.
        final String text = "swipe me " + System.nanoTime();
        copyAndWaitForTheStore(text);
        final RecyclerView clips = openClipboardPanel();
        // The swipe removes the row from the list at once and shows the undo card, while the store
        // still keeps the clip.
        swipeRow(clips, historyRow(clips, text));
        final View undo = inputView.findViewById(R.id.undo_cardview);
        assertEquals(View.VISIBLE, undo.getVisibility());
        assertEquals(-1, historyRow(clips, text));
        // Within the window the store still holds it; after 3 s the delete is committed.
        assertTrue(storeTexts().contains(text));
        // Four seconds of main-looper time passes the 3 s window. The store is then polled, since
        // the commit need not be finished when the looper goes idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> !storeTexts().contains(text));
        assertEquals(View.GONE, undo.getVisibility());
    }

    @Test
    public void undoPutsASwipedClipBackAndAPinnedClipRefusesToGo() throws Exception {
        final String text = "keep me " + System.nanoTime();
        final String pinned = "pinned " + System.nanoTime();
        // The pinned clip is copied first and pinned through the keyboard's clipboard manager. Its
        // pinned flag is polled in the store before the test goes on.
        copyAndWaitForTheStore(pinned);
        final ClipboardItem item = findInStore(pinned);
        ime.mClipboardManager.pinClip(item);
        waitFor(() -> findInStore(pinned).isPinned());
        copyAndWaitForTheStore(text);
        RecyclerView clips = openClipboardPanel();

        swipeRow(clips, historyRow(clips, text));
        assertEquals(-1, historyRow(clips, text));
        // Undo puts the row back within the window, so after 4 s plus a short sleep the store
        // still holds the text.
        click(R.id.undo_btn_cardview);
        assertTrue(historyRow(clips, text) >= 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Thread.sleep(300);
        assertTrue(storeTexts().contains(text));

        // Swiping a pinned row is refused with a toast, the row stays in place, and no undo card
        // appears.
        swipeRow(clips, historyRow(clips, pinned));
        assertEquals("Unpin item first to delete", ShadowToast.getTextOfLatestToast());
        assertTrue(historyRow(clips, pinned) >= 0);
        assertEquals(View.GONE, inputView.findViewById(R.id.undo_cardview).getVisibility());
    }

    @Test
    public void aRecentClipRowShowsNoShortcutLabel() throws Exception {
        final String text = "recent " + System.nanoTime();
        copyAndWaitForTheStore(text);
        final RecyclerView clips = openClipboardPanel();
        // Rows without the clip's text are skipped, so the count covers only the clip's own rows,
        // and the final check fails if none was laid out.
        int rows = 0;
        for (int i = 0; i < clips.getChildCount(); i++) {
            final View row = clips.getChildAt(i);
            final TextView clip = row.findViewById(R.id.clip_textView);
            if (clip == null || !text.equals(clip.getText().toString())) continue;
            rows++;
            assertEquals("a shortcut label on the clip's row", View.GONE,
                    row.findViewById(R.id.shotCutCardView).getVisibility());
        }
        assertTrue("the clip has no row", rows > 0);
    }

    // ---- resize ----

    @Test
    public void draggingTheResizePanelUpMakesTheKeysTallerAndResetRestoresThem() {
        final SharedPreferences prefs = DeviceProtectedUtils.getSharedPreferences(ime);
        KeyboardSwitcher.getInstance().lastClickMenu = 0;
        final int before = keys().getKeyboard().mOccupiedHeight;
        final View panel = inputView.findViewById(R.id.layoutChangeKeyboardHeight);
        assertEquals(View.GONE, panel.getVisibility());
        click(R.id.btn_resize_one_handed_mode);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.layoutKeyboardTouchBlocker).getVisibility());

        // 200 px up: scale 1.2, saved for portrait, keys reloaded taller.
        drag(panel, 1000, 800);
        assertEquals(1.2f, prefs.getFloat("keyboard_height_scale_portrait", 1f), 0.001f);
        final int taller = keys().getKeyboard().mOccupiedHeight;
        // Taller must mean more than before × 1.15. For example, 600 px before requires more than
        // 690 px after.
        assertTrue(before + " -> " + taller, taller > before * 1.15);

        click(R.id.btnReset);
        // The default of 0f makes a missing key fail here, so reset has to store 1.
        assertEquals(1f, prefs.getFloat("keyboard_height_scale_portrait", 0f), 0.001f);
        assertEquals(before, keys().getKeyboard().mOccupiedHeight);
        click(R.id.btnSet);
        assertEquals(View.GONE, panel.getVisibility());
    }

    // ---- status saver ----

    @Test
    public void statusFieldOffersTheStatusSheetWhichListsTheStatusFolderAndSavesAStatus() throws Exception {
        // Registers the documents provider under its authority, so the tree URI returned to
        // WAPermissionActivity can be resolved.
        Robolectric.setupContentProvider(StorageDocumentsStandIn.class, StorageDocumentsStandIn.AUTHORITY);
        final String folder = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        final File statuses = new File(Environment.getExternalStorageDirectory(), folder);
        // assertTrue fails if the folder already existed or could not be made.
        assertTrue(statuses.mkdirs());
        writeFile(new File(statuses, "status1.jpg"));
        writeFile(new File(statuses, "status2.mp4"));
        // notes.txt is neither a picture nor a video, so the grid below counts only the other two
        // files plus a footer.
        writeFile(new File(statuses, "notes.txt"));

        // An ordinary field has no status downloader.
        final View card = inputView.findViewById(R.id.cardWAStatusDownloader);
        assertEquals(View.GONE, card.getVisibility());
        // Restarting input with the field details from startStatusField makes the downloader card
        // visible.
        startStatusField();
        assertEquals(View.VISIBLE, card.getVisibility());

        // Without the folder the permission screen opens; it hands over the picked folder.
        card.performClick();
        final Intent permission = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WAPermissionActivity.class.getName(), permission.getComponent().getClassName());
        final WAPermissionActivity screen = Robolectric.buildActivity(WAPermissionActivity.class, permission).setup().get();
        final Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(StorageDocumentsStandIn.Companion.treeUri(folder)));
        assertTrue(screen.isFinishing());

        // Back in the field, the sheet opens and lists the folder's pictures and videos.
        startStatusField();
        // The latest dialog is the status sheet, shown when input starts again now that the folder
        // is granted.
        final Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        final StatusPagerAdapter pages = (StatusPagerAdapter) ((ViewPager) sheet.findViewById(R.id.viewPager)).getAdapter();
        // The grid gets its adapter only once the folder has been read, so it is polled.
        waitFor(() -> {
            final RecyclerView grid = pages.getPageView(0).findViewById(R.id.statusRecyclerView);
            return grid.getAdapter() != null;
        });
        final RecyclerView grid = pages.getPageView(0).findViewById(R.id.statusRecyclerView);
        // Two statuses and the footer.
        assertEquals(3, grid.getAdapter().getItemCount());

        // A status opened from the list is saved: the sheet says so and offers the saved statuses and sharing.
        grid.measure(View.MeasureSpec.makeMeasureSpec(SCREEN_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        // Measuring at the screen width and at most 2000 px high, then laying out, creates the
        // first holder so it can be clicked.
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Earlier toasts are cleared, so the next non-null toast comes from the download.
        ShadowToast.reset();
        sheet.findViewById(R.id.downloaed_button).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download Successful", ShadowToast.getTextOfLatestToast());
        waitFor(() -> sheet.findViewById(R.id.download_share_linear).getVisibility() == View.VISIBLE);
    }

    // ---- helpers ----

    /** The chat app's status field: plain text, no hint, takes pictures. */
    private void startStatusField() throws Exception {
        final EditorInfo info = new EditorInfo();
        final InputConnection connection = field.onCreateInputConnection(info);
        // The package name, plain text type, no IME options, no hint and JPEG/PNG content types
        // make up the field for which the status card was seen to appear.
        info.packageName = "com.whatsapp";
        info.inputType = InputType.TYPE_CLASS_TEXT;
        info.imeOptions = 0;
        info.hintText = null;
        info.contentMimeTypes = new String[] {"image/jpeg", "image/png"};
        // doStartInput is reached by reflection to hand the connection and EditorInfo to the
        // service as a start of input would. onStartInputView then runs with the same info.
        final Method doStartInput = InputMethodService.class.getDeclaredMethod("doStartInput",
                InputConnection.class, EditorInfo.class, boolean.class);
        doStartInput.setAccessible(true);
        doStartInput.invoke(ime, connection, info, true);
        ime.onStartInputView(info, true);
        ShadowLooper.idleMainLooper();
    }

    private static void writeFile(final File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three arbitrary bytes give each file some content.
            out.write(new byte[] {1, 2, 3});
        }
    }

    private void copyAndWaitForTheStore(final String text) throws Exception {
        final ClipboardManager clipboard = (ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", text));
        // The store's database has to hold the text first, and then the keyboard's own history
        // list, which the panel reads.
        waitFor(() -> findInStore(text) != null);
        // The panel lists the store's history as the keyboard last saw it.
        waitFor(() -> {
            for (final ClipboardItem item : ime.mClipboardManager.history().getAll()) {
                if (text.equals(item.getText())) return true;
            }
            return false;
        });
    }

    private RecyclerView openClipboardPanel() throws Exception {
        KeyboardSwitcher.getInstance().mLastClickTime = 0;
        click(R.id.btnClipBoard);
        final RecyclerView clips = inputView.findViewById(R.id.clip_rec);
        assertNotNull(clips);
        // The keyboard's window shows, as the system shows it: a swipe ends in a post to the list.
        final Dialog window = ime.getWindow();
        // A new Binder is set as the window's token by reflection before show(), and the views are
        // then laid out again.
        final Method setToken = window.getClass().getDeclaredMethod("setToken", android.os.IBinder.class);
        setToken.setAccessible(true);
        setToken.invoke(window, new android.os.Binder());
        window.show();
        relayout();
        return clips;
    }

    /** The adapter position of the saved clip with the text, or -1. */
    private static int historyRow(final RecyclerView clips, final String text) {
        int offset = 0;
        for (final RecyclerView.Adapter<?> part : ((ConcatAdapter) clips.getAdapter()).getAdapters()) {
            if (part instanceof ClipDataAdapter) {
                final ClipDataAdapter history = (ClipDataAdapter) part;
                // The header count is the items beyond the data. For example, 3 items with 2 data
                // items gives one header, so data item i sits at offset + 1 + i.
                final int header = history.getItemCount() - history.getDataItemCount();
                for (int i = 0; i < history.getDataItemCount(); i++) {
                    if (text.equals(((ClipboardItem) history.getItem(i)).getText())) return offset + header + i;
                }
            }
            // Each part's full count, headers included, is added, so positions in later parts line
            // up with the ConcatAdapter's positions.
            offset += part.getItemCount();
        }
        return -1;
    }

    private static void drag(final View view, final float fromY, final float toY) {
        final long t = SystemClock.uptimeMillis();
        // Moving from 1000 to 800 is 200 px up. All three events share t as their down time, with
        // the move and the up 50 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
        // Idling runs whatever the gesture posted before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    private ClipboardItem findInStore(final String text) throws Exception {
        for (final ClipboardItem item : storeItems()) {
            if (text.equals(item.getText())) return item;
        }
        return null;
    }

    private List<String> storeTexts() throws Exception {
        final List<String> texts = new ArrayList<>();
        for (final ClipboardItem item : storeItems()) texts.add(item.getText());
        return texts;
    }

    /** The store's rows as its database holds them (read off the main thread, as Room wants). */
    private List<ClipboardItem> storeItems() throws Exception {
        final java.util.concurrent.ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            // submit().get() blocks until the read finishes and rethrows any failure wrapped in an
            // ExecutionException. The finally block shuts the thread down either way.
            return reader.submit(() -> ime.mClipboardManager.getItem()).get();
        } finally {
            reader.shutdown();
        }
    }

    private static void waitFor(final Callable<Boolean> condition) throws Exception {
        // Polls for up to 10 s, idling the main looper and sleeping 20 ms each round so that both
        // posted tasks and background work can advance.
        final long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            // Fails once the deadline has passed while the condition is still false.
            assertFalse("timed out", System.currentTimeMillis() > end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
