/*
 * Drives the translator panel that btn_translator opens in the base class's input view. Languages
 * are picked through the dialog's list, text is typed by tapping keys, and the test waits for the
 * editor field to hold the answer from the server that StandIns points the app at. Answers come
 * back on other threads, so waitForField polls the looper through waitFor for up to 20 s. Expected
 * answers are the target code in brackets followed by the typed words in reverse order, e.g.
 * "Hello world" to French gives "[fr] world Hello".
 */
package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.data.StandIns;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.Constants;
import com.privetia.keyboardforphone13promax.transliterationhelper.TranslationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard's translator (the all-tools panel's translator button): the keys type into its
 * field, and the translation stand-in's answer stands in the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTranslatorTest extends KeyboardTestBase {

    @Before
    public void pointAtTheStandIns() {
        StandIns.INSTANCE.pointApp(RuntimeEnvironment.getApplication());
    }

    @Test
    public void translatorTypesTheTranslationOfWhatIsTypedIntoTheEditor() {
        click(R.id.btn_translator);
        assertEquals("Auto Detect", label(R.id.tvFromLanguage));
        assertEquals("English", label(R.id.tvToLanguage));
        pick(R.id.cardToLanguage, "French");
        assertEquals("French", label(R.id.tvToLanguage));

        // While the panel is open, the taps land in the translator's own field and not in the
        // editor; the editor gets only the answer.
        type("Hello world");
        assertEquals("Hello world", label(R.id.edTranslator));
        waitForField("[fr] world Hello");

        // Closed, the translation stays and the keys type into the editor again.
        click(R.id.cardCloseTranslation);
        // Once the panel is closed, the space goes to the editor and is appended after the
        // translation.
        tap(Constants.CODE_SPACE);
        assertEquals("[fr] world Hello ", text());
    }

    @Test
    public void swapRetranslatesClearTakesTheTranslationBackAndThePickedTargetIsKept() {
        click(R.id.btn_translator);
        pick(R.id.cardToLanguage, "French");
        type("Hi");
        waitForField("[fr] Hi");

        // From Auto Detect the old target becomes the source and the target falls back to English.
        click(R.id.cardSwapLanguage);
        assertEquals("French", label(R.id.tvFromLanguage));
        assertEquals("English", label(R.id.tvToLanguage));
        // The swap translates again by itself, without any new typing.
        waitForField("[en] Hi");
        click(R.id.cardSwapLanguage);
        assertEquals("English", label(R.id.tvFromLanguage));
        assertEquals("French", label(R.id.tvToLanguage));
        waitForField("[fr] Hi");

        // Clear empties both the translator field and the editor, taking the translation text back
        // out.
        click(R.id.ivClearTranslation);
        assertEquals("", label(R.id.edTranslator));
        assertEquals("", text());

        // Opened again: the picked target is remembered, the swap is not.
        click(R.id.cardCloseTranslation);
        click(R.id.btn_translator);
        assertEquals("Auto Detect", label(R.id.tvFromLanguage));
        assertEquals("French", label(R.id.tvToLanguage));
    }

    @Test
    public void primaryFailureFallsBackAndBothFailingShowsTheErrorLeavingTheEditor() {
        // The primary URL points at a missing path, so the answer must come from the fallback,
        // with English as the default target.
        TranslationHelper.Companion.setPrimaryBaseUrl(StandIns.INSTANCE.getHttp().getBaseUrl() + "missing/");
        click(R.id.btn_translator);
        type("Hi there");
        waitForField("[en] there Hi");
        click(R.id.cardCloseTranslation);

        // Now the fallback is broken as well. The test waits for the toast, and the editor must
        // keep the earlier answer unchanged.
        TranslationHelper.Companion.setFallbackBaseUrl(StandIns.INSTANCE.getHttp().getBaseUrl() + "missing/");
        click(R.id.btn_translator);
        type("Hi");
        waitFor("the error", () -> "Translation failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[en] there Hi", text());
    }

    /**
     * Fails with the id when the panel has no such view.
     */
    private String label(final int id) {
        final TextView view = inputView.findViewById(id);
        assertNotNull("no view " + id, view);
        return view.getText().toString();
    }

    /** Taps the keys of the text (its first letter a capital, as the keys start shifted). */
    private void type(final String text) {
        // Each character is used as the key code, with space mapped to CODE_SPACE; a leading
        // capital such as 'H' is found because the keys start shifted.
        for (final char c : text.toCharArray()) {
            tap(c == ' ' ? Constants.CODE_SPACE : c);
        }
    }

    /** Opens the language picker of the card and taps the language's row. */
    private void pick(final int card, final String language) {
        click(card);
        final Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("no language picker", picker);
        assertTrue(picker.isShowing());
        final List<String> names = new ArrayList<>();
        for (final TranslationHelper.LanguageInfo info : TranslationHelper.Companion.getAvailableLanguages()) {
            // The to-language picker leaves out the "auto" entry, so names are counted the same
            // way to get the row's position. A missing language gives -1, which finds no row and
            // fails the assert.
            if (card == R.id.cardFromLanguage || !info.getLanguageCode().equals("auto")) {
                names.add(info.getLanguageName());
            }
        }
        final int position = names.indexOf(language);
        final RecyclerView list = picker.findViewById(R.id.rvTranslationLanguages);
        list.scrollToPosition(position);
        // The list is laid out at 800×1200 so the scrolled-to row gets a holder; its text is
        // checked before the click, so a wrong position fails with the language name.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        final RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row for " + language, row);
        assertEquals(language, ((TextView) row.itemView.findViewById(R.id.tvLanguage)).getText().toString());
        row.itemView.performClick();
        ShadowLooper.idleMainLooper();
        // A row tap must close the picker; the relayout then updates the panel's labels.
        assertFalse(picker.isShowing());
        relayout();
    }

    /**
     * Compares the editor's whole text, so trailing spaces or leftover text fail the wait.
     */
    private void waitForField(final String expected) {
        waitFor("the editor to show " + expected, () -> expected.equals(text()));
    }
}
