/*
 * Receives AI chat callbacks and posts each one to the keyboard's Handler, so every view change
 * below runs on that Handler's thread. Streamed chunks are passed into a single-card response
 * list, and a completed response then rebuilds the list in a layout chosen by the current option:
 * tone cards with a bottom chip bar, a translation, grammar highlights, paged rephrasings, or one
 * plain card. Failures pick an error animation and texts by matching the error message. Usage
 * updates set the shared limit flag and then render the remaining count. Views and callbacks
 * arrive through the constructor and are held unchanged; only the scroll listener field is static
 * and so shared across instances.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.Model.AISubOptionModel;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.adapter.AIMultiResponseAdapter;
import com.privetia.keyboardforphone13promax.adapter.ChatOptionAdapter;
import com.privetia.keyboardforphone13promax.aihelper.AIUiText;
import com.privetia.keyboardforphone13promax.helperClass.AIChatAnimator;
import com.privetia.keyboardforphone13promax.helperClass.AIChatHelper;
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class KeyboardSwitcher$4 implements AIChatHelper.AIChatCallback {
    final KeyboardSwitcher keyboardSwitcher;
    final Consumer showResultList;
    final RecyclerView recyclerviewAIMultiResponse;
    final Supplier usageText;
    final AIMultiResponseAdapter.OnAIMultiResponseActionListener multiListener;
    final RecyclerView subOptionBottomRecyclerView;
    final Consumer showBottomBar;
    final TextView tvPaginationCount;
    final LinearLayout layoutPageIndicator;
    final View btnNextCard;
    final Runnable handleLimitReached;
    final LottieAnimationView lottieError;
    final TextView tvErrorTitle;
    final TextView tvErrorDescription;
    final TextView tvErrorAction;
    final LottieAnimationView lottieErrorFailed;
    final Runnable showError;
    /**
     * Shared flag written by onUsageUpdate: true once the remaining prompt count drops to zero or
     * below.
     */
    final AtomicBoolean isLimitReached;
    final Consumer renderUsage;
    // The scroll listener attached for the latest completed response; replaced on the next one.
    private static RecyclerView.OnScrollListener responseScrollListener;

    /**
     * Keeps one listener from this class on the list at a time: the stored one is removed first,
     * so a second completed response does not leave the first response's page-tracking listener
     * running alongside the new one.
     */
    private static void replaceScrollListener(RecyclerView recyclerView, RecyclerView.OnScrollListener listener) {
        if (responseScrollListener != null) {
            recyclerView.removeOnScrollListener(responseScrollListener);
        }
        responseScrollListener = listener;
        recyclerView.addOnScrollListener(listener);
    }

    public KeyboardSwitcher$4(final KeyboardSwitcher keyboardSwitcher, final Consumer showResultList, final RecyclerView recyclerviewAIMultiResponse, final Supplier usageText, final AIMultiResponseAdapter.OnAIMultiResponseActionListener multiListener, final RecyclerView subOptionBottomRecyclerView, final Consumer showBottomBar, final TextView tvPaginationCount, final LinearLayout layoutPageIndicator, final View btnNextCard, final Runnable handleLimitReached, final LottieAnimationView lottieError, final TextView tvErrorTitle, final TextView tvErrorDescription, final TextView tvErrorAction, final LottieAnimationView lottieErrorFailed, final Runnable showError, final AtomicBoolean isLimitReached, final Consumer renderUsage) {
        this.keyboardSwitcher = keyboardSwitcher;
        this.showResultList = showResultList;
        this.recyclerviewAIMultiResponse = recyclerviewAIMultiResponse;
        this.usageText = usageText;
        this.multiListener = multiListener;
        this.subOptionBottomRecyclerView = subOptionBottomRecyclerView;
        this.showBottomBar = showBottomBar;
        this.tvPaginationCount = tvPaginationCount;
        this.layoutPageIndicator = layoutPageIndicator;
        this.btnNextCard = btnNextCard;
        this.handleLimitReached = handleLimitReached;
        this.lottieError = lottieError;
        this.tvErrorTitle = tvErrorTitle;
        this.tvErrorDescription = tvErrorDescription;
        this.tvErrorAction = tvErrorAction;
        this.lottieErrorFailed = lottieErrorFailed;
        this.showError = showError;
        this.isLimitReached = isLimitReached;
        this.renderUsage = renderUsage;
    }

    /**
     * Zero or negative counts mark the limit as reached, e.g. 0 or -1 sets true and 3 sets false.
     * The flag is updated before renderUsage receives the count.
     */
    private static void updateUsage(AtomicBoolean isLimitReached, int remainingPrompts, Consumer renderUsage) {
        isLimitReached.set(remainingPrompts <= 0);
        renderUsage.accept(remainingPrompts);
    }

    /**
     * A null error or null message becomes an empty string, which falls through to the generic
     * branch. Only an exact "Daily Limit Reached" message goes to handleLimitReached and skips the
     * error screen; the other messages are matched by substring.
     */
    private void showFailure(Throwable error, Runnable handleLimitReached, LottieAnimationView lottieError, TextView tvErrorTitle, TextView tvErrorDescription, TextView tvErrorAction, LottieAnimationView lottieErrorFailed, Runnable showError) {
        String message = (error == null || error.getMessage() == null) ? "" : error.getMessage();
        if (Objects.equals(message, "Daily Limit Reached")) {
            handleLimitReached.run();
            return;
        }
        // The offline case sets its animation on lottieError, while the other cases set theirs on
        // lottieErrorFailed; both paths end with showError.
        if (message.contains("No Internet Connection")) {
            lottieError.setAnimation(R.raw.error_no_internet);
            tvErrorTitle.setText(R.string.no_internet_connection);
            tvErrorDescription.setText(R.string.please_check_your_internet_connection_and_try_again);
            tvErrorAction.setText(R.string.go_to_setting);
        } else {
            // A message containing "AI service is at capacity" gets the server-error animation and
            // the AI-specific description; any other message gets the generic something-went-wrong
            // text as both title and description.
            boolean contains = message.contains("AI service is at capacity");
            lottieErrorFailed.setAnimation(contains ? R.raw.error_something_server_error : R.raw.error_something_getting_wrong);
            tvErrorTitle.setText(this.keyboardSwitcher.getString(R.string.something_went_wrong));
            if (contains) {
                tvErrorDescription.setText(R.string.ai_error);
            } else {
                tvErrorDescription.setText(this.keyboardSwitcher.getString(R.string.something_went_wrong));
            }
            tvErrorAction.setText(R.string.try_again);
        }
        showError.run();
    }

    private void appendMessage(Consumer showResultList, RecyclerView recyclerviewAIMultiResponse, Supplier usageText, AIMultiResponseAdapter.OnAIMultiResponseActionListener multiListener, String chunk) {
        // Options that are not streamed are rendered only once the response completes.
        if (keyboardSwitcher.currentOption == null || KeyboardSwitcher.isNonStreamingOption(keyboardSwitcher, keyboardSwitcher.currentOption)) {
            return;
        }
        showResultList.accept(false);
        // The first chunk, or a list still holding some other adapter type, installs a fresh
        // adapter seeded with one empty card titled and iconed for the current option; later
        // chunks go to that same adapter.
        if (recyclerviewAIMultiResponse.getAdapter() == null || !(recyclerviewAIMultiResponse.getAdapter() instanceof AIMultiResponseAdapter)) {
            KeyboardSwitcher.attachLayoutManager(keyboardSwitcher, recyclerviewAIMultiResponse);

            AIMultiResponseAdapter adapter = new AIMultiResponseAdapter(Collections.singletonList(""), KeyboardSwitcher.getOptionTitle(keyboardSwitcher, keyboardSwitcher.currentOption).toString(), (String) usageText.get(), multiListener);
            recyclerviewAIMultiResponse.setAdapter(adapter.withHeaderIcon(KeyboardSwitcher.getOptionIcon(keyboardSwitcher, keyboardSwitcher.currentOption)));
        }
        ((AIMultiResponseAdapter) recyclerviewAIMultiResponse.getAdapter()).appendStreamingText(chunk, recyclerviewAIMultiResponse);
    }

    /**
     * Runs when a tone chip is tapped. It finds the first card whose option matches by enum
     * identity and scrolls to that index; chips and cards were added in step, so chip i is card i.
     * With no match nothing scrolls, though the haptic and sound still play.
     */
    private void scrollToSelectedOption(ArrayList chatItems, RecyclerView recyclerviewAIMultiResponse, AIChatHelper.CHAT_OPTIONS selectedOption) {
        this.keyboardSwitcher.mLatinIME.playHapticAndSound();
        for (int i = 0; i < chatItems.size(); i++) {
            if (((AISubOptionModel) chatItems.get(i)).chatOption == selectedOption) {
                recyclerviewAIMultiResponse.smoothScrollToPosition(i);
                return;
            }
        }
    }

    /**
     * currentPage holds the index the scroll listener tracks. With 3 cards, page 0 goes to 1, page
     * 1 to 2, and page 2 back to 0.
     */
    private void scrollToNextPage(int[] currentPage, int totalItems, RecyclerView recyclerviewAIMultiResponse, View view) {
        this.keyboardSwitcher.mLatinIME.playHapticAndSound();
        int page = currentPage[0];
        // Wraps around to the first card after the last one.
        recyclerviewAIMultiResponse.smoothScrollToPosition(page < totalItems - 1 ? page + 1 : 0);
    }

    /**
     * Rebuilds the response list from the full text, replacing whatever adapter streaming
     * installed. Branches are tested in order and each returns, so ChangeTone, translation,
     * FixGrammar and Rephrase are handled before the general tone check, and any other option
     * falls through to one plain card. A null response is treated as an empty string through
     * trimmed.
     */
    private void handleResponseComplete(String response, Supplier usageText, Consumer showResultList, RecyclerView recyclerviewAIMultiResponse, AIMultiResponseAdapter.OnAIMultiResponseActionListener multiListener, RecyclerView subOptionBottomRecyclerView, Consumer showBottomBar, TextView tvPaginationCount, LinearLayout layoutPageIndicator, View btnNextCard) {
        // Without a current option there is no title or layout to pick, so the response is
        // dropped.
        if (keyboardSwitcher.currentOption == null) {
            return;
        }
        String trimmed = response == null ? "" : response.trim();
        // Read once here and handed to whichever adapter this call builds.
        String usage = (String) usageText.get();
        if (keyboardSwitcher.currentOption == AIChatHelper.CHAT_OPTIONS.ChangeTone) {
            showResultList.accept(false);
            LinkedHashMap<String, String> toneResponses = KeyboardSwitcher.parseToneResponses(keyboardSwitcher, response);
            ArrayList headers = new ArrayList();
            ArrayList responses = new ArrayList();
            ArrayList subOptions = new ArrayList();
            // Keeps only entries whose key maps to a tone and whose value is not blank; headers,
            // responses and chips are appended together so their indices stay aligned. Cards
            // follow the map's insertion order, so two parsed tones with one blank value give one
            // card and one chip.
            for (Map.Entry<String, String> entry : toneResponses.entrySet()) {
                AIChatHelper.CHAT_OPTIONS tone = KeyboardSwitcher.toneFromKey(entry.getKey());
                String value = entry.getValue();
                if (tone != null && value != null && !value.trim().isEmpty()) {
                    headers.add("TONE: " + tone.name());
                    responses.add(value.trim());
                    subOptions.add(new AISubOptionModel(tone.name(), KeyboardSwitcher.getToneIcon(tone), tone));
                }
            }
            // No tone could be parsed: show the whole response as a single Friendly tone.
            if (responses.isEmpty()) {
                AIChatHelper.CHAT_OPTIONS chatOption = AIChatHelper.CHAT_OPTIONS.Friendly;
                headers.add("TONE: " + chatOption.name());
                responses.add(trimmed);
                subOptions.add(new AISubOptionModel(chatOption.name(), KeyboardSwitcher.getToneIcon(chatOption), chatOption));
            }
            // The layout manager is returned so it can be handed to the scroll listener along with
            // the chips and the chip adapter.
            LinearLayoutManager layoutManager = KeyboardSwitcher.attachLayoutManager(keyboardSwitcher, recyclerviewAIMultiResponse);
            recyclerviewAIMultiResponse.setAdapter(new AIMultiResponseAdapter(headers, responses, usage, multiListener).withHeaderIcon(R.drawable.option_tone_changer));
            LatinIME latinIME = keyboardSwitcher.mLatinIME;
            subOptionBottomRecyclerView.setLayoutManager(new LinearLayoutManager(latinIME, LinearLayoutManager.HORIZONTAL, false));
            ChatOptionAdapter chatOptionAdapter = new ChatOptionAdapter(subOptions, selectedOption -> scrollToSelectedOption(subOptions, recyclerviewAIMultiResponse, selectedOption));
            chatOptionAdapter.isBottomAdapter(true);
            // The first chip starts selected, matching the first card shown.
            chatOptionAdapter.selectedPosition = 0;
            subOptionBottomRecyclerView.setAdapter(chatOptionAdapter);
            showBottomBar.accept(false);
            // Registered through replaceScrollListener so only this response's listener stays on
            // the list.
            replaceScrollListener(recyclerviewAIMultiResponse, new KeyboardSwitcher$4$1(this, layoutManager, subOptions, chatOptionAdapter, subOptionBottomRecyclerView));
            return;
        }
        if (KeyboardSwitcher.isTranslateOption(keyboardSwitcher.currentOption)) {
            showResultList.accept(false);
            String translation = KeyboardSwitcher.extractTranslation(keyboardSwitcher, response);
            // Falls back to the whole trimmed response when no translation can be extracted.
            if (translation == null || translation.isEmpty()) {
                translation = trimmed;
            }
            KeyboardSwitcher.attachLayoutManager(keyboardSwitcher, recyclerviewAIMultiResponse);
            recyclerviewAIMultiResponse.setAdapter(new AIMultiResponseAdapter(Collections.singletonList(translation), "TRANSLATE: " + keyboardSwitcher.currentOption.name(), usage, multiListener).withHeaderIcon(R.drawable.option_translate));
            showBottomBar.accept(true);
            return;
        }
        if (keyboardSwitcher.currentOption == AIChatHelper.CHAT_OPTIONS.FixGrammar) {
            showResultList.accept(false);
            // Highlighting uses the stored prompt as the base text and the trimmed response as the
            // corrected text.
            CharSequence highlighted = AIUiText.highlightCorrections(keyboardSwitcher.currentPrompt, trimmed);
            KeyboardSwitcher.attachLayoutManager(keyboardSwitcher, recyclerviewAIMultiResponse);

            AIMultiResponseAdapter adapter = new AIMultiResponseAdapter(Collections.singletonList(highlighted), KeyboardSwitcher.getOptionTitle(keyboardSwitcher, keyboardSwitcher.currentOption).toString(), usage, multiListener);
            recyclerviewAIMultiResponse.setAdapter(adapter.withHeaderIcon(R.drawable.option_fix_grammer));
            return;
        }
        if (keyboardSwitcher.currentOption == AIChatHelper.CHAT_OPTIONS.Rephrase) {
            showResultList.accept(true);
            // Rephrase is the only branch that passes true to showResultList; every other branch
            // and the streaming path pass false.
            List<String> extracted = AIMultiResponseAdapter.extractResponses(response);
            ArrayList responses = new ArrayList(extracted);
            if (responses.isEmpty()) {
                responses.add(trimmed);
            }
            final LinearLayoutManager layoutManager = KeyboardSwitcher.attachLayoutManager(keyboardSwitcher, recyclerviewAIMultiResponse);
            AIMultiResponseAdapter adapter = new AIMultiResponseAdapter(responses, "REPHRASE", usage, multiListener).withHeaderIcon(R.drawable.option_rephrase);
            recyclerviewAIMultiResponse.setAdapter(adapter);
            // A one-element array so the scroll listener and the next-card button share the same
            // mutable page index.
            final int[] currentPage = {0};
            // Never below 1. If the adapter reports 4 items the label reads "1/4" and the
            // indicator starts at position 0.
            int pageCount = Math.max(adapter.getItemCount(), 1);
            tvPaginationCount.setText("1/" + pageCount);
            AIChatAnimator.updatePageIndicator(layoutPageIndicator, pageCount, 0);
            replaceScrollListener(recyclerviewAIMultiResponse, new KeyboardSwitcher$4$2(this, layoutManager, currentPage, tvPaginationCount, pageCount, layoutPageIndicator));
            // pageCount is captured when the response is built, so the wrap-around uses this
            // response's card count.
            btnNextCard.setOnClickListener(view -> scrollToNextPage(currentPage, pageCount, recyclerviewAIMultiResponse, view));
            return;
        }
        // Reached only by tone options other than ChangeTone; each extracted response becomes its
        // own card, or the whole trimmed text if none are extracted.
        if (KeyboardSwitcher.isToneOption(keyboardSwitcher, keyboardSwitcher.currentOption)) {
            showResultList.accept(false);
            List<String> extracted = AIMultiResponseAdapter.extractResponses(response);
            ArrayList responses = new ArrayList(extracted);
            if (responses.isEmpty()) {
                responses.add(trimmed);
            }
            KeyboardSwitcher.attachLayoutManager(keyboardSwitcher, recyclerviewAIMultiResponse);
            recyclerviewAIMultiResponse.setAdapter(new AIMultiResponseAdapter(responses, "TONE: " + keyboardSwitcher.currentOption.name(), usage, multiListener).withHeaderIcon(R.drawable.option_tone_changer));
            return;
        }
        // Any remaining option shows the trimmed response as one card with the option's own title
        // and icon.
        showResultList.accept(false);
        KeyboardSwitcher.attachLayoutManager(keyboardSwitcher, recyclerviewAIMultiResponse);

        AIMultiResponseAdapter adapter = new AIMultiResponseAdapter(Collections.singletonList(trimmed), KeyboardSwitcher.getOptionTitle(keyboardSwitcher, keyboardSwitcher.currentOption).toString(), usage, multiListener);

        recyclerviewAIMultiResponse.setAdapter(adapter.withHeaderIcon(KeyboardSwitcher.getOptionIcon(keyboardSwitcher, keyboardSwitcher.currentOption)));
    }

    @Override // com.privetia.keyboardforphone13promax.helperClass.AIChatHelper.AIChatCallback
    public void onFailure(Throwable error) {
        // Fields are copied into locals so the posted lambda carries them to the Handler's thread,
        // where showFailure runs.
        Handler handler = keyboardSwitcher.handler;
        Runnable handleLimitReached = this.handleLimitReached;
        LottieAnimationView lottieError = this.lottieError;
        TextView tvErrorTitle = this.tvErrorTitle;
        TextView tvErrorDescription = this.tvErrorDescription;
        TextView tvErrorAction = this.tvErrorAction;
        LottieAnimationView lottieErrorFailed = this.lottieErrorFailed;
        Runnable showError = this.showError;
        handler.post(() -> showFailure(error, handleLimitReached, lottieError, tvErrorTitle, tvErrorDescription, tvErrorAction, lottieErrorFailed, showError));
    }

    @Override // com.privetia.keyboardforphone13promax.helperClass.AIChatHelper.AIChatCallback
    public void onMessage(String message) {
        Handler handler = keyboardSwitcher.handler;
        Consumer consumer = this.showResultList;
        RecyclerView recyclerView = this.recyclerviewAIMultiResponse;
        Supplier supplier = this.usageText;
        AIMultiResponseAdapter.OnAIMultiResponseActionListener listener = this.multiListener;
        handler.post(() -> {
            appendMessage(consumer, recyclerView, supplier, listener, message);
        });
    }

    @Override // com.privetia.keyboardforphone13promax.helperClass.AIChatHelper.AIChatCallback
    public void onResponseComplete(String response, Boolean enableVoiceOutput) {
        Handler handler = keyboardSwitcher.handler;
        Supplier supplier = this.usageText;
        Consumer consumer = this.showResultList;
        RecyclerView recyclerView = this.recyclerviewAIMultiResponse;
        AIMultiResponseAdapter.OnAIMultiResponseActionListener listener = this.multiListener;
        RecyclerView bottomRecyclerView = this.subOptionBottomRecyclerView;
        Consumer bottomBarConsumer = this.showBottomBar;
        TextView paginationView = this.tvPaginationCount;
        LinearLayout indicatorLayout = this.layoutPageIndicator;
        View nextButton = this.btnNextCard;
        handler.post(() -> {
            handleResponseComplete(response, supplier, consumer, recyclerView, listener, bottomRecyclerView, bottomBarConsumer, paginationView, indicatorLayout, nextButton);
        });
    }

    @Override // com.privetia.keyboardforphone13promax.helperClass.AIChatHelper.AIChatCallback
    public void onUsageUpdate(int remainingPrompts) {
        keyboardSwitcher.handler.post(() -> updateUsage(isLimitReached, remainingPrompts, renderUsage));
    }
}
