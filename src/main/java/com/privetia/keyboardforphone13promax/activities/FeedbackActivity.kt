/*
 * Collects a rating, a topic, an optional answer to a share question and free text, then builds an
 * email body and hands it to a mail app through ACTION_SENDTO. onCreate binds the views,
 * preselects the fifth rating and the general-feedback topic, and installs click handlers. Each
 * handler updates its selection group and also writes the matching value into the rate, topic or
 * like fields. On submit, non-blank text is combined with those fields and device details in the
 * shared body builder, and a successful launch sets isRateDone. onResume then shows a thank-you
 * dialog. A window-insets listener keeps the submit button above the system bars and the soft
 * keyboard.
 */
package com.privetia.keyboardforphone13promax.activities

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import androidx.activity.enableEdgeToEdge

class FeedbackActivity : BaseActivity() {
    /**
     * Rating containers: each click handler deselects the other four before selecting its own, so
     * only the tapped one is left selected.
     */
    var rateFive: RelativeLayout? = null
    var rateFour: RelativeLayout? = null
    var rateOne: RelativeLayout? = null
    var rateThree: RelativeLayout? = null
    var rateTwo: RelativeLayout? = null

    /**
     * Labels for the rating containers: hideText makes all five invisible, and the tapped
     * container's label is then shown and its text becomes rate.
     */
    var text1: TextView? = null
    var text2: TextView? = null
    var text3: TextView? = null
    var text4: TextView? = null
    var text5: TextView? = null

    /**
     * bug, generalFeedback and suggestion form the topic group: each handler deselects and greys
     * the other two, then selects and whitens itself.
     */
    var bug: CustomTextView? = null

    var generalFeedback: CustomTextView? = null

    /**
     * laggingIssue and needImportant form the share-question pair handled through textLikeCheck
     * and likeSelect.
     */
    var laggingIssue: CustomTextView? = null

    var needImportant: CustomTextView? = null

    var suggestion: CustomTextView? = null

    /**
     * These lazy views resolve on first access, which must come after setContentView or
     * findViewById finds nothing.
     */
    val submitBtn: CustomTextView by lazy { findViewById<CustomTextView>(R.id.submitBtn) }
    val feedbackNestedScrollView: NestedScrollView by lazy { findViewById<NestedScrollView>(R.id.feedbackNestedScrollView) }
    val issueET: EditText by lazy { findViewById<EditText>(R.id.issueET) }
    /**
     * One builder is reused across submissions; the submit handler empties it with setLength(0)
     * after each send so earlier text is not resent.
     */
    var body: StringBuilder? = null

    /**
     * Set only when the mail activity actually started; onResume reads it to decide whether to
     * show the thank-you dialog.
     */
    var isRateDone = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        enableEdgeToEdge()

        MyUtils.changeStatusAndNavigation(this);
        // Pads the root for the system bars and lifts the submit button above the keyboard
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { view, windowInsets ->
            val isImeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            // Keyboard height as a bottom inset, used for the submit button's margin when the
            // keyboard is visible.
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Padding the root by the system bars means every child margin below is measured from
            // inside the navigation bar.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)


            try {
                val params = submitBtn.layoutParams as LinearLayout.LayoutParams
                // The root already has systemBars.bottom of padding, so the keyboard case
                // subtracts it. With an IME inset of 900 and a bar of 48, the margin is 852, and
                // 852 plus 48 puts the button right above the keyboard.
                params.bottomMargin = if (isImeVisible) (imeInsets.bottom - systemBars.bottom) else systemBars.bottom
                submitBtn.layoutParams = params

                // Scrolling is posted to the button so it runs after the new margin has been laid
                // out, and only while the feedback field is typed into.
                if (isImeVisible && issueET.isFocused) {
                    submitBtn.post {
                        scrollToSubmitButton()
                    }
                }
            } catch (e: Exception) {
            }

            // Returning the insets unconsumed lets child views still receive them.
            windowInsets
        }



        body = StringBuilder()

        findViewById<View>(R.id.backBtn)
            .setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        KeyboardThemeUtils.applyPressEffect(findViewById(R.id.backBtn));

        (findViewById<View>(R.id.headerTitle) as CustomTextView).setResId(R.string.feedback)

        // Lets the field scroll its own text inside the scroll view until the finger is lifted
        issueET.setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            // ACTION_MASK strips the pointer-index bits before comparing. Once the finger lifts,
            // the parent may intercept again. Returning false keeps the EditText's own touch
            // handling.
            if ((motionEvent.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        issueET.hint = resources.getString(R.string.write_your_feedback_here)
        this.laggingIssue = findViewById(R.id.LaggingIssue)
        this.needImportant = findViewById(R.id.NeedImporment)
        this.generalFeedback = findViewById(R.id.GeneralFeedback)
        this.bug = findViewById(R.id.Bug)
        this.suggestion = findViewById(R.id.Suggestion)


        this.text1 = findViewById(R.id.text1)
        this.text2 = findViewById(R.id.text2)
        this.text3 = findViewById(R.id.text3)
        this.text4 = findViewById(R.id.text4)
        this.text5 = findViewById(R.id.text5)
        this.rateOne = findViewById(R.id.rate_one)
        this.rateTwo = findViewById(R.id.rate_two)
        this.rateThree = findViewById(R.id.rate_three)
        this.rateFour = findViewById(R.id.rate_four)
        this.rateFive = findViewById(R.id.rate_five)

        // Initial state: fifth rating selected with its label shown, general-feedback chip
        // selected and white. The rate and topic fields keep their declared defaults until a tap
        // replaces them.
        hideText()
        rateFive?.isSelected = true
        text5?.visibility = View.VISIBLE
        generalFeedback?.setTextColor(Color.WHITE)
        generalFeedback?.isSelected = true

        // The five rating handlers share one pattern: clear the others, hide all labels, select
        // this one, copy its label into rate and log the rating number.
        rateOne?.setOnClickListener {

            rateTwo?.isSelected = false
            rateThree?.isSelected = false
            rateFour?.isSelected = false
            rateFive?.isSelected = false

            hideText()


            emojyCheck(rateOne, text1)
            rate = text1?.text.toString()
            KeyboardApplication.addEventsWithParams(this, "feedback_rating_tap", mapOf(Pair("rating", "1")))

        }

        rateTwo?.setOnClickListener {

            rateOne?.isSelected = false
            rateThree?.isSelected = false
            rateFour?.isSelected = false
            rateFive?.isSelected = false

            hideText()


            emojyCheck(rateTwo, text2)
            rate = text2?.text.toString()

            KeyboardApplication.addEventsWithParams(this, "feedback_rating_tap", mapOf(Pair("rating", "2")))
        }

        rateThree?.setOnClickListener {

            rateOne?.isSelected = false
            rateTwo?.isSelected = false
            rateFour?.isSelected = false
            rateFive?.isSelected = false

            hideText()


            emojyCheck(rateThree, text3)
            rate = text3?.text.toString()
            KeyboardApplication.addEventsWithParams(this, "feedback_rating_tap", mapOf(Pair("rating", "3")))

        }

        rateFour?.setOnClickListener {

            rateOne?.isSelected = false
            rateTwo?.isSelected = false
            rateThree?.isSelected = false
            rateFive?.isSelected = false

            hideText()


            emojyCheck(rateFour, text4)

            rate = text4?.text.toString()
            KeyboardApplication.addEventsWithParams(this, "feedback_rating_tap", mapOf(Pair("rating", "4")))
        }

        rateFive?.setOnClickListener {


            rateOne?.isSelected = false
            rateTwo?.isSelected = false
            rateThree?.isSelected = false
            rateFour?.isSelected = false

            hideText()


            emojyCheck(rateFive, text5)

            rate = text5?.text.toString()
            KeyboardApplication.addEventsWithParams(this, "feedback_rating_tap", mapOf(Pair("rating", "5")))

        }
        // Tapping either share answer greys the other one and writes its like value even when
        // textLikeCheck toggles it off. In that case likeSelect becomes false and the value is
        // left out of the body.
        laggingIssue?.setOnClickListener {
            needImportant?.isSelected = false
            needImportant?.setTextColor(getColor(R.color._666666))
            textLikeCheck(laggingIssue, laggingIssue)
            like = "Absolutely \uD83D\uDC4D"
            KeyboardApplication.addEventsWithParams(this, "feedback_like_tap", mapOf(Pair("value", "absolutely")))
        }
        needImportant?.setOnClickListener {
            laggingIssue?.isSelected = false
            laggingIssue?.setTextColor(getColor(R.color._666666))
            textLikeCheck(needImportant, needImportant)
            like = "Not at all \uD83D\uDC4E"
            KeyboardApplication.addEventsWithParams(this, "feedback_like_tap", mapOf(Pair("value", "not_at_all")))
        }

        // The topic string set here is what the email body reports under the related-topic line.
        generalFeedback?.setOnClickListener {
            topic = "General Feedback"
            bug?.setTextColor(getColor(R.color._666666))
            suggestion?.setTextColor(getColor(R.color._666666))
            suggestion?.isSelected = false
            bug?.isSelected = false
            textCheck(generalFeedback, generalFeedback)
            KeyboardApplication.addEventsWithParams(this, "feedback_topic_select", mapOf(Pair("topic", "general_feedback")))

        }

        bug?.setOnClickListener {
            topic = "Bug"
            generalFeedback?.setTextColor(getColor(R.color._666666))
            suggestion?.setTextColor(getColor(R.color._666666))
            suggestion?.isSelected = false
            generalFeedback?.isSelected = false
            textCheck(bug, bug)
            KeyboardApplication.addEventsWithParams(this, "feedback_topic_select", mapOf(Pair("topic", "bug")))
        }

        suggestion?.setOnClickListener {
            topic = "Suggestion"
            generalFeedback?.setTextColor(getColor(R.color._666666))
            bug?.setTextColor(getColor(R.color._666666))
            generalFeedback?.isSelected = false
            bug?.isSelected = false
            textCheck(suggestion, suggestion)
            KeyboardApplication.addEventsWithParams(this, "feedback_topic_select", mapOf(Pair("topic", "suggestion")))
        }

        submitBtn.setOnClickListener {
            val stringIssue: String = issueET.text.toString()
            // The trim predicate drops every character up to and including space from both ends,
            // so input such as "  \n" counts as empty.
            val newIssue = stringIssue.trim { it <= ' ' }

            if (newIssue.isEmpty()) {
                issueET.error = "tell us so we can improve..";
                // Focusing and showing the keyboard are posted so they run after the click
                // finishes. A failure to get or use the input service is ignored.
                issueET.post {
                    issueET.requestFocus()
                    try {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(issueET, InputMethodManager.SHOW_FORCED)
                    } catch (e: Exception) {
                    }
                }
                KeyboardApplication.addEventsWithParams(this, "feedback_submit_tap", mapOf(Pair("status", "empty")))
                return@setOnClickListener
            }

            // The body is built in a fixed order: rating, topic, the raw (untrimmed) message, the
            // optional share answer, then app version, device model and OS release.
            body?.append("Rate your experience: ")?.append(rate)?.append("\n\n")
            body?.append("Select Related Topic: ")?.append(topic)?.append("\n\n")
            KeyboardApplication.addEventsWithParams(this, "feedback_submit_tap", mapOf(Pair("status", "success")))

            // The share question and answer are included only while one of the pair is selected.
            if (likeSelect) {
                body?.append(issueET.text.toString())?.append(" \n\n")
                body?.append("Would you like to share our app with your friends?")?.append("\n->${like}")?.append("\n\n\n")
            } else {
                body?.append(issueET.text.toString())?.append(" \n\n\n")
            }
            body?.append(getString(R.string.app_name))?.append(" version: ")?.append("45.0")?.append(" \n")
            body?.append("Model: ")?.append(Build.MANUFACTURER)?.append(" ")?.append(Build.MODEL)?.append(" \n")
            body?.append("OS: V")?.append(Build.VERSION.RELEASE)
            // ACTION_SENDTO with a mailto: URI targets email handlers. setPackage narrows this to
            // a single package, and if that package is absent the ActivityNotFoundException is
            // swallowed and isRateDone stays false.
            val i = Intent(Intent.ACTION_SENDTO)
            i.setData(Uri.parse("mailto:"))
            i.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_mail)))
            i.putExtra(Intent.EXTRA_SUBJECT, "Feedback For " + getString(R.string.app_name) + " 45.0")
            i.putExtra(Intent.EXTRA_TEXT, body.toString())
            i.setPackage("com.google.android.gm")
            try {
                startActivity(i)
                isRateDone = true
            } catch (ex: ActivityNotFoundException) {
            }
            // The field and builder are cleared whether or not the launch succeeded.
            issueET.text?.clear()
            body?.setLength(0)

        }
    }

    /**
     * True only while one of the two share answers is selected; textLikeCheck is the only place
     * that changes it.
     */
    var likeSelect: Boolean = false
    var rate: String = "Excellent"
    var like: String = "Absolutely \uD83D\uDC4D"
    var topic: String = "GeneralFeedback"

    /**
     * Toggles a share answer. A selected view is deselected and greyed, and likeSelect is cleared.
     * Otherwise the view is selected and whitened. textView must be a TextView or the cast throws.
     */
    fun textLikeCheck(view: View?, textView: View?) {
        if (view != null && view.isSelected) {
            view.isSelected = false
            (textView as TextView).setTextColor(getColor(R.color._666666))
            likeSelect = false
            return
        }
        view?.isSelected = true
        likeSelect = true
        (textView as TextView).setTextColor(getColor(R.color.white))
    }

    /**
     * Reloads the hint from resources each time the activity comes back from the stopped state.
     */
    override fun onRestart() {
        super.onRestart()
        try {
            issueET.hint = resources.getString(R.string.write_your_feedback_here)
        } catch (e: Exception) {
        }
    }

    /**
     * Only selects and whitens; callers must deselect the rest of the group first.
     */
    fun textCheck(view: View?, textView: View?) {
        view?.isSelected = true
        (textView as TextView).setTextColor(getColor(R.color.white))
    }

    /**
     * Selects a rating container and reveals its label; hideText must run before it to keep one
     * label visible.
     */
    fun emojyCheck(view: View?, textView: TextView?) {
        view?.isSelected = true
        textView?.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps each label's space, so the rating row does not shift when labels change.
     */
    fun hideText() {
        text1?.visibility = View.INVISIBLE
        text2?.visibility = View.INVISIBLE
        text3?.visibility = View.INVISIBLE
        text4?.visibility = View.INVISIBLE
        text5?.visibility = View.INVISIBLE
    }

    /**
     * Returning from the mail app after a successful launch lands here and triggers the thank-you
     * dialog.
     */
    override fun onResume() {
        super.onResume()
        if (isRateDone) {
            showThanksForRateDialog()
        }
    }

    /**
     * The positive action finishes the activity, and the negative action leaves the form open for
     * another submission. isRateDone is reset only if showActionDialog returns normally, so a
     * thrown exception leaves it set and the dialog is tried again on the next resume.
     */
    fun showThanksForRateDialog() {
        try {
            DialogUtils.showActionDialog(
                this,
                R.drawable.ic_star_eyes,
                ShivaUtil.getStringFromOtherLanguage(
                    this,
                    R.string.thanks_you
                ),
                ShivaUtil.getStringFromOtherLanguage(
                    this,
                    R.string.feedback_desc_1
                ),
                getString(R.string._continue),
                getString(R.string.submit_more),
                "#007AFF".toColorInt(),
                canceledOnTouchOutside = false,
                listener = object : DialogUtils.OnDialogClickListener {
                    override fun onNegativeClick() {
                    }

                    override fun onPositiveClick() {
                        finish()
                    }
                }
            )
            isRateDone = false
        } catch (_: Exception) {
        }
    }

    /**
     * Combined with the post from the insets listener, this waits two message-queue turns so the
     * scroll view's layout reflects the new margin before positions are read.
     */
    private fun scrollToSubmitButton() {
        feedbackNestedScrollView.post {
            animateScrollToSubmit()
        }
    }

    /**
     * Converts the button's drawing rect into the scroll view's coordinates and animates scrollY
     * to the button's bottom edge. For example, a current scroll of 200 and a button bottom at
     * 1500 animate from 200 to 1500 over 700 ms, calling smoothScrollTo on each frame. When the
     * two values already match, no animator is created.
     */
    private fun animateScrollToSubmit() {
        val rect = Rect()
        submitBtn.getDrawingRect(rect)

        feedbackNestedScrollView.offsetDescendantRectToMyCoords(
            submitBtn, rect
        )

        val currentScroll = feedbackNestedScrollView.scrollY
        val targetScroll = rect.bottom

        if (targetScroll != currentScroll) {
            val animator = ValueAnimator.ofInt(currentScroll, targetScroll).apply {
                duration = 700
                addUpdateListener { animation ->
                    feedbackNestedScrollView.smoothScrollTo(
                        0, animation.animatedValue as Int
                    )
                }
            }
            animator.start()
        }
    }


    /**
     * The styling call is posted to the decor view so it runs after the configuration change has
     * been applied to the window.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val decorView = window.decorView;

        decorView.post {
            MyUtils.changeStatusAndNavigation(this);
        };
    }
}
