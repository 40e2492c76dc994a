/*
 * Builds a flat grid of sticker images from asset paths grouped by category. Only categories that
 * are active or cost coins are kept, and paid stickers the user cannot use show a lock. Access is
 * decided per item from values read once at construction: premium status from PreferenceAdvance,
 * each category's isUnlocked flag, and the set of category names unlocked through UserDataManager.
 * Accessible taps send the asset path to onStickerClick, other taps send the whole wrapper to
 * onPremiumStickerClick. getSpanSize lets a grid layout give iOS-pack stickers a span of 2 and all
 * others 3.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.Model.StickerCategoryModel
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

import java.util.Objects

class InputStickerAdapter(
    private val context: Context,
    stickerCategories: List<StickerCategoryModel>,
    private val stickerClickListener: OnStickerClickListener
) : RecyclerView.Adapter<InputStickerAdapter.StickerViewHolder>() {

    interface OnStickerClickListener {
        fun onStickerClick(stickerPath: String)
        fun onPremiumStickerClick(stickerWrapper: StickerItemWrapper)
    }

    /**
     * Read once, so access gained while this adapter exists is only reflected in a newly built
     * adapter.
     */
    private val isPremiumUser = PreferenceAdvance.isHaveAnyPremium(context)
    /**
     * Holds category names, which isAccessible matches against categoryName rather than against
     * sticker paths.
     */
    private val cloudUnlockedStickers = com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager.getInstance(context).getUnlockedStickers()

    private val stickerList: List<StickerItemWrapper>

    init {
        // Filter: Only show active categories OR paid categories (coinCost > 0)
        // Skip isActive=false AND coinCost=0 categories
        val filteredCategories = stickerCategories.filter { category ->
            // Show if: isActive=true OR coinCost > 0 (paid categories)
            category.isActive || category.coinCost > 0
        }

        // Each path in a category's stickerModel becomes one wrapper, in category order;
        // categories with 4 and 6 stickers give 10 items, positions 0 to 3 from the first.
        stickerList = filteredCategories.flatMap { category ->
            category.stickerModel.map { path ->
                StickerItemWrapper(
                    categoryName = category.categoryName,
                    stickerPath = path,
                    isIOSPack = category.isIOSPack,
                    isPremiumPack = category.coinCost > 0, // Premium if paid (coinCost > 0)
                    categoryIcon = category.thumbnail,
                    isActive = category.isActive,
                    isUnlocked = category.isUnlocked,
                    coinCost = category.coinCost
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.input_sticker_item, parent, false)
        return StickerViewHolder(Objects.requireNonNull(view))
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        val item = stickerList[position]
        val stickerPath = item.stickerPath
        // Computed at bind time and captured by the click listener below, so the listener acts on
        // the state the row was drawn with.
        val isAccessible = item.isAccessible(isPremiumUser, cloudUnlockedStickers)

        // Show lock icon if premium pack AND not accessible
        val showLock = item.isPremiumPack && !isAccessible
        holder.iconPremium.visibility = if (showLock) View.VISIBLE else View.GONE

        try {
            // Paths are opened from the app's assets and the stream is closed by use; when
            // decoding fails, the trace is printed and no new bitmap is set on the holder.
            val bitmap = context.assets.open(stickerPath).use { BitmapFactory.decodeStream(it) }
            holder.stickerImage.setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The bounce effect is set up at bind time and applied again on each accessible tap.
        KeyboardThemeUtils.applyBounceEffect(holder.stickerImage)
        holder.stickerImage.setOnClickListener {
            if (isAccessible) {
                KeyboardThemeUtils.applyBounceEffect(holder.stickerImage)
                stickerClickListener.onStickerClick(stickerPath)
            } else {
                stickerClickListener.onPremiumStickerClick(item)
            }
        }
    }

    override fun getItemCount(): Int = stickerList.size

    class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stickerImage: ImageView = itemView.findViewById<ImageView>(R.id.stickerimage)
        val iconPremium: ImageView = itemView.findViewById<ImageView>(R.id.icon_premium)
    }

    /**
     * Positions past the end of the list get 3, the same span as non-iOS stickers.
     */
    fun getSpanSize(position: Int): Int {
        return if (position < stickerList.size && stickerList[position].isIOSPack) 2 else 3
    }

    /**
     * One sticker with a copy of its category's fields; coinCost defaults to 0, and isAccessible
     * reads only the premium flag, the unlock flag and categoryName.
     */
    data class StickerItemWrapper(
        val categoryName: String,
        val stickerPath: String,
        val isIOSPack: Boolean,
        val isPremiumPack: Boolean,
        val categoryIcon: String?,
        val isActive: Boolean,
        val isUnlocked: Boolean,
        val coinCost: Int = 0
    ){
        /**
         * Check if this sticker is accessible to the current user
         */
        fun isAccessible(isPremiumUser: Boolean, cloudUnlocked: Set<String>): Boolean {
            // Always accessible if premium user
            if (isPremiumUser) return true
            // Free items always accessible
            if (!isPremiumPack) return true
            // Unlocked items are accessible
            if (isUnlocked) return true
            // Cloud-unlocked items are accessible
            if (cloudUnlocked.contains(categoryName)) return true
            // Default: not accessible (needs premium or unlock)
            return false
        }
    }
}
