/*
 * Runs a paged walkthrough of new features: a ViewPager filled by WhatsNewAdapter, a worm dots
 * indicator bound to it, and text views that setupUi fills for the current page index. The
 * starting page comes from the "Pos" intent extra. Later page changes, from a swipe or from the
 * next button, go through onPageSelected, which calls setupUi. The window is drawn edge-to-edge
 * with the status bar hidden, and the root is padded for the system bars on every side except the
 * top. aiFeatureCard is made visible before each setupUi call, because setupUi can only hide it,
 * so that order must be kept.
 */
package com.privetia.keyboardforphone13promax.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager.widget.ViewPager
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.adapter.WhatsNewAdapter
import com.privetia.keyboardforphone13promax.keyboard.latin.CutoutModeHelper
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat

class InnerWhatsNewContentActivity : BaseActivity() {




    /**
     * Every view field is nullable and is assigned once in onCreate, so each later use goes
     * through a safe call.
     */
    var viewPager: ViewPager? = null
    var myPagerAdapter: WhatsNewAdapter? = null
    var wormDotsIndicator: WormDotsIndicator? = null
    var text1: CustomTextView? = null
    var text2: CustomTextView? = null
    var nextBtn: CustomTextView? = null
    var pagedes: CustomTextView? = null
    var btnBack: ImageView? = null
    /**
     * Visible on pages 2 and above and hidden on pages 0 and 1, because callers set it VISIBLE and
     * setupUi then hides it for the first two pages.
     */
    var aiFeatureCard: CardView? =null

    /**
     * Lets content draw behind the status bar and cutout, then hides the status bar while still
     * allowing a swipe to bring it back for a moment.
     */
    private fun hideStatusBar() {


        // ✅ Enable full screen / edge-to-edge
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and up the cutout mode is only changed when it is still the default, so a
            // mode set elsewhere is kept.
            window.attributes.also { attr ->
                val cutoutMode = attr.layoutInDisplayCutoutMode

                if (cutoutMode == android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT) {
                    CutoutModeHelper.enableShortEdgesCutout(attr)
                    // Assigning the params back is what makes the window apply the changed cutout
                    // mode. Changing the returned object alone does not update the window.
                    window.attributes = attr
                }
            }
        }

        // With decor fitting off, the layout itself must handle insets, which the listener in
        // onCreate does.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.apply {
            // Hide status bar
            hide(WindowInsetsCompat.Type.statusBars())

            // Allows status bar area to receive touches (swipe-down)
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * Sets up the window and views, binds the pager and indicator, shows the requested page, and
     * wires the swipe, back and next handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_inner_whats_new_content)
        hideStatusBar()
        MyUtils.changeStatusAndNavigation(this)

        // Pad the root for the system bars, leaving the top edge free
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top padding is 0 so the content fills the hidden status bar area. The side and
            // bottom padding keep it clear of the navigation bar. The insets are returned
            // unconsumed so child views still receive them.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }


        // Passes the framSmall and rlBanner containers from this layout to
        // LayoutKeyActionNative.showSmallUnified.
        LayoutKeyActionNative.showSmallUnified(this, findViewById<FrameLayout>(R.id.framSmall), findViewById<RelativeLayout>(
            R.id.rlBanner))
        viewPager = findViewById<View?>(R.id.viewPager) as ViewPager?
        wormDotsIndicator = findViewById<View?>(R.id.wormDotsIndicator) as WormDotsIndicator?
        text1 = findViewById<View?>(R.id.text1) as CustomTextView?
        text2 = findViewById<View?>(R.id.text2) as CustomTextView?
        nextBtn = findViewById<View?>(R.id.nextBtn) as CustomTextView?
        pagedes = findViewById<View?>(R.id.pagedes) as CustomTextView?
        btnBack = findViewById<View?>(R.id.img_back_button) as ImageView?
        aiFeatureCard = findViewById(R.id.ai_feature_card)

        myPagerAdapter = WhatsNewAdapter(supportFragmentManager)
        viewPager?.adapter = myPagerAdapter
        // The indicator needs a pager that is not null, so it is bound only when the layout has
        // one.
        if (viewPager != null) {
            wormDotsIndicator?.setViewPager(viewPager!!)
        }
        // Defaults to page 0. For example, with Pos=3 the pager opens on page 3 and setupUi(3)
        // shows label4 and des4 with the card visible. setupUi gets the raw value, so Pos=9 shows
        // the same texts as page 6.
        val anInt = intent.getIntExtra("Pos", 0)
        viewPager?.currentItem = anInt
        aiFeatureCard?.visibility = View.VISIBLE
        setupUi(anInt)

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Runs on swipes and when currentItem is set in code. The card is reset to visible
            // first, so setupUi can hide it for pages 0 and 1. Positions 0 to 5 map to themselves
            // and any other position maps to 6.
            override fun onPageSelected(position: Int) {
                aiFeatureCard?.visibility = View.VISIBLE
                when (position) {
                    0 -> setupUi(0)
                    1 -> setupUi(1)
                    2 -> setupUi(2)
                    3 -> setupUi(3)
                    4 -> setupUi(4)
                    5 -> setupUi(5)
                    else -> setupUi(6)
                }
            }
        })

        KeyboardThemeUtils.applyPressEffect(btnBack)

        btnBack?.setOnClickListener {
            finish()
        }
        // If there is no pager, the screen closes. Pages 0 to 5 move forward one page, and page 6
        // or above closes the screen. For example, a tap on page 5 shows page 6, where the button
        // reads "finish", and the next tap ends the activity. Each page change goes through
        // onPageSelected, which refreshes the texts.
        nextBtn?.setOnClickListener {
            if (viewPager == null) {
                finish()
                return@setOnClickListener
            }
            when (viewPager!!.currentItem) {
                0 -> {
                    viewPager?.currentItem = 1
                }

                1 -> {
                    viewPager?.currentItem = 2
                }

                2 -> {
                    viewPager?.currentItem = 3
                }

                3 -> {
                    viewPager?.currentItem = 4
                }

                4 -> {
                    viewPager?.currentItem = 5
                }

                5 -> {
                    viewPager?.currentItem = 6
                }

                else -> {
                    finish()
                }
            }
        }
    }

    /**
     * Loads the title, description and button label for the page through
     * ShivaUtil.getStringFromOtherLanguage, and for pages 2 and above also pagedes. Pages 0 and 1
     * leave pagedes as it was and hide aiFeatureCard. Pages 2 and 6 use smarttyping for pagedes
     * and pages 3 to 5 use ai_feature. The button reads "next" on pages 0 to 5 and "finish" on
     * page 6 and above.
     */
    fun setupUi(anint: Int) {
        when (anint) {
            0 -> {
                text1?.text =
                    ShivaUtil.getStringFromOtherLanguage(this, R.string.newwhatsnewlabel1)
                text2?.text =
                    ShivaUtil.getStringFromOtherLanguage(this, R.string.newwhatsnewdes1)
                nextBtn?.text =  ShivaUtil.getStringFromOtherLanguage(this, R.string.next)
                aiFeatureCard?.visibility = View.INVISIBLE
            }

            1 -> {
                text1?.text =
                    ShivaUtil.getStringFromOtherLanguage(this, R.string.newwhatsnewlabel2)
                text2?.text =
                    ShivaUtil.getStringFromOtherLanguage(this, R.string.newwhatsnewdes2)
                nextBtn?.text =  ShivaUtil.getStringFromOtherLanguage(this, R.string.next)
                aiFeatureCard?.visibility = View.INVISIBLE
            }

            2 -> {
                text1?.text =
                    ShivaUtil.getStringFromOtherLanguage(this, R.string.newwhatsnewlabel3)
                text2?.text =
                    ShivaUtil.getStringFromOtherLanguage(this, R.string.newwhatsnewdes3)
                nextBtn?.text =  ShivaUtil.getStringFromOtherLanguage(this, R.string.next)
                pagedes?.text = ShivaUtil.getStringFromOtherLanguage(this, R.string.smarttyping)
            }

            3 -> {
                text1?.text =
                    ShivaUtil.getStringFromOtherLanguage(this, R.string.newwhatsnewlabel4)
                text2?.text =
                    ShivaUtil.getStringFromOtherLanguage(this, R.string.newwhatsnewdes4)
                nextBtn?.text =  ShivaUtil.getStringFromOtherLanguage(this, R.string.next)
                pagedes?.text = ShivaUtil.getStringFromOtherLanguage(this, R.string.ai_feature)
            }

            4 -> {
                text1?.text =
                    ShivaUtil.getStringFromOtherLanguage(this, R.string.newwhatsnewlabel5)
                text2?.text =
                    ShivaUtil.getStringFromOtherLanguage(this, R.string.newwhatsnewdes5)
                nextBtn?.text =  ShivaUtil.getStringFromOtherLanguage(this, R.string.next)
                pagedes?.text = ShivaUtil.getStringFromOtherLanguage(this, R.string.ai_feature)
            }

            5 -> {
                text1?.text =
                    ShivaUtil.getStringFromOtherLanguage(this, R.string.newwhatsnewlabel6)
                text2?.text =
                    ShivaUtil.getStringFromOtherLanguage(this, R.string.newwhatsnewdes6)
                // The page 5 label is set with setText, which has the same effect as assigning
                // text as the earlier pages do.
                nextBtn?.setText(ShivaUtil.getStringFromOtherLanguage(this, R.string.next))
                pagedes?.text = ShivaUtil.getStringFromOtherLanguage(this, R.string.ai_feature)
            }

            6 -> {
                text1?.text =
                    ShivaUtil.getStringFromOtherLanguage(this, R.string.newwhatsnewlabel7)
                text2?.text =
                    ShivaUtil.getStringFromOtherLanguage(this, R.string.newwhatsnewdes7)
                // Page 6 is the last page in the next-button flow, so its label reads "finish",
                // matching the next-button handler, which closes the screen from here.
                nextBtn?.setText(ShivaUtil.getStringFromOtherLanguage(this, R.string.finish))
                pagedes?.text = ShivaUtil.getStringFromOtherLanguage(this, R.string.smarttyping)
            }

            else -> {
                // Any index outside 0 to 6, including a negative one, gets the same content as
                // page 6.
                text1?.text =
                    ShivaUtil.getStringFromOtherLanguage(this, R.string.newwhatsnewlabel7)
                text2?.text =
                    ShivaUtil.getStringFromOtherLanguage(this, R.string.newwhatsnewdes7)
                nextBtn?.setText(ShivaUtil.getStringFromOtherLanguage(this, R.string.finish))
                pagedes?.text = ShivaUtil.getStringFromOtherLanguage(this, R.string.smarttyping)
            }
        }
    }

}
