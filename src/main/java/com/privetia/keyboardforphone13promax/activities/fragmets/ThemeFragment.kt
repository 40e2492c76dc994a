/*
 * Shows keyboard themes as a swipeable ViewPager2 with one page per theme category, kept in step
 * with a horizontal category tab strip. onCreateView inflates the layout and hooks layout
 * listeners that keep the pager padded above the activity's bottom container and the banner.
 * onViewCreated then binds views, sets up the blur, the pager and the tabs, observes
 * CloudThemeManager's theme state, and requests the banner. Theme state is passed on to every
 * reachable category page. The pager adapter and its page cache outlive a single view and are
 * released only in onDestroy.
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

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import eightbitlab.com.blurview.RenderScriptBlur

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.MainActivity
import com.privetia.keyboardforphone13promax.adapter.CategoryAdapter
import com.privetia.keyboardforphone13promax.adapter.ThemePagerAdapter
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeState
import com.privetia.keyboardforphone13promax.myyandex.BannerSize
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.userdatamanager.CloudThemeManager
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

import eightbitlab.com.blurview.BlurView

import java.util.Locale

class ThemeFragment : Fragment(), MainActivity.BottomBannerHost {
    private var isViewPagerSetup = false
    private var isCategorySetup = false
    private var viewPager: ViewPager2? = null
    /**
     * Kept in a field because it is attached to the activity's container, which outlives this
     * view, so onDestroyView must remove this exact instance.
     */
    private var bottomContainerListener: android.view.View.OnLayoutChangeListener? = null
    private var categoryRecyclerView: RecyclerView? = null
    var blurView: BlurView? = null
    private var themePagerAdapter: ThemePagerAdapter? = null
    private var categoryAdapter: CategoryAdapter? = null
    /**
     * Becomes true on the first Success or Error state and is not reset anywhere in this class.
     */
    var areThemesLoaded: Boolean = false
    private var layoutBannerBottom: LinearLayout? = null
    private var cardBAnnerCol: RelativeLayout? = null
    private var admobBannerCol: FrameLayout? = null
    /**
     * Stops a second banner request for the same view; cleared in onDestroyView so a new view
     * requests again.
     */
    private var colBannerLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_theme, container, false)
        this.blurView = view.findViewById<BlurView?>(R.id.blurView)
        this.layoutBannerBottom = view.findViewById<LinearLayout?>(R.id.layoutBannerBottom)
        this.cardBAnnerCol = view.findViewById<RelativeLayout?>(R.id.cardBAnnerCol)
        this.admobBannerCol = view.findViewById<FrameLayout?>(R.id.admobBannerCol)
        val ma = mainActivitySafe
        if (ma != null) {
            // Any layout change of the activity's bottom container, such as a height change,
            // recomputes the banner margin and the pager padding.
            bottomContainerListener = object : android.view.View.OnLayoutChangeListener {
                override fun onLayoutChange(v: android.view.View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    updateBottomPadding()
                }
            }
            ma.layoutBottomContainer?.addOnLayoutChangeListener(bottomContainerListener)
            // This lambda is not stored; it is attached to a view inside this fragment's own
            // layout, so it goes away together with that view.
            layoutBannerBottom?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateBottomPadding()
            }
        }
        return view
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the page fragments the adapter cached, since the adapter itself is discarded here.
        themePagerAdapter?.clearCache()
        themePagerAdapter = null
        isViewPagerSetup = false
        isCategorySetup = false
    }



    override fun onDestroyView() {
        val ma = mainActivitySafe
        if (bottomContainerListener != null && ma != null) {
            ma.layoutBottomContainer?.removeOnLayoutChangeListener(bottomContainerListener)
        }
        bottomContainerListener = null
        // The callback is a field of the fragment, so it is unregistered before the pager
        // reference is dropped.
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        colBannerLoaded = false
        viewPager = null
        categoryRecyclerView = null
        blurView = null
        categoryAdapter = null
        super.onDestroyView()
    }

    /**
     * Falls back to the activity's application context when the fragment's own context is null.
     */
    private fun getSafeContext(): Context? = context ?: activity?.applicationContext

    private fun isFragmentAlive(): Boolean {
        return isAdded && !isDetached && context != null && view != null
    }

    private val mainActivitySafe: MainActivity?
        get() = activity as? MainActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupBlurView()
        // The pager is set up before the tabs because setupCategoryRecyclerView may move the pager
        // to the tab named in the arguments.
        if (!isViewPagerSetup) {
            setupViewPager()
            isViewPagerSetup = true
        }
        if (!isCategorySetup) {
            setupCategoryRecyclerView()
            isCategorySetup = true
        }
        observeThemeState()
        loadColBanner()
    }

    /**
     * Example: a 120 px bottom container and a visible 150 px banner give the banner a 120 px
     * bottom margin and the pager 270 px of bottom padding. The margin is written only when it
     * differs, because assigning layoutParams triggers another layout pass, which fires the
     * banner's layout listener again.
     */
    private fun updateBottomPadding() {
        val ma = mainActivitySafe
        val bottomHeight: Int = ma?.layoutBottomContainer?.height ?: 0
        layoutBannerBottom?.let { banner ->
            val lp = banner.layoutParams as? FrameLayout.LayoutParams
            if (lp != null && lp.bottomMargin != bottomHeight) {
                lp.bottomMargin = bottomHeight
                banner.layoutParams = lp
            }
            val bannerHeight = getBottomBannerHeight()
            viewPager?.setPadding(0, viewPager?.paddingTop ?: 0, 0, bottomHeight + bannerHeight)
            mainActivitySafe?.refreshBottomOptionPosition()
        }
    }

    /**
     * Counts the banner only when both the outer layout and the banner card are visible; otherwise
     * the pager needs no room for it.
     */
    override fun getBottomBannerHeight(): Int {
        val banner = layoutBannerBottom ?: return 0
        if (banner.visibility != View.VISIBLE) return 0
        if (cardBAnnerCol?.visibility != View.VISIBLE) return 0
        return banner.height
    }

    /**
     * Padding is recomputed when the fragment is shown again, because the container may have
     * changed size while it was hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) updateBottomPadding()
    }


    private fun bindViews(view: View) {
        viewPager = view.findViewById(R.id.viewPager)
        categoryRecyclerView = view.findViewById(R.id.category_recycler_view)
        blurView = view.findViewById(R.id.blurView)
    }


    /**
     * Keeps the tab highlight and scroll in step with swipes. Each cached page is also told
     * whether it is the selected one; pages missing from the adapter's cache get no flag.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            categoryAdapter?.setSelectedPosition(position)
            categoryRecyclerView?.smoothScrollToPosition(position)
            val count = themePagerAdapter?.itemCount ?: 0
            for (i in 0 until count) {
                val tf = themePagerAdapter?.getCachedFragment(i)
                tf?.setPageVisibleToUser(i == position)
            }
        }
    }



    /**
     * Blurs the fragment's root view and draws the window's decor background behind it. Any
     * exception is swallowed, so the screen still works without the blur.
     */
    private fun setupBlurView()
    {
        try {
            val ctx =  activity ?: return
            val root = this.view as? ViewGroup ?: return
            val background = ctx.window.decorView.background
            blurView?.let {
                        it.setupWith(root, RenderScriptBlur(ctx))
                            .setFrameClearDrawable(background)
                            .setBlurRadius(15f)
                }
        } catch (_: Exception) {

        }
    }



    private fun setupCategoryRecyclerView() {
        try {
            val ctx =  getSafeContext() ?: return
            val categories = ThemeCategory.getAllCategories()
            categoryAdapter = CategoryAdapter(
                ctx,
                categories
            ) { category, position ->
                KeyboardApplication.addEventsWithParams(
                    ctx,
                    "themes_tab_tap",
                    mapOf("item_name" to category.name.lowercase(Locale.ROOT))
                )
                // The tap handler logs the event with the lowercased category name and then moves
                // the pager; pageChangeCallback then updates the highlight.
                viewPager?.currentItem = position
            }
            categoryRecyclerView?.apply {
                layoutManager = LinearLayoutManager(
                    ctx,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = categoryAdapter
                setHasFixedSize(true)
            }
            // The arguments hold a category enum name, matched case-sensitively against
            // ThemeCategory.entries. Its index there is used as both the pager position and the
            // tab position. An empty, missing or unknown name leaves the first page selected.
            val tabCategory = arguments?.getString(ARG_TAB_CATEGORY)
            if (!tabCategory.isNullOrEmpty()) {
                val targetPosition = ThemeCategory.entries.indexOfFirst { cat ->
                    cat.name == tabCategory
                }
                if (targetPosition >= 0) {
                    viewPager?.setCurrentItem(targetPosition, false)
                    categoryAdapter?.setSelectedPosition(targetPosition)
                    // Posted so the scroll runs after the tab list has been laid out.
                    categoryRecyclerView?.post {
                        categoryRecyclerView?.smoothScrollToPosition(targetPosition)
                    }
                }
            }
        } catch (_: Exception) {
        }
    }



    private fun setupViewPager() {
        if ( getContext() == null) return
        if (themePagerAdapter == null) {
            themePagerAdapter = ThemePagerAdapter( this)
        }
        viewPager?.apply {
            adapter = themePagerAdapter
            // A limit of itemCount minus one keeps every page alive off-screen, for example 5 for
            // 6 categories, so the pages stay in the adapter's cache for the callbacks below.
            offscreenPageLimit = (themePagerAdapter?.itemCount ?: 1) - 1
            isUserInputEnabled = true
            (getChildAt(0) as? RecyclerView)?.overScrollMode =
                RecyclerView.OVER_SCROLL_NEVER
            registerOnPageChangeCallback(pageChangeCallback)
        }
    }


    private fun observeThemeState() {
        try {
            val ctx =  getSafeContext() ?: return
            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed
            // and added again for the next view.
            CloudThemeManager.Companion.getInstance(ctx).themeState.observe(viewLifecycleOwner) { state ->
                onThemeStateChanged(state)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Skipped for premium users or when the banner views are missing. The flag is set before the
     * request, so repeated calls for the same view do not stack requests.
     */
    private fun loadColBanner() {
        if (colBannerLoaded) return
        val ctx = activity ?: return
        if (PreferenceAdvance.isHaveAnyPremium(ctx)) return
        val card = cardBAnnerCol ?: return
        val container = admobBannerCol ?: return
        colBannerLoaded = true
        ScreenIntentHandler.arrangeBanne(ctx, card, container, BannerSize.DP_50)
    }

    /**
     * Runs the action on every page the adapter has cached, falling back to the child fragment
     * manager for the others. With position-based item ids the tags are "f0", "f1" and so on. A
     * page found in neither place is skipped.
     */
    private fun forEachCategoryFragment(action: (ThemeCategoryFragment) -> Unit) {
        val adapter = themePagerAdapter ?: return
        val count = adapter.itemCount
        for (i in 0 until count) {
            val cached = adapter.getCachedFragment(i)
            if (cached != null) {
                action(cached)
            } else {
                // pages not cached by the adapter are looked up by the pager's fragment tag
                val tag = "f$i"
                val inMgr = childFragmentManager.findFragmentByTag(tag) as? ThemeCategoryFragment
                if (inMgr != null) action(inMgr)
            }
        }
    }




    /**
     * Loading puts every reachable page into its loading state. Success and Error are handled
     * alike: each page reloads whatever themes the manager now holds.
     */
    fun onThemeStateChanged(state: ThemeState) {
        try {
            when (state) {
                is ThemeState.Loading -> {
                    forEachCategoryFragment { it.setLoading(true) }
                }
                is ThemeState.Success, is ThemeState.Error -> {
                    areThemesLoaded = true
                    forEachCategoryFragment { it.loadThemes() }
                }
            }
        } catch (_: Exception) {
        }
    }




    /**
     * Uses the same cache-then-tag lookup as forEachCategoryFragment. It returns early unless the
     * fragment is added, attached, and has both a context and a view.
     */
    private fun refreshAllSelections() {
        if (!isFragmentAlive()) return
        try {
            val adapter = themePagerAdapter ?: return
            val count = adapter.itemCount
            for (i in 0 until count) {
                val cached = adapter.getCachedFragment(i)
                if (cached != null) {
                    cached.refreshSelection()
                } else {
                    val tag = "f$i"
                    val inMgr = childFragmentManager.findFragmentByTag(tag) as? ThemeCategoryFragment
                    inMgr?.refreshSelection()
                }
            }
        } catch (_: Exception) {

        }
    }



    /**
     * Each page recomputes its selection whenever this screen resumes.
     */
    override fun onResume() {
        super.onResume()
        refreshAllSelections()
    }

    companion object {
        private const val ARG_TAB_CATEGORY = "tabpos"
        private const val ARG_THEME_NAME = "themeName"


        /**
         * Null parameters are left out of the bundle, so the matching getString later returns
         * null.
         */
        fun newInstance(
            tabCategory: String? = null,
            themeName: String? = null
        ): ThemeFragment {
            return ThemeFragment().apply {
                arguments = Bundle().apply {
                    tabCategory?.let { putString(ARG_TAB_CATEGORY, it) }
                    themeName?.let { putString(ARG_THEME_NAME, it) }
                }
            }
        }
    }

    /**
     * Matches the category name ignoring case, unlike the argument path in
     * setupCategoryRecyclerView; an unknown name does nothing. The work is posted so it runs after
     * the pager's pending layout.
     */
    fun navigateToTab(themeName: String, smoothScroll: Boolean = true) {
        val category = ThemeCategory.entries.find {
            it.name.equals(themeName, ignoreCase = true)
        }
        category?.let { cat ->
            val position = ThemeCategory.entries.indexOf(cat)
            viewPager?.post {
                viewPager?.setCurrentItem(position, smoothScroll)
                categoryAdapter?.setSelectedPosition(position)
                categoryRecyclerView?.smoothScrollToPosition(position)
            }
        }
    }
}
