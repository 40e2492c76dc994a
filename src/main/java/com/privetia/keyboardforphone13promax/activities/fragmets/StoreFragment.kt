/*
 * Runs a store screen where a horizontal strip of category tabs and a ViewPager2 of pages stay in
 * step. A tap on a tab logs an event and moves the pager, and any page change, whether swiped or
 * set in code, highlights the matching tab and scrolls the strip to it. selectedTabPosition is the
 * shared state that every path writes, and it is what the strip and pager start from when the view
 * is rebuilt. The pager's bottom padding follows the height of the activity's bottom container and
 * of the banner, and is recomputed on layout changes. A banner is requested once per view for
 * non-premium users, and onDestroyView detaches the activity listener and drops view references.
 */
package com.privetia.keyboardforphone13promax.activities.fragmets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.MainActivity
import com.privetia.keyboardforphone13promax.adapter.StoreAdapter
import com.privetia.keyboardforphone13promax.adapter.StorePagerAdapter
import com.privetia.keyboardforphone13promax.myyandex.BannerSize
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.utlis.ReviewManageUtil
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

class StoreFragment : Fragment() {


    private var colBannerLoaded = false
    private var categoryRecyclerView: RecyclerView? = null
    private var viewPager: ViewPager2? = null
    var blurView: BlurView? = null
    private var storeAdapter: StoreAdapter? = null
    private var storePagerAdapter: StorePagerAdapter? = null
    private var selectedTabPosition: Int = POSITION_STICKERS
    private var bottomNavListener: View.OnLayoutChangeListener? = null
    private var cardBAnnerCol: RelativeLayout? = null
    private var admobBannerCol: FrameLayout? = null
    private var layoutBannerBottom: LinearLayout? = null


    /**
     * Maps subOption 6, 5 and 4 to the kaomoji, stickers and fonts positions. Any other value
     * returns without changing anything. The position is stored before the posted switch, so state
     * is correct even while the switch is still queued.
     */
    fun navigateToTab(subOption: Int, smoothScroll: Boolean = false) {
        if (!isFragmentAlive()) {
            return
        }

        val targetPosition = when (subOption) {
            6 -> POSITION_KAOMOJI
            5 -> POSITION_STICKERS
            4 -> POSITION_FONTS
            else -> return
        }
        selectedTabPosition = targetPosition
        // Deferred to the pager's message queue, so the page change runs after the current call
        // returns rather than inline.
        viewPager?.post {
            scrollToTab(targetPosition, smoothScroll)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_store, container, false)
        bindViews(rootView)

        layoutBannerBottom = rootView.findViewById(R.id.layoutBannerBottom)
        cardBAnnerCol = rootView.findViewById(R.id.cardBAnnerCol)
        admobBannerCol = rootView.findViewById(R.id.admobBannerCol)

        val mainActivity = getMainActivitySafe()
        if (mainActivity != null) {
            // Kept in a field because it is attached to the activity's container, which outlives
            // this view, and onDestroyView must remove exactly this instance. The banner listener
            // below sits on this fragment's own view and is not stored.
            bottomNavListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateBottomPadding()
            }
            mainActivity.layoutBottomContainer?.addOnLayoutChangeListener(bottomNavListener)
            layoutBannerBottom?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateBottomPadding()
            }
        }
        return rootView
    }
    private fun disableOverscroll(viewPager: ViewPager2) {
        (viewPager.getChildAt(0) as? RecyclerView)?.apply {
            overScrollMode = View.OVER_SCROLL_NEVER

        }
    }
    private fun getMainActivitySafe(): MainActivity? {
        return activity as? MainActivity
    }
    /**
     * Example: a bottom container 120 px high and a visible banner card 150 px high give a banner
     * margin of 120 and pager bottom padding of 270. If the card is hidden, the padding is 120.
     * Padding is only updated when layoutBannerBottom exists.
     */
    private fun updateBottomPadding() {
        val mainActivity = getMainActivitySafe()
        val bottomNavHeight = mainActivity?.layoutBottomContainer?.height ?: 0
        layoutBannerBottom?.let { banner ->
            val layoutParams = banner.layoutParams as? FrameLayout.LayoutParams
            // Reassigning layoutParams requests a layout, which fires these layout listeners
            // again. Writing only on change stops that repeating.
            if (layoutParams != null && layoutParams.bottomMargin != bottomNavHeight) {
                layoutParams.bottomMargin = bottomNavHeight
                banner.layoutParams = layoutParams
            }
            val colBannerHeight = if (cardBAnnerCol?.isVisible == true) {
                banner.height
            } else {
                0
            }
            viewPager?.setPadding(
                /* left = */ 0,
                /* top = */ viewPager?.paddingTop ?: 0,
                /* right = */ 0,
                /* bottom = */ bottomNavHeight + colBannerHeight
            )
        }
    }


    /**
     * The activity listener is removed before super so it cannot call into a view being torn down.
     * Resetting colBannerLoaded lets a recreated view request a new banner.
     */
    override fun onDestroyView() {
        val mainActivity = getMainActivitySafe()
        bottomNavListener?.let { listener ->
            mainActivity?.layoutBottomContainer?.removeOnLayoutChangeListener(listener)
        }
        bottomNavListener = null
        colBannerLoaded = false

        super.onDestroyView()

        // Unregistered before viewPager is nulled, since afterwards there is no reference to
        // unregister from.
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        blurView = null
        categoryRecyclerView = null
        viewPager = null
        storeAdapter = null
        storePagerAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bumped once per view creation, including each time the view is recreated.
        ++ReviewManageUtil.detailOpenCounter
        setupBlurView(view)
        setupCategoryTabs()
        setupViewPager()
        loadColBanner()
    }

    private fun bindViews(view: View) {
        blurView = view.findViewById(R.id.blurView)
        categoryRecyclerView = view.findViewById(R.id.category_recycler_view)
        viewPager = view.findViewById(R.id.viewPager)
    }

    /**
     * Blurs content of the root view and uses the window background to clear each frame. Any
     * exception is swallowed, so the screen still opens without blur.
     */
    private fun setupBlurView(view: View) {
        try {
            val activity = activity ?: return
            val rootView = view as? ViewGroup ?: return
            val windowBackground = activity.window.decorView.background
            blurView?.apply {
                setupWith(rootView, RenderScriptBlur(activity))
                    .setFrameClearDrawable(windowBackground)
                    .setBlurRadius(15f)
            }
        } catch (_: Exception) {
            /* no-op */
        }
    }

    /**
     * The selection comes from selectedTabPosition, which lives on the fragment rather than the
     * view, so a rebuilt strip keeps the last chosen tab.
     */
    private fun setupCategoryTabs() {
        val ctx = context ?: return
        storeAdapter = StoreAdapter(
            context = ctx,
            categories = StoreTab.getStoreTab()
        ) { tab, position ->
            onCategoryTabTapped(ctx, tab, position)
        }
        categoryRecyclerView?.apply {
            layoutManager = LinearLayoutManager(
                /* context = */ ctx,
                /* orientation = */ RecyclerView.HORIZONTAL,
                /* reverseLayout = */ false
            )
            adapter = storeAdapter
        }
        storeAdapter?.setSelectedPosition(selectedTabPosition)
    }

    /**
     * The adapter is set before setCurrentItem so the restored position has pages to select. The
     * callback is registered first too, so that jump also syncs the strip.
     */
    private fun setupViewPager() {
        if (context == null) {
            return
        }
        storePagerAdapter = StorePagerAdapter(this)

        viewPager?.apply {
            adapter = storePagerAdapter
            isUserInputEnabled = true
            disableOverscroll(this)
            registerOnPageChangeCallback(pageChangeCallback)
            setCurrentItem(selectedTabPosition, /* smoothScroll = */ false)
        }
    }

    /**
     * Positions outside the three tabs are logged as "unknown". Moving the pager also triggers
     * pageChangeCallback, which repeats the same selection harmlessly.
     */
    private fun onCategoryTabTapped(ctx: Context, tab: StoreTab, position: Int) {
        val name = when (position) {
            POSITION_STICKERS -> "stickers"
            POSITION_FONTS -> "fonts"
            POSITION_KAOMOJI -> "kaomoji"
            else -> "unknown"
        }
        KeyboardApplication.addEventsWithParams(ctx, "store_tab_tap", mapOf("item_name" to name))

        selectedTabPosition = position
        viewPager?.setCurrentItem(position, /* smoothScroll = */ false)
        storeAdapter?.setSelectedPosition(position)
    }

    /**
     * Single place where swipes and code-driven page changes update state, so the strip never
     * shows a different tab than the pager.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectedTabPosition = position
            storeAdapter?.setSelectedPosition(position)
            // Posted so the scroll runs after the adapter has processed the new selection.
            categoryRecyclerView?.post { scrollCategoryToPosition(position) }
        }

        /**
         * Ensures the newly selected tab item remains visible inside the
         * horizontally scrollable category list.
         */
        private fun scrollCategoryToPosition(position: Int) {
            categoryRecyclerView?.apply { scrollToPosition(position)}
        }
    }

    private fun scrollToTab(position: Int, smoothScroll: Boolean) {
        viewPager?.setCurrentItem(position, smoothScroll)
        storeAdapter?.setSelectedPosition(position)
    }
    /**
     * The flag is set only after the premium check and both containers are confirmed. If any of
     * these fails, a later call can still load the banner.
     */
    private fun loadColBanner() {
        // This flag is reset in onDestroyView. A recreated view requests another
        // banner.
        if (colBannerLoaded) return
        val activity = activity ?: return
        if (PreferenceAdvance.isHaveAnyPremium(activity)) return
        val cardBanner = cardBAnnerCol ?: return
        val admobContainer = admobBannerCol ?: return
        colBannerLoaded = true
        ScreenIntentHandler.arrangeBanne(
            activity,
            cardByandex = cardBanner,
            admobContr = admobContainer,
            size = BannerSize.DP_50)
    }
    /**
     * Guards calls from outside the fragment lifecycle. view is null before onCreateView returns
     * and after onDestroyView.
     */
    private fun isFragmentAlive(): Boolean {
        return isAdded && !isDetached && context != null && view != null
    }

    /**
     * Tab positions below are these ordinals, so the order of entries sets the index each tab has
     * in the strip, in navigateToTab and in onCategoryTabTapped.
     */
    enum class StoreTab(val label: String) {
        STICKERS("Stickers"), FONTS("Fonts"), KAOMOJI("Kaomoji");

        companion object {
            /**
             * Returns every entry in declaration order, which is the order the strip shows.
             */
            fun getStoreTab(): List<StoreTab> = entries
        }
    }

    companion object {

        /**
         * Ordinals give 0 for stickers, 1 for fonts and 2 for kaomoji.
         */
        private val POSITION_STICKERS = StoreTab.STICKERS.ordinal
        private val POSITION_FONTS = StoreTab.FONTS.ordinal
        private val POSITION_KAOMOJI = StoreTab.KAOMOJI.ordinal
    }
}
