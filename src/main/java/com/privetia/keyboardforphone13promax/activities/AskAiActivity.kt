/*
 * Runs a chat screen where the user starts from a preset or the Start button and then exchanges
 * messages with an AI service through AIChatHelper. A typed message goes through sendMessage,
 * which adds a user bubble and an empty AI placeholder and then calls askToAI. The helper's
 * callbacks are posted to the main thread: onMessageUi appends streamed chunks to the placeholder,
 * and onResponseCompleteUi either runs the adapter's typewriter animation or sets the text at
 * once. The flags isPreviousMessageLoading, isTypewriterAnimating, hasReceivedStreamingChunk and
 * autoScrolling are shared across these steps and control the send button and auto-scroll. A
 * preference listener and onResume refresh the daily usage count, and when it runs out a rewarded
 * ad can reset it. Intent extras can open the screen directly into the watch-ad dialog or the
 * error dialog.
 */
package com.privetia.keyboardforphone13promax.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.rewarded.RewardItem
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.Model.ChatMessage
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.adapter.AskAIChatAdapter
import com.privetia.keyboardforphone13promax.helperClass.AIChatHelper
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import com.privetia.keyboardforphone13promax.mymobadall.RewardedAdManager
import com.privetia.keyboardforphone13promax.myyandex.BannerSize
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import com.privetia.keyboardforphone13promax.utlis.ReviewManageUtil
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import java.util.ArrayList
import java.util.UUID
import kotlin.math.max

/**
 * Extends BaseActivity and overrides its onBackPressCustom hook, so back presses sent through
 * onBackPressedDispatcher from the dialogs and the header end up in the logic below.
 */
class AskAiActivity : BaseActivity() {
    private var llAiLimit: LinearLayout? = null
    private var aiChatRecyclerView: RecyclerView? = null
    /**
     * Helper and adapter callbacks are posted through this handler so that every change to
     * chatMessages and the views happens on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    private var send: CardView? = null
    private var etTestText: EditText? = null
    /**
     * The adapter is built on this same list object, so every add or remove must be followed by
     * the matching notifyItem call with the same index. The streaming and finishing code always
     * works on the last element.
     */
    val chatMessages: MutableList<ChatMessage?> = ArrayList<ChatMessage?>()
    private var aiChatHelper: AIChatHelper? = null
    var chatAdapter: AskAIChatAdapter? = null
    private var title: CustomTextView? = null
    private var tvCurrentUsage: TextView? = null
    private var tvDailyTotalLimit: TextView? = null
    private var nestedScrollView: NestedScrollView? = null
    private var btnScrollToEnd: CardView? = null

    private var cardStepWise: CardView? = null
    private var cardTranslate: CardView? = null
    private var cardExpandText: CardView? = null
    private var improveWriting: CardView? = null
    private var cardFixGrammar: CardView? = null
    private var cardSummarizeText: CardView? = null
    private var cardLimitReached: CardView? = null
    private var cardSomethingGettingWrong: CardView? = null
    private var btnMoreInfo: CardView? = null
    private var btnRetry: CardView? = null
    /**
     * Set only by updateDailyLimitTextView. While true, setSendButtonEnable keeps the button off
     * and addDefaultChatItem does not raise the keyboard.
     */
    private var isLimitReached = false
    private var chatContainer: RelativeLayout? = null
    private var layoutStart: LinearLayout? = null
    private var btnStart: CardView? = null

    private var sharedPreferences: SharedPreferences? = null
    /**
     * When true, closing the ad or declining the retry dialog finishes the activity instead of
     * leaving the user in the chat.
     */
    private var isForShowingRewardedAd = false
    /**
     * When true, closing the error dialog with its negative button finishes the activity.
     */
    private var isForShowingErrorDialog = false

    /**
     * True from the start of a typewriter animation until the adapter reports it finished. It
     * counts as "busy" for the scroll and touch logic.
     */
    private var isTypewriterAnimating = false
    /**
     * True from sendMessage until the reply completes or fails. It blocks the text watcher from
     * re-enabling the send button in the meantime.
     */
    private var isPreviousMessageLoading = false
    /**
     * Set on the helper's calling thread before the chunk is posted, then read and cleared in
     * onResponseCompleteUi. It is reset again at the start of each send.
     */
    private var hasReceivedStreamingChunk = false // Track streaming state
    /**
     * While true, each streamed chunk and each adapter scroll request moves the view to the
     * bottom. A touch or a manual scroll during loading turns it off.
     */
    private var autoScrolling = true
    /**
     * One random id for each activity instance, passed with every askToAI call from this screen. A
     * recreated activity starts with a new id.
     */
    private val currentChatId: String =
        UUID.randomUUID().toString()


    /**
     * Read from the IsLaunchedExternally extra in handleIncomingIntent.
     */
    private var isLaunchedExternally = false

    /**
     * Keys for the boolean intent extras read in handleIncomingIntent. A missing key counts as
     * false.
     */
    companion object {
        const val IsForShowingAd: String = "isForShowingAd"
        const val IsForShowingErrorDialog: String = "isForShowingErrorDialog"
        const val IsLaunchedExternally: String = "isLaunchedExternally"
    }

    /**
     * Refreshes the usage display only when the "daily_message_count" key changes. Any exception
     * from the refresh is swallowed, so a failure never reaches the preference framework.
     */
    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            try {
                if ("daily_message_count" == key) {
                    updateDailyLimitTextView()
                }
            } catch (_: Exception) {
            }
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ask_ai)
        // Edge-to-edge drawing means the root must pad itself for the system bars and the
        // keyboard, which the insets listener below does.
        enableEdgeToEdge()


        MyUtils.changeStatusAndNavigation(this)

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(R.id.main),
            { v: View, insets: WindowInsetsCompat ->
                val imeInsets =
                    insets.getInsets(WindowInsetsCompat.Type.ime())
                val systemInsets =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars())

                // The bottom padding is the larger of the navigation bar and keyboard insets,
                // which keeps the input row above whichever is taller. For example, a 48px bar and
                // a 300px keyboard give 300.
                val bottomPadding: Int = max(systemInsets.bottom, imeInsets.bottom)

                v.setPadding(
                    systemInsets.left,
                    systemInsets.top,
                    systemInsets.right,
                    bottomPadding
                )

                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        )

        // Must be set before the listener registration at the end of onCreate. If it is null,
        // registration and unregistration are both skipped.
        sharedPreferences = DeviceProtectedUtils.getSharedPreferences(this)

        // Getting intent extras
        configureAiChatHelper()
        // Runs before bindViews, so a dialog requested by the intent opens before the screen's
        // views are looked up. Those dialogs only use their own views.
        handleIncomingIntent()

        // Increments a shared counter each time this screen is created.
        ReviewManageUtil.detailOpenCounter++

        // Initialize all views
        bindViews()

        // Configure UI states
        configureVisibility()

        // Setup RecyclerView
        configureRecyclerView()

        // Setup scroll behavior
        configureScrollBehaviour()

        // Setup click listeners
        configureClickListeners()

        // Configure send button
        configureSendButton()

        // Setup text watcher
        configureTextWatcher()

        // Both banner containers are cast without a null check, so the layout must provide these
        // ids with exactly these view types.
        val cardBanner = findViewById<View?>(R.id.cardBAnner) as RelativeLayout
        val admobBanner = findViewById<View?>(R.id.admobBanner) as FrameLayout
        ScreenIntentHandler.arrangeBanne(this, cardBanner, admobBanner, BannerSize.DP_100)


        // Registered last, after the helper and views exist, because the listener calls
        // updateDailyLimitTextView, which uses both.
        try {
            if (sharedPreferences != null) {
                sharedPreferences!!.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
            }
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-reads the remaining count each time the screen returns to the foreground. This also
        // recomputes isLimitReached, the limit card and the send button.
        updateDailyLimitTextView()
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop all animations
        if (chatAdapter != null) {
            // Stops any running typewriter animation so no completion callback arrives after the
            // screen is gone.
            chatAdapter!!.stopAllAnimations()
        }
        if (aiChatHelper != null) {
            // Closes the helper so no more callbacks are produced for this destroyed activity.
            aiChatHelper!!.close()
        }

        safeUnregisterPreferenceListener()
    }

    /**
     * All lookups are nullable and later code reaches these fields through ?. or null checks. A
     * view missing from the layout therefore only disables the feature that uses it.
     */
    private fun bindViews() {
        etTestText = findViewById(R.id.et_test_text)
        title = findViewById(R.id.headerTitle)
        aiChatRecyclerView = findViewById(R.id.aiChatRecyclerView)
        nestedScrollView = findViewById(R.id.nestedScrollView)
        btnScrollToEnd = findViewById(R.id.btnScrollToEnd)
        send = findViewById(R.id.send)
        tvCurrentUsage = findViewById(R.id.tvCurrentUsage)
        tvDailyTotalLimit = findViewById(R.id.tvDailyTotalLimit)
        cardLimitReached = findViewById(R.id.cardLimitReached)
        cardSomethingGettingWrong = findViewById(R.id.cardSomethingGettingWrong)
        btnMoreInfo = findViewById(R.id.btnMoreInfo)
        btnRetry = findViewById(R.id.btnRetry)
        layoutStart = findViewById(R.id.layoutStart)
        chatContainer = findViewById(R.id.chat_container)
        btnStart = findViewById(R.id.btnStart)
        cardSummarizeText = findViewById(R.id.cardSummarizeText)
        cardFixGrammar = findViewById(R.id.cardFixGrammar)
        improveWriting = findViewById(R.id.improveWriting)
        cardExpandText = findViewById(R.id.cardExpandText)
        cardTranslate = findViewById(R.id.cardTranslate)
        cardStepWise = findViewById(R.id.cardStepWise)
        llAiLimit = findViewById(R.id.option_layout)
    }

    /**
     * Configure AI Chat Helper; callbacks are delivered to the UI on the main thread.
     */
    private fun configureAiChatHelper() {
        // Only onUsageUpdate skips the handler. It ignores the count it receives and re-reads the
        // value from the helper.
        aiChatHelper =
            AIChatHelper(this, object : AIChatHelper.AIChatCallback {
                override fun onMessage(message: String?) {
                    // Flagged before posting, so by the time onResponseCompleteUi runs on the main
                    // thread it knows chunks were streamed.
                    hasReceivedStreamingChunk = true
                    mainHandler.post(Runnable { this@AskAiActivity.onMessageUi(message) })
                }

                override fun onFailure(t: Throwable?) {
                    mainHandler.post(Runnable { this@AskAiActivity.onFailureUi(t) })
                }

                override fun onResponseComplete(
                    fullResponse: String?,
                    haveToAnimateText: Boolean
                ) {
                    mainHandler.post(
                        Runnable {
                            this@AskAiActivity.onResponseCompleteUi(
                                haveToAnimateText,
                                fullResponse
                            )
                        })
                }

                override fun onUsageUpdate(remainingMessages: Int) {
                    this@AskAiActivity.updateDailyLimitTextView()
                }
            })
    }

    /**
     * Show a rewarded ad; reset the message usage once the reward is earned
     */
    fun showRewardedAdForReward() {
        // Both failure paths open the retry dialog. Earning the reward resets usage in the helper
        // and asks for the send button to turn on again.
        RewardedAdManager.showRewardedAd(this, object : RewardedAdManager.RewardedAdCallback {
            override fun onAdLoaded() {
            }

            override fun onAdFailedToLoad() {
                showAdLoadingFailedDialog()
            }

            override fun onAdDismissed() {
                // Dismissing the ad finishes the screen only when it was opened just to show the
                // ad.
                if (isForShowingRewardedAd) finish()
            }

            override fun onAdFailedToShow() {
                showAdLoadingFailedDialog()
            }

            override fun onUserEarnedReward(rewardItem: RewardItem?) {
                // Reset using AIChatHelper
                aiChatHelper?.resetMessageUsage()
                // setSendButtonEnable still checks isLimitReached and the input text. The button
                // therefore only lights up once a usage refresh has cleared the limit and the user
                // has typed something.
                setSendButtonEnable(true)
            }
        })
    }

    /**
     * Handle incoming intent extras
     */
    private fun handleIncomingIntent() {
        // Both the ad dialog and the error dialog can open if both extras are true. They are
        // checked one after the other and do not exclude each other.
        val intent = getIntent()
        isForShowingRewardedAd = intent != null && intent.getBooleanExtra(
            IsForShowingAd, false
        )
        if (isForShowingRewardedAd) {
            showWatchAdDialog()
        }

        isForShowingErrorDialog = intent != null && intent.getBooleanExtra(
            IsForShowingErrorDialog, false
        )
        if (isForShowingErrorDialog) {
            showErrorDialog()
        }

        isLaunchedExternally = intent != null && intent.getBooleanExtra(IsLaunchedExternally, false)
    }

    /**
     * CREATE CHAT ITEM AND ADD MESSAGES
     */
    private fun addDefaultChatItem(aiChatType: String) {
        // Check if user can send request
        if (aiChatHelper != null && !aiChatHelper!!.canSendRequest()) {
            showWatchAdDialog()
            return
        }


        // Sets the helper's request mode before any message is sent. The type strings must match
        // the keys passed from configureClickListeners.
        aiChatHelper?.setAiChatType(aiChatType)

        val message: String
        when (aiChatType) {
            "ExpandText" -> {
                message = getString(R.string.expandtext_desc)
            }

            "ImproveWriting" -> {
                message = getString(R.string.improve_writing_desc)
            }

            "Translate" -> {
                message = getString(R.string.translate_desc)
            }

            "FixGrammar" -> {
                message = getString(R.string.fix_grammer_desc)
            }

            "SummarizeText" -> {
                message = getString(R.string.summerize_text_desc)
            }

            "StepWise" -> {
                message = getString(R.string.stepwise_desc)
            }

            else -> {
                message =
                    getString(R.string.hi_there_nhow_can_i_assist_you_today)
            }
        }

        // Add welcome message
        chatMessages.add(ChatMessage(message, false, true, true))
        chatAdapter?.notifyItemInserted(chatMessages.size - 1)

        // Show chat UI
        chatContainer?.visibility = View.VISIBLE
        layoutStart?.visibility = View.GONE

        // Focus and keyboard handling
        if (!isLimitReached) etTestText?.postDelayed(
            Runnable {
                focusInputAndShowKeyboard()
            }, 250
        )
    }

    /**
     * Appends a streamed chunk to the last message only if it is an AI message that is not yet
     * complete. Chunks that arrive after completion, after a failure or with an empty list are
     * dropped. For example, the chunks "Hel" and "lo" build up "Hello".
     */
    private fun onMessageUi(message: String?) {
        val lastIndex = chatMessages.size - 1

        if (!(lastIndex < 0 || chatMessages.get(lastIndex)!!.isUserMessage() || chatMessages
                .get(lastIndex)!!.isComplete())
        ) {
            chatMessages.get(lastIndex)!!.setMessage(
                chatMessages[lastIndex]!!.getMessage() + message
            )
            chatAdapter?.notifyItemChanged(lastIndex)
            // Each chunk scrolls to the bottom only while autoScrolling is on, so the view stays
            // put after the user has scrolled away.
            if (autoScrolling && nestedScrollView != null) {
                safeScrollToBottom(nestedScrollView!!)
            }
        }
    }

    /**
     * On failure UI
     */
    private fun onFailureUi(t: Throwable?) {
        // Turns the last message, the placeholder from sendMessage, into an error bubble and
        // resets every loading flag so the user can send again.
        val lastIndex = chatMessages.size - 1

        if (lastIndex >= 0) {
            // Stop any ongoing streaming animation
            hasReceivedStreamingChunk = false
            isTypewriterAnimating = false
            chatAdapter?.stopAnimation(lastIndex)

            val message = chatMessages.get(lastIndex)
            message!!.setSuccessful(false)
            message.setComplete(true)
            message.setMessage(buildErrorMessage(t))

            chatAdapter?.notifyItemChanged(lastIndex)
            setSendButtonEnable(true)
            isPreviousMessageLoading = false
            autoScrolling = false
            // Hands connectivity handling to MyUtils after the error bubble is shown.
            MyUtils.checkConnectionNet(this)
            if (nestedScrollView != null) {
                safeScrollToBottom(nestedScrollView!!)
            }
        }
    }

    /**
     * Marks the last message successful and complete, then decides how to show the final text.
     */
    private fun onResponseCompleteUi(
        haveToAnimateText: Boolean,
        fullResponse: String?
    ) {
        val lastIndex = chatMessages.size - 1

        if (lastIndex >= 0) {
            val message = chatMessages.get(lastIndex)
            message!!.setSuccessful(true)
            message.setComplete(true)

            // Determine if we should animate
            val wasStreaming = hasReceivedStreamingChunk
            hasReceivedStreamingChunk = false

            // Animates unless chunks were streamed and the helper did not ask for animation. No
            // chunks means it always animates; chunks plus haveToAnimateText=true replays the
            // text; chunks plus false shows the text as is.
            val shouldAnimate = !(wasStreaming && !haveToAnimateText)

            // Hide any error card
            hideErrorCard()

            // A null or empty response skips the animation and goes to
            // finishMessageWithoutAnimation. That path stores an empty string for null.
            if (shouldAnimate && fullResponse != null && !fullResponse.isEmpty()) {
                // The streamed text is cleared so the typewriter starts from the beginning instead
                // of adding to text that is already there.
                message.setMessage("") // Set empty first
                isTypewriterAnimating = true

                // Start typewriter animation
                this.startTypewriterAnimation(lastIndex, fullResponse)
            } else {
                finishMessageWithoutAnimation(fullResponse)
            }
        }
    }

    /**
     * The adapter drives the animation and reports the end through setOnTypewriterComplete, which
     * leads to finishTypewriterAnimation.
     */
    private fun startTypewriterAnimation(position: Int, fullText: String?) {
        if (chatAdapter != null) {
            chatAdapter!!.startTypewriterAnimation(position, fullText)
        }
    }

    /**
     * Replaces whatever partial text was streamed into the last message with the full response,
     * then resets the loading state and scrolls down.
     */
    private fun finishMessageWithoutAnimation(
        fullText: String?
    ) {
        // Set final text
        val il = chatMessages.size - 1
        val message = chatMessages.get(il)
        message!!.clearMessage()
        message.setMessage(fullText ?: "")
        chatAdapter?.notifyItemChanged(il)
        // Reset states
        setSendButtonEnable(true)
        isPreviousMessageLoading = false
        autoScrolling = false
        if (nestedScrollView != null) {
            safeScrollToBottom(nestedScrollView!!)
        }
    }

    /**
     * Reached through mainHandler when the adapter's typewriter finishes. It clears the busy flags
     * so scrolling and the send button behave normally again.
     */
    fun finishTypewriterAnimation() {
        isTypewriterAnimating = false
        isPreviousMessageLoading = false
        autoScrolling = false

        // Reset UI
        setSendButtonEnable(true)

        if (nestedScrollView != null) {
            safeScrollToBottom(nestedScrollView!!)
        }
    }

    /**
     * Sends one user message. The order matters: loading flags come first so the text watcher
     * cannot re-enable send, and the placeholder is added before askToAI so callbacks have a last
     * item to update.
     */
    private fun sendMessage(message: String) {
        // Hide previous errors
        hideErrorCard()


        KeyboardApplication.addEventsWithParams(
            this,
            "ai_chat_action",
            mapOf("action" to "send_message")
        )

        // Kept so retryLastRequest can resend the same text after a failure.
        lastUserMessage = message

        // Reset streaming state
        hasReceivedStreamingChunk = false
        isPreviousMessageLoading = true
        autoScrolling = true

        setSendButtonEnable(false)

        chatMessages.add(ChatMessage(message, true, true, true))
        chatAdapter?.notifyItemInserted(chatMessages.size - 1)

        // This incomplete AI item is the only target of onMessageUi, onFailureUi and
        // onResponseCompleteUi for this request.
        chatMessages.add((ChatMessage("", false, false, false))) // Placeholder AI message, marked as incomplete
        chatAdapter?.notifyItemInserted(chatMessages.size - 1)

        // Scroll
        aiChatRecyclerView?.post(Runnable { scrollToLatestMessage() })

        // Send to AI
        aiChatHelper?.askToAI(currentChatId, message)

        // Clear input and refocus
        etTestText?.setText("")
        etTestText?.post(Runnable { focusInputAndScroll() })
    }

    private fun configureVisibility() {
        // The usage row is hidden for premium users but is still updated by
        // updateDailyLimitTextView.
        llAiLimit?.setVisibility(if (PreferenceAdvance.isHaveAnyPremium(this)) (View.GONE) else (View.VISIBLE))

        // The total shown is a fixed "10", not read from the helper.
        tvDailyTotalLimit?.setText("10")

        if (cardSomethingGettingWrong != null) {
            cardSomethingGettingWrong!!.setVisibility(View.GONE)
        }

        title?.setResId(R.string.ask_ai)
        aiChatRecyclerView?.setFocusable(false)
        nestedScrollView?.setFocusable(false)
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun configureRecyclerView() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The adapter receives the same list object that this activity changes.
        chatAdapter = AskAIChatAdapter(chatMessages)
        aiChatRecyclerView?.setLayoutManager(layoutManager)
        aiChatRecyclerView?.setAdapter(chatAdapter)

        // The adapter asks for scrolls while content grows. onScrollNeeded honours them only while
        // autoScrolling is on.
        chatAdapter?.setOnScrollNeeded {
            this@AskAiActivity.onScrollNeeded()
        }

        // The completion callback is posted rather than run inline, so the state reset happens on
        // the main thread after the adapter's current work.
        chatAdapter?.setOnTypewriterComplete { _ ->
            // Run on main thread and ensure state is updated
            mainHandler.post(Runnable { this@AskAiActivity.finishTypewriterAnimation() })
        }

        // Touches are only observed to stop auto-scroll. onRecyclerTouch returns false, so
        // scrolling and clicks still work.
        aiChatRecyclerView?.setOnTouchListener { v, event ->
            onRecyclerTouch(v, event)
        }
    }

    /**
     * Decides when to show the scroll-to-end button and when auto-scroll is on, based on the
     * scroll position and whether a reply is in progress.
     */
    private fun configureScrollBehaviour() {
        if (nestedScrollView != null) {
            nestedScrollView!!.getViewTreeObserver()
                ?.addOnScrollChangedListener(
                    ViewTreeObserver.OnScrollChangedListener {
                        val child = nestedScrollView?.getChildAt(0) ?: return@OnScrollChangedListener

                        // "Near bottom" allows a 30px margin. For example, scrollY 1000 plus
                        // height 800 is 1800, which is at least 1820 minus 30, so it counts as
                        // near.
                        val isNearBottom: Boolean = (nestedScrollView?.getScrollY() ?: 0) +
                                (nestedScrollView?.getHeight() ?: 0) >= child.getBottom() - 30

                        val isScrolling = isPreviousMessageLoading || isTypewriterAnimating

                        // With no reply in progress, any scroll turns auto-scroll off, so a later
                        // reply starts from the position the user left.
                        if (!isScrolling) {
                            autoScrolling = false
                        }

                        if (isNearBottom) {
                            btnScrollToEnd?.visibility = View.GONE
                            // Returning to the bottom during a reply switches auto-scroll back on.
                            if (isScrolling) {
                                autoScrolling = true
                            }
                        } else if (!autoScrolling) {
                            // Away from the bottom, the button appears only when auto-scroll is
                            // off. A reply that is still following the text never shows it.
                            btnScrollToEnd?.visibility = View.VISIBLE
                        }
                    })
        }
    }

    /**
     * Every preset card logs an analytics event and then calls addDefaultChatItem with the key
     * matching its branch in that method's when.
     */
    private fun configureClickListeners() {
        val backBtn = findViewById<View?>(R.id.backBtn)
        backBtn?.setOnClickListener {
            KeyboardApplication.addEventsWithParams(
                this@AskAiActivity,
                "ai_top_tap",
                mapOf("item_name" to "back")
            )

            onBackButtonClick(backBtn)
        }
        KeyboardThemeUtils.applyPressEffect(findViewById(R.id.backBtn))


        cardSummarizeText?.setOnClickListener {
            KeyboardApplication.addEventsWithParams(
                this@AskAiActivity,
                "ai_feature_tap",
                mapOf("feature_name" to "summarize_text")
            )

            addDefaultChatItem("SummarizeText")
        }
        cardFixGrammar?.setOnClickListener {
            KeyboardApplication.addEventsWithParams(
                this@AskAiActivity,
                "ai_feature_tap",
                mapOf("feature_name" to "fix_grammar")
            )

            addDefaultChatItem("FixGrammar")
        }
        improveWriting?.setOnClickListener {
            KeyboardApplication.addEventsWithParams(
                this@AskAiActivity,
                "ai_feature_tap",
                mapOf("feature_name" to "improve_writing")
            )

            addDefaultChatItem("ImproveWriting")
        }
        cardExpandText?.setOnClickListener {
            KeyboardApplication.addEventsWithParams(
                this@AskAiActivity,
                "ai_feature_tap",
                mapOf("feature_name" to "expand_text")
            )

            addDefaultChatItem("ExpandText")
        }
        cardTranslate?.setOnClickListener {
            KeyboardApplication.addEventsWithParams(
                this@AskAiActivity,
                "ai_feature_tap",
                mapOf("feature_name" to "translate")
            )

            addDefaultChatItem("Translate")
        }
        cardStepWise?.setOnClickListener {
            KeyboardApplication.addEventsWithParams(
                this@AskAiActivity,
                "ai_feature_tap",
                mapOf("feature_name" to "step_by_step_guide")
            )

            addDefaultChatItem("StepWise")
        }
        KeyboardThemeUtils.applyPressEffect(cardSummarizeText)
        KeyboardThemeUtils.applyPressEffect(cardFixGrammar)
        KeyboardThemeUtils.applyPressEffect(improveWriting)
        KeyboardThemeUtils.applyPressEffect(cardExpandText)
        KeyboardThemeUtils.applyPressEffect(cardTranslate)
        KeyboardThemeUtils.applyPressEffect(cardStepWise)

        btnStart?.setOnClickListener {
            KeyboardApplication.addEventsWithParams(
                this@AskAiActivity,
                "ai_chat_action",
                mapOf("action" to "start")
            )

            addDefaultChatItem("default")
        }
        btnScrollToEnd?.setOnClickListener {
            onScrollToEndClick(btnScrollToEnd)
        }
        // Tapping the limit card goes straight to the rewarded ad, without the confirmation
        // dialog.
        cardLimitReached?.setOnClickListener {
            showRewardedAdForReward()
        }
        btnMoreInfo?.setOnClickListener {
            onShowErrorDialogClick(btnMoreInfo)
        }
        btnRetry?.setOnClickListener {
            onRetryClick(btnRetry)
        }
    }

    /**
     * Send starts disabled and grey. Taps with only whitespace are ignored, and the trimmed text
     * is what gets sent.
     */
    private fun configureSendButton() {
        send?.setEnabled(false)
        send?.setCardBackgroundColor(getColor(R.color.mydisablecolor))
        send?.setOnClickListener {
            val text = etTestText?.getText().toString().trim()
            if (!text.isEmpty()) {
                sendMessage(text)
            }
        }
    }

    private fun configureTextWatcher() {
        etTestText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Checked on every change. The button enables only for non-blank text while no reply
            // is loading, and setSendButtonEnable also checks the limit.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    setSendButtonEnable(
                        (!s.toString().trim().isEmpty()) && !isPreviousMessageLoading
                    )
                } catch (_: Exception) {
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun onBackButtonClick(view: View?) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onShowErrorDialogClick(view: View?) {
        showErrorDialog()
    }

    private fun onRetryClick(view: View?) {
        retryLastRequest()
    }

    // ========== SEND BUTTON + INPUT STATES ==========
    fun setSendButtonEnable(isEnable: Boolean) {
        // All three must hold: the caller allows it, the trimmed input is not empty, and the limit
        // is not reached. For example, the text "  hi " with no limit enables the button and uses
        // the app colour.
        val finalEnable = isEnable && etTestText?.getText().toString().trim()
            .isNotEmpty() && !isLimitReached

        send?.setEnabled(finalEnable)
        send?.setCardBackgroundColor(getColor(if (finalEnable) R.color.myappcolor else R.color.mydisablecolor))
    }

    // ========== FOCUS & KEYBOARD ==========
    private fun focusInputAndShowKeyboard() {
        try {
            etTestText?.requestFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm != null) {
                imm.showSoftInput(etTestText, InputMethodManager.SHOW_IMPLICIT)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Refocuses the input after a send and scrolls the transcript down.
     */
    private fun focusInputAndScroll() {
        try {
            etTestText?.requestFocus()
            if (nestedScrollView != null) {
                safeScrollToBottom(nestedScrollView!!)
            }
        } catch (_: Exception) {
        }
    }

    // ========== LIMIT & ERROR UI ==========
    fun updateDailyLimitTextView() {
        try {
            val remaining =
                if (aiChatHelper != null) aiChatHelper!!.getRemainingMessages() else 0
            if (remaining <= 0) {
                setSendButtonEnable(false)
                if (cardLimitReached != null) {
                    cardLimitReached!!.setVisibility(View.VISIBLE)
                }
                isLimitReached = true
                if (nestedScrollView != null) {
                    safeScrollToBottom(nestedScrollView!!)
                }
            } else {
                if (cardLimitReached != null) {
                    cardLimitReached!!.setVisibility(View.GONE)
                }
                isLimitReached = false
            }
            // The count turns red at 3 or fewer remaining, for example 3 is red and 4 is blue.
            tvCurrentUsage?.setTextColor(Color.parseColor(if (remaining <= 3) "#FF0000" else "#007AFF"))
            tvCurrentUsage?.setText(remaining.toString())
        } catch (_: Exception) {
        }
    }

    // ========== SCROLL HELPERS ==========
    private fun safeScrollToBottom(scrollView: NestedScrollView) {
        try {
            // Use post() to ensure scrolling happens after layout pass
            scrollView.post(Runnable { this.innerSafeScrollToBottom(scrollView) })
        } catch (_: Exception) {
        }
    }

    /**
     * Scrolls to the bottom edge of the scroll view's first child. It does nothing when there is
     * no child.
     */
    private fun innerSafeScrollToBottom(scrollView: NestedScrollView) {
        try {
            if (scrollView.getChildCount() == 0) return
            val child = scrollView.getChildAt(0)

            // Scroll to the bottom of the content
            scrollView.scrollTo(0, child.getBottom())
        } catch (_: Exception) {
        }
    }

    /**
     * Uses the RecyclerView's own smooth scroll to bring the newest item into view.
     */
    private fun scrollToLatestMessage() {
        if (aiChatRecyclerView != null) {

            aiChatRecyclerView!!.smoothScrollToPosition(this.chatMessages.size - 1)
        }
    }

    // ========== ERROR CARD HELPERS ==========
    private fun showErrorCard() {
        if (cardSomethingGettingWrong != null) {
            cardSomethingGettingWrong!!.setVisibility(View.VISIBLE)
        }
        if (nestedScrollView != null) {
            safeScrollToBottom(nestedScrollView!!)
        }
    }

    private fun hideErrorCard() {
        if (cardSomethingGettingWrong != null) {
            cardSomethingGettingWrong!!.setVisibility(View.GONE)
        }
    }


    /**
     * Bar styling is re-applied on the next frame after a configuration change, posted to the
     * decor view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        window.decorView.post(Runnable { MyUtils.changeStatusAndNavigation(this) })
    }

    /**
     * Unregisters the preference listener on the way out. If this activity is the only one in its
     * task, it opens MainActivity in a cleared new task so back leads into the app rather than out
     * of it.
     */
    override fun onBackPressCustom() {
        safeUnregisterPreferenceListener()

        if (!isTaskRoot) {
            super.onBackPressCustom()
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }

    private fun safeUnregisterPreferenceListener() {
        try {
            if (sharedPreferences != null) {
                sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(
                    preferenceChangeListener
                )
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Picks the error text from the throwable's message, ignoring case. "connect" is checked
     * before "limit reached", so a message containing both gets the connection text. Only the
     * generic case also shows the retry card, as a side effect.
     */
    fun buildErrorMessage(t: Throwable?): String {
        if (t != null && t.message != null) {
            if (t.message!!.contains("connect", true)) {
                return "Can't connect \uD83D\uDE15\nPlease check your internet \uD83D\uDCF6"
            }
        }

        if (t != null && t.message != null) {
            if (t.message!!.contains("limit reached", true)) {
                return "You've reached today's free limit. \uD83C\uDF89\n" +
                        "Come back tomorrow for more, or upgrade to continue right now."
            }
        }

        // Reached for a null throwable, a null message, or a message matching neither phrase.
        showErrorCard()
        return "Something went wrong\nPlease try again later \u23F3"
    }

    // Store last user message for retry
    private var lastUserMessage: String = ""

    /**
     * Removes the trailing AI bubble and then the trailing user bubble before resending. For
     * example, [welcome, user "hi", error] becomes [welcome], and sendMessage then adds "hi" and a
     * new placeholder.
     */
    private fun retryLastRequest() {
        if (lastUserMessage.isBlank()) return

        hideErrorCard()

        KeyboardApplication.addEventsWithParams(
            this,
            "ai_chat_action",
            mapOf("action" to "retry_error")
        )

        // Remove the error bubble AI message
        if (!chatMessages.isEmpty() && !chatMessages.last()!!.isUserMessage()) {
            val lastIndex = chatMessages.size - 1
            chatMessages.removeAt(lastIndex)
            chatAdapter?.notifyItemRemoved(lastIndex)
        }

        // Remove previous user bubble
        if (!chatMessages.isEmpty() && chatMessages.last()!!.isUserMessage()) {
            val lastIndex = chatMessages.size - 1
            chatMessages.removeAt(lastIndex)
            chatAdapter?.notifyItemRemoved(lastIndex)
        }

        sendMessage(lastUserMessage)
    }

    /**
     * Any touch while a reply is loading or animating stops auto-scroll, so the user can read
     * earlier messages without being pulled down.
     */
    fun onRecyclerTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        // Disable auto-scrolling during typewriter animation or message loading
        if (isPreviousMessageLoading || isTypewriterAnimating) {
            autoScrolling = false
        }
        return false // Return false to allow the touch event to propagate
    }

    fun onScrollNeeded() {
        // Only scroll if auto-scrolling is enabled
        if (autoScrolling && nestedScrollView != null) {
            safeScrollToBottom(nestedScrollView!!)
        }
    }

    /**
     * Turns auto-scroll back on in addition to scrolling, so the rest of a reply in progress keeps
     * following the bottom.
     */
    fun onScrollToEndClick(view: View?) {
        btnScrollToEnd?.setVisibility(View.GONE)
        autoScrolling = true
        if (nestedScrollView != null) {
            safeScrollToBottom(nestedScrollView!!)
        }
    }

    // ========== ERROR DIALOG ==========
    private fun showErrorDialog() {
        try {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.dialog_ai_issue_info)

            val window: Window? = dialog.getWindow()
            if (window != null) {
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setDimAmount(0.5f)
            }

            val btnPositive = dialog.findViewById<CustomTextView?>(R.id.tvPositiveBtn)
            val tvGoBack = dialog.findViewById<CustomTextView?>(R.id.tvNegativeBtn)
            val iconCloseDialog = dialog.findViewById<ImageView?>(R.id.iconCloseDialog)

            iconCloseDialog!!.setOnClickListener {
                DialogUtils.safeDismiss(dialog)
            }

            btnPositive?.setOnClickListener {
                sendIssueFeedback(dialog)
            }
            tvGoBack?.setOnClickListener {
                onErrorDialogClose(dialog)
            }

            dialog.show()
        } catch (_: Exception) {
        }
    }

    /**
     * Builds a mailto intent addressed to the support address, with device maker, model and OS
     * release in the body, and limits it to one mail app package.
     */
    private fun sendIssueFeedback(dialog: Dialog) {
        DialogUtils.safeDismiss(dialog)

        val appName = getString(R.string.app_name)
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val androidVersion = Build.VERSION.RELEASE

        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.setData(Uri.parse("mailto:"))

        emailIntent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf<String?>(getString(R.string.support_mail))
        )
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Feedback For " + getString(R.string.app_name) + " 45.0"
        )

        val body = ("Related Issue: AI Assistant\n\n" +
                "Hello Support Team,\n\n" +
                "I encountered an issue while using the AI assistant. The request could not be completed as expected.\n\n" +
                "Kindly look into this and resolve the issue.\n\n" +
                "Thank you.\n\n" +
                appName + " version: 45.0\n" +
                "Model: " + manufacturer + " " + model + "\n" +
                "OS: V" + androidVersion)
        emailIntent.putExtra(Intent.EXTRA_TEXT, body)
        emailIntent.setPackage("com.google.android.gm")

        // If that mail app is not installed, the exception is swallowed and nothing opens. The
        // activity still finishes on the next line either way.
        try {
            startActivity(emailIntent)
        } catch (_: ActivityNotFoundException) {
        }

        finish()
    }

    private fun onErrorDialogClose(dialog: Dialog) {
        DialogUtils.safeDismiss(dialog)
        // Only the intent-driven error mode closes the screen. Otherwise the user returns to the
        // chat.
        if (isForShowingErrorDialog) {
            finish()
        }
    }

    // ========== WATCH AD DIALOG ==========
    @SuppressLint("SetTextI18n")
    private fun showWatchAdDialog() {
        // Not cancelable, so only its buttons can close it. Confirming starts the rewarded ad; the
        // other two buttons dismiss and send a back press.
        try {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.dialog_watch_ad)
            dialog.setCancelable(false)

            val window: Window? = dialog.getWindow()
            if (window != null) {
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            val tvLimit = dialog.findViewById<TextView?>(R.id.tvLimit)
            // The "+10" label is fixed text, not read from the helper.
            tvLimit?.setText("+10 Limits")

            val btnWatchAd = dialog.findViewById<View?>(R.id.btnWatchAd)
            btnWatchAd?.setOnClickListener {
                onWatchAdConfirm(dialog)
            }

            val tvGoBack = dialog.findViewById<View?>(R.id.tvGoBack)
            tvGoBack?.setOnClickListener {
                onWatchAdCancel(dialog)
            }

            val iconCloseDialog = dialog.findViewById<ImageView?>(R.id.iconCloseDialog)
            iconCloseDialog?.setOnClickListener {
                onWatchAdGoBack(dialog)
            }

            dialog.show()
        } catch (_: Exception) {
        }
    }

    private fun onWatchAdConfirm(dialog: Dialog) {
        dialog.dismiss()
        showRewardedAdForReward()
    }

    private fun onWatchAdCancel(dialog: Dialog) {
        dialog.dismiss()
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onWatchAdGoBack(dialog: Dialog) {
        dialog.dismiss()
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The positive button tries the ad again and can reopen this dialog if it fails again. The
     * negative button finishes only when the screen was opened for the ad.
     */
    private fun showAdLoadingFailedDialog() {
        DialogUtils.showAdFailedToLoadDialog(
            this,
            object : DialogUtils.OnDialogClickListener {
                override fun onPositiveClick() {
                    showRewardedAdForReward()
                }

                override fun onNegativeClick() {
                    if (isForShowingRewardedAd) {
                        finish()
                    }
                }
            })
    }
}
