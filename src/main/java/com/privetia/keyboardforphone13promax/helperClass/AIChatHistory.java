/*
 * Keeps a bounded list of user and assistant exchanges for one chat id and folds them into each
 * new request. buildRequest resets the history when the chat id changes and wraps the new message
 * with a size-limited transcript, headers and context instructions. addTurn then records the reply
 * against the Request that produced it, so the expected order is buildRequest followed by addTurn
 * with the returned Request. Messages are clipped, at most 20 turns are stored, and prompt turns
 * are chosen under character and count limits, with gaps marked.
 */
package com.privetia.keyboardforphone13promax.helperClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AIChatHistory {

    private static final int REQUEST_MAX_CHARS = 12000;
    private static final int HISTORY_MAX_CHARS = 6000;
    private static final int MAX_TURNS_IN_PROMPT = 10;
    private static final int MAX_STORED_TURNS = 20;
    private static final int MESSAGE_MAX_CHARS = 1200;
    private static final String CONTEXT_INSTRUCTIONS =
            "The user's message contains the EARLIER CONVERSATION (context only) followed by their CURRENT MESSAGE. "
                    + "Reply only to the CURRENT MESSAGE. Use the earlier conversation just to understand it: follow-ups "
                    + "such as \"it\", \"that\" or \"make it shorter\" refer to it. Never answer an earlier message again; "
                    + "if the current message is a new question, simply answer that question. Do not repeat the conversation "
                    + "or add \"User:\" / \"Assistant:\" labels to your reply.";
    private static final String HISTORY_HEADER = "EARLIER CONVERSATION (context only, already answered - do not answer these again):\n\n";
    private static final String CURRENT_HEADER = "\n\n---\n\nCURRENT MESSAGE (reply to this one only):\n";
    private static final String OMITTED_MARKER = "[... some messages omitted to save space ...]\n\n";
    private static final String TRIMMED_MARKER = "\n[... trimmed ...]\n";

    private final List<String> turns = new ArrayList<>();
    private String chatId;

    /**
     * A Request from another chat id, for example one made before a chat switch, is ignored, as
     * are blank messages and blank replies. Past 20 turns, index 1 is removed rather than 0, so
     * the chat's first exchange stays and the oldest turn after it is dropped.
     */
    public void addTurn(Request request, String response) {
        if (!Objects.equals(chatId, request.chatId) || isBlank(request.userMessage) || isBlank(response)) {
            return;
        }
        String turn = "User: " + clip(request.userMessage)
                + "\nAssistant: " + clip(response) + "\n\n";
        turns.add(turn);
        if (turns.size() > MAX_STORED_TURNS) {
            turns.remove(1);
        }
    }

    /**
     * Text over 1200 characters keeps its first 800 and last 400 characters around the trimmed
     * marker, so a 2000-character text keeps 0..800 and 1600..2000. The surrogate checks move the
     * cut points so no supplementary character such as an emoji is split in half.
     */
    private static String clip(final String text) {
        final String t = text.trim();
        if (t.length() <= MESSAGE_MAX_CHARS) {
            return t;
        }
        int headEnd = 800;
        int tailStart = t.length() - 400;
        if (Character.isHighSurrogate(t.charAt(headEnd - 1))) {
            headEnd--;
        }
        if (Character.isLowSurrogate(t.charAt(tailStart))) {
            tailStart++;
        }
        return t.substring(0, headEnd).trim()
                + TRIMMED_MARKER
                + t.substring(tailStart).trim();
    }

    private static boolean isBlank(final String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * budget is what 11419 leaves after the trimmed system prompt and the full message are
     * subtracted. A 400-character prompt and a 100-character message leave 10919, which
     * buildTranscript then caps at 6000.
     */
    public Request buildRequest(String baseChatId, String baseSystemPrompt, String userMessage) {
        if (!Objects.equals(chatId, baseChatId)) {
            turns.clear();
            chatId = baseChatId;
        }
        String system = baseSystemPrompt != null ? baseSystemPrompt : "";
        String message = userMessage != null ? userMessage : "";
        int budget = 11419
                - system.trim().length()
                - message.length();
        String transcript = buildTranscript(budget);
        // With no usable history, the request is sent without context instructions or headers.
        if (transcript.isEmpty()) {
            return new Request(system, message, chatId, message);
        }

        String contextSystem = system.trim().isEmpty()
                ? CONTEXT_INSTRUCTIONS
                : system.trim() + "\n\n" + CONTEXT_INSTRUCTIONS;
        String contextUser = HISTORY_HEADER + transcript + CURRENT_HEADER + message;
        // The raw message is passed separately so that addTurn stores it, not the wrapped content.
        return new Request(contextSystem, contextUser, chatId, message);
    }

    private String buildTranscript(int budget) {
        int limit = Math.min(HISTORY_MAX_CHARS, budget);
        int count = turns.size();
        if (count == 0 || limit <= 0) {
            return "";
        }

        // Selection order: newest turn, then the first turn, then the remaining turns from newest to oldest
        boolean[] keep = new boolean[count];
        int selectedCount = 0;
        int selectedChars = 0;
        // The loop picks at most 10 turns. With 6 turns, ranks 0..5 pick indexes 5, 0, 4, 3, 2 and
        // 1, so no index repeats.
        for (int rank = 0; rank < count && selectedCount < MAX_TURNS_IN_PROMPT; rank++) {
            int index;
            if (rank == 0) {
                index = count - 1;
            } else if (rank == 1) {
                index = 0;
            } else {
                index = count - rank;
            }
            String turn = turns.get(index);
            int nextChars = selectedChars + turn.length();
            // If the newest or the first turn alone would overflow, it is skipped and selection
            // goes on. For later ranks the first overflow ends the loop, so the kept turns are a
            // run of the newest turns plus, if it fits, the first.
            if (nextChars > limit) {
                if (rank > 1) {
                    break;
                }
                continue;
            }
            keep[index] = true;
            selectedChars = nextChars;
            selectedCount++;
        }

        // Turns are written back in chronological order. Each run of skipped turns becomes one
        // marker before the next kept turn, and a trailing run gets a marker at the end. Marker
        // lengths are not counted against the limit.
        StringBuilder transcript = new StringBuilder();
        boolean omitted = false;
        for (int i = 0; i < count; i++) {
            if (!keep[i]) {
                omitted = true;
                continue;
            }
            if (omitted) {
                transcript.append(OMITTED_MARKER);
                omitted = false;
            }
            transcript.append(turns.get(i));
        }
        if (omitted && transcript.length() > 0) {
            transcript.append(OMITTED_MARKER);
        }
        // Trimming removes the trailing blank line that each turn's "\n\n" leaves.
        return transcript.toString().trim();
    }

    /**
     * The public fields carry what is sent. The package-private chatId and userMessage let addTurn
     * check the chat and store the message without the wrapping.
     */
    public static class Request {
        public final String systemPrompt;
        public final String userContent;
        final String chatId;
        final String userMessage;

        public Request(String systemPrompt, String userContent, String chatId, String userMessage) {
            this.systemPrompt = systemPrompt;
            this.userContent = userContent;
            this.chatId = chatId;
            this.userMessage = userMessage;
        }
    }
}
