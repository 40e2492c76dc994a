/*
 * Shows theme cards in a RecyclerView, with native ad slots mixed into the same list, where a null
 * entry in allThemeList marks an ad slot. updateList stores the list, records the null positions
 * and refreshes the view. While loading, the adapter shows twenty shimmer placeholders instead. If
 * an ad fails, removeFailedAd deletes that slot and shifts every cached position after it down by
 * one. Each theme row loads its picture through Glide and retries on failure. A tap reaches
 * handleThemeClick, which routes through ScreenIntentHandler to either the KeyboardClick callback
 * or the preview screen.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.makeramen.roundedimageview.RoundedImageView
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.ThemePreviewActivity
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel
import com.privetia.keyboardforphone13promax.keyboard.keyboard.autodaynight.KeyboardThemePrefs
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.userdatamanager.CloudThemeManager
import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager
import com.privetia.keyboardforphone13promax.utilClass.KeyboardPermiUtils
import io.supercharge.shimmerlayout.ShimmerLayout

class ThemeListAdapter(
    private val activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_CONTENT = 330
        const val VIEW_TYPE_NATIVE = 320
    }

    val keyboardThemePrefs = KeyboardThemePrefs(activity)

    private val userDataManager by lazy {
        UserDataManager.getInstance(activity)
    }

    private val cloudThemeManager by lazy {
        CloudThemeManager.getInstance(activity)
    }

    /**
     * Null entries are ad slots, and every other entry is a theme. updateList keeps the caller's
     * list object itself, so removeAt in removeFailedAd changes that same list.
     */
    var allThemeList: ArrayList<ThemeModel?> = arrayListOf()

    /**
     * Ad slots bind to nothing until this is true; setCanLoadAdss then rebinds them.
     */
    var canLoadAds = false

    var isAdEnabled = false

    var screenName = "home_page"

    /**
     * Positions whose ad has been requested. Entries index into allThemeList, so they are shifted
     * whenever a slot is removed and cleared whenever the list is replaced.
     */
    var native_showedList: ArrayList<Int> = arrayListOf()

    private var isLoading = false
    private var isKeyboardReady = false
    private val nativeAdPositions: HashSet<Int> = hashSetOf()

    /**
     * Held only while attached. safeNotify and removeFailedAd use it to defer work while a layout
     * pass is running.
     */
    private var recyclerView: RecyclerView? = null
    var click: KeyboardClick? = null

    private fun isAlive(): Boolean{
        return false == activity.isFinishing && false == activity.isDestroyed
    }

    /**
     * For example, [A, null, B, null] gives {1, 3} and isAdEnabled true. A list with no nulls
     * gives an empty set and turns ad view types off.
     */
    private fun findAdPosition(){
        nativeAdPositions.clear()
        for ((index, theme) in allThemeList.withIndex()) {
            if (theme == null) {
                nativeAdPositions.add(index)
            }
        }
        isAdEnabled = nativeAdPositions.isNotEmpty()
    }

    /**
     * Only switching ads on forces a rebind. Switching them off leaves ads that are already shown
     * in place.
     */
    fun setCanLoadAdss(enable: Boolean) {
        if (canLoadAds == enable) return
        canLoadAds = enable
        if (enable) {
            safeNotify { notifyDataSetChanged() }
        }
    }

    /**
     * The item count switches between 20 and the list size, so every row is refreshed rather than
     * only the changed ones.
     */
    fun setLoading(loading: Boolean) {
        if (isLoading == loading) return
        isLoading = loading
        safeNotify { notifyDataSetChanged() }
    }

    /**
     * shouldClear is passed straight to both KeyboardPermiUtils checks. The selection tick appears
     * only when the keyboard is both enabled and set.
     */
    fun refreshSelectionState(shouldClear: Boolean = true) {
        isKeyboardReady =
            KeyboardPermiUtils.keyboardIsEnabled(activity, shouldClear) &&
                KeyboardPermiUtils.keyboardIsSet(activity, shouldClear)
        safeNotify { notifyDataSetChanged() }
    }

    fun updateList(list: ArrayList<ThemeModel?>, screenName: String) {
        allThemeList = list
        // Old shown positions refer to the previous list, so they are dropped before the new one
        // is indexed.
        native_showedList.clear()
        this.screenName = screenName
        isKeyboardReady =
            KeyboardPermiUtils.keyboardIsEnabled(activity) &&
                KeyboardPermiUtils.keyboardIsSet(activity)
        findAdPosition()
        safeNotify { notifyDataSetChanged() }
    }

    /**
     * The position comes from bind time and may have moved since. The search checks the slot
     * itself, then the one before it, then the one after. Example: an ad bound at 4 that now sits
     * at 3 is found when offset -1 hits a null entry.
     */
    fun removeFailedAd(position: Int) {
        if (!isAlive() || position == RecyclerView.NO_POSITION) return

        val attachedView = recyclerView
        // Calling notify during layout is rejected, so the whole call runs again later and the
        // neighbour search is done again then.
        if (attachedView?.isComputingLayout == true) {
            attachedView.post { removeFailedAd(position) }
            return
        }

        // Look for the ad slot at the position itself first, then at its neighbours.
        val relativePositions = arrayOf(0, -1, 1)
        val startPosition = relativePositions.firstNotNullOfOrNull { offset ->
            (position + offset)
                .takeIf { candidate ->
                    candidate in allThemeList.indices && allThemeList[candidate] == null
                }
        } ?: return

        native_showedList.remove(startPosition)
        nativeAdPositions.remove(startPosition)
        allThemeList.removeAt(startPosition)
        // Example: native_showedList [3, 7] after removing slot 3 becomes [7] and then [6], so the
        // entries still point at the same ads.
        native_showedList.replaceAll { cachedPosition ->
            if (cachedPosition > startPosition) cachedPosition - 1 else cachedPosition
        }
        val shiftedAdPositions = nativeAdPositions.mapTo(hashSetOf()) { adPosition ->
            if (adPosition > startPosition) adPosition - 1 else adPosition
        }
        nativeAdPositions.clear()
        nativeAdPositions.addAll(shiftedAdPositions)
        // A single-item removal keeps the other rows bound rather than rebinding the whole list.
        safeNotify { notifyItemRemoved(startPosition) }
    }

    override fun getItemViewType(position: Int): Int {
        // While loading, every row is a content row so that each one can show a shimmer.
        if (isLoading) {
            return VIEW_TYPE_CONTENT
        }

        // All three checks must hold, so a position that later holds a theme is never shown as an
        // ad.
        return if (
            position in nativeAdPositions &&
            isAdEnabled &&
            allThemeList.getOrNull(position) == null
        ) {
            VIEW_TYPE_NATIVE
        } else {
            VIEW_TYPE_CONTENT
        }
    }

    override fun getItemCount(): Int {
        // Twenty placeholder rows fill the screen until real data arrives.
        if (isLoading) return 20
        return allThemeList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        return if (viewType == VIEW_TYPE_NATIVE) {
            MyAdNativeHolder(
                inflater.inflate(R.layout.item_ad_native_theme, parent, false)
            )
        } else {
            ContentViewHolder(
                inflater.inflate(R.layout.theme_img_adpater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holderRecycle: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_NATIVE) {
            // The holder stays empty until setCanLoadAdss(true) triggers notifyDataSetChanged,
            // which calls this method again.
            if (!canLoadAds) return

            (holderRecycle as? MyAdNativeHolder)?.let { holder ->
                if (position in native_showedList && holder.shownPosition == position) return
                if (position !in native_showedList) native_showedList.add(position)
                holder.shownPosition = position
                // The position is captured now because the failure callback may fire much later,
                // after items have shifted. removeFailedAd allows for that drift.
                val boundPosition = holder.bindingAdapterPosition
                LayoutKeyActionNative.showSmallUnified(
                    activity,
                    holder.frameItemSmall,
                    holder.rlItemBanner,
                    listenerAdFailed = { removeFailedAd(boundPosition) }
                )
            }
            return
        }

        (holderRecycle as? ContentViewHolder)?.let { holder ->
            if (isLoading) {
                holder.showShimmer()
                return
            }

            holder.hideShimmer()
            // Positions beyond the list end, or a null entry bound as content, leave the row
            // showing only its layout.
            val theme = allThemeList.getOrNull(position) ?: return
            holder.bind(
                theme = theme,
                isKeyboardReady = isKeyboardReady,
                keyboardThemePrefs = keyboardThemePrefs,
                userDataManager = userDataManager
            ) { selectedTheme ->
                handleThemeClick(selectedTheme)
            }
        }
    }

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        super.onAttachedToRecyclerView(rv)
        recyclerView = rv
    }

    override fun onDetachedFromRecyclerView(rv: RecyclerView) {
        super.onDetachedFromRecyclerView(rv)
        if (recyclerView === rv) {
            recyclerView = null
        }
    }

    /**
     * A row coming back on screen gets another attempt at an image that failed earlier.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? ContentViewHolder)?.let {
            if (isLoading) {
                it.showShimmer()
            } else {
                it.retryFailedImage()
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ContentViewHolder)?.onRecycled()
    }

    /**
     * Notifying during a layout pass makes RecyclerView throw, so the change is posted to run
     * after the current pass.
     */
    private fun safeNotify(block: () -> Unit) {
        val attachedView = recyclerView
        if (attachedView?.isComputingLayout == true) {
            attachedView.post(block)
        } else {
            block()
        }
    }

    /**
     * Tracking and analytics each run inside runCatching, so a failure there cannot stop
     * navigation.
     */
    private fun handleThemeClick(theme: ThemeModel) {
        if (!isAlive()) return

        runCatching {
            cloudThemeManager.trackImpression(theme.themeName)
        }

        ScreenIntentHandler.showChangeActionIntent(activity) {
            // myClick returns Unit, which is non-null. When a callback is set, the preview
            // activity is therefore not started.
            click?.myClick(theme) ?: activity.startActivity(
                Intent(activity, ThemePreviewActivity::class.java)
                    .putExtra("themeModel", theme)
            )
        }

        runCatching {
            KeyboardApplication.addEventsWithParams(
                activity,
                "theme_card_tap",
                hashMapOf(
                    "theme_id" to theme.themeName,
                    "screen_name" to screenName
                )
            )
        }
    }

    /**
     * Holds one theme card. It owns the Glide request for that card and a single pending retry,
     * and both are reset on bind, shimmer and recycle.
     */
    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private companion object {
            const val MAX_RETRIES = 3
        }

        private val imgTheme: RoundedImageView = itemView.findViewById(R.id.imgTheme)
        private val selectedTheme: ImageView = itemView.findViewById(R.id.selected_theme)
        private val bottomText: TextView = itemView.findViewById(R.id.bottomText)
        private val tvPoint: TextView = itemView.findViewById(R.id.tvPoint)
        private val shimmerLayout: ShimmerLayout = itemView.findViewById(R.id.shimmerLayout)
        private val contentLayout: RelativeLayout = itemView.findViewById(R.id.contentLayout)
        private val premiumPointContainer: LinearLayout =
            itemView.findViewById(R.id.premiumPointContainer)

        /**
         * Remembered so that retryFailedImage can reload the picture when the row is reattached.
         */
        private var failedTheme: ThemeModel? = null
        private var pendingRetry: Runnable? = null
        private var retryCount = 0

        init {
            KeyboardThemeUtils.applyPressEffect(imgTheme)
        }

        // A context without a host activity counts as alive.
        private fun isContextAlive(): Boolean {
            val hostActivity = itemView.context.activityOrNull() ?: return true
            return false == hostActivity.isFinishing &&
                false == hostActivity.isDestroyed
        }

        private fun cancelPendingRetry() {
            pendingRetry?.let(itemView::removeCallbacks)
            pendingRetry = null
        }

        /**
         * Retry state is cleared first, so a retry queued for the previous theme cannot load into
         * this row.
         */
        fun bind(
            theme: ThemeModel,
            isKeyboardReady: Boolean,
            keyboardThemePrefs: KeyboardThemePrefs,
            userDataManager: UserDataManager,
            onItemClick: (ThemeModel) -> Unit
        ) {
            cancelPendingRetry()
            retryCount = 0
            failedTheme = null

            bottomText.text = theme.themeName
            bindSelectionState(theme, isKeyboardReady, keyboardThemePrefs, userDataManager)

            // tvPoint is written only for locked themes. Otherwise it keeps old text, but
            // bindSelectionState hides its container.
            if (theme.point > 0 && false == userDataManager.isThemeAccessible(theme.themeName)) {
                tvPoint.text = theme.point.toString()
            }

            loadImage(theme)

            imgTheme.setOnClickListener {
                // This ignores taps on a row that is being removed or is not yet placed.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick(theme)
                }
            }
        }

        fun bindSelectionState(
            theme: ThemeModel,
            isKeyboardReady: Boolean,
            keyboardThemePrefs: KeyboardThemePrefs,
            userDataManager: UserDataManager
        ) {
            // INVISIBLE keeps the tick's space in the layout, while the premium badge below uses
            // GONE and gives up its space.
            selectedTheme.visibility =
                if (isKeyboardReady && keyboardThemePrefs.isCurrentTheme(theme.themeName)) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

            val hasLocked =
                theme.point > 0 && false == userDataManager.isThemeAccessible(theme.themeName)
            premiumPointContainer.visibility = if (hasLocked) View.VISIBLE else View.GONE
        }

        private fun loadImage(theme: ThemeModel) {
            // Glide rejects loads for a destroyed activity. This check and the runCatching both
            // guard against that.
            if (false == isContextAlive()) return

            runCatching {
                Glide.with(itemView)
                    .load(theme.glideSource)
                    .error(R.drawable.place_holder)
                    .placeholder(R.drawable.place_holder)
                    .listener(
                        object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                failedTheme = theme
                                scheduleRetry(theme)
                                // Returning false lets Glide still show the error drawable.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                retryCount = 0
                                failedTheme = null
                                return false
                            }
                        }
                    )
                    .into(imgTheme)
            }
        }

        // Retries back off exponentially: 1s, 2s, 4s.
        private fun scheduleRetry(theme: ThemeModel) {
            // Retries stop once three have been made, or when the row or its activity is no longer
            // usable.
            if (retryCount >= MAX_RETRIES ||
                false == isContextAlive() ||
                bindingAdapterPosition == RecyclerView.NO_POSITION
            ) {
                return
            }

            // retryCount 0, 1 and 2 give 1000 << 0, 1000 << 1 and 1000 << 2 ms. The count then
            // reaches 3 and the next failure schedules nothing.
            val delay = 1000L * (1L shl retryCount)
            retryCount++
            cancelPendingRetry()

            // The row may have been recycled, detached or moved during the delay, so the
            // conditions are checked again before loading.
            pendingRetry = Runnable {
                pendingRetry = null
                if (!isContextAlive() ||
                    bindingAdapterPosition == RecyclerView.NO_POSITION ||
                    false == itemView.isAttachedToWindow
                ) {
                    return@Runnable
                }
                loadImage(theme)
            }.also { itemView.postDelayed(it, delay) }
        }

        /**
         * Reattaching gives a fresh set of three tries. Nothing happens if a retry is already
         * queued, so loads are not doubled.
         */
        fun retryFailedImage() {
            val theme = failedTheme ?: return
            if (pendingRetry != null) return
            retryCount = 0
            loadImage(theme)
        }

        /**
         * Dropping the failed theme stops retryFailedImage from loading an image under the
         * shimmer.
         */
        fun showShimmer() {
            cancelPendingRetry()
            failedTheme = null
            contentLayout.visibility = View.GONE
            shimmerLayout.visibility = View.VISIBLE
            shimmerLayout.startShimmerAnimation()
        }

        fun hideShimmer() {
            shimmerLayout.stopShimmerAnimation()
            shimmerLayout.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
        }

        /**
         * Clearing the listener and the Glide target stops a recycled row from firing a tap or
         * receiving an image meant for its old theme.
         */
        fun onRecycled() {
            cancelPendingRetry()
            retryCount = 0
            failedTheme = null
            shimmerLayout.stopShimmerAnimation()
            imgTheme.setOnClickListener(null)
            clearImage()
        }

        fun clearImage() {
            if (false == isContextAlive()) return
            runCatching {
                Glide.with(itemView).clear(imgTheme)
            }
        }
    }

    /**
     * shownPosition records which position this holder last requested an ad for, so a plain rebind
     * does not request another.
     */
    class MyAdNativeHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        val rlItemBanner: RelativeLayout = itemView.findViewById(R.id.rlItemBanner)
        val frameItemSmall: FrameLayout = itemView.findViewById(R.id.frameItemSmall)
        var shownPosition = RecyclerView.NO_POSITION
    }

    /**
     * When set, this replaces the default move to ThemePreviewActivity.
     */
    interface KeyboardClick {
        fun myClick(themeModel: ThemeModel)
    }
}

/** The activity this context belongs to, looking through context wrappers; null when none. */
private fun android.content.Context.activityOrNull(): Activity? {
    var current: android.content.Context? = this
    // Activity is itself a ContextWrapper, so it is caught inside the loop. A base that is not a
    // wrapper ends the walk with null.
    while (current is android.content.ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
