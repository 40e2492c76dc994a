/*
 * Drives the keyboard's AI panel through the field and input view that come from KeyboardTestBase.
 * Each test fills the field, clicks the top AI button, and picks option chips by their label with
 * choose(). It then polls the result RecyclerView until its first card shows the expected text.
 * Before each test, StandIns.pointApp gives the app a reachable address, and unreachable() swaps
 * in loopback port 1 so that requests fail. The tests cover applying a corrected sentence, paged
 * rephrases, tone and translation results, the error and no-internet states, and the daily-limit
 * card that leads to PremiumActivity.
 */
package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.privetia.keyboardforphone13promax.MojoAds.DWL_AppDetailModel;
import com.privetia.keyboardforphone13promax.activities.PremiumActivity;
import com.privetia.keyboardforphone13promax.data.StandIns;
import com.privetia.keyboardforphone13promax.helperClass.AIChatHelper;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The keyboard's AI writer panel (the frame's AI button): an option sends the field's text to the AI stand-in
 * (stubs/servers, through AIChatHelper's HTTP fallback) and the answer's cards are shown, ready to apply.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardAiPanelTest extends KeyboardTestBase {
    /**
     * The application used for preferences, string resources and reading back the activities that
     * were started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtTheStandIn() {
        // This runs before each test, so every test starts at the reachable address even though
        // unreachable() replaces it within a test.
        StandIns.INSTANCE.pointApp(app);
    }

    @Test
    public void fixGrammarShowsTheAnswerOnACardAndApplyPutsItInTheField() {
        // The doubled space and the lower-case "i" make the corrected answer visibly differ from
        // the input.
        field.setText("i like this  keyboard");
        click(R.id.imgTopAI);
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.ai_chat_layout).getVisibility());
        // The panel takes the place of the keys while it is open.
        assertEquals(View.GONE, keys().getVisibility());

        choose("Fix Grammar");
        final View card = waitForCard("I like this keyboard.");
        assertEquals("FIX GRAMMAR", textOf(card, R.id.tvHeaderTitle));
        // One of the day's ten prompts is used.
        assertEquals("9", textOf(card, R.id.tvCurrentUsage));

        card.findViewById(R.id.btnApply).performClick();
        // Applying changes both the field and the visibility of the panel and keys, so the views
        // are laid out again before they are checked.
        relayout();
        assertEquals("I like this keyboard.", text());
        assertEquals(View.GONE, inputView.findViewById(R.id.ai_chat_layout).getVisibility());
        assertEquals(View.VISIBLE, keys().getVisibility());
    }

    @Test
    public void rephraseIsPagedChangeToneGivesACardAndAChipPerToneAndATranslationLeadsBackToTheLanguages() {
        field.setText("i like this keyboard");
        click(R.id.imgTopAI);

        choose("Rephrase");
        // The adapter is polled because the answer arrives later. Both the pagination label "1/5"
        // and the indicator row's five children follow the count of five cards.
        waitFor("five rephrased cards", () -> cards().getAdapter() != null && cards().getAdapter().getItemCount() == 5);
        assertEquals("1/5", ((TextView) inputView.findViewById(R.id.tvPaginationCount)).getText().toString());
        assertEquals(5, ((android.view.ViewGroup) inputView.findViewById(R.id.layoutPageIndicator)).getChildCount());

        choose("Change Tone");
        // Change Tone fills ten cards, one per tone chip. The first card's text carries its tone
        // in parentheses.
        waitFor("a card per tone", () -> cards().getAdapter() != null && cards().getAdapter().getItemCount() == 10);
        final View first = waitForCard("I like this keyboard. (friendly)");
        assertEquals("TONE: Friendly", textOf(first, R.id.tvHeaderTitle));
        final RecyclerView toneChips = inputView.findViewById(R.id.subOptionBottomRecyclerView);
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.layoutBottomBar).getVisibility());
        assertEquals(10, toneChips.getAdapter().getItemCount());

        choose("Translate");
        // After Translate, the top chip list offers languages, so German is chosen through the
        // same choose() helper.
        choose("German");
        final View translation = waitForCard("[German] i like this keyboard");
        assertEquals("TRANSLATE: German", textOf(translation, R.id.tvHeaderTitle));
        click(R.id.btnBackToLanguages);
        // Going back to the languages hides the multi-response layout, after which another
        // language can be picked and answered.
        assertEquals(View.GONE, inputView.findViewById(R.id.layoutMultiResponse).getVisibility());
        choose("Korean");
        waitForCard("[Korean] i like this keyboard");
    }

    @Test
    public void anUnreachableServiceShowsItsErrorTryAgainAsksAgainAndOfflineTheActionOpensTheNetworkSettings() {
        // The test starts unreachable so the first request fails with the generic error and its
        // try-again action.
        unreachable();
        field.setText("hello there");
        click(R.id.imgTopAI);
        choose("Fix Grammar");
        waitFor("the error", () -> inputView.findViewById(R.id.layoutErrorResponse).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.something_went_wrong), label(R.id.tvErrorTitle));
        assertEquals(app.getString(R.string.try_again), label(R.id.tvErrorAction));
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.lottieErrorFailed).getVisibility());

        // The address is restored before try again is tapped, so a card appearing shows that the
        // action repeated the request.
        StandIns.INSTANCE.pointApp(app);
        click(R.id.btnErrorAction);
        final View card = waitForCard("Hello there.");

        unreachable();
        // With no active network as well, regenerate gives the no-internet error instead of the
        // generic one, and that error's action opens the wireless settings.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        card.findViewById(R.id.btnRegenerate).performClick();
        waitFor("the no-internet error", () -> inputView.findViewById(R.id.layoutErrorResponse).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_internet_connection), label(R.id.tvErrorTitle));
        assertEquals(View.VISIBLE, inputView.findViewById(R.id.lottieError).getVisibility());
        click(R.id.btnErrorAction);
        final Intent settings = shadowOf(app).getNextStartedActivity();
        assertNotNull("the action opened nothing", settings);
        assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
    }

    @Test
    public void atTheDailyLimitAnOptionShowsTheLimitCardWhosePremiumButtonOpensPremium() {
        // Stores a message count equal to AIChatHelper.DAILY_MESSAGE_LIMIT together with today's
        // date as yyyy-MM-dd. The panel then shows 0 remaining: with ten prompts a day, 10 used
        // leaves none.
        DeviceProtectedUtils.getSharedPreferences(app).edit()
                .putInt(AIChatHelper.KEY_DAILY_MESSAGE_COUNT, AIChatHelper.DAILY_MESSAGE_LIMIT)
                .putString("last_reset_date", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()))
                .apply();
        field.setText("hello there");
        click(R.id.imgTopAI);
        assertEquals("0", label(R.id.tvGeneratingCurrentUsage));

        choose("Fix Grammar");
        waitFor("the limit card", () -> inputView.findViewById(R.id.layoutErrorLimit).getVisibility() == View.VISIBLE);
        // A result list with no adapter shows that no answer was requested once the limit was
        // reached.
        assertNull("an answer was asked for", cards().getAdapter());
        click(R.id.btnGetPremium);
        final Intent premium = shadowOf(app).getNextStartedActivity();
        assertNotNull("the button opened nothing", premium);
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
    }

    private void unreachable() {
        // Nothing normally listens on loopback port 1, so the connection is refused at once
        // instead of waiting.
        KeyboardApplication.getKeyboardAppInstance().setKeyModelApp(
                new Gson().fromJson("{\"appbaseurl\": \"http://127.0.0.1:1/\"}", DWL_AppDetailModel.class));
    }

    private RecyclerView cards() {
        return inputView.findViewById(R.id.recyclerviewAIMultiResponse);
    }

    private String label(int id) {
        return ((TextView) inputView.findViewById(id)).getText().toString();
    }

    private static String textOf(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** Taps the option chip (top list) with the name, scrolling the list to it. */
    private void choose(String name) {
        final RecyclerView chips = inputView.findViewById(R.id.subOptionRecyclerView);
        // Each position is scrolled to and laid out before it is read, because
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++) {
            chips.scrollToPosition(i);
            relayout();
            final RecyclerView.ViewHolder chip = chips.findViewHolderForAdapterPosition(i);
            if (chip != null && name.equals(textOf(chip.itemView, R.id.textView_option_name))) {
                chip.itemView.performClick();
                relayout();
                return;
            }
        }
        // This is reached only when no chip has the label, and the failure message names the
        // missing option.
        fail("no option chip " + name);
    }

    /** The first answer card, once it shows the text. */
    private View waitForCard(String expected) {
        // A one-element array lets the lambda hand back the card it last found.
        final View[] card = new View[1];
        waitFor("the card \"" + expected + "\"", () -> {
            // A null adapter means no answer has arrived yet, so the poll continues. Otherwise
            // position 0 is the first card.
            final RecyclerView.ViewHolder holder = cards().getAdapter() == null ? null : cards().findViewHolderForAdapterPosition(0);
            card[0] = holder == null ? null : holder.itemView;
            return card[0] != null && expected.equals(textOf(card[0], R.id.tvAIReply));
        });
        return card[0];
    }
}
