/*
 * Runs a screen where text typed into an input field, or an image received from the keyboard,
 * appears as an animated chat bubble. onCreate fills the view fields in initViews first, because
 * the listener, watcher and ad setup read those fields. Typing turns the send button on or off.
 * Tapping send passes the trimmed text to sendMessage, which either collapses the header and then
 * shows the text bubble, or shows the bubble at once. Received image content is loaded into the
 * image bubble with Glide. Most deferred callbacks check isActivityAlive, so that work arriving
 * after onDestroy touches no views.
 */
package com.privetia.keyboardforphone13promax.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.mymobadall.AdMobInitManager
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative
import com.privetia.keyboardforphone13promax.myyandex.NativeBigYandex
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

import java.util.concurrent.atomic.AtomicLong

/**
 * Keeps its view references in nullable fields, which clearViewReferences empties in onDestroy, so
 * every use goes through a null-safe call.
 */
class KeyboardPreviewActivity : BaseActivity() {

    /**
     * Set true in onCreate and onResume, and false only in onDestroy, so it stays true while the
     * screen is paused. Animation end actions, ad callbacks and the delayed keyboard calls check
     * it before acting.
     */
    private var isActivityAlive = false

    private var et_test_text: EditText? = null
    private var title: CustomTextView? = null
    private var send: CardView? = null
    private var textView: TextView? = null
    private var ic_info: ImageView? = null
    private var sv: ScrollView? = null
    private var chatContainer: LinearLayout? = null
    private var testSomethingHeader: LinearLayout? = null
    private var senderLayout: ConstraintLayout? = null
    private var senderimageLayout: ConstraintLayout? = null
    /**
     * Besides initViews, onResume fetches this again and onPause sets it to null. Image content
     * received while paused skips the Glide load, because of the null-safe let.
     */
    private var imaegview: ImageView? = null
    /**
     * Holds the running header-collapse animator, so a later send or cancelAllAnimations can
     * cancel it.
     */
    private var headerAnimator: ValueAnimator? = null

    /**
     * Read from the launching intent. On back press, true makes this screen set
     * MainActivity.isappliedThemeRate.
     */
    private var wanttoshowrate = false

    companion object {
        /**
         * Points to the live instance. It is set in onCreate and cleared in both onBackPressCustom
         * and onDestroy.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var keyboardPreviewActivity: KeyboardPreviewActivity? = null
    }

    // ==================== LIFECYCLE ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_keyboard_preview)
        MyUtils.changeStatusAndNavigation(this)
        isActivityAlive = true

        // The bottom padding is the larger of the keyboard and system-bar insets. With an 800px
        // keyboard and a 48px navigation bar it becomes 800, so content sits above the keyboard.
        // With the keyboard hidden, the IME inset is 0 and the padding falls back to 48.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            view.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                maxOf(imeInsets.bottom, systemBars.bottom)
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        keyboardPreviewActivity = this
        // This must come before the setup calls. It also runs after isActivityAlive is set,
        // because updateSendButtonState and focusInputAndShowKeyboard return early while that flag
        // is false.
        initViews()
        setupContentListener()
        setupClickListeners()
        setupTextWatcher()
        setupAds()
    }

    override fun onResume() {
        super.onResume()
        isActivityAlive = true
        // Fetched again because onPause set it to null.
        imaegview = findViewById(R.id.my_image_view)
        try {
            et_test_text?.hint = resources.getString(R.string.type_something)
        } catch (_: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // ValueAnimator.cancel also dispatches onAnimationEnd. A pause in the middle of a collapse
        // therefore still hides the header and starts the text bubble, since isActivityAlive is
        // true here.
        cancelAllAnimations()
        imaegview = null
    }

    override fun onDestroy() {
        // Cleared before cancelling, so the animator's cancel and end listeners return early
        // instead of changing views that are about to be released.
        isActivityAlive = false
        cancelAllAnimations()
        keyboardPreviewActivity = null
        // Runs after cancelAllAnimations, which still needs the view references to cancel their
        // animators.
        clearViewReferences()
        super.onDestroy()
    }

    override fun onBackPressCustom() {
        if (wanttoshowrate) {
            MainActivity.isappliedThemeRate = true
        }
        keyboardPreviewActivity = null
        super.onBackPressCustom()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted so the call runs after the new configuration's layout pass.
        window.decorView.post {
            MyUtils.changeStatusAndNavigation(this)
        }
    }

    // ==================== INIT ====================

    private fun initViews() {
        et_test_text = findViewById(R.id.et_test_text)
        title = findViewById(R.id.headerTitle)
        send = findViewById(R.id.send)
        textView = findViewById(R.id.my_text_view)
        senderLayout = findViewById(R.id.senderLayout)
        chatContainer = findViewById(R.id.chatContainer)
        testSomethingHeader = findViewById(R.id.testSomethingHeader)
        senderimageLayout = findViewById(R.id.senderimageLayout)
        imaegview = findViewById(R.id.my_image_view)
        sv = findViewById(R.id.scrl)
        ic_info = findViewById(R.id.ic_info)
        title?.setResId(R.string.test_keyboard)

        // The button starts disabled and grey until the text watcher sees non-blank text.
        updateSendButtonState(false)

        // Posted so focus is requested after the field is attached. The keyboard then follows a
        // 250ms delay, a window-token check and another post.
        et_test_text?.post { focusInputAndShowKeyboard() }
        wanttoshowrate = intent.getBooleanExtra("wanttoshowrate", false)
        // Set true on every open, whatever the intent extra says.
        MainActivity.isappliedThemeRate = true
    }

    // ==================== SEND MESSAGE ====================

    private fun sendMessage(messageText: String) {
        if (!isActivityAlive) return
        KeyboardApplication.addEventsWithParams(this, "preview_send_tap")
        textView?.text = messageText
        // Clearing the field fires the text watcher, which disables the send button again.
        et_test_text?.setText("")
        et_test_text?.requestFocus()
        // Hides any image bubble, so only the newest message is shown.
        senderimageLayout?.visibility = View.GONE

        val header = testSomethingHeader
        // Only the first send finds the header visible. After the collapse it is GONE, so later
        // sends take the direct path.
        if (header != null && header.visibility == View.VISIBLE) {
            collapseHeaderThenShowMessage()
        } else {
            ensureChatVisible()
            showTextMessageWithAnimation()
        }
    }

    // ==================== ANIMATIONS ====================

    private fun collapseHeaderThenShowMessage() {
        val header = testSomethingHeader ?: run {
            ensureChatVisible()
            showTextMessageWithAnimation()
            return
        }

        val headerHeight = header.height
        // A height of 0 means the header was never laid out. Animating would do nothing, and the
        // alpha fraction below would divide by zero, so the header is simply hidden.
        if (headerHeight == 0) {
            header.visibility = View.GONE
            ensureChatVisible()
            showTextMessageWithAnimation()
            return
        }

        // The chat area takes its space now but stays transparent until the collapse ends.
        // INVISIBLE keeps the text bubble's space without drawing it.
        chatContainer?.visibility = View.VISIBLE
        chatContainer?.alpha = 0f
        senderLayout?.visibility = View.INVISIBLE

        // Cancelling an earlier collapse runs that animator's end listener, which hides the header
        // and shows its bubble.
        headerAnimator?.cancel()

        // Shrinks the header's height from its measured value to 0 over 220ms.
        val animator = ValueAnimator.ofInt(headerHeight, 0).apply {
            duration = 220
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                if (!isActivityAlive) {
                    cancel()
                    return@addUpdateListener
                }
                val progress = valueAnimator.animatedValue as Int
                try {
                    val params = header.layoutParams
                    params.height = progress
                    header.layoutParams = params
                    // Alpha follows the remaining height. For a 200px header at value 100, the
                    // fraction is 0.5.
                    val fraction = (progress.toFloat() / headerHeight).clamp(0f, 1f)
                    header.alpha = fraction
                } catch (_: Exception) {
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isActivityAlive) return
                    try {
                        header.visibility = View.GONE
                        val params = header.layoutParams
                        // The height and alpha are restored, so the header lays out normally if it
                        // is shown again.
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        header.layoutParams = params
                        header.alpha = 1f

                        chatContainer?.animate()
                            ?.alpha(1f)
                            ?.setDuration(150)
                            ?.start()

                        showTextMessageWithAnimation()
                    } catch (_: Exception) {
                    }
                }

                // cancel is followed by onAnimationEnd, so this only resets the size and alpha,
                // and the end handler still hides the header.
                override fun onAnimationCancel(animation: Animator) {
                    if (!isActivityAlive) return
                    try {
                        val params = header.layoutParams
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        header.layoutParams = params
                        header.alpha = 1f
                    } catch (_: Exception) {
                    }
                }
            })
        }
        headerAnimator = animator
        animator.start()
    }

    private fun showTextMessageWithAnimation() {
        if (!isActivityAlive) return
        val sl = senderLayout ?: return
        sl.visibility = View.VISIBLE
        // The bubble starts transparent, 40px lower and at 90% scale. After a 60ms delay it grows
        // into place with a slight overshoot over 280ms.
        sl.alpha = 0f
        sl.translationY = 40f
        sl.scaleX = 0.9f
        sl.scaleY = 0.9f

        sl.animate()
            .alpha(1f)
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setStartDelay(60)
            .setDuration(280)
            .setInterpolator(OvershootInterpolator(0.9f))
            .withEndAction { if (isActivityAlive) postScrollToEnd() }
            .start()
    }

    private fun showImageMessageWithAnimation() {
        if (!isActivityAlive) return
        // The text bubble and header are hidden instantly. Unlike the text path, there is no
        // collapse animation.
        senderLayout?.visibility = View.GONE
        testSomethingHeader?.visibility = View.GONE

        chatContainer?.let { cc ->
            if (cc.visibility != View.VISIBLE) {
                cc.visibility = View.VISIBLE
                cc.alpha = 0f
                cc.animate().alpha(1f).setDuration(200).start()
            }
        }

        senderimageLayout?.let { sil ->
            sil.visibility = View.VISIBLE
            sil.alpha = 0f
            // The image bubble slides in from 120px to the right and grows vertically from 85%.
            // The image inside grows from 88% in its own animation, which starts after 100ms.
            sil.translationX = 120f
            sil.scaleY = 0.85f

            sil.animate()
                .alpha(1f)
                .translationX(0f)
                .scaleY(1f)
                .setDuration(320)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction { if (isActivityAlive) postImageScrollToEnd() }
                .start()

            imaegview?.let { iv ->
                iv.scaleX = 0.88f
                iv.scaleY = 0.88f
                iv.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(280)
                    .setStartDelay(100)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
            }
        }
    }

    private fun animateSendButton() {
        if (!isActivityAlive) return
        // Shrinks the button to 80% in 90ms. The end action then springs it back to full size with
        // an overshoot over 180ms.
        send?.animate()
            ?.scaleX(0.8f)?.scaleY(0.8f)
            ?.setDuration(90)
            ?.withEndAction { resetSendButtonScale() }
            ?.start()
    }

    private fun resetSendButtonScale() {
        if (!isActivityAlive) return
        send?.animate()
            ?.scaleX(1f)?.scaleY(1f)
            ?.setInterpolator(OvershootInterpolator())
            ?.setDuration(180)
            ?.start()
    }

    // ==================== HELPERS ====================

    private fun ensureChatVisible() {
        // Shown at full alpha at once, unlike the collapse path, which fades the container in from
        // 0.
        if (chatContainer?.visibility != View.VISIBLE) {
            chatContainer?.visibility = View.VISIBLE
            chatContainer?.alpha = 1f
        }
    }

    private fun postScrollToEnd() {
        if (!isActivityAlive) return
        // Posting defers the scroll until after layout, so fullScroll measures the content
        // including the new bubble.
        sv?.post { sv?.fullScroll(ScrollView.FOCUS_DOWN) }
    }

    private fun postImageScrollToEnd() {
        if (!isActivityAlive) return
        sv?.post { sv?.fullScroll(ScrollView.FOCUS_DOWN) }
    }

    private fun focusInputAndShowKeyboard() {
        if (!isActivityAlive) return
        try {
            et_test_text?.requestFocus()
            showKeyboardDelayed()
        } catch (_: Exception) {
        }
    }

    private fun requestKeyboardFocus() {
        if (!isActivityAlive) return
        try {
            // The keyboard can only be shown once the window has a token
            if (window?.attributes?.token == null) return
            window.decorView.post { showSoftKeyboard() }
        } catch (_: Exception) {
        }
    }

    private fun showKeyboardDelayed() {
        // The 250ms delay gives the window time to gain focus before the keyboard is requested.
        et_test_text?.postDelayed({ requestKeyboardFocus() }, 250)
    }

    private fun showSoftKeyboard() {
        if (!isActivityAlive) return
        try {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(et_test_text, InputMethodManager.SHOW_IMPLICIT)
        } catch (_: Exception) {
        }
    }

    private fun setupTextWatcher() {
        et_test_text?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trimming keeps whitespace-only input from enabling send.
                updateSendButtonState(s.toString().trim().isNotEmpty())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupClickListeners() {
        // A mutable holder captured by the listener. A tap within 1000ms of the last accepted one
        // is ignored. With an accepted tap at 5000, a tap at 5600 is dropped (600 < 1000) and one
        // at 6100 is accepted.
        val lastInfoClickTime = AtomicLong()
        ic_info?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastInfoClickTime.get() < 1000) return@setOnClickListener
            lastInfoClickTime.set(SystemClock.elapsedRealtime())
            try {
                val intent = Intent(this, WhatsNewActivity::class.java)
                startActivity(intent)
            } catch (_: Exception) {
            }
        }

        findViewById<View>(R.id.backBtn)?.setOnClickListener {
            // Back goes through the dispatcher instead of finishing directly.
            onBackPressedDispatcher.onBackPressed()
        }

        send?.setOnClickListener {
            // The sent text is trimmed, so "  hi " is shown as "hi". Empty or null input does
            // nothing.
            val text = et_test_text?.text?.toString()?.trim()
            if (text.isNullOrEmpty()) return@setOnClickListener
            animateSendButton()
            sendMessage(text)
        }
    }

    private fun setupContentListener() {
        // Declares which content types the input field accepts from the keyboard.
        val supportedMimeTypes = arrayOf("image/*", "image/png", "image/gif", "image/jpeg")
        val editText = findViewById<View>(R.id.et_test_text)

        ViewCompat.setOnReceiveContentListener(editText, supportedMimeTypes) { _, payload ->
            // Items with a URI are shown as image messages, the rest is passed on
            val split = payload.partition { item -> item.uri != null }

            split.first?.let { part ->
                part.clip.let { clip ->
                    for (i in 0 until clip.itemCount) {
                        val uri = clip.getItemAt(i).uri
                        if (uri != null) {
                            try {
                                // If the screen is gone, the image items are dropped without
                                // loading, and only the items without a URI are returned.
                                if (!isActivityAlive) return@setOnReceiveContentListener split.second
                                imaegview?.let { iv ->
                                    Glide.with(iv).load(uri).override(512, 512)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                                        .set(com.bumptech.glide.load.resource.gif.GifOptions.DISABLE_ANIMATION, true).into(iv)
                                }
                                showImageMessageWithAnimation()
                            } catch (_: Exception) {
                            }
                        }
                    }
                }
            }

            split.second
        }
    }

    private fun setupAds() {
        // No ads are shown for premium users or when the status check reports null.
        if (PreferenceAdvance.isHaveAnyPremium(this) || KeyboardApplication.checkStatusIsNull()) return
        if (KeyboardApplication.checkYandexEnable(this)) {
            if (isActivityAlive) {
                NativeBigYandex.showNativeBigYandex(
                    this,
                    findViewById<RelativeLayout>(R.id.rlBanner),
                    findViewById<FrameLayout>(R.id.framSmall)
                )
            }
        } else {
            AdMobInitManager.initialize(this)
            // The callback can run after initialization finishes, possibly after the screen has
            // closed, hence the alive check.
            AdMobInitManager.runAfterInit {
                if (isActivityAlive) {
                    LayoutKeyActionNative.showSmallUnified(
                        this,
                        findViewById<FrameLayout>(R.id.framSmall),
                        findViewById<RelativeLayout>(R.id.rlBanner)
                    )
                }
            }
        }
    }

    private fun clearViewReferences() {
        et_test_text = null
        title = null
        send = null
        textView = null
        ic_info = null
        sv = null
        chatContainer = null
        testSomethingHeader = null
        senderLayout = null
        senderimageLayout = null
        imaegview = null
    }

    /**
     * Each view's property animator and the header animator are stopped. The try block keeps a
     * failure on one view from escaping onPause or onDestroy.
     */
    private fun cancelAllAnimations() {
        try {
            headerAnimator?.cancel()
            headerAnimator = null
            et_test_text?.animate()?.cancel()
            send?.animate()?.cancel()
            senderLayout?.animate()?.cancel()
            senderimageLayout?.animate()?.cancel()
            chatContainer?.animate()?.cancel()
            imaegview?.animate()?.cancel()
        } catch (_: Exception) {
        }
    }

    private fun updateSendButtonState(hasText: Boolean) {
        // Returns early before onCreate sets the flag, and after onDestroy.
        if (!isActivityAlive) return
        try {
            send?.isEnabled = hasText
            send?.setCardBackgroundColor(
                applicationContext.getColor(if (hasText) R.color.myappcolor else R.color.mydisablecolor)
            )
        } catch (_: Exception) {
        }
    }
}

/**
 * Keeps the header alpha within range. For example, 1.2 becomes 1 and -0.1 becomes 0.
 */
private fun Float.clamp(min: Float, max: Float): Float = when {
    this < min -> min
    this > max -> max
    else -> this
}
