/*
 * Shows one theme category in a two-column grid: the themes are fetched from CloudThemeManager on
 * the IO dispatcher, null placeholders are inserted at indices 4 and 9 when the ad checks pass,
 * and the list goes to a ThemeListAdapter whose view type 320 spans both columns. A load starts
 * from onViewCreated only when the parent ThemeFragment reports areThemesLoaded, or when an
 * earlier loadThemes call found no live view and set pendingLoadRequest. The adapter outlives the
 * view: onDestroyView cancels the job and drops the RecyclerView, onViewCreated reattaches the
 * kept adapter, and onDestroy clears the adapter and the flags.
 */
package com.privetia.keyboardforphone13promax.activities.fragmets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.adapter.ThemeListAdapter
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel
import com.privetia.keyboardforphone13promax.mymobadall.InterChanger
import com.privetia.keyboardforphone13promax.userdatamanager.CloudThemeManager
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the themes of one [ThemeCategory] in a two-column grid, with native ad slots.
 */
class ThemeCategoryFragment : Fragment() {

    private var category: ThemeCategory = ThemeCategory.ALL
    private var adapter: ThemeListAdapter? = null
    private var themeRecyclerView: RecyclerView? = null

    /**
     * Becomes true only after a non-empty result, so an empty category can be loaded again by a
     * later loadThemes call.
     */
    private var isThemesLoaded = false
    private var isPageVisible = false
    private var loadJob: Job? = null
    private var pendingLoadRequest = false

    /**
     * loadThemes calls viewLifecycleOwner, which throws when the view is absent, so the view check
     * must hold before launching.
     */
    private fun isFragmentAlive() = isAdded && !isDetached && context != null && view != null

    private fun setupRecyclerView() {
        val act = activity ?: return
        themeRecyclerView?.apply {
            this@ThemeCategoryFragment.adapter = ThemeListAdapter(act)
            // The span lookup built in applyLayoutManager reads this adapter, so it must be
            // assigned before the layout manager is created.
            applyLayoutManager(this, this@ThemeCategoryFragment.adapter!!)
            adapter = this@ThemeCategoryFragment.adapter
            clipToPadding = false
            layoutManager?.isItemPrefetchEnabled = false
            this@ThemeCategoryFragment.adapter?.setLoading(true)
        }
    }

    fun refreshSelection() {
        adapter?.refreshSelectionState()
    }

    fun setLoading(loading: Boolean) {
        // Once themes are shown, outside requests to show loading again are ignored so the filled
        // list is not hidden.
        if (loading && isThemesLoaded) return
        adapter?.setLoading(loading)
    }

    private fun applyLayoutManager(rv: RecyclerView, listAdapter: ThemeListAdapter) {
        val act = activity ?: return
        val layoutManager = GridLayoutManager(act, 2).apply {
            isItemPrefetchEnabled = false
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // For example, an item of view type 320 at position 4 gets 2 spans and fills its
                // own row, while the themes around it take one column each.
                override fun getSpanSize(position: Int): Int {
                    // Ads take full width (2 spans), themes take 1 span
                    return if (listAdapter.getItemViewType(position)==320) 2 else 1
                }
            }
        }
        rv.layoutManager = layoutManager
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument keeps ALL, and a name matching no entry also falls back to ALL.
        arguments?.getString(ARG_CATEGORY)
            ?.let { category = ThemeCategory.entries.find { c -> c.name == it } ?: ThemeCategory.ALL }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_theme_category, container, false)
        themeRecyclerView = view.findViewById(R.id.theme_recycler_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (adapter == null) {
            setupRecyclerView()
        } else {
            reattachAdapter()
        }

        if (!isThemesLoaded) {
            if (!pendingLoadRequest) {
                // Load only once the parent fragment has its themes ready
                val parent = parentFragment as? ThemeFragment
                if (parent != null && parent.areThemesLoaded) {
                    loadThemes()
                }
                return
            }
            // loadThemes was requested before the view existed — execute now
            pendingLoadRequest = false
            loadThemes()
            // Captured by the listener below, so the end-of-list event is sent at most once per
            // created view.
            var hasReportedBottom = false
            themeRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false at the bottom, and dy > 0 limits this to a
                    // downward scroll that reached it.
                    if (!hasReportedBottom && !rv.canScrollVertically(1) && dy > 0) {
                        hasReportedBottom = true
                        KeyboardApplication.addEventsWithParams(rv.context, "theme_scrolled_to_end", mapOf("screen_name" to "home_screen","theme_category" to category.name))
                    }
                }
            })
        }

    }
    fun setPageVisibleToUser(visible: Boolean) {
        // A repeated value returns early, so the adapter is told only about real visibility
        // changes.
        if (isPageVisible == visible) return
        isPageVisible = visible
        adapter?.setCanLoadAdss(visible)
    }
    fun loadThemes() {
        if (isThemesLoaded) return
        if (!isFragmentAlive()) {
            pendingLoadRequest = true   // ← mark for later
            return
        }
        val ctx = context?.applicationContext ?: return
        adapter?.setLoading(true)

        // Any earlier load is cancelled so two results cannot both write to the adapter.
        loadJob?.cancel()
        // The view lifecycle scope cancels this work when the view is destroyed; the alive check
        // after the IO call covers a result that arrives while the view is going away.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val themes = withContext(Dispatchers.IO) {
                    CloudThemeManager.getInstance(ctx).getThemesByCategoryOrdered(category)
                }
                if (!isFragmentAlive()) return@launch

                // The extra capacity of 2 covers the two possible ad placeholders.
                val themesWithAd = ArrayList<ThemeModel?>(themes.size + 2).apply {
                    addAll(themes)
                    // The order matters. With 10 themes, the first null goes to index 4 and the
                    // size becomes 11; the second null then goes to index 9, which leaves four
                    // themes between the two ads.
                    addNativeAdToList(this)
                    addNativeAdToList6(this)
                }

                adapter?.updateList(themesWithAd, "theme_gallery")
                adapter?.setLoading(false)
                themeRecyclerView?.scrollToPosition(0)
                // An empty result leaves the flag false, while the adapter still receives the
                // empty list.
                isThemesLoaded = themes.isNotEmpty()
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                if (isFragmentAlive()) adapter?.setLoading(false)
            }
        }
    }

    private fun addNativeAdToList(themes: ArrayList<ThemeModel?>) {
        try {
            // Inserting at index == size is allowed, so with exactly 4 themes the placeholder is
            // appended at the end.
            if (shouldShowAd(themes) && themes.size >= 4) {
                themes.add(4, null)  // null = sentinel for ad position
            }
        } catch (_: Exception) {}
    }

    private fun addNativeAdToList6(themes: ArrayList<ThemeModel?>) {
        try {
            // The size here already counts the first placeholder whenever one was inserted.
            if (shouldShowAd(themes) && themes.size >= 9) {
                themes.add(9, null)
            }
        } catch (_: Exception) {}
    }




    private fun reattachAdapter() {
        if (activity == null) return
        themeRecyclerView?.apply {
            val listAdapter = this@ThemeCategoryFragment.adapter ?: return
            applyLayoutManager(this, listAdapter)
            adapter = listAdapter
            clipToPadding = false
        }
    }

    /**
     * Check if ad should be shown
     */
    private fun shouldShowAd(themes: ArrayList<ThemeModel?>): Boolean {
        // Safety check: no activity or a closing one means no ad
        val act = activity ?: return false
        if (act.isFinishing || act.isDestroyed) return false

        // All of these conditions must hold for an ad slot; an exception from any of them counts
        // as no ad.
        return try {
            themes.size > 1
                    && !KeyboardApplication.checkStatusIsNull()
                    && !(KeyboardApplication.nativeAdmobNullableCheck()
                    && !KeyboardApplication.checkYandexEnable(act))
                    && InterChanger.isShowuinConnectivity(act)
                    && !PreferenceAdvance.isHaveAnyPremium(act)
        } catch (_: Exception) {
            false
        }
    }

    override fun onDestroyView() {
        // The job is cancelled before the RecyclerView reference is dropped, so a running load
        // does not outlive the view.
        loadJob?.cancel()
        themeRecyclerView = null
        super.onDestroyView()
        // Keep adapter so it can be reattached when the view is recreated
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null    // ← release adapter only on full destroy
        isThemesLoaded = false       // ← reset so fresh data loads next time
        pendingLoadRequest = false
    }

    companion object {
        private const val ARG_CATEGORY = "category"

        /**
         * The enum name stored here is matched back against ThemeCategory.entries in onCreate.
         */
        fun newInstance(category: ThemeCategory) = ThemeCategoryFragment().apply {
            arguments = Bundle().apply { putString(ARG_CATEGORY, category.name) }
        }
    }
}
