/*
 * Shows a list of sticker packs: each row has the pack name, a grid of up to four preview
 * stickers, a "+N" count for the stickers not shown, and one button whose label and colour depend
 * on the pack state. The button state is worked out again at bind time and at click time. A pack
 * is accessible if StickerCategoryModel.isAccessible accepts the premium flag or if its name is in
 * the cloud-unlocked set. The adapter never changes a pack's isActive itself. Button clicks and
 * drag requests go to the host callbacks, and the host is expected to push the updated list back
 * through refreshWithDiff.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privetia.keyboardforphone13promax.Model.StickerCategoryModel
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.StickerPreviewActivity
import com.privetia.keyboardforphone13promax.myViews.CustomCardView
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

/**
 * Adapter for All Sticker Layout - Shows list of available sticker packs
 *
 * - Uses StickerCategoryModel.isAccessible() for access control
 */
class AllStickerLayoutAdapter(
    private val activity: Activity,
    private val stickerCategories: MutableList<StickerCategoryModel>,
    private val onActiveStateChanged: (position: Int, active: Boolean) -> Unit,
    private val onDragStartRequested: (RecyclerView.ViewHolder) -> Unit,
    private val onLockedClick: (position: Int, category: StickerCategoryModel) -> Unit
) : RecyclerView.Adapter<AllStickerLayoutAdapter.ViewHolder>() {

    companion object {

        /**
         * The preview limit is used three times: for take, for the grid's span count and for the
         * "+N" figure. A pack of 10 stickers shows 4 and "+6".
         */
        private const val MAX_PREVIEW_COUNT = 4
    }
    /**
     * Get button state based on pack accessibility and active state
     * - UNLOCK: Pack is not accessible
     * - REMOVE: Pack is active (shows REMOVE)
     * - ADD: Pack is inactive (shows ADD)
     */
    private fun getButtonState(category: StickerCategoryModel): PackButtonState {
        // Accessibility is checked first, so a pack that is not accessible shows UNLOCK even when
        // its isActive is true.
        return when {
            !isPackAccessible(category) -> PackButtonState.UNLOCK
            category.isActive -> PackButtonState.REMOVE
            else -> PackButtonState.ADD
        }
    }

    /**
     * Get cloud unlocked stickers from UserDataManager
     */
    private fun getCloudUnlockedStickers(): Set<String> {
        // This is read on every accessibility check that reaches the cloud lookup, and one bind
        // can make two such checks: one in setupBasicUI and one through setupButtonState.
        return UserDataManager.getInstance(activity).getUnlockedStickers()
    }
    /**
     * Handle button click - passes the clicked pack to the matching callback
     */
    private fun handleButtonClick(position: Int, category: StickerCategoryModel) {
        // The state is worked out again at click time, so a premium or cloud unlock granted after
        // the bind is already reflected here.
        when (getButtonState(category)) {
            PackButtonState.UNLOCK -> onLockedClick.invoke(position, category)
            PackButtonState.REMOVE -> {
                onActiveStateChanged.invoke(position, false)
            }
            PackButtonState.ADD -> {
                onActiveStateChanged.invoke(position, true)
            }
        }
    }
    /**
     * Check if pack is accessible (free, premium user or unlocked in the cloud)
     */
    private fun isPackAccessible(category: StickerCategoryModel): Boolean {
        // The cloud set is matched on categoryName. Because || short-circuits, the set is read
        // only when isAccessible returns false.
        return category.isAccessible(isPremiumUser()) ||
                getCloudUnlockedStickers().contains(category.categoryName)
    }

    /**
     * Check if user has premium status
     */
    private fun isPremiumUser(): Boolean {
        return PreferenceAdvance.isHaveAnyPremium(activity)
    }

    /**
     * Setup basic UI elements (name, premium icon, more count)
     */
    private fun setupBasicUI(holder: ViewHolder, category: StickerCategoryModel) {
        holder.stickerName.text = category.categoryName

        // Show premium icon if sticker has cost and the pack isn't accessible
        val packAccessible = isPackAccessible(category)
        // A pack with coinCost 0 never shows the premium icon, even when it is not accessible.
        val showPremiumIcon = category.coinCost > 0 && !packAccessible
        holder.iconPremium.visibility = if (showPremiumIcon) View.VISIBLE else View.GONE

        // More count
        val remaining = category.stickerModel.size - MAX_PREVIEW_COUNT
        // With 3 stickers, remaining is -1 and the count is hidden. The explicit GONE branch stops
        // a recycled row from keeping an older "+N".
        if (remaining > 0) {
            holder.tvMoreCount.visibility = View.VISIBLE
            holder.tvMoreCount.text = "+$remaining"
        } else {
            holder.tvMoreCount.visibility = View.GONE
        }
    }

    /**
     * Setup button state and appearance
     * - UNLOCK: Pack is not accessible - show price
     * - REMOVE: Pack is active - show remove button
     * - ADD: Pack is accessible but not active - show add button
     */
    private fun setupButtonState(holder: ViewHolder, category: StickerCategoryModel) {
        val state = getButtonState(category)

        // Each branch sets the colour, the text and both icons, so a recycled holder keeps nothing
        // from the row it showed before.
        when (state) {
            PackButtonState.UNLOCK -> {
                holder.cardAddRemove.setCardBackgroundColor(Color.parseColor("#007AFF"))
                // In the UNLOCK state the button shows the coin price as a plain number instead of
                // a string resource.
                holder.tvAddRemove.text = category.coinCost.toString()
                holder.imgUnlockIcon.visibility = View.VISIBLE
                holder.imgAddNowIcon.visibility = View.GONE
            }
            PackButtonState.REMOVE -> {
                holder.cardAddRemove.setCardBackgroundColor(Color.parseColor("#41B75A"))
                holder.tvAddRemove.setResId(R.string.remove)
                holder.imgUnlockIcon.visibility = View.GONE
                holder.imgAddNowIcon.visibility = View.GONE
            }
            PackButtonState.ADD -> {
                holder.cardAddRemove.setCardBackgroundColor(Color.parseColor("#007AFF"))
                holder.tvAddRemove.setResId(R.string.add)
                holder.imgUnlockIcon.visibility = View.GONE
                holder.imgAddNowIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Setup click listeners for buttons and overlay
     */
    private fun setupClickListeners(holder: ViewHolder, category: StickerCategoryModel) {
        // Card button click
        holder.cardAddRemove.setOnClickListener {
            // The position is read when the click happens, not taken from the bind. A row that has
            // moved through a drag or a diff therefore acts on its current entry, and a holder
            // with no position, such as one being removed, ignores the click.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            handleButtonClick(pos, stickerCategories[pos])
        }

        // Overlay click - navigate to preview
        holder.clickOverlay.setOnClickListener {
            // Unlike the button, the overlay uses the category captured at bind time. The preview
            // launch is passed as a block to ScreenIntentHandler.showChangeActionIntent.
            ScreenIntentHandler.showChangeActionIntent(activity){
                val intent = Intent(activity, StickerPreviewActivity::class.java)
                // The whole model is passed under the key "StickerCategoryModel", so
                // StickerCategoryModel must be a type that Intent.putExtra accepts.
                intent.putExtra("StickerCategoryModel", category)
                activity.startActivity(intent)

            }

        }
        // A long press on this handle hands the holder to the host to start a drag. Returning true
        // consumes the press.
        holder.checkBoxLang.setOnLongClickListener {
            onDragStartRequested(holder)
            true
        }
    }

    /**
     * Setup sticker preview RecyclerView - shows max 4 stickers horizontally
     */
    private fun setupPreviewRecyclerView(holder: ViewHolder, category: StickerCategoryModel) {
        // take returns fewer items when the pack has fewer than four stickers, and an empty list
        // for an empty pack.
        val previewStickers = category.stickerModel.take(MAX_PREVIEW_COUNT)
        // A new layout manager and a new preview adapter are made on every bind.
        holder.stickerRec.layoutManager = GridLayoutManager(activity, MAX_PREVIEW_COUNT)
        holder.stickerRec.adapter = StickerPreviewAdapter(activity, previewStickers)
    }

    // ==================== Adapter Methods ====================

    override fun getItemCount(): Int = stickerCategories.size

    /**
     * All four setup steps run again on every bind, because holders are reused between packs.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = stickerCategories[position]

        setupBasicUI(holder, category)
        setupPreviewRecyclerView(holder, category)
        setupButtonState(holder, category)
        setupClickListeners(holder, category)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(activity).inflate(R.layout.all_sticker_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * Refresh adapter with new sticker data using DiffUtil
     * Only updates changed items
     */
    fun refreshWithDiff(newCategories: List<StickerCategoryModel>) {
        // The old entries are copied before stickerCategories is cleared below, so the diff
        // callback still holds the previous contents while updates are dispatched.
        val diffCallback = StickerCategoryDiffCallback(stickerCategories.toMutableList(), newCategories)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // The backing list is replaced before dispatch, so any binds triggered by the dispatched
        // notifications read the new data.
        stickerCategories.clear()
        stickerCategories.addAll(newCategories)

        // AdapterListUpdateCallback turns the computed inserts, removals, moves and changes into
        // the matching notify calls on this adapter.
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    // ==================== DiffCallback ====================

    class StickerCategoryDiffCallback(
        private val oldList: List<StickerCategoryModel>,
        private val newList: List<StickerCategoryModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by categoryName, so two packs with the same name count as the same
            // item.
            return oldList[oldItemPosition].categoryName == newList[newItemPosition].categoryName
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Only these four fields count as content. A change limited to other fields, such as
            // the sticker list, is not reported as a change, so that row is not rebound.
            return old.isActive == new.isActive &&
                   old.isUnlocked == new.isUnlocked &&
                   old.position == new.position &&
                   old.coinCost == new.coinCost
        }
    }

    // ==================== ViewHolder ====================

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once when the holder is created and then reused on every bind.
         */
        val checkBoxLang: ImageView = itemView.findViewById(R.id.checkBoxLang)
        val stickerRec: RecyclerView = itemView.findViewById(R.id.sticker_rec)
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.mainLayout)
        val tvMoreCount: TextView = itemView.findViewById(R.id.tvMoreCount)
        val stickerName: TextView = itemView.findViewById(R.id.stickername)
        val cardAddRemove: CustomCardView = itemView.findViewById(R.id.cardAddRemove)
        val tvAddRemove: CustomTextView = itemView.findViewById(R.id.tvAddRemove)
        val imgUnlockIcon: ImageView = itemView.findViewById(R.id.imgUnlockIcon)
        val imgAddNowIcon: ImageView = itemView.findViewById(R.id.imgAddNowIcon)
        val clickOverlay: View = itemView.findViewById(R.id.clickOverlay)
        val iconPremium : ImageView = itemView.findViewById(R.id.iconPremium)
    }
}
