/*
 * Shows quick-message categories as a horizontal tab list above a ViewPager2 of pages, with both
 * adapters built on one QuickMessageData. A tab tap moves the pager. Each page change updates the
 * tab adapter's currentPosition and redraws the affected tabs, which keeps the two views in step
 * in both directions. The screen also draws edge-to-edge, pads its root by the system-bar insets
 * and hosts a small native ad.
 */
package com.privetia.keyboardforphone13promax.activities

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.adapter.QuickMessagePagerAdapter
import com.privetia.keyboardforphone13promax.adapter.QuickMessageTypeAdapter
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView
import com.privetia.keyboardforphone13promax.utlis.QuickMessageData
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils

class QuickMessagesActivity : AppCompatActivity() {

    /**
     * Queuing on the decor view means the bars are re-applied on a later message-loop pass, after
     * the configuration change dispatch has finished.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Re-apply the status and navigation bar changes after a configuration change
        window.decorView.post {
            applyStatusAndNavigationBars(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge is enabled before the layout is set so content draws behind the bars. The
        // insets listener below then pads the root so content stays visible.
        enableEdgeToEdge()
        setContentView(R.layout.activity_quick_messages)
        applyStatusAndNavigationBars(this)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            applyWindowInsetsPadding(v, insets)
        }

        val quickMessagesTypeRV = findViewById<RecyclerView>(R.id.quickMessagesTypeRV)
        val viewPager = findViewById<ViewPager2>(R.id.quickMessagesViewPager)
        val headerTitle = findViewById<CustomTextView>(R.id.headerTitle)
        val backBtn = findViewById<ImageView>(R.id.backBtn)
        val quickMessageData = QuickMessageData(this)




        // The header and back views use null-safe calls, but the pager and tab list are used
        // directly and must exist in the layout.
        headerTitle?.text = getString(R.string.quick_messages)
        backBtn?.setOnClickListener { handleBackClick(this,it) }
        val pagerAdapter = QuickMessagePagerAdapter(quickMessageData, this)
        viewPager.adapter = pagerAdapter
        LayoutKeyActionNative.showSmallUnified(this,findViewById<FrameLayout>(R.id.framSmall), findViewById<RelativeLayout>(R.id.rlBanner))
        // A tab tap only animates the pager. The highlight update happens in the page callback
        // below.
        val adapter = QuickMessageTypeAdapter(quickMessageData, this, object : QuickMessageTypeAdapter.setOnClickListner {
            override fun onClick(position: Int) {
                viewPager.setCurrentItem(position, true)
            }
        })

        quickMessagesTypeRV.adapter = adapter
        quickMessagesTypeRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // Sync adapter selection when a page is selected
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Both the old and the new position are notified so the previous tab loses its
                // highlight. For example, moving from page 0 to page 2 redraws only items 0 and 2.
                val oldPosition = adapter.currentPosition
                adapter.currentPosition = position
                adapter.notifyItemChanged(oldPosition)
                adapter.notifyItemChanged(position)
                // This scrolls the tab strip so the selected tab is on screen when the page was
                // changed by swiping.
                quickMessagesTypeRV.smoothScrollToPosition(position)
            }
        })
    }
    companion object {
        private fun applyStatusAndNavigationBars(activity: QuickMessagesActivity) {
            MyUtils.changeStatusAndNavigation(activity)
        }

        /**
         * The insets are returned unconsumed, so child views still receive the full system-bar
         * insets after the root is padded.
         */
        private fun applyWindowInsetsPadding(v: android.view.View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            return insets
        }

        /**
         * This goes through the dispatcher so any registered back callbacks run before the default
         * finish.
         */
        private fun handleBackClick(activity: QuickMessagesActivity, v: android.view.View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
