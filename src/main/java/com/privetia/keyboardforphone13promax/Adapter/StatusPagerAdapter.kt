/*
 * Drives a two-page pager, first all statuses and then downloaded ones, where each page is one
 * inflated layout holding a shimmer, an empty card and a three-column grid. Lists arrive through
 * updateAllStatuses and updateDownloadedStatuses, or are cleared by showShimmer, and each call
 * redraws only its own page through refreshPage. The lists are kept even while a page has no view,
 * so a page built later by instantiateItem shows the latest data at once.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.view.LayoutInflater
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.privetia.keyboardforphone13promax.Model.ModelMyStatus
import com.privetia.keyboardforphone13promax.R
import io.supercharge.shimmerlayout.ShimmerLayout

class StatusPagerAdapter(
    context: Context,
    private val onStatusClick: (ModelMyStatus) -> Unit
) : PagerAdapter() {

    private val tabTitles = arrayOf(context.getString(R.string.all_status), context.getString(R.string.downloaded))
    /**
     * Holds the live view for each page index while the pager has that page attached, and null
     * otherwise; refreshPage reads it to find the page to redraw.
     */
    private val pageViews = arrayOfNulls<View>(2)

    /**
     * A null list means that page's data is still loading, and refreshPage then shows the shimmer;
     * both lists start null.
     */
    private var allStatusList: ArrayList<ModelMyStatus>? = null
    private var downloadedStatusList: ArrayList<ModelMyStatus>? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.layout_status_page, container, false)

        // The view must be stored before refreshPage runs, because refreshPage returns early when
        // no view is stored for the position.
        pageViews[position] = view
        refreshPage(position)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Clearing the slot keeps later data updates from touching a view the pager has removed;
        // the list itself is kept for the next instantiateItem.
        pageViews[position] = null
        container.removeView(obj as View)
    }

    override fun getCount() = 2

    /**
     * instantiateItem returns the page view itself as its key, so the two objects match only when
     * they are the same view.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun getPageTitle(position: Int) = tabTitles[position]

    fun showShimmer(position: Int) {
        when (position) {
            // Nulling the list is what switches the page back to the shimmer state in refreshPage.
            0 -> allStatusList = null
            1 -> downloadedStatusList = null
        }
        refreshPage(position)
    }

    fun updateAllStatuses(list: ArrayList<ModelMyStatus>) {
        allStatusList = list
        refreshPage(0)
    }

    fun updateDownloadedStatuses(list: ArrayList<ModelMyStatus>) {
        downloadedStatusList = list
        refreshPage(1)
    }

    /**
     * Returns null both for indexes outside 0..1 and for pages the pager has not built yet or has
     * destroyed.
     */
    fun getPageView(position: Int) =
        if (position in pageViews.indices) pageViews[position] else null

    /** Shows the shimmer, the empty card or the status grid for the page at position. */
    private fun refreshPage(position: Int) {
        // With no attached view there is nothing to draw; the stored list is applied when
        // instantiateItem builds the page.
        val page = pageViews[position] ?: return
        val shimmer = page.findViewById<ShimmerLayout>(R.id.shimmerLayout)
        val recycler = page.findViewById<RecyclerView>(R.id.statusRecyclerView)
        val emptyCard = page.findViewById<CardView>(R.id.empty_card)

        /** Get the list for this position to show. */
        val activeList = if (position == 0) allStatusList else downloadedStatusList
        /** When the data is not loaded yet,
         * keep the shimmer running;
         * hide everything else. */
        if (activeList == null) {
            shimmer.visibility = View.VISIBLE
            shimmer.startShimmerAnimation()
            recycler.visibility = View.GONE
            emptyCard.visibility = View.GONE
            return
        }
        when {
            /** Show the empty message. */
            activeList.isEmpty() && position == 1 -> {
                // Only the downloaded page uses the empty card; an empty list on the all page
                // falls through to the grid branch, which still gets the footer flag.
                shimmer.stopShimmerAnimation()
                shimmer.visibility = View.GONE
                recycler.visibility = View.GONE
                emptyCard.visibility = View.VISIBLE
            }

            else -> {
                shimmer.stopShimmerAnimation()
                shimmer.visibility = View.GONE
                emptyCard.visibility = View.GONE
                recycler.visibility = View.VISIBLE

                /** Only the all tab shows a footer. */
                val isAllTab = position == 0
                // A new layout manager and a new adapter are built on every refresh, so each
                // update rebinds the whole grid.
                val gridLayoutManager = GridLayoutManager(page.context, 3)

                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(pos: Int): Int {
                        // The footer sits one past the last status. With 5 statuses, items 0 to 4
                        // take one column each and item 5 fills all 3 columns.
                        return if (isAllTab && pos == activeList.size) {
                            /** Footer takes the full row. */
                            3
                        } else {
                            1
                        }
                    }
                }

                recycler.layoutManager = gridLayoutManager
                /** Pass the right list and footer flag to the grid
                 * adapter. */
                val adapter = WAStatusAdapter(activeList, page.context, object : WAStatusAdapter.onClickListener {
                    override fun onClick(position: Int) {
                        // Clicks on indexes outside the list, such as the footer index, are
                        // dropped instead of reaching onStatusClick.
                        if (position in 0 until activeList.size) {
                            onStatusClick(activeList[position])
                        }
                    }
                }, isAllTab)

                recycler.adapter = adapter
            }
        }
    }
}
