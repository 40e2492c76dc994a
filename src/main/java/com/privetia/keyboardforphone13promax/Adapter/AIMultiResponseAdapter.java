/*
 * Turns raw AI output into a list of reply cards and keeps those cards sized to the host
 * RecyclerView. extractResponses tries JSON first (an array, then an object), then plain lines,
 * then the whole text, and returns at least one option for any non-blank input. On attach the
 * adapter stores its RecyclerView and adds a layout listener, so each visible, bound or reattached
 * card gets its width from AIResponseCardMetrics. appendStreamingText grows the first card chunk
 * by chunk. The footer buttons pass a card's text, or just a regenerate request, to the listener.
 */
package com.privetia.keyboardforphone13promax.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.KeyboardThemeUtils;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.helperClass.AIResponseCardMetrics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter of AI response cards, one {@link ResponseViewHolder} per result.
 * Cards are resized from the host {@link RecyclerView}'s width.
 *
 * <p>Every card either shares a fixed {@code title} or takes its heading
 * from a per-card {@code titleList}.</p>
 */
public class AIMultiResponseAdapter extends RecyclerView.Adapter<AIMultiResponseAdapter.ResponseViewHolder> {

    public interface OnAIMultiResponseActionListener {
        void onCopyClicked(String text);
        void onApplyClicked(String text);
        void onRegenerateClicked();
    }

    /**
     * The private constructor fills this with its own copy of the caller's list. That lets
     * appendStreamingText replace element 0 without touching the caller's list.
     */
    private final List<CharSequence> responseList;
    private final String title;                       // null when titleList is used
    private final List<String> titleList;             // per-card heading (nullable)
    private final String tokenUsage;
    private final OnAIMultiResponseActionListener listener;

    /** RecyclerView the adapter is attached to; its children are resized when its width changes. */
    private RecyclerView hostRecycler;
    /**
     * Default header icon. withHeaderIcon replaces it but ignores 0.
     */
    private int headerIconRes = R.drawable.i_ask_ai;
    /**
     * Last positive width seen; 0 means not known yet. applyRecyclerWidth skips any width equal to
     * this, and applyItemSizing uses fallbacks while it is still 0.
     */
    private int recyclerWidth = 0;

    /**
     * Matches one leading list marker and the spaces around it: a run of -, *, •, > or #
     * characters, or digits followed by ., ) or -. For example, "  2) Hello" becomes "Hello" and
     * "### Title" becomes "Title".
     */
    private static final Pattern LEADING_NUMBERING = Pattern.compile(
            "^\\s*(?:[-*•>#]+|\\d+\\s*[.)-])\\s*");
    /**
     * Matches lead-in lines such as "Here are three options:" or "Sure, here you go". The
     * line-by-line fallback drops these instead of offering them as replies.
     */
    private static final Pattern PREAMBLE_LINE = Pattern.compile(
            "^(?:here\\s+(?:are|is)|sure|certainly|below\\s+(?:are|is)|following\\s+(?:are|is)|of\\s+course)\\b.*",
            Pattern.CASE_INSENSITIVE);

    /**
     * Keys checked in this order on a JSON object. The first present key holding an array or a
     * plain value supplies all the text from that object.
     */
    private static final String[] JSON_TEXT_KEYS = {
            "text", "rephrase", "rephrased", "result", "output", "value",
            "sentence", "content", "message", "response", "alternative"
    };

    /** One fixed title shared by every card. */
    public AIMultiResponseAdapter(@NonNull List<? extends CharSequence> responseList,
                                  @Nullable String title,
                                  @Nullable String tokenUsage,
                                  @NonNull OnAIMultiResponseActionListener listener) {
        this(responseList, title, null, tokenUsage, listener);
    }

    /** A title per card. */
    public AIMultiResponseAdapter(@NonNull List<String> titleList,
                                  @NonNull List<? extends CharSequence> responseList,
                                  @Nullable String tokenUsage,
                                  @NonNull OnAIMultiResponseActionListener listener) {
        this(responseList, null, titleList, tokenUsage, listener);
    }

    /**
     * A null response list is accepted and leaves the adapter with no cards.
     */
    private AIMultiResponseAdapter(@NonNull List<? extends CharSequence> responseList,
                                   @Nullable String title,
                                   @Nullable List<String> titleList,
                                   @Nullable String tokenUsage,
                                   @NonNull OnAIMultiResponseActionListener listener) {
        this.listener = listener;
        this.title = title;
        this.titleList = titleList;
        this.tokenUsage = tokenUsage;
        this.responseList = new ArrayList<>();
        if (responseList != null) {
            this.responseList.addAll(responseList);
        }
    }

    public static class ResponseViewHolder extends RecyclerView.ViewHolder {
        final TextView tvAIReply;
        final TextView tvHeaderTitle;
        final ImageView ivHeaderIcon;
        final TextView tvCurrentUsage;
        final TextView tvDailyTotalLimit;
        final View btnCopy;
        final View btnApply;
        final View btnRegenerate;
        /** Body scroller around the reply. */
        final androidx.core.widget.NestedScrollView scrollView;

        public ResponseViewHolder(@NonNull View itemView) {
            super(itemView);

            ivHeaderIcon = itemView.findViewById(R.id.ivHeaderIcon);
            tvAIReply = itemView.findViewById(R.id.tvAIReply);
            tvHeaderTitle = itemView.findViewById(R.id.tvHeaderTitle);
            tvCurrentUsage = itemView.findViewById(R.id.tvCurrentUsage);
            tvDailyTotalLimit = itemView.findViewById(R.id.tvDailyTotalLimit);
            btnCopy = itemView.findViewById(R.id.btnCopy);
            btnApply = itemView.findViewById(R.id.btnApply);
            btnRegenerate = itemView.findViewById(R.id.btnRegenerate);
            scrollView = itemView.findViewById(R.id.scrollView);

            // Theme-aware press feedback on the card footer actions.
            KeyboardThemeUtils.applyPressEffect(btnCopy);
            KeyboardThemeUtils.applyPressEffect(btnApply);
            KeyboardThemeUtils.applyPressEffect(btnRegenerate);
        }
    }

    @NonNull
    @Override
    public ResponseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Takes the parent's width on the first holder creation, for the case where attach
        // happened before the recycler had a size. Later width changes arrive through
        // widthWatcher.
        if (recyclerWidth <= 0) {
            recyclerWidth = parent.getWidth();
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ai_multi_response, parent, false);

        return new ResponseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResponseViewHolder holder, int position) {
        // Sizing runs on every bind, so a recycled holder takes the current width rather than the
        // one it was last laid out with.
        applyItemSizing(holder);

        CharSequence responseText = responseList.get(position);
        holder.tvAIReply.setText(responseText);

        // Per-card heading falls back to the shared title.
        String cardTitle = (titleList != null && position < titleList.size()
                && titleList.get(position) != null) ? titleList.get(position) : title;
        holder.tvHeaderTitle.setText(colorizeTitle(cardTitle));
        if (holder.ivHeaderIcon != null) holder.ivHeaderIcon.setImageResource(headerIconRes);

        View layoutSpinner = holder.itemView.findViewById(R.id.layout_ai_limit);
        // The usage strip is hidden when there is no usage text.
        if (tokenUsage == null || tokenUsage.isEmpty()) {
            if (layoutSpinner != null) layoutSpinner.setVisibility(View.GONE);
        } else {
            if (layoutSpinner != null) layoutSpinner.setVisibility(View.VISIBLE);
            // For "2/10", the current field shows "2" and the limit field shows "10", and because
            // 2 <= 3 the count turns red. "15/20" stays dark. A non-numeric left part keeps its
            // color, because the parse failure is ignored. "5/" splits into one part and leaves
            // the limit empty.
            if (tokenUsage.contains("/")) {
                String[] parts = tokenUsage.split("/");
                holder.tvCurrentUsage.setText(parts[0]);
                holder.tvDailyTotalLimit.setText(parts.length > 1 ? parts[1] : "");

                try {
                    int current = Integer.parseInt(parts[0].trim());
                    holder.tvCurrentUsage.setTextColor(Color.parseColor(current <= 3 ? "#FF3B30" : "#202020"));
                } catch (Exception ignored) {
                }
            } else {
                // Without a slash, the whole usage text goes in the current-usage field.
                holder.tvCurrentUsage.setText(tokenUsage);
            }
        }

        // Footer actions.
        String body = responseText.toString();
        holder.btnCopy.setOnClickListener(view -> onCopyResponse(body, view));
        holder.btnApply.setOnClickListener(view -> onApplyResponse(body, view));
        holder.btnRegenerate.setOnClickListener(view -> onRegenerateResponse(view));
    }

    @Override
    public int getItemCount() {
        return responseList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeping the host lets a width change resize the cards that are already on screen.
        hostRecycler = recyclerView;
        // Keep the pager flush, without padding.
        recyclerView.setPadding(0, 0, 0, 0);
        // The listener fires on every layout pass. applyRecyclerWidth ignores calls that report an
        // unchanged width.
        recyclerView.addOnLayoutChangeListener(widthWatcher);
        applyRecyclerWidth(recyclerView.getWidth());
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnLayoutChangeListener(widthWatcher);
        // The field is cleared only when this is the stored recycler, so a detach from some other
        // recycler does not drop the current host.
        if (hostRecycler == recyclerView) {
            hostRecycler = null;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ResponseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Resizes a holder as it re-enters the window. applyRecyclerWidth walks only the children
        // present at that moment, so this catches cards that were off screen during a width
        // change.
        applyItemSizing(holder);
    }

    /**
     * Lets the host push a known width, for example before layout. Values of 0 or less, and
     * unchanged values, are ignored.
     */
    public void setRecyclerWidth(int width) {
        applyRecyclerWidth(width);
    }

    /**
     * Returns this so it can be chained after construction. Passing 0 keeps the current icon.
     */
    public AIMultiResponseAdapter withHeaderIcon(final int iconRes) {
        if (iconRes != 0) headerIconRes = iconRes;
        return this;
    }

    /**
     * right - left is the recycler's new width. A change in height alone reports the same width
     * and is dropped by applyRecyclerWidth.
     */
    private final View.OnLayoutChangeListener widthWatcher =
            (v, left, top, right, bottom,
                    oldLeft, oldTop, oldRight, oldBottom) ->
                    applyRecyclerWidth(right - left);

    private void applyRecyclerWidth(int width) {
        // A width of 0 or less means the recycler has not been measured yet.
        if (width <= 0 || width == recyclerWidth) {
            return;
        }

        // The width is stored even without a host, so later binds and onViewAttachedToWindow use
        // it.
        recyclerWidth = width;
        if (hostRecycler == null) {
            return;
        }

        // Only children currently laid out are resized here. Other holders pick up the width in
        // onBindViewHolder or onViewAttachedToWindow.
        for (int i = 0; i < hostRecycler.getChildCount(); i++) {
            View child = hostRecycler.getChildAt(i);
            RecyclerView.ViewHolder holder =
                    hostRecycler.getChildViewHolder(child);
            if (holder instanceof ResponseViewHolder) {
                applyItemSizing((ResponseViewHolder) holder);
            }
        }
        // The new layout params take effect only after a layout pass.
        hostRecycler.requestLayout();
    }

    private void applyItemSizing(@NonNull ResponseViewHolder holder) {
        View itemView = holder.itemView;

        // Fallback chain: the stored width, then the host's current width, then the item's parent
        // width. If none is positive, the item keeps its params unchanged.
        int referenceWidth = recyclerWidth;
        if (referenceWidth <= 0 && hostRecycler != null) {
            referenceWidth = hostRecycler.getWidth();
        }
        if (referenceWidth <= 0 && itemView.getParent() instanceof View) {
            referenceWidth = ((View) itemView.getParent()).getWidth();
        }
        if (referenceWidth <= 0) {
            return;
        }

        ViewGroup.LayoutParams oldParams = itemView.getLayoutParams();
        // Existing RecyclerView params are reused. Otherwise a new set is created, so the width
        // and margins below can always be set.
        RecyclerView.LayoutParams params =
                oldParams instanceof RecyclerView.LayoutParams
                        ? (RecyclerView.LayoutParams) oldParams
                        : new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // The width comes from AIResponseCardMetrics. Height always fills the recycler, and
        // margins and padding are zeroed, so the item occupies exactly the card width.
        int cardWidth = AIResponseCardMetrics.cardWidth(referenceWidth, itemView.getContext());
        params.width = cardWidth;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.setMargins(0, 0, 0, 0);
        itemView.setPadding(0, 0, 0, 0);
        itemView.setLayoutParams(params);
    }

    /**
     * Scrolls a card's reply body down to its end.
     */
    private static void scrollHolderToBottom(@NonNull ResponseViewHolder holder) {
        holder.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    @NonNull
    private static CharSequence colorizeTitle(@Nullable String rawTitle) {
        if (rawTitle == null) return "";
        // The title is split at the first colon. "Tone: Friendly" colors "Tone:" dark grey and "
        // Friendly" blue. A title without a colon is returned as plain text.
        int colonIndex = rawTitle.indexOf(':');
        if (colonIndex < 0) return rawTitle;

        SpannableString spannable = new SpannableString(rawTitle);
        ForegroundColorSpan labelSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        spannable.setSpan(labelSpan, 0, colonIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan valueSpan = new ForegroundColorSpan(Color.parseColor("#007AFF"));
        spannable.setSpan(valueSpan, colonIndex + 1, rawTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void onCopyResponse(String text, View view) {
        listener.onCopyClicked(text);
    }

    private void onApplyResponse(String text, View view) {
        listener.onApplyClicked(text);
    }

    /**
     * Regenerate carries no text; the listener decides what to request again.
     */
    private void onRegenerateResponse(View view) {
        listener.onRegenerateClicked();
    }

    @NonNull
    public static List<String> extractResponses(@Nullable String rawResponse) {
        List<String> options = new ArrayList<>();
        // A null input gives an empty list. Any input that is non-blank after fence stripping
        // returns at least one entry.
        if (rawResponse == null) return options;

        // Fences are removed first, so a reply wrapped in ```json ... ``` can still be parsed as
        // JSON.
        String response = stripCodeFences(rawResponse).trim();
        if (response.isEmpty()) return options;

        // Any JSON result wins. The line pass below runs only when JSON yielded nothing.
        collectFromJson(response, options);

        if (options.isEmpty()) {
            // Example: "Here are options:\n1. Hi there\n2. Hello" gives ["Hi there", "Hello"].
            // Lines shorter than 2 characters and preamble lines are skipped, and unlike addClean
            // this pass keeps duplicates.
            for (String line : response.split("\\r?\\n")) {
                String cleaned = stripDecoration(line);
                if (cleaned.length() < 2) continue;
                if (PREAMBLE_LINE.matcher(cleaned).matches()) continue;
                options.add(cleaned);
            }
        }

        // Last resort: the whole reply becomes one option. If stripping empties it, as with
        // "null", the raw text is kept so the list is not empty.
        if (options.isEmpty()) {
            String single = stripDecoration(response);
            options.add(single.isEmpty() ? response : single);
        }

        return options;
    }

    private static void collectFromJson(@NonNull String response, @NonNull List<String> out) {
        // Takes the span from the first '[' to the last ']'. The next non-space character must
        // open a JSON element, so text like "[1] Hello" or "[note]" is not parsed as an array.
        int arrayStart = response.indexOf('[');
        int arrayEnd = response.lastIndexOf(']');
        if (arrayStart >= 0 && arrayEnd > arrayStart
                && startsJsonElement(response, arrayStart + 1)) {
            try {
                addElements(new JSONArray(response.substring(arrayStart, arrayEnd + 1)), out);
                // An array that yields nothing is cleared, so the object attempt starts empty. A
                // non-empty result returns at once.
                if (!listHasContent(out)) out.clear();
                else return;
            } catch (JSONException ignored) {
            }
        }

        // The object is read from the first '{' to the last '}'. A parse failure leaves the list
        // empty, and extractResponses then moves to the line pass.
        int objectStart = response.indexOf('{');
        int objectEnd = response.lastIndexOf('}');
        if (objectStart >= 0 && objectEnd > objectStart) {
            try {
                addFromObject(new JSONObject(response.substring(objectStart, objectEnd + 1)), out);
                if (!listHasContent(out)) out.clear();
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Flattens nested arrays depth-first, sends objects to addFromObject and turns other values
     * into strings. A JSON null prints as "null", which stripDecoration discards.
     */
    private static void addElements(@NonNull JSONArray array, @NonNull List<String> out) {
        for (int i = 0; i < array.length(); i++) {
            Object value = array.opt(i);
            if (value instanceof JSONArray) {
                addElements((JSONArray) value, out);
            } else if (value instanceof JSONObject) {
                addFromObject((JSONObject) value, out);
            } else if (value != null) {
                addClean(out, String.valueOf(value));
            }
        }
    }

    private static void addFromObject(@NonNull JSONObject object, @NonNull List<String> out) {
        // The first matching key wins and returns. For example, {"rephrase":["A","B"],"note":"x"}
        // gives ["A","B"] and "note" is never read. A key holding a nested object is passed over
        // and the search continues.
        for (String key : JSON_TEXT_KEYS) {
            if (!object.has(key)) continue;
            Object value = object.opt(key);
            if (value instanceof JSONArray) {
                addElements((JSONArray) value, out);
                return;
            }
            if (value != null && !(value instanceof JSONObject)) {
                addClean(out, String.valueOf(value));
                return;
            }
        }

        // When no known key matched, every key's array or plain value is collected in the object's
        // key order. Nested objects are skipped.
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            Object value = object.opt(keys.next());
            if (value instanceof JSONArray) {
                addElements((JSONArray) value, out);
            } else if (value != null && !(value instanceof JSONObject)) {
                addClean(out, String.valueOf(value));
            }
        }
    }

    /**
     * Entries are deduplicated case-insensitively by a linear scan. "Hello" followed by "hello"
     * keeps only "Hello".
     */
    private static void addClean(@NonNull List<String> out, @Nullable String raw) {
        String cleaned = stripDecoration(raw);
        if (cleaned.isEmpty()) return;
        for (String existing : out) {
            if (existing.equalsIgnoreCase(cleaned)) return;
        }
        out.add(cleaned);
    }

    @NonNull
    private static String stripDecoration(@Nullable String line) {
        // Order matters: bold markers go before the numbering, so "**1.** Hi" becomes "1. Hi" and
        // then "Hi".
        if (line == null) return "";
        String cleaned = line.trim();
        cleaned = cleaned.replace("**", "");
        Matcher matcher = LEADING_NUMBERING.matcher(cleaned);
        if (matcher.find()) {
            cleaned = cleaned.substring(matcher.end());
        }
        cleaned = cleaned.trim();
        // One pair of surrounding double quotes is removed, so "\"Hi\"" becomes "Hi". The length
        // check keeps a lone quote character from being cut to nothing twice.
        if (cleaned.length() > 1 && cleaned.startsWith("\"") && cleaned.endsWith("\"")) {
            cleaned = cleaned.substring(1, cleaned.length() - 1).trim();
        }
        // Literal null and an empty array count as no content, so callers drop them.
        if (cleaned.toLowerCase(Locale.ROOT).equals("null") || cleaned.equals("[]")) {
            return "";
        }
        return cleaned.trim();
    }

    @NonNull
    private static String stripCodeFences(@NonNull String response) {
        String stripped = response.trim();
        // When the text starts with a fence, the first line (the fence and any language tag) is
        // dropped along with everything from the last fence on. Without a newline, or without a
        // closing fence after it, the text is kept as is.
        if (stripped.startsWith("```")) {
            int firstNewline = stripped.indexOf('\n');
            int lastFence = stripped.lastIndexOf("```");
            if (firstNewline >= 0 && lastFence > firstNewline) {
                stripped = stripped.substring(firstNewline + 1, lastFence).trim();
            }
        }
        return stripped;
    }

    /** True when the first non-space character from {@code from} opens a quoted string, object, array or ends an empty array. */
    private static boolean startsJsonElement(@NonNull String text, int from) {
        int i = from;
        while (i < text.length() && Character.isWhitespace(text.charAt(i))) i++;
        if (i >= text.length()) return false;
        char c = text.charAt(i);
        return c == '"' || c == '\'' || c == '{' || c == '[' || c == ']';
    }

    /**
     * addClean never stores blanks, so in practice this is a non-empty check.
     */
    private static boolean listHasContent(@NonNull List<String> list) {
        for (String value : list) {
            if (value != null && !value.trim().isEmpty()) return true;
        }
        return false;
    }

    /**
     * Appends a streamed chunk to the first card and scrolls its body to the
     * bottom so the newest text stays visible. If that card is not bound,
     * the item is rebound instead.
     */
    public void appendStreamingText(@NonNull String chunk, @NonNull RecyclerView recyclerView) {
        // With no cards there is nothing to append to, and the chunk is dropped.
        if (responseList.isEmpty()) return;

        // Element 0 becomes a plain String, so any spans the first reply carried are lost.
        String combined = responseList.get(0).toString() + chunk;
        responseList.set(0, combined);

        RecyclerView.ViewHolder holder =
                recyclerView.findViewHolderForAdapterPosition(0);
        // A bound first card is updated in place, without a rebind for each chunk.
        if (holder instanceof ResponseViewHolder) {
            ResponseViewHolder responseHolder =
                    (ResponseViewHolder) holder;
            responseHolder.tvAIReply.setText(combined);
            // Scroll the body to the reply's end once it has grown for this chunk.
            responseHolder.scrollView.post(
                    () -> scrollHolderToBottom(responseHolder));
        } else {
            // If the first card is not bound, the stored text appears the next time it is bound.
            notifyItemChanged(0);
        }
    }
}
