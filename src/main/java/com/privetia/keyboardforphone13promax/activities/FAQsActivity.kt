/*
 * Shows a scrollable list of questions and answers on an edge-to-edge screen with a blurred panel
 * and a back button. onCreate sets the layout, restyles the system bars through MyUtils, pads the
 * root for the system bar insets, then runs initViews, setupBlurView, setupRecyclerView and
 * setupClickListeners in that order. The later three steps read the nullable view fields that
 * initViews fills, so running them earlier would make their safe calls do nothing. getFAQData
 * builds the entries from string resources, so the text follows the current locale, and FAQAdapter
 * receives a mutable copy of them. onConfigurationChanged posts a task that restyles the bars
 * again.
 */
package com.privetia.keyboardforphone13promax.activities

import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.adapter.FAQAdapter
import com.privetia.keyboardforphone13promax.adapter.FAQItem
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

class FAQsActivity : BaseActivity() {

    /**
     * Nullable because the views only exist after setContentView, and initViews assigns them there
     * rather than at construction; a view whose id is missing from the layout stays null and its
     * setup step is skipped.
     */
    private var blurView: BlurView? = null
    private var rvFaqs: RecyclerView? = null
    private var faqAdapter: FAQAdapter? = null
    private var imgBackButton: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContentView so the content draws behind the system bars, which is why the
        // insets listener below has to pad the root.
        enableEdgeToEdge()
        setContentView(R.layout.activity_faqs)

        // Called after setContentView and called again from onConfigurationChanged, so the bar
        // styling is applied both at start and after each configuration change this activity
        // handles.
        MyUtils.changeStatusAndNavigation(this)

        // Pad the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(519)
            // Every side takes its full inset, so children lay out inside the bars; for example, a
            // 24px top inset with a 48px bottom inset gives 24px top padding and 48px bottom
            // padding.
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            // The insets are returned unconsumed, so the root's children are still dispatched the
            // same insets.
            insets
        }

        // Order matters here: initViews must come first, because each later step works on the
        // fields it sets.
        initViews()
        setupBlurView()
        setupRecyclerView()
        setupClickListeners()
    }

    /**
     * The lookups need the layout set by setContentView; findViewById returns null for any id it
     * cannot find, which leaves that field null.
     */
    private fun initViews() {
        rvFaqs = findViewById(R.id.rvFaqs)
        blurView = findViewById(R.id.blurView)
        imgBackButton = findViewById(R.id.img_back_button)
    }

    /**
     * Blurs the contents of the main layout behind the BlurView at radius 10. The window's
     * background drawable is used to clear each frame, so the blur starts from that background
     * rather than from transparency. If blurView is null, the safe-call chain makes this a no-op.
     */
    private fun setupBlurView() {
        val radius = 10f
        val decorView = window.decorView
        val rootView = decorView.background
        val rootViewGroup = findViewById<ViewGroup>(R.id.main)

        blurView?.setupWith(rootViewGroup, RenderScriptBlur(this))
            ?.setFrameClearDrawable(rootView)
            ?.setBlurRadius(radius)
    }

    /**
     * toMutableList creates a new list from the read-only result of getFAQData, so the adapter
     * gets a list it is allowed to change.
     */
    private fun setupRecyclerView() {
        val faqList = getFAQData()
        faqAdapter = FAQAdapter(faqList.toMutableList())

        rvFaqs?.apply {
            layoutManager = LinearLayoutManager(this@FAQsActivity)
            adapter = faqAdapter
            // False tells the RecyclerView that its own size may change with its content, so
            // adapter updates can trigger a re-measure of the list.
            setHasFixedSize(false)
        }
    }

    /**
     * Going through onBackPressedDispatcher lets any registered back callbacks run before the
     * default behavior of finishing the activity.
     */
    private fun setupClickListeners() {
        imgBackButton?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Returns 28 entries, and their order is the order shown on screen. Only entries 2, 3 and 7
     * pass bulletPoints (three, three and five strings); the others leave it at FAQItem's default.
     * Each call resolves every string again against the current configuration.
     */
    private fun getFAQData(): List<FAQItem> {
        return listOf(
            FAQItem(
                question = getString(R.string.faq_ques_1),
                answer = getString(R.string.faq_ans_1)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_2),
                answer = getString(R.string.faq_ans_2),
                bulletPoints = listOf(
                    getString(R.string.monthly_subscription),
                    getString(R.string.yearly_subscription),
                    getString(R.string.lifetime_purchase_one_time_payment)
                )
            ),
            FAQItem(
                question = getString(R.string.faq_ques_3),
                answer = getString(R.string.faq_ans_3),
                bulletPoints = listOf(
                    getString(R.string.monthly_billed_every_month),
                    getString(R.string.yearly_billed_once_per_year_with_more_savings),
                    getString(R.string.lifetime_one_time_payment_with_no_renewal)
                )
            ),
            FAQItem(
                question = getString(R.string.faq_ques_4),
                answer = getString(R.string.faq_ans_4)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_5),
                answer = getString(R.string.faq_ans_5)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_6),
                answer = getString(R.string.faq_ans_6)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_7),
                answer = getString(R.string.faq_ans_7),
                bulletPoints = listOf(
                    getString(R.string.faq_ans_7_1),
                    getString(R.string.faq_ans_7_2),
                    getString(R.string.faq_ans_7_3),
                    getString(R.string.faq_ans_7_4),
                    getString(R.string.faq_ans_7_5)
                )
            ),
            FAQItem(
                question = getString(R.string.faq_ques_8),
                answer = getString(R.string.faq_ans_8)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_9),
                answer = getString(R.string.faq_ans_9)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_10),
                answer = getString(R.string.faq_ans_10)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_11),
                answer = getString(R.string.faq_ans_11)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_12),
                answer = getString(R.string.faq_ans_12)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_13),
                answer = getString(R.string.faq_ans_13)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_14),
                answer = getString(R.string.faq_ans_14)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_15),
                answer = getString(R.string.faq_ans_15)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_16),
                answer = getString(R.string.faq_ans_16)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_17),
                answer = getString(R.string.faq_ans_17)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_18),
                answer = getString(R.string.faq_ans_18)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_19),
                answer = getString(R.string.faq_ans_19)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_20),
                answer = getString(R.string.faq_ans_20)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_21),
                answer = getString(R.string.faq_ans_21)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_22),
                answer = getString(R.string.faq_ans_22)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_23),
                answer = getString(R.string.faq_ans_23)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_24),
                answer = getString(R.string.faq_ans_24)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_25),
                answer = getString(R.string.faq_ans_25)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_26),
                answer = getString(R.string.faq_ans_26)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_27),
                answer = getString(R.string.faq_ans_27)
            ),
            FAQItem(
                question = getString(R.string.faq_ques_28),
                answer = getString(R.string.faq_ans_28)
            )
        )
    }

    /**
     * The restyling is posted to the decor view, so it runs in a later message-queue turn, after
     * this configuration callback has returned.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        window.decorView.post {
            MyUtils.changeStatusAndNavigation(this)
        }
    }
}
