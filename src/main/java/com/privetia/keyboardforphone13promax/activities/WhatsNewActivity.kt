/*
 * Shows a screen of seven rows under a blurred top bar, with an ad slot below them. Tapping row n
 * calls ScreenIntentHandler.showChangeActionIntent, and the callback it receives opens
 * InnerWhatsNewContentActivity with the int extra "Pos" set to n-1. onCreate must run in its
 * current order: window setup, blur, ad choice, view lookup, then listener wiring. The listeners
 * attach through safe calls, so a row that was not found simply gets no listener. The companion
 * object holds every helper, and each one takes the activity as a parameter.
 */
package com.privetia.keyboardforphone13promax.activities

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.mymobadall.AdMobInitManager
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative
import com.privetia.keyboardforphone13promax.myyandex.NativeBigYandex
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

class WhatsNewActivity : BaseActivity() {
    var backBtn: ImageView? = null
    var ln_wtu1: LinearLayout? = null
    var ln_wtu2: LinearLayout? = null
    var ln_wtu3: LinearLayout? = null
    var ln_wtu4: LinearLayout? = null
    var ln_wtu5: LinearLayout? = null
    var ln_wtu6: LinearLayout? = null
    var ln_wtu7: LinearLayout? = null
    var topBlurView: BlurView? = null

    /**
     * Reads 0 until onCreate has found topBlurView. It also reads 0 before the first layout pass,
     * because a view's height is 0 until it has been measured.
     */
    val blurViewHeight: Int
        get() = topBlurView?.let { it.height } ?: 0

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posting to the decor view defers the status and navigation bar restyling until the
        // current configuration callback has returned, instead of running it inside that callback.
        window.decorView.post { updateStatusAndNavigation(this@WhatsNewActivity) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before the content is set and before the status bar is made
        // transparent, so the layout can draw under the system bars.
        enableEdgeToEdge()
        setContentView(R.layout.activity_whats_new)
        MyUtils.changeStatusAndNavigation(this)
        topBlurView = findViewById(R.id.topBlurView)
        window.statusBarColor = Color.TRANSPARENT
        val mainView = findViewById<View>(R.id.main)
        // Insets arrive through this listener on R.id.main instead of through fitsSystemWindows,
        // so the padding is recomputed each time the system bars change.
        ViewCompat.setOnApplyWindowInsetsListener(mainView) { v, insets ->
            applyWindowInsetsPadding(v, insets)
        }
        // Blur the content behind the top bar, clearing frames with the window background.
        val rootView = window.decorView
        val mainContainer = rootView.findViewById<ViewGroup>(R.id.main)
        val windowBackground = rootView.background
        // This looks up the same view as topBlurView. It blurs R.id.main, the same container that
        // receives the inset padding.
        val blurOptions = findViewById<BlurView>(R.id.topBlurView).setupWith(mainContainer, RenderScriptBlur(this))
        blurOptions.setFrameClearDrawable(windowBackground)
        // The blur radius is fixed at 15 pixels regardless of screen density.
        blurOptions.setBlurRadius(15.0f)
        // Only one ad source is used per launch, and both paths render into the same rlBanner and
        // framSmall containers.
        if (KeyboardApplication.checkYandexEnable(this)) {
            NativeBigYandex.showNativeBigYandex(
                this@WhatsNewActivity, findViewById(R.id.rlBanner),
                findViewById(R.id.framSmall)
            )
        } else {
            // The banner load is handed to AdMobInitManager.runAfterInit as a lambda, so it runs
            // whenever that manager invokes it rather than immediately here.
            AdMobInitManager.runAfterInit {
                loadSmallBannerAds(this@WhatsNewActivity)
            }
        }
        // These lookups must finish before setupClikListener, which wires only fields that are
        // non-null at that moment.
        ln_wtu1 = findViewById(R.id.ln_wtu_1)
        ln_wtu2 = findViewById(R.id.ln_wtu_2)
        ln_wtu3 = findViewById(R.id.ln_wtu_3)
        ln_wtu4 = findViewById(R.id.ln_wtu_4)
        ln_wtu5 = findViewById(R.id.ln_wtu_5)
        ln_wtu6 = findViewById(R.id.ln_wtu_6)
        ln_wtu7 = findViewById(R.id.ln_wtu_7)
        backBtn = findViewById(R.id.img_back_button)
        KeyboardThemeUtils.applyPressEffect(backBtn)
        setupClikListener()
    }

    /**
     * Row numbers are one-based and positions are zero-based. For example, ln_wtu3 calls
     * showChangeAction2, which opens the inner screen with Pos 2. The back button closes this
     * activity without starting anything.
     */
    private fun setupClikListener() {
        ln_wtu1?.setOnClickListener { showChangeAction0(this@WhatsNewActivity, it) }
        ln_wtu2?.setOnClickListener { showChangeAction1(this@WhatsNewActivity, it) }
        ln_wtu3?.setOnClickListener { showChangeAction2(this@WhatsNewActivity, it) }
        ln_wtu4?.setOnClickListener { showChangeAction3(this@WhatsNewActivity, it) }
        ln_wtu5?.setOnClickListener { showChangeAction4(this@WhatsNewActivity, it) }
        ln_wtu6?.setOnClickListener { showChangeAction5(this@WhatsNewActivity, it) }
        ln_wtu7?.setOnClickListener { showChangeAction6(this@WhatsNewActivity, it) }
        backBtn?.setOnClickListener { finishActivity(this@WhatsNewActivity, it) }
    }

    companion object {
        /**
         * Top padding is left at 0 so content scrolls under the transparent status bar and the
         * blur view. The left, right and bottom insets keep content clear of the navigation bar;
         * for example, a bottom inset of 48 gives padding (0, 0, 0, 48). The insets are returned
         * unconsumed, so child views receive them too.
         */
        private fun applyWindowInsetsPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            return insets
        }

        /**
         * The Yandex path passes rlBanner before framSmall, while this call passes framSmall
         * first.
         */
        private fun loadSmallBannerAds(activity: WhatsNewActivity) {
            LayoutKeyActionNative.showSmallUnified(
                activity,
                activity.findViewById(R.id.framSmall),
                activity.findViewById(R.id.rlBanner)
            )
        }

        /**
         * Every showChangeAction helper has the same shape: it defers navigation to
         * ScreenIntentHandler and supplies a callback that opens the matching inner position. The
         * helpers are declared out of numeric order, so match them by their suffix.
         */
        private fun showChangeAction2(activity: WhatsNewActivity, view: View) {
            ScreenIntentHandler.showChangeActionIntent(activity) { s ->
                openInnerActivity2(activity, s)
            }
        }

        private fun showChangeAction5(activity: WhatsNewActivity, view: View) {
            ScreenIntentHandler.showChangeActionIntent(activity) { s ->
                openInnerActivity5(activity, s)
            }
        }

        private fun showChangeAction6(activity: WhatsNewActivity, view: View) {
            ScreenIntentHandler.showChangeActionIntent(activity) { s ->
                openInnerActivity6(activity, s)
            }
        }

        private fun showChangeAction3(activity: WhatsNewActivity, view: View) {
            ScreenIntentHandler.showChangeActionIntent(activity) { s ->
                openInnerActivity3(activity, s)
            }
        }

        private fun showChangeAction4(activity: WhatsNewActivity, view: View) {
            ScreenIntentHandler.showChangeActionIntent(activity) { s ->
                openInnerActivity4(activity, s)
            }
        }

        private fun showChangeAction0(activity: WhatsNewActivity, view: View) {
            ScreenIntentHandler.showChangeActionIntent(activity) { s ->
                openInnerActivity0(activity, s)
            }
        }

        private fun showChangeAction1(activity: WhatsNewActivity, view: View) {
            ScreenIntentHandler.showChangeActionIntent(activity) { s ->
                openInnerActivity1(activity, s)
            }
        }

        /**
         * Each openInnerActivity helper differs only in the "Pos" value it puts into the intent,
         * from 0 to 6. The target screen receives only that index.
         */
        private fun openInnerActivity0(activity: WhatsNewActivity, x: String?) {
            val intent =  Intent(activity, InnerWhatsNewContentActivity::class.java)
                intent.putExtra("Pos", 0)
            activity.startActivity(intent)
        }

        private fun openInnerActivity1(activity: WhatsNewActivity, x: String?) {
            val intent =  Intent(activity, InnerWhatsNewContentActivity::class.java)
                intent.putExtra("Pos", 1)
            activity.startActivity(intent)
        }

        private fun openInnerActivity2(activity: WhatsNewActivity, x: String?) {
            val intent =  Intent(activity, InnerWhatsNewContentActivity::class.java)
            intent.putExtra("Pos", 2)
            activity.startActivity(intent)
        }

        private fun openInnerActivity3(activity: WhatsNewActivity, x: String?) {
            val intent =  Intent(activity, InnerWhatsNewContentActivity::class.java)
            intent.putExtra("Pos", 3)
            activity.startActivity(intent)
        }

        private fun openInnerActivity4(activity: WhatsNewActivity, x: String?) {
            val intent =  Intent(activity, InnerWhatsNewContentActivity::class.java)
            intent.putExtra("Pos", 4)
            activity.startActivity(intent)
        }

        private fun openInnerActivity5(activity: WhatsNewActivity, x: String?) {
            val intent =  Intent(activity, InnerWhatsNewContentActivity::class.java)
            intent.putExtra("Pos", 5)
            activity.startActivity(intent)
        }

        private fun openInnerActivity6(activity: WhatsNewActivity, x: String?) {
            val intent =  Intent(activity, InnerWhatsNewContentActivity::class.java)
            intent.putExtra("Pos", 6)
            activity.startActivity(intent)
        }

        /**
         * finish() pops only this activity, returning to whatever screen launched it.
         */
        private fun finishActivity(activity: WhatsNewActivity, view: View) {
            activity.finish()
        }

        /**
         * This is the same styling call onCreate makes. Repeating it after a configuration change
         * reapplies the bar styling.
         */
        private fun updateStatusAndNavigation(activity: WhatsNewActivity) {
            MyUtils.changeStatusAndNavigation(activity)
        }
    }
}
