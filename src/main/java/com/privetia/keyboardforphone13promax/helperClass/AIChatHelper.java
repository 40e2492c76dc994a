/*
 * Runs AI text requests for the keyboard: it enforces a free daily message quota kept in
 * SharedPreferences, chooses a system prompt, and reports results to an AIChatCallback. askToAI
 * and sendMessage both start a request with a fresh id and send it through AiFallbackApiManager. A
 * WebSocket streaming path uses a first-byte timer and an idle timer, and it hands the request to
 * the same manager when the socket fails, times out or closes badly. Async results are posted to a
 * main-looper Handler and dropped unless their captured id still matches currentRequestId and the
 * request was not cancelled. finishSuccess and the fallback handlers each claim resultDelivered
 * before reporting, so only the first of them reports.
 */
package com.privetia.keyboardforphone13promax.helperClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.MojoAds.AiAppKeyProvider;
import com.privetia.keyboardforphone13promax.aihelper.AiEndPointConfig;
import com.privetia.keyboardforphone13promax.aihelper.AiFallbackApiManager;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils;
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AIChatHelper {
    private static final String TAG = "AIChatHelper";
    /**
     * Holds the system prompt for each chat option and is used by sendMessage. An option missing
     * from this map is rejected there, as TranslateText is. LinkedHashMap keeps insertion order.
     */
    private static final Map<CHAT_OPTIONS, String> OPTION_PROMPTS = new LinkedHashMap<>();
    /**
     * Set to true by initializeNewRequest and cleared when a result, failure or cancel ends the
     * request. finishSuccess returns early while it is false.
     */
    private final AtomicBoolean isReceiving = new AtomicBoolean(false);
    /**
     * While this is set, isCurrentRequest returns false, so every queued callback of the request
     * is ignored. Only the next initializeNewRequest clears it.
     */
    private final AtomicBoolean isCancelled = new AtomicBoolean(false);
    /**
     * Becomes true on the first WebSocket chunk. The first-byte timer and handleWebSocketDone use
     * it to tell a silent socket from one that streamed.
     */
    private final AtomicBoolean wsHasReceivedData = new AtomicBoolean(false);
    /**
     * Lets triggerFallback run at most once per request, even when onClosing, onClosed, onFailure
     * and a timer all ask for it.
     */
    private final AtomicBoolean fallbackTriggered = new AtomicBoolean(false);
    /**
     * Claimed with getAndSet by whichever success or failure handler reports first. Later handlers
     * see true and return.
     */
    private final AtomicBoolean resultDelivered = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so both timers and every posted socket or fallback result run on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Concatenates the WebSocket text chunks of the current request. It is emptied by
     * initializeNewRequest and before a fallback that follows an abnormal close with text.
     */
    private final StringBuilder responseBuilder = new StringBuilder();
    /**
     * Fixed pool; onOpen picks one entry at random as the chatId of each socket request.
     */
    private final List<String> chatIds = new ArrayList<>(Arrays.asList(
            "3f8b2c9e-6b1d-4f4a-9d3a-2b7c1e1f5a91",
            "a12b5e78-9c3b-4d6f-b2a1-7e8f1c0d1234",
            "6b9b1c2d-3e4a-4a7b-8c2d-1f9e1a7b6c55",
            "d4abe2f1-8c3b-4b9d-a1f2-6e7c1d9b0a11",
            "9c1b7a4d-2f6b-4c8a-b3d1-5e7f1a9c2d88",
            "1a7b9c3e-5b2f-4e6a-8c1d-3f9b1a7e6d22",
            "7e3b1b9a-4d2f-4a8e-b6c1-9d0a1f7e5c33",
            "2d8b6c1f-9b3e-4f7a-a2d1-6c5e1b0f8a44",
            "5c7b2d9e-1b3f-4e8a-b6d2-0f9c1e1a3b55",
            "8f1b3c7a-2d9b-4a6f-c1e2-7b5a1d9c6f66"
    ));

    static {
        OPTION_PROMPTS.put(CHAT_OPTIONS.AskAI, "Start With Greeting if needed");
        OPTION_PROMPTS.put(CHAT_OPTIONS.FixGrammar, "Do not attempt to answer any questions or respond to the content. Only fix the grammar and return the corrected version. (in same language used below)");
        OPTION_PROMPTS.put(CHAT_OPTIONS.WriteReply, "Write a natural and realistic reply to the following message, as a human would respond. Avoid robotic, generic replies. (in same language used below)");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Rephrase, "Rephrase the following sentence to improve its flow, wording, and naturalness without changing its original intent. Also fix grammar mistakes and give 5 to 6 alternative rephrased versions with different tones. Return the result strictly as a JSON array of strings (start with [ and end with ]). Do not include explanations or additional text. (in same language used below)");
        OPTION_PROMPTS.put(CHAT_OPTIONS.ChangeTone, "Rewrite the following text once for each of these tones: Friendly, Professional, Happy, Angry, Romantic, Funny, Flirty, Sad, Positive, Sarcastic. Keep the original meaning and keep the same language as the text below. Return the result strictly as a JSON object whose keys are exactly those tone names and whose values are the rewritten texts for that tone. Do not include explanations, markdown fences or any additional text.");
        OPTION_PROMPTS.put(CHAT_OPTIONS.ExpandMessage, "Expand the following message by adding more detail and context, using markups if needed, without changing the original meaning. Do not reply to it. (in same language used below)");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Friendly, "Please rewrite the following text in a friendly and approachable tone. Keep the original meaning intact. Add appropriate friendly emojis. Only rewrite the text. (in same language used below)");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Professional, "Please rewrite the following text in a formal and professional tone suitable for a workplace. Do not add emojis or explanations. Only rewrite the text.");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Happy, "Rewrite the text to sound cheerful and optimistic while keeping the original meaning. Add happy emojis where appropriate. Only rewrite the text. (in same language used below)");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Angry, "Rewrite the text to convey anger or frustration while preserving the original meaning. Add angry or frustrated emojis. Only rewrite the text. (in same language used below)");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Romantic, "Rewrite the text in a romantic and affectionate tone while keeping the same intent. Optionally add romantic emojis. Only rewrite the text. (in same language used below)");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Funny, "Rewrite the text to be humorous and playful while keeping the original meaning. Optionally add funny emojis. Only rewrite the text. (in same language used below)");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Flirty, "Rewrite the text to sound flirty and playful while preserving the original meaning. Optionally add flirty emojis. Only rewrite the text. (in same language used below)");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Sad, "Rewrite the text to express sadness or emotional pain without changing its meaning. Optionally add sad emojis. Only rewrite the text. (in same language used below)");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Positive, "Rewrite the text to be more positive and uplifting while keeping the core message unchanged. Optionally add suitable emojis. Only rewrite the text. (in same language used below)");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Sarcastic, "Rewrite the text in a sarcastic tone using irony while keeping the original meaning. Optionally add emojis. Only rewrite the text. (in same language used below)");
        OPTION_PROMPTS.put(CHAT_OPTIONS.English, "Translate the following text into English. Output only the translated text.");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Hindi, "Translate the following text into Hindi. Output only the translated text.");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Gujarati, "Translate the following text into Gujarati. Output only the translated text.");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Japanese, "Translate the following text into Japanese. Output only the translated text.");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Portuguese, "Translate the following text into Portuguese. Output only the translated text.");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Urdu, "Translate the following text into Urdu. Output only the translated text.");
        OPTION_PROMPTS.put(CHAT_OPTIONS.German, "Translate the following text into German. Output only the translated text.");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Russian, "Translate the following text into Russian. Output only the translated text.");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Kannada, "Translate the following text into Kannada. Output only the translated text.");
        OPTION_PROMPTS.put(CHAT_OPTIONS.Korean, "Translate the following text into Korean. Output only the translated text.");
    }

    /**
     * Posted results reach it on the main thread. The input rejections in askToAI and sendMessage,
     * and usage updates, call it on whatever thread invoked those methods.
     */
    private final AIChatCallback callback;
    /**
     * Holds the daily counter and the date string of its last reset.
     */
    private final SharedPreferences sharedPreferences;
    private final Context context;
    /**
     * The live socket of the current request, or null once closeWebSocket has cancelled it.
     */
    private WebSocket webSocket;
    /**
     * The pending first-byte runnable, kept so it can be removed. It is null when none is pending.
     */
    private Runnable firstByteTimeoutRunnable;
    /**
     * The pending idle runnable, kept so each new chunk can replace it. It is null when none is
     * pending.
     */
    private Runnable streamIdleTimeoutRunnable;
    /**
     * A random UUID made per request. Callbacks capture it when they are created and compare
     * against it, so results of superseded requests are discarded.
     */
    private String currentRequestId;
    /**
     * Created lazily by getFallbackManager and shut down in close.
     */
    private AiFallbackApiManager fallbackApiManager;
    private static final long WS_FIRST_BYTE_TIMEOUT_MS = 8000; // 8s to receive first byte
    private static final long STREAM_IDLE_TIMEOUT_MS = 2000;   // 2s to consider stream complete after a chunk

    /**
     * The system prompt that askToAI passes to chatHistory. It is set by setAiChatType and stays
     * empty until that is called.
     */
    private String systemPrompt = "";
    /**
     * Free requests per calendar day. canSendRequest and updateMessageUsage skip the limit for
     * premium users.
     */
    public static final int DAILY_MESSAGE_LIMIT = 10;
    public static final String KEY_DAILY_MESSAGE_COUNT = "daily_message_count";
    private static final String KEY_LAST_RESET_DATE = "last_reset_date";
    /**
     * Conversation turns for askToAI. Only a successful fallback reply that carries a request adds
     * a turn.
     */
    private final AIChatHistory chatHistory = new AIChatHistory();

    /**
     * No preference or network work happens here. The counter is first read at the next quota
     * check.
     */
    public AIChatHelper(Context context, AIChatCallback callback) {
        this.callback = callback;
        this.context = context;
        this.sharedPreferences = DeviceProtectedUtils.getSharedPreferences(context);
    }

    /**
     * isCancelled is set first, so any result already queued on the handler fails
     * isCurrentRequest. The socket and timers are then stopped. No callback is called, and a
     * fallback call in flight is not stopped here; its result is ignored when it arrives.
     */
    private void cancelCurrentMessageSilently() {
        isCancelled.set(true);
        closeWebSocket();
        clearAllTimeouts();
        isReceiving.set(false);
    }

    /**
     * Any mismatch with today's date string, including no stored date, resets the count to zero
     * and records today. The quota therefore restarts at the first check of each new local day.
     */
    private void checkAndResetCounterIfNeeded() {
        String lastResetDate = sharedPreferences.getString(KEY_LAST_RESET_DATE, "");
        String today = getCurrentDateString();
        if (!lastResetDate.equals(today)) {
            resetMessageUsage();
        }
    }

    /**
     * Removes both pending timers so neither can finish or redirect a request that has already
     * ended.
     */
    private void clearAllTimeouts() {
        clearStreamIdleTimeout();
        clearFirstByteTimeout();
    }

    /**
     * removeCallbacks drops the runnable if it has not run yet. Nulling the field makes a later
     * clear a no-op.
     */
    private void clearFirstByteTimeout() {
        if (firstByteTimeoutRunnable != null) {
            handler.removeCallbacks(firstByteTimeoutRunnable);
            firstByteTimeoutRunnable = null;
        }
    }

    /**
     * The idle runnable is dropped the same way, so a stale deadline cannot call finishSuccess.
     */
    private void clearStreamIdleTimeout() {
        if (streamIdleTimeoutRunnable != null) {
            handler.removeCallbacks(streamIdleTimeoutRunnable);
            streamIdleTimeoutRunnable = null;
        }
    }

    /**
     * OkHttp's cancel releases the connection at once and discards queued frames, with no close
     * handshake. Nulling the field keeps repeated calls harmless, because close events, failure
     * and timers can all reach here.
     */
    private void closeWebSocket() {
        if (webSocket != null) {
            webSocket.cancel();
            webSocket = null;
        }
    }

    /**
     * Opens a socket to the configured endpoint with a new OkHttpClient on each call. The appId is
     * a random entry from the application's key list, or a random UUID when that list is null or
     * empty. The listener captures currentRequestId when it is created, so initializeNewRequest
     * must run first; otherwise onOpen sees a stale or null id and cancels the socket.
     */
    private void connectWebSocket(String message, String systemPrompt) {

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(AiEndPointConfig.INSTANCE.getWEBSOCKET_URL()).build();
            String appID;
            ArrayList<String> listOfAiKeys = KeyboardApplication.getListOfAiKeyIDs();
            if (listOfAiKeys != null && !listOfAiKeys.isEmpty()) {
                appID = AiAppKeyProvider.INSTANCE.randomKey(listOfAiKeys);
            } else {
                appID = UUID.randomUUID().toString(); // fallback
            }
            WebSocketListener listener = createWebSocketListener(message, systemPrompt, appID);

            // Create the socket and start the HTTP upgrade handshake (RFC 6455 headers are added
            // by OkHttp). Stored so closeWebSocket can cancel it later.
            webSocket = client.newWebSocket(request, listener);
    }

    /**
     * Builds the frame sent in onOpen from chatId, appId, an optional systemPrompt and message. A
     * non-empty prompt gets a suffix asking not to keep history. Reassigning the parameter changes
     * only this local copy, so the fallback still receives the plain prompt. On JSONException it
     * returns "{}" and, unless the request is cancelled, reports the error, or a no-connection
     * error when offline.
     */
    private String createJsonMessage(String chatId, String systemPrompt, String message, String requestIDRandom) {
        String jsonMessage;
        try {
            JSONObject jsonObject = new JSONObject();
            String finalChatId = chatId;
            jsonObject.put("chatId", finalChatId);
            jsonObject.put("appId", requestIDRandom);
            if (systemPrompt != null && !systemPrompt.isEmpty()) {
                systemPrompt = systemPrompt + " (Do not Keep Past History)";
                jsonObject.put("systemPrompt", systemPrompt);
            }
            jsonObject.put("message", message);
            jsonMessage = jsonObject.toString();
        } catch (JSONException e) {
            jsonMessage = "{}"; // Fallback empty JSON
            if (!isCancelled.get()) {
                if (MyUtils.INSTANCE.checkConnectionNet(context)) callback.onFailure(e);
                else callback.onFailure(new Exception("No Internet Connection"));
            }
        }
        return jsonMessage;
    }

    /**
     * Each override first drops events of a stale or cancelled request on the OkHttp thread. It
     * re-checks after posting to the main thread, because a cancel or a new request may run in
     * between.
     */
    private WebSocketListener createWebSocketListener(String message, String systemPrompt, String appId) {
        String requestId = currentRequestId;
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (!isCurrentRequest(requestId)) {
                    webSocket.cancel();
                    return;
                }
                // The chatId is drawn once per opened socket, so each request may use a different
                // entry of the pool.
                Random random = new Random();
                String chatId = chatIds.get(random.nextInt(chatIds.size()));
                String jsonMessage = createJsonMessage(chatId, systemPrompt, message, appId);

                // Queues the text frame unless the socket is closing; OkHttp closes it with 1001
                // if the queue would exceed 16 MiB.
                webSocket.send(jsonMessage);
                // The first-byte timer starts only after the frame is queued, so the 8000 ms
                // excludes connection setup. Scheduling is posted because the timer fields are
                // only touched on the main thread.
                handler.post(() -> scheduleFirstByteTimeout(requestId, message, systemPrompt));
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (!isCurrentRequest(requestId)) return;
                handler.post(() -> {
                    if (!isCurrentRequest(requestId)) return;
                    // getAndSet lets only the first chunk cancel the first-byte timer.
                    if (!wsHasReceivedData.getAndSet(true)) {
                        clearFirstByteTimeout();
                    }
                    responseBuilder.append(text);
                    callback.onMessage(text);
                    // Every chunk restarts the 2000 ms idle timer, and the stream counts as
                    // finished when no chunk follows in time. Example: chunks at 0, 500 and 900 ms
                    // lead to finishSuccess at about 2900 ms.
                    resetStreamIdleTimeout(requestId);
                });
            }

            // onClosing and onClosed can both arrive for one socket. On the second call,
            // handleWebSocketDone returns at resultDelivered, or triggerFallback returns at
            // fallbackTriggered, so nothing new is reported. Code 1000 is the normal closure code
            // of RFC 6455.
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                if (!isCurrentRequest(requestId)) return;
                handler.post(() -> {
                    if (!isCurrentRequest(requestId)) return;
                    closeWebSocket();
                    handleWebSocketDone(requestId, code == 1000, message, systemPrompt);
                });
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (!isCurrentRequest(requestId)) return;
                handler.post(() -> {
                    if (!isCurrentRequest(requestId)) return;
                    closeWebSocket();
                    handleWebSocketDone(requestId, code == 1000, message, systemPrompt);
                });
            }

            // Closes the socket, clears the timers and moves the request to the fallback in both
            // branches. Chunks already passed to callback.onMessage are not taken back.
            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (!isCurrentRequest(requestId)) return;
                handler.post(() -> {
                    if (!isCurrentRequest(requestId)) return;
                    closeWebSocket();
                    clearAllTimeouts();
                    if (wsHasReceivedData.get()) {
                        triggerFallback(requestId, message, systemPrompt);
                    } else {
                        triggerFallback(requestId, message, systemPrompt);
                    }
                });
            }
        };
    }

    /**
     * Does nothing for a stale request, one no longer receiving, or one already delivered.
     * Otherwise it reports the joined chunks with the fallback flag false. This path does not
     * increment the usage counter.
     */
    private void finishSuccess(String requestId) {
        if (!isCurrentRequest(requestId) || !isReceiving.get() || resultDelivered.getAndSet(true)) return;
        isReceiving.set(false);
        clearAllTimeouts();
        String finalText = responseBuilder.toString();
        callback.onResponseComplete(finalText, /*fromFallback*/ false);
    }

    /**
     * A new SimpleDateFormat is made on each call because instances are not thread-safe. The
     * default locale and time zone put the day boundary at local midnight.
     */
    private String getCurrentDateString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Created on first use, so a helper that never falls back never builds the manager.
     */
    private AiFallbackApiManager getFallbackManager() {
        if (fallbackApiManager == null) {
            fallbackApiManager = new AiFallbackApiManager(context);
        }
        return fallbackApiManager;
    }

    /**
     * Timers are cleared first, so an idle timer cannot also finish the request. With data, close
     * code 1000 and non-blank text, the request succeeds. With data, another code and non-blank
     * text, the partial text is discarded and the request falls back; for example, code 1001 after
     * "Hel" clears the builder and calls the fallback. Every other case, including no data or
     * whitespace only, falls back.
     */
    private void handleWebSocketDone(String requestId, boolean closedNormally, String message, String systemPrompt) {
        clearAllTimeouts();
        boolean ok = wsHasReceivedData.get(); // treat close without data as failure
        String partial = responseBuilder.toString().trim();

        // Once a result has been delivered, a late close changes nothing.
        if (resultDelivered.get()) return;

        if (ok && closedNormally && !partial.isEmpty()) {
            finishSuccess(requestId);
        } else if (ok && !closedNormally && !partial.isEmpty()) {
            responseBuilder.setLength(0);
            triggerFallback(requestId, message, systemPrompt);
        } else {
            // No data arrived: fallback
            triggerFallback(requestId, message, systemPrompt);
        }
    }

    /**
     * Must run before any send. The new id makes the callbacks and timers of the previous request
     * stale, and every flag and the text buffer return to their start state.
     */
    private void initializeNewRequest() {
        currentRequestId = UUID.randomUUID().toString();
        isReceiving.set(true);
        isCancelled.set(false);
        fallbackTriggered.set(false);
        wsHasReceivedData.set(false);
        resultDelivered.set(false);
        responseBuilder.setLength(0);
    }

    /**
     * Both cancellation and a newer id make a callback stale, and a null id never matches.
     */
    private boolean isCurrentRequest(String requestId) {
        return !isCancelled.get() && requestId != null && requestId.equals(currentRequestId);
    }

    /**
     * Runs when the idle timer expires. It treats the stream as finished only if at least one
     * chunk arrived.
     */
    private void runStreamIdleTimeoutLambda(String requestId) {
        if (isCurrentRequest(requestId) && wsHasReceivedData.get()) {
            closeWebSocket();
            finishSuccess(requestId);
        }
    }

    /**
     * Runs 8000 ms after the frame is sent. Only a socket that has produced no chunk moves to the
     * fallback.
     */
    private void runFirstByteTimeoutLambda(String requestId, String message, String systemPrompt) {
        if (isCurrentRequest(requestId) && !wsHasReceivedData.get()) {
            triggerFallback(requestId, message, systemPrompt);
        }
    }

    /**
     * Replaces the pending idle timer, so only the latest chunk's deadline counts.
     */
    private void resetStreamIdleTimeout(String requestId) {
        clearStreamIdleTimeout();
        streamIdleTimeoutRunnable = () -> runStreamIdleTimeoutLambda(requestId);
        handler.postDelayed(streamIdleTimeoutRunnable, STREAM_IDLE_TIMEOUT_MS);
    }

    /**
     * Clears first, so a request never has two first-byte timers pending.
     */
    private void scheduleFirstByteTimeout(String requestId, String message, String systemPrompt) {
        clearFirstByteTimeout();
        firstByteTimeoutRunnable = () -> runFirstByteTimeoutLambda(requestId, message, systemPrompt);
        handler.postDelayed(firstByteTimeoutRunnable, WS_FIRST_BYTE_TIMEOUT_MS);
    }

    /**
     * Used by both public senders. It captures the id at call time, and each handler is posted to
     * the main thread, checks staleness and claims resultDelivered before reporting.
     */
    private void sendViaFallback(String prompt, String systemPrompt, AIChatHistory.Request request) {
        final String requestId = currentRequestId;
        getFallbackManager().sendPrompt(prompt, systemPrompt, new AiFallbackApiManager.FallbackCallback() {

            @Override
            public void onSuccess(String text) {
                handler.post(() -> runOnSuccess(requestId, request, text));
            }

            @Override
            public void onFailure(Throwable error) {
                handler.post(() -> runOnFailure(requestId, error));
            }

            @Override
            public void onRateLimited() {
                handler.post(() -> runOnRateLimited(requestId));
            }

            // Connectivity is checked when the failure is handled, so an offline device gets a
            // no-connection error instead of the transport error.
            private void runOnFailure(String requestIDExpect, Throwable error) {
                if (!isCurrentRequest(requestIDExpect) || resultDelivered.getAndSet(true)) return;
                isReceiving.set(false);
                if (MyUtils.INSTANCE.checkConnectionNet(context)) callback.onFailure(error);
                else callback.onFailure(new Exception("No Internet Connection"));
            }

            // This is the only success path that counts toward the quota. The usage update, and
            // its onUsageUpdate call, happen before the whole text is sent as a single onMessage
            // followed by onResponseComplete flagged true.
            private void runOnSuccess(String requestID, AIChatHistory.Request request, String text) {
                if (!isCurrentRequest(requestID) || resultDelivered.getAndSet(true)) return;
                isReceiving.set(false);
                updateMessageUsage();
                if (request != null) chatHistory.addTurn(request, text);
                callback.onMessage(text);
                callback.onResponseComplete(text, true);
            }

            // Rate limiting ends the request with a fixed capacity error instead of the manager's
            // error.
            private void runOnRateLimited(String requestID) {
                if (!isCurrentRequest(requestID) || resultDelivered.getAndSet(true)) return;
                isReceiving.set(false);
                callback.onFailure(new Exception("AI service is at capacity. Please try again later."));
            }
        });
    }

    /**
     * Entry point from the socket path. It runs at most once per request, never after a delivered
     * result, and sends the original message and system prompt. Unlike sendViaFallback, its
     * success handler neither counts usage nor records history.
     */
    private void triggerFallback(String requestId, String message, String systemPrompt) {
        if (!isCurrentRequest(requestId) || fallbackTriggered.getAndSet(true) || resultDelivered.get()) return;
        closeWebSocket();
        clearAllTimeouts();

        getFallbackManager().sendPrompt(message, systemPrompt, new AiFallbackApiManager.FallbackCallback() {

            @Override
            public void onSuccess(String text) {
                handler.post(() -> runOnSuccess(requestId, text));
            }

            @Override
            public void onFailure(Throwable error) {
                handler.post(() -> runOnFailure(requestId, error));
            }

            @Override
            public void onRateLimited() {
                handler.post(() -> runOnRateLimited(requestId));
            }

            private void runOnFailure(String requestIDExpect, Throwable error) {
                if (!isCurrentRequest(requestIDExpect) || resultDelivered.getAndSet(true)) return;
                isReceiving.set(false);
                if (MyUtils.INSTANCE.checkConnectionNet(context)) callback.onFailure(error);
                else callback.onFailure(new Exception("No Internet Connection"));
            }

            private void runOnSuccess(String requestID, String text) {
                if (!isCurrentRequest(requestID) || resultDelivered.getAndSet(true)) return;
                isReceiving.set(false);
                callback.onMessage(text);
                callback.onResponseComplete(text, true);
            }

            private void runOnRateLimited(String requestID) {
                if (!isCurrentRequest(requestID) || resultDelivered.getAndSet(true)) return;
                isReceiving.set(false);
                callback.onFailure(new Exception("AI service is at capacity. Please try again later."));
            }
        });
    }

    /**
     * The quota is checked before the inputs, so an over-limit user gets that error even with bad
     * input. Only requestIDRandom is checked for null or blank here. The text and prompt actually
     * sent come from the request that chatHistory builds with the systemPrompt field.
     */
    public void askToAI(String message, String requestIDRandom) {
        if (!canSendRequest()) {
            callback.onFailure(new IllegalAccessError("Daily Limit Reached"));
            return;
        }

        if (requestIDRandom == null || requestIDRandom.trim().isEmpty()) {
            callback.onFailure(new IllegalArgumentException("Message is empty"));
            return;
        }

        initializeNewRequest();
        AIChatHistory.Request request = chatHistory.buildRequest(message, systemPrompt, requestIDRandom);
        sendViaFallback(request.userContent, request.systemPrompt, request);
    }

    /**
     * Example for a non-premium user: a count of 9 allows a request and a count of 10 refuses it.
     * Premium users are always allowed.
     */
    public boolean canSendRequest() {
        boolean isPremiumUser = PreferenceAdvance.Companion.isHaveAnyPremium(context);
        if (isPremiumUser) return true;
        return getDailyMessageCount() < DAILY_MESSAGE_LIMIT;
    }

    /**
     * Public form of the silent cancel. No callback reports the cancellation.
     */
    public void cancelCurrentMessage() {
        cancelCurrentMessageSilently();
    }

    /**
     * After cancelling, removeCallbacksAndMessages(null) drops every queued post, including
     * results and timers. Anything posted later still fails isCurrentRequest because isCancelled
     * stays set.
     */
    public void close() {
        cancelCurrentMessageSilently();
        handler.removeCallbacksAndMessages(null);
        if (fallbackApiManager != null) fallbackApiManager.shutdown();
    }

    /**
     * Reading the count may first reset it for a new day, which writes preferences and calls
     * onUsageUpdate.
     */
    public int getDailyMessageCount() {
        checkAndResetCounterIfNeeded();
        return sharedPreferences.getInt(KEY_DAILY_MESSAGE_COUNT, 0);
    }

    /**
     * Premium users get the fixed limit value of 10. Otherwise a count of 7 gives 3, and a count
     * of 12 gives 0 because of the max.
     */
    public int getRemainingMessages() {
        boolean isPremiumUser = PreferenceAdvance.Companion.isHaveAnyPremium(context);
        if (isPremiumUser) return DAILY_MESSAGE_LIMIT;
        return Math.max(0, DAILY_MESSAGE_LIMIT - getDailyMessageCount());
    }

    public boolean isReceiving() {
        return isReceiving.get();
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk later. The read inside
     * getRemainingMessages therefore sees today's date and a count of 0, triggers no second reset,
     * and reports 10.
     */
    public void resetMessageUsage() {
        sharedPreferences.edit()
                .putInt(KEY_DAILY_MESSAGE_COUNT, 0)
                .putString(KEY_LAST_RESET_DATE, getCurrentDateString())
                .apply();
        callback.onUsageUpdate(getRemainingMessages());
    }

    /**
     * Checks run in order: quota, blank text, then option. The chosen option's prompt becomes the
     * system prompt, and no history is passed, so each call stands alone.
     */
    public void sendMessage(String userTextOption, CHAT_OPTIONS selectedOption) {
        if (!canSendRequest()) {
            callback.onFailure(new IllegalAccessError("Daily Limit Reached"));
            return;
        }

        if (userTextOption == null || userTextOption.trim().isEmpty()) {
            callback.onFailure(new IllegalArgumentException("Message is empty"));
            return;
        }

        if (selectedOption == null || !OPTION_PROMPTS.containsKey(selectedOption)) {
            callback.onFailure(new IllegalArgumentException("Invalid option selected"));
            return;
        }

        initializeNewRequest();
        String systemPromptOpt = OPTION_PROMPTS.get(selectedOption);
        sendViaFallback(userTextOption, systemPromptOpt, /*history*/ null);
    }

    /**
     * A Java switch on a null String throws NullPointerException. Unrecognised names get the
     * generic assistant prompt, and an empty name stores a single space.
     */
    public void setAiChatType(String chatType) {
        switch (chatType) {
            case "FixGrammar":
                systemPrompt = "You are a grammar assistant. Correct spelling, grammar, punctuation, and syntax errors in user-provided text.";
                break;
            case "SummarizeText":
                systemPrompt = "You are a helpful assistant specialized in summarizing text. Provide clear, concise summaries that capture the main points.";
                break;
            case "StepWise":
                systemPrompt = "You are an expert at breaking down complex tasks into clear, manageable steps.";
                break;
            case "ImproveWriting":
                systemPrompt = "You are a professional writing assistant. Help improve the user's writing by enhancing clarity, flow, tone, and style.";
                break;
            case "ExpandText":
                systemPrompt = "You are an expert at expanding and elaborating on text. Add relevant details, context, and examples.";
                break;
            case "Translate":
                systemPrompt = "You are a professional translator. Accurately translate text between languages as requested.";
                break;
            case "":
                systemPrompt = " ";
                break;
            default:
                systemPrompt = "You are a helpful AI assistant. Provide informative, accurate, and thoughtful responses.";
                break;
        }
    }

    /**
     * Premium users are not counted. Otherwise the count is read again, which re-checks the date,
     * and stored plus one. Example: a count of 4 becomes 5, and onUsageUpdate receives 5.
     */
    public void updateMessageUsage() {
        checkAndResetCounterIfNeeded();
        boolean isPremiumUser = PreferenceAdvance.Companion.isHaveAnyPremium(context);
        if (isPremiumUser) return;

        int currentCount = getDailyMessageCount();
        sharedPreferences.edit()
                .putInt(KEY_DAILY_MESSAGE_COUNT, currentCount + 1)
                .apply();

        callback.onUsageUpdate(getRemainingMessages());
    }

    /**
     * TranslateText has no entry in OPTION_PROMPTS, so sendMessage rejects it.
     */
    public enum CHAT_OPTIONS {
        AskAI, FixGrammar, WriteReply, Rephrase, ExpandMessage, Friendly, Professional, Happy, Angry, Romantic,
        Funny, Flirty, Sad, Positive, Sarcastic, English, Hindi, Gujarati, Japanese,
        Portuguese, Urdu, German, Russian, Kannada, Korean, ChangeTone, TranslateText
    }


    /**
     * onMessage receives each socket chunk, or the whole fallback text in one call. The Boolean of
     * onResponseComplete is false for a socket result and true for a fallback result.
     */
    public interface AIChatCallback {
        void onFailure(Throwable error);

        void onMessage(String chunk);

        void onResponseComplete(String fullText, Boolean fallbackTriggered);

        void onUsageUpdate(int remainingMessages);
    }


}
