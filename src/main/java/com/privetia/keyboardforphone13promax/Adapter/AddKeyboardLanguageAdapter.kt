/*
 * Shows keyboard languages grouped by locale, one row per group, and records the user's enable and
 * disable choices on the activity without applying them. A group with one subtype is a checkable
 * row, while a group with several subtypes expands into a two-column grid run by the nested
 * adapter, whose items toggle one subtype each. Every toggle goes through handleLanguageToggle,
 * which compares the subtype against a snapshot of the subtypes enabled when data first arrived.
 * From that comparison it queues a download, queues a removal, or cancels one already queued.
 * Expanded rows are tracked by position, and the click debounce and toast cooldown timestamps are
 * shared by all rows and grid items.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.view.LayoutInflater
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodSubtype
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.KeyboardLangActivity
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.SubtypeInfo
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.displayName
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.isAdditionalSubtype
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.locale

@SuppressLint("NotifyDataSetChanged")
class AddKeyboardLanguageAdapter(
    val activity: KeyboardLangActivity,
    list: List<MutableList<SubtypeInfo>> = emptyList()
) : RecyclerView.Adapter<AddKeyboardLanguageAdapter.LanguageViewHolder>() {

    /**
     * Times in milliseconds. Clicks closer than 200 ms to the last accepted click are ignored, and
     * a toast is suppressed for 1500 ms after the previous one.
     */
    companion object {
        private const val ANIMATION_DURATION = 300L
        private const val CLICK_DEBOUNCE_TIME = 200L
        private const val TOAST_COOLDOWN_TIME = 1500L
    }

    /**
     * These timestamps live on the outer adapter, so a click on one row also blocks a click on any
     * other row or grid item inside the window.
     */
    private var lastClickedTime = 0L
    private var lastToastTime = 0L

    /**
     * Keyed by adapter position rather than by group, so the set is cleared whenever the list is
     * replaced.
     */
    private val expandedPositions = mutableSetOf<Int>()
    /**
     * Baseline that decides whether a toggle is a new addition or a return to the starting state;
     * it depends on InputMethodSubtype equality for lookups.
     */
    private val originallyEnabledSubtypes = mutableSetOf<InputMethodSubtype>()

    /**
     * The backing field is set directly from the constructor argument, so this setter runs only on
     * later assignments. The snapshot is taken just the first time a non-empty list is assigned,
     * and later lists are judged against that same baseline.
     */
    var list: List<MutableList<SubtypeInfo>> = list
        set(value) {
            field = value
            expandedPositions.clear()
            if (!isOriginalStatesCaptured && value.isNotEmpty()) {
                captureOriginalStates(value)
                isOriginalStatesCaptured = true
            }
            notifyDataSetChanged()
        }

    /**
     * Initialized before the init block below runs, because it is declared above it.
     */
    private var isOriginalStatesCaptured = false

    /**
     * Needed because the constructor's list bypasses the setter; an empty constructor list leaves
     * the capture to the first non-empty assignment.
     */
    init {
        if (list.isNotEmpty()) {
            captureOriginalStates(list)
            isOriginalStatesCaptured = true
        }
    }

    /**
     * Clears and refills the baseline with every subtype marked enabled across all groups.
     */
    private fun captureOriginalStates(groups: List<List<SubtypeInfo>>) {
        originallyEnabledSubtypes.clear()
        groups.flatten().filter { it.isEnabled }.forEach { subtypeInfo ->
            originallyEnabledSubtypes.add(subtypeInfo.subtype)
        }
    }

    /**
     * Returns true when the caller should show the new state, and false to leave the view and
     * model unchanged. Enabling an originally enabled subtype cancels its pending removal, while
     * enabling any other subtype queues a download. Disabling an originally enabled subtype queues
     * a removal, and disabling any other subtype drops its queued download. For example, with 5
     * downloads already queued, checking a sixth new language shows a toast and returns false.
     */
    private fun handleLanguageToggle(
        subtypeInfo: SubtypeInfo,
        newEnabledState: Boolean,
        context: Context
    ): Boolean {
        // A finishing activity records nothing and the toggle is refused.
        if (activity.isFinishing) return false

        val wasOriginallyEnabled = wasOriginallyEnabled(subtypeInfo.subtype)
        // The event is logged before the limit checks below, so refused toggles are logged as
        // well.
        val valueType = subtypeInfo.subtype.locale().displayName
        val newValue = newEnabledState.toString()
        
        // Log the event using activity context with parameters
        KeyboardApplication.addEventsWithParams(
            activity,
            "keyboard_language_toggle",
            mapOf(
                "locale" to valueType,
                "new_value" to newValue
            )
        )

        if (newEnabledState) {
            // Handling adding/re-enabling languages
            if (wasOriginallyEnabled) {
                activity.removePendingRemoval(subtypeInfo.subtype)
            } else {
                val pendingDownloads = activity.getPendingDownloadListSize()
                // The check is >= against the current queue size, so at most 5 downloads can be
                // pending at once.
                if (pendingDownloads >= 5) {
                    showDebouncedToast(context, "You can only add 5 languages at a time")
                    return false
                }
                activity.addPendingDownloadList(subtypeInfo.subtype)
            }
        } else {
            // Handling disabling languages
            if (wasOriginallyEnabled) {
                // The activity decides whether this removal would leave no language enabled; if it
                // refuses, nothing is queued.
                if (activity.canRemoveLanguage(subtypeInfo.subtype)) {
                    activity.addPendingRemoval(subtypeInfo.subtype)
                } else {
                    showDebouncedToast(context, "You must have at least one language enabled")
                    return false
                }
            } else {
                // Unchecking a language that was not enabled at the start only undoes its queued
                // download; nothing is removed.
                activity.removePendingDownload(subtypeInfo.subtype)
            }
        }
        return true
    }

    /**
     * A rejected click does not move the timestamp. For example, clicks at 1000 ms and 1200 ms are
     * accepted, while one at 1150 ms is dropped because 150 < 200.
     */
    private fun isClickAllowed(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickedTime < CLICK_DEBOUNCE_TIME) return false
        lastClickedTime = now
        return true
    }

    private fun showDebouncedToast(context: Context, message: String) {
        val currentTime = System.currentTimeMillis()
        // Strictly greater, so after a toast at 1000 ms another at 2500 ms is suppressed but one
        // at 2501 ms is shown.
        if (currentTime - lastToastTime > TOAST_COOLDOWN_TIME) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            lastToastTime = currentTime
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_keyboard_language, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(list[position], position)
    }

    /**
     * Stops running animations and drops the click listener before the holder is reused for
     * another group.
     */
    override fun onViewRecycled(holder: LanguageViewHolder) {
        super.onViewRecycled(holder)
        holder.cleanup()
    }

    private fun wasOriginallyEnabled(subtype: InputMethodSubtype): Boolean =
        originallyEnabledSubtypes.contains(subtype)

    /**
     * Inner class so it can read expandedPositions and call the outer adapter's toggle and
     * debounce logic.
     */
    @SuppressLint("NotifyDataSetChanged")
    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val txtLanguage: TextView = itemView.findViewById(R.id.txtLanguage)
        private val viewLanguageAction: View = itemView.findViewById(R.id.view_language_action)
        private val layoutExtraLanguages: LinearLayout =
            itemView.findViewById(R.id.layoutExtraLanguages)
        private val recyclerViewMultiLang: RecyclerView =
            itemView.findViewById(R.id.recyclerViewMultiLang)

        private var currentAnimator: ValueAnimator? = null
        private var subtypeAdapter: SubtypeAdapter? = null

        init {
            recyclerViewMultiLang.apply {
                layoutManager = GridLayoutManager(itemView.context, 2)
                setHasFixedSize(true)
                // No item animator, so rebinding the grid after updateData happens without change
                // animations.
                itemAnimator = null
            }
        }

        // Animates from the current measured height down to 0 while fading out. The panel is set
        // to GONE only once the value reaches 0, so it stays visible for the whole animation.
        private fun animateCollapse() {
            currentAnimator?.cancel()

            val startHeight = layoutExtraLanguages.measuredHeight
            val endHeight = 0

            currentAnimator = ValueAnimator.ofInt(startHeight, endHeight).apply {
                duration = ANIMATION_DURATION
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animator ->
                    layoutExtraLanguages.apply {
                        layoutParams.height = animator.animatedValue as Int
                        alpha = 1f - animator.animatedFraction
                        requestLayout()
                    }

                    if (animator.animatedValue as Int == 0) {
                        layoutExtraLanguages.visibility = View.GONE
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        currentAnimator = null
                    }
                })
                start()
            }
        }

        // Measures the panel at its parent's exact width with unbounded height to find its natural
        // height, then animates from 0 up to that height while fading in.
        private fun animateExpand() {
            currentAnimator?.cancel()

            layoutExtraLanguages.apply {
                visibility = View.VISIBLE
                measure(
                    View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
            }

            val startHeight = 0
            val endHeight = layoutExtraLanguages.measuredHeight

            layoutExtraLanguages.layoutParams.height = startHeight
            layoutExtraLanguages.alpha = 0f

            currentAnimator = ValueAnimator.ofInt(startHeight, endHeight).apply {
                duration = ANIMATION_DURATION
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animator ->
                    layoutExtraLanguages.apply {
                        layoutParams.height = animator.animatedValue as Int
                        alpha = animator.animatedFraction
                        requestLayout()
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Restores WRAP_CONTENT so the panel resizes by itself if its grid content
                        // changes after expanding.
                        layoutExtraLanguages.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        currentAnimator = null
                    }
                })
                start()
            }
        }

        private fun animateRotation(expand: Boolean) {
            // 180 degrees marks an expanded group and 0 a collapsed one, matching the values
            // bindExpandableItem sets without animation.
            val targetRotation = if (expand) 180f else 0f
            viewLanguageAction.animate()
                .rotation(targetRotation)
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }

        // Flips this position's membership in the shared set before animating, so a rebind during
        // the animation shows the new state.
        private fun toggleExpand(position: Int) {
            val isExpanded = expandedPositions.contains(position)

            if (isExpanded) {
                expandedPositions.remove(position)
                animateCollapse()
            } else {
                expandedPositions.add(position)
                animateExpand()
            }

            animateRotation(!isExpanded)
        }

        // Sorts in place: main subtypes before additional ones, then by display name
        private fun sortInfos(subtypeInfos: MutableList<SubtypeInfo>) {
            if (subtypeInfos.size > 1) {
                subtypeInfos.sortWith(
                    compareBy(
                        { it.subtype.isAdditionalSubtype },
                        { it.displayName })
                )
            }
        }

        // Sorting reorders the adapter's own group list in place. Single-subtype rows then replace
        // the header text with the subtype's display name.
        fun bind(subtypeInfos: MutableList<SubtypeInfo>, position: Int) {
            currentAnimator?.cancel()

            sortInfos(subtypeInfos)
            txtLanguage.text = subtypeInfos.first().displayName

            if (subtypeInfos.size > 1) {
                bindExpandableItem(subtypeInfos, position)
            } else {
                txtLanguage.text =
                    subtypeInfos.first().subtype.displayName(itemView.context)
                bindSingleItem(subtypeInfos.first())
            }
        }

        private fun bindExpandableItem(
            subtypeInfos: List<SubtypeInfo>,
            position: Int
        ) {
            viewLanguageAction.background =
                itemView.context.getDrawable(R.drawable.bg_expand_collapse)

            // Reuse the adapter instance if it exists, otherwise create a new one
            if (subtypeAdapter == null) {
                subtypeAdapter = SubtypeAdapter(subtypeInfos)
                recyclerViewMultiLang.adapter = subtypeAdapter
            } else {
                subtypeAdapter?.updateData(subtypeInfos)
            }

            // Restores the saved expanded state directly, without animation, because the holder
            // may have been showing another group.
            val isExpanded = expandedPositions.contains(position)
            layoutExtraLanguages.apply {
                visibility = if (isExpanded) View.VISIBLE else View.GONE
                layoutParams.height =
                    if (isExpanded) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                alpha = if (isExpanded) 1f else 0f
            }
            viewLanguageAction.rotation = if (isExpanded) 180f else 0f

            // The listener captures the position given at bind time.
            itemView.setOnClickListener {
                if (!isClickAllowed()) return@setOnClickListener
                toggleExpand(position)
            }
        }

        // Clears the nested adapter so that a holder recycled from a group row does not keep the
        // previous group's grid.
        private fun bindSingleItem(subtypeInfo: SubtypeInfo) {
            layoutExtraLanguages.visibility = View.GONE
            viewLanguageAction.rotation = 0f
            viewLanguageAction.background =
                itemView.context.getDrawable(R.drawable.bg_check_uncheck)
            viewLanguageAction.isSelected = subtypeInfo.isEnabled

            subtypeAdapter = null
            recyclerViewMultiLang.adapter = null

            itemView.setOnClickListener {
                if (!isClickAllowed()) return@setOnClickListener

                // The new value comes from the check's current state. The view and
                // subtypeInfo.isEnabled change together, and only when the toggle is accepted.
                val newValue = !viewLanguageAction.isSelected
                if (handleLanguageToggle(subtypeInfo, newValue, itemView.context)) {
                    viewLanguageAction.isSelected = newValue
                    subtypeInfo.isEnabled = newValue
                }
            }
        }

        // Also cancels the arrow rotation, which runs on the view's own animator rather than
        // currentAnimator.
        fun cleanup() {
            currentAnimator?.cancel()
            currentAnimator = null
            viewLanguageAction.animate().cancel()
            itemView.setOnClickListener(null)
        }
    }

    /**
     * Inner class of the outer adapter, so each grid item shares the same debounce, toast cooldown
     * and toggle rules as the single rows.
     */
    inner class SubtypeAdapter(private var subtypeInfos: List<SubtypeInfo>) :
        RecyclerView.Adapter<SubtypeAdapter.SubtypeViewHolder>() {

        inner class SubtypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val imgThumbnail: ImageView = itemView.findViewById(R.id.layoutThumbnail)
            private val tvLayoutName: TextView = itemView.findViewById(R.id.tvLayoutName)
            private val viewSelection: View = itemView.findViewById(R.id.viewSelection)

            fun bind(subtypeInfo: SubtypeInfo) {
                // Thumbnails are hidden for every item; only the name and selection state are
                // shown.
                imgThumbnail.visibility = View.GONE

                tvLayoutName.text =
                    subtypeInfo.subtype.displayName(itemView.context)
                // The selection indicator mirrors the model flag at bind time, so accepted toggles
                // survive rebinding.
                viewSelection.isSelected = subtypeInfo.isEnabled

                itemView.setOnClickListener {
                    if (!isClickAllowed()) return@setOnClickListener

                    val newValue = !viewSelection.isSelected
                    if (handleLanguageToggle(subtypeInfo, newValue, itemView.context)) {
                        viewSelection.isSelected = newValue
                        subtypeInfo.isEnabled = newValue
                    }
                }
            }

            fun cleanup() {
                itemView.setOnClickListener(null)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtypeViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_multi_lang, parent, false)
            return SubtypeViewHolder(view)
        }

        override fun onBindViewHolder(holder: SubtypeViewHolder, position: Int) {
            holder.bind(subtypeInfos[position])
        }

        override fun getItemCount(): Int = subtypeInfos.size

        override fun onViewRecycled(holder: SubtypeViewHolder) {
            super.onViewRecycled(holder)
            holder.cleanup()
        }

        @SuppressLint("NotifyDataSetChanged")
        fun updateData(newData: List<SubtypeInfo>) {
            subtypeInfos = newData
            notifyDataSetChanged()
        }
    }
}
