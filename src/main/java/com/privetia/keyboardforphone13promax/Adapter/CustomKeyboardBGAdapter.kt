/*
 * Shows keyboard background choices as a list of categories, each holding an inner three-column
 * grid of drawable resources that can collapse to six cells or expand with a height animation. The
 * outer adapter binds each category and reuses the grid adapter already attached to a recycled
 * row, handing it the category's images and expansion flag. In the first category only, the first
 * two grid cells become a custom-image cell, loaded from a URI string in SharedPref, and a
 * custom-colour cell. One SelectionState shared by all grids records the active choice; clicks
 * update it, refresh the whole outer list and report to OnBgActionListener.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.privetia.keyboardforphone13promax.Model.CustomBGCategory
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView
import com.privetia.keyboardforphone13promax.utlis.CommonUtils

import java.util.Objects

/**
 * The selection arguments only seed SelectionState; initialCustomColor is kept only when
 * isCustomColorSelected is true.
 */
@SuppressLint("NotifyDataSetChanged")
class CustomKeyboardBGAdapter(
    private val context: Context,
    private val categories: List<CustomBGCategory>,
    selectedResId: Int,
    isCustomImageSelected: Boolean,
    isCustomColorSelected: Boolean,
    initialCustomColor: Int,
    private val actionListener: OnBgActionListener
) : RecyclerView.Adapter<CustomKeyboardBGAdapter.ViewHolder>() {

    /**
     * Codes returned by getItemType; they choose which bind method runs, not a layout, since every
     * grid cell inflates the same layout.
     */
    companion object {
        private const val ITEM_TYPE_CUSTOM_IMAGE = 1
        private const val ITEM_TYPE_CUSTOM_COLOR = 2
        private const val ITEM_TYPE_REGULAR_IMAGE = 3
    }

    /**
     * Read for the stored image URI on every custom-image bind, so a newly saved image shows after
     * the next refresh.
     */
    private val sharedPref = SharedPref(context)
    /**
     * A single instance is shared by every inner grid, which is why selecting in one category
     * clears the mark in the others once notifyDataSetChanged rebinds them.
     */
    private val selectionState = SelectionState(
        selectedResId,
        isCustomImageSelected,
        isCustomColorSelected,
        initialCustomColor
    )

    /**
     * Rows are recycled, so an attached grid adapter is reused through updateData; the layout
     * manager and null item animator are set only when the grid is first created.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.tvCategoryName.text = category.categoryName

        val images = category.imagesList
        // Position 0 is the only category whose grid gets the custom image and custom colour
        // cells.
        val isFirstCategory = position == 0
        
        var adapter = holder.recyclerViewBGs.adapter as ThemeImageAdapter?
        if (adapter == null) {
            adapter = ThemeImageAdapter(images, isFirstCategory)
            holder.recyclerViewBGs.layoutManager = GridLayoutManager(context, 3)
            // With no item animator, the full rebinds caused by selection and expansion do not run
            // per-cell change animations.
            holder.recyclerViewBGs.itemAnimator = null
            holder.recyclerViewBGs.adapter = adapter
        } else {
            adapter.updateData(images, isFirstCategory)
        }

        // Set without a notify because the grid was either just created or just refreshed by
        // updateData, so its next layout counts items with this flag.
        adapter.setExpandedSilent(category.isExpanded)
        
        // The toggle shows only when collapsing hides something: 7 or more images shows it,
        // exactly 6 does not.
        holder.layoutExpandCollapse.visibility =
            if (images.size > 6) View.VISIBLE else View.GONE
        holder.viewExpandCollapse.isSelected = category.isExpanded
        holder.tvVisibilityStatus.setText(
            if (category.isExpanded) R.string.show_less else R.string.show_all
        )


        // The flag is written back to the category so a later rebind of a recycled row restores
        // it. If a toggle is ignored mid-animation, isExpanded is unchanged and the label stays
        // the same.
        holder.layoutExpandCollapse.setOnClickListener {
            val themeAdapter = adapter ?: return@setOnClickListener
            themeAdapter.toggleExpanded(holder.recyclerViewBGs)
            category.isExpanded = themeAdapter.isExpanded
            holder.viewExpandCollapse.isSelected = themeAdapter.isExpanded
            holder.tvVisibilityStatus.setText(
                if (themeAdapter.isExpanded) R.string.show_less else R.string.show_all
            )
        }
    }

    /**
     * viewType is not used; every category row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_custom_keyboard_bgs, parent, false)
        return ViewHolder(Objects.requireNonNull(layout))
    }

    override fun getItemCount(): Int = categories.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCategoryName: TextView = itemView.findViewById(R.id.tvCategoryName)
        var tvVisibilityStatus: TextView = itemView.findViewById(R.id.tvVisibilityStatus)
        var recyclerViewBGs: RecyclerView = itemView.findViewById(R.id.recyclerViewBGs)
        var layoutExpandCollapse: LinearLayout = itemView.findViewById(R.id.layoutExpandCollapse)
        var viewExpandCollapse: View = itemView.findViewById(R.id.viewExpandCollapse)
    }

    /**
     * When hasCustomOptions is true, positions 0 and 1 are bound as custom cells, but
     * onBindViewHolder still reads images at those positions, so the list needs entries there;
     * their values are not displayed.
     */
    inner class ThemeImageAdapter(
        private var images: List<Int>,
        private var hasCustomOptions: Boolean
    ) : RecyclerView.Adapter<ThemeImageAdapter.ImageHolder>() {

        var isExpanded = false
        /**
         * True while a height animation runs; it keeps getItemCount at the full size so a
         * shrinking grid still has every cell to show until the animation ends.
         */
        private var isAnimating = false

        @SuppressLint("NotifyDataSetChanged")
        fun setExpandedSilent(expanded: Boolean) {
            isExpanded = expanded
        }

        /**
         * Example: 10 images gives 6 cells (two rows of three) when collapsed and 10 when expanded
         * or animating; 4 images gives 4 either way.
         */
        override fun getItemCount(): Int {
            return if (isExpanded || isAnimating) images.size else minOf(images.size, 6)
        }

        fun getItemType(position: Int): Int {
            if (!hasCustomOptions) return ITEM_TYPE_REGULAR_IMAGE
            
            return when (position) {
                0 -> ITEM_TYPE_CUSTOM_IMAGE
                1 -> ITEM_TYPE_CUSTOM_COLOR
                else -> ITEM_TYPE_REGULAR_IMAGE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
            return ImageHolder(
                Objects.requireNonNull(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_background_imgs, parent, false)
                )
            )
        }

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            val itemType = getItemType(position)
            val imageRes = images[position]

            // A pending custom-image load from an earlier bind of this recycled holder is
            // cancelled, so a late result cannot land on a cell now showing another item.
            holder.customTarget?.let { Glide.with(context).clear(it) }
            holder.customTarget = null

            // Reset state
            holder.colorPreviewContainer.visibility = View.GONE
            holder.imgTheme.visibility = View.VISIBLE
            holder.changeLayout.visibility = View.GONE
            holder.select_icon.visibility = View.GONE

            // Base card styling
            holder.mainCardView.apply {
                radius = resources.getDimension(2131165793)
                setCardBackgroundColor(Color.WHITE)
                elevation = resources.getDimension(2131165427)
            }

            // Custom image and colour cells may override the card style set above to flat and
            // transparent.
            when (itemType) {
                ITEM_TYPE_CUSTOM_IMAGE -> bindCustomImageItem(holder)
                ITEM_TYPE_CUSTOM_COLOR -> bindCustomColorItem(holder)
                ITEM_TYPE_REGULAR_IMAGE -> bindRegularImageItem(holder, imageRes)
            }
        }

        /**
         * With a stored URI, Glide loads it into a CustomTarget kept on the holder; when ready,
         * the picture is shown, a darkness test picks white or black text for the change label,
         * and the label background gets a translucent fill. With no URI, or if parsing or starting
         * the load throws, a fixed drawable and flat card are shown instead.
         */
        fun bindCustomImageItem(holder: ImageHolder) {
            val imagePath = sharedPref.uriImage
            var isImageValid = imagePath != null
            
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other views sharing the same background resource.
            holder.changeLayout.background?.mutate()?.setTint(Color.parseColor("#19007AFF"))
            
            if (isImageValid) {
                try {
                    val uri = Uri.parse(imagePath)
                    holder.customTarget = Glide.with(context)
                        .load(uri)
                        .centerCrop()
                        .placeholder(R.drawable.custom_image_bg)
                        .error(R.drawable.custom_image_bg)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                holder.imgTheme.setImageDrawable(resource)

                                // isDark is a CommonUtils extension on Drawable, reached through
                                // with(CommonUtils); the arguments select its bottom scan region
                                // and its thresholds.
                                val isDark = with(CommonUtils) { resource.isDark(
                                    CommonUtils.ScanRegion.BOTTOM,
                                    30.0,
                                    0.25
                                ) }
                                val textColor = if (isDark) Color.WHITE else Color.BLACK
                                holder.tvChangeBG.setTextColor(textColor)

                                val background = holder.changeLayout.background
                                (background as? android.graphics.drawable.GradientDrawable)?.let {
                                    it.mutate()
                                    // The tint list is cleared so the fill colour set next is not
                                    // covered by the tint applied at the start of this method.
                                    holder.changeLayout.backgroundTintList = null
                                    it.setColor(Color.parseColor("#80FFFFFF"))
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                holder.imgTheme.setImageDrawable(placeholder)
                            }
                        })
                } catch (e: Exception) {
                    holder.imgTheme.setImageResource(R.drawable.custom_image_bg)
                    holder.mainCardView.apply {
                        radius = 0f
                        elevation = 0f
                        setCardBackgroundColor(Color.TRANSPARENT)
                    }
                    // The click handler below captures this flag, so after a failure a tap asks
                    // for a new image instead of selecting this cell.
                    isImageValid = false
                }
            } else {
                holder.imgTheme.setImageResource(R.drawable.custom_image_bg)
                holder.mainCardView.apply {
                    radius = 0f
                    elevation = 0f
                    setCardBackgroundColor(Color.TRANSPARENT)
                }
            }

            val isSelected = selectionState.isCustomImageSelected
            holder.itemView.isSelected = isSelected
            holder.select_icon.visibility = if (isSelected) View.VISIBLE else View.GONE
            // The change label appears only when the custom image is both selected and has a
            // usable URI.
            holder.changeLayout.visibility = if (isSelected && isImageValid) View.VISIBLE else View.GONE

            // With a usable image, a tap selects it and refreshes all categories; otherwise only a
            // pick is requested and the selection state is left unchanged.
            holder.itemView.setOnClickListener {
                if (isImageValid) {
                    selectionState.selectCustomImage()
                    this@CustomKeyboardBGAdapter.notifyDataSetChanged()
                    actionListener.onCustomImageClicked()
                } else {
                    actionListener.onRequestPickImage()
                }
            }

            holder.changeLayout.setOnClickListener {
                actionListener.onRequestPickImage()
            }
        }

        /**
         * customColor is non-null only after a colour was chosen or when the adapter started with
         * custom colour selected; then a filled circle previews it and the change label shows even
         * when another choice is selected.
         */
        fun bindCustomColorItem(holder: ImageHolder) {
            val hasColor = selectionState.hasCustomColor()
            val currentColor = selectionState.customColor

            holder.mainCardView.apply {
                radius = 0f
                elevation = 0f
                setCardBackgroundColor(Color.TRANSPARENT)
            }

            if (hasColor && currentColor != null) {
                holder.colorPreviewContainer.visibility = View.VISIBLE
                val centerCircle = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(currentColor)
                }
                holder.centerColorView.background = centerCircle
                holder.imgTheme.setImageResource(R.drawable.custom_color_bg_selected)
                holder.changeLayout.visibility = View.VISIBLE
            } else {
                holder.imgTheme.setImageResource(R.drawable.custom_color_bg)
                holder.colorPreviewContainer.visibility = View.GONE
            }

            val isSelected = selectionState.isCustomColorSelected
            holder.itemView.isSelected = isSelected
            holder.select_icon.visibility = if (isSelected) View.VISIBLE else View.GONE

            // hasColor is fixed at bind time, while the colour passed on is read again at click
            // time.
            holder.itemView.setOnClickListener {
                if (hasColor) {
                    selectionState.selectCustomColor(selectionState.customColor)
                    this@CustomKeyboardBGAdapter.notifyDataSetChanged()
                    actionListener.onCustomColorSelected(selectionState.customColor)
                } else {
                    actionListener.onColorPickerRequested()
                }
            }

            holder.changeLayout.setOnClickListener {
                actionListener.onColorPickerRequested()
            }
        }

        /**
         * The disk cache is off and GIF animation is disabled, so animated resources show as a
         * still frame.
         */
        fun bindRegularImageItem(holder: ImageHolder, imageRes: Int?) {
            Glide.with(holder.itemView.context)
                .load(imageRes)
                .placeholder(R.drawable.place_holder)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .set(com.bumptech.glide.load.resource.gif.GifOptions.DISABLE_ANIMATION, true)
                .into(holder.imgTheme)

            val isSelected = selectionState.isImageSelected(imageRes)
            holder.itemView.isSelected = isSelected
            holder.select_icon.visibility = if (isSelected) View.VISIBLE else View.GONE

            holder.itemView.setOnClickListener {
                // These three resources are reported to the listener without changing
                // SelectionState or refreshing, so a tap on them does not move the selection mark.
                when (imageRes) {
                    R.drawable.img_custom_color_1,
                    R.drawable.img_custom_color_2,
                    R.drawable.img_custom_color_3 -> {
                        actionListener.onImageSelected(imageRes!!)
                    }
                    else -> {
                        if (imageRes == null) return@setOnClickListener
                        // State is updated before the listener is called and the whole list is
                        // refreshed afterwards so every category redraws its marks.
                        selectionState.selectImage(imageRes)
                        actionListener.onImageSelected(imageRes)
                        this@CustomKeyboardBGAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var imgTheme: ImageView = itemView.findViewById(R.id.imgTheme)
            var select_icon: ImageView = itemView.findViewById(R.id.select_icon)
            var changeLayout: LinearLayout = itemView.findViewById(R.id.changeLayout)
            var colorPreviewContainer: RelativeLayout = itemView.findViewById(R.id.color_preview_container)
            var centerColorView: View = itemView.findViewById(R.id.centerColorView)
            var mainCardView: CardView = itemView.findViewById(R.id.mainCardView)
            var tvChangeBG: CustomTextView = itemView.findViewById(R.id.tvChangeBG)
            /**
             * Kept so the next bind of this holder can cancel the load through Glide.clear.
             */
            var customTarget: CustomTarget<Drawable>? = null
        }

        /**
         * Replaces the images and custom-cell mode and refreshes all cells; used when a recycled
         * row shows another category.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun updateData(newImages: List<Int>, newHasCustomOptions: Boolean) {
            this.images = newImages
            this.hasCustomOptions = newHasCustomOptions
            this.notifyDataSetChanged()
        }

        /** Expands or collapses the grid, animating its height to the newly measured one */
        fun toggleExpanded(recyclerView: RecyclerView) {
            // Clicks during a running animation are ignored.
            if (isAnimating) return
            // Expanding switches to the full count, measures with the current width and unbounded
            // height to get the end height, then pins the height to the start so the animation
            // grows from it.
            val startHeight = recyclerView.height
            isExpanded = !isExpanded

            if (isExpanded) {
                notifyDataSetChanged()
                recyclerView.measure(
                    View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )
                val endHeight = recyclerView.measuredHeight
                recyclerView.layoutParams = recyclerView.layoutParams.apply {
                    height = startHeight
                }

                startAnimation(recyclerView, startHeight, endHeight, true)
            } else {
                // Collapsing sets the flag false and refreshes before measuring so the target
                // height is taken with at most six items, e.g. two rows instead of four for 10
                // images.
                isExpanded = false
                notifyDataSetChanged()
                recyclerView.measure(
                    View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val endHeight = recyclerView.measuredHeight
                // The flag is briefly set true and refreshed so all cells stay present while the
                // grid shrinks; startAnimation then keeps the full count through isAnimating.
                isExpanded = true
                notifyDataSetChanged()
                isExpanded = false
                startAnimation(recyclerView, startHeight, endHeight, false)
            }
        }


        /**
         * Each frame writes the animated height into the layout params. On end, the final
         * expansion flag is applied, the grid refreshes (dropping hidden cells after collapsing),
         * and the height returns to WRAP_CONTENT so later content changes resize the grid
         * normally.
         */
        fun startAnimation(
            recyclerView: RecyclerView,
            startHeight: Int,
            endHeight: Int,
            isExpanding: Boolean) {
            isAnimating = true
            ValueAnimator.ofInt(startHeight, endHeight).apply {
                duration = 300L
                interpolator = if (isExpanding) {
                    DecelerateInterpolator()
                } else {
                    AccelerateDecelerateInterpolator()
                }
                addUpdateListener { animation ->
                    recyclerView.layoutParams = recyclerView.layoutParams.apply {
                        height = animation.animatedValue as Int
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        isAnimating = false
                        isExpanded = isExpanding
                        notifyDataSetChanged()
                        recyclerView.layoutParams = recyclerView.layoutParams.apply {
                            height = LinearLayout.LayoutParams.WRAP_CONTENT
                        }
                    }
                })
                start()
            }
        }
    }

    /** Holds the current selection state of the adapter */
    class SelectionState(
        var selectedResId: Int,
        var isCustomImageSelected: Boolean,
        var isCustomColorSelected: Boolean,
        color: Int
    ) {

        /**
         * A colour passed while custom colour is not selected is discarded, so hasCustomColor
         * starts false.
         */
        var customColor: Int? = if (isCustomColorSelected) color else null

        fun hasCustomColor(): Boolean = customColor != null

        /**
         * A resource counts as selected only when neither custom option is, and a null id never
         * matches.
         */
        fun isImageSelected(resId: Int?): Boolean {
            return !isCustomImageSelected && !isCustomColorSelected &&
                    (resId != null && selectedResId == resId)
        }

        /**
         * A null colour leaves the whole state unchanged. Each select method leaves exactly one
         * kind of choice active, with -1 as the resource id when a custom option wins.
         */
        fun selectCustomColor(color: Int?) {
            if (color == null) return
            selectedResId = -1
            isCustomImageSelected = false
            isCustomColorSelected = true
            customColor = color
        }

        fun selectImage(resId: Int) {
            selectedResId = resId
            isCustomImageSelected = false
            isCustomColorSelected = false
        }

        fun selectCustomImage() {
            selectedResId = -1
            isCustomImageSelected = true
            isCustomColorSelected = false
        }

    }

    /** Receives the background choices made in the adapter */
    interface OnBgActionListener {
        fun onImageSelected(resId: Int)
        fun onCustomColorSelected(color: Int?)
        fun onCustomImageClicked()
        fun onRequestPickImage()
        fun onColorPickerRequested()
    }

    /**
     * The colour is stored and selected whatever the flag; selected only decides whether the
     * listener is told.
     */
    fun updateCustomColor(color: Int, selected: Boolean) {
        selectionState.selectCustomColor(color)
        if (selected) {
            actionListener.onCustomColorSelected(color)
        }
        notifyDataSetChanged()
    }

    /**
     * Never returns null; black stands in when no custom colour is stored.
     */
    fun getCurrentSelectedColor(): Int? {
        return selectionState.customColor ?: Color.BLACK
    }

    /**
     * The custom image wins when both flags are true; custom colour reselects the stored colour or
     * black, and selectedResId is used only when both flags are false.
     */
    fun updateSelection(selectedResId: Int, isCustomImage: Boolean, isCustomColor: Boolean) {
        if (isCustomImage) {
            selectionState.selectCustomImage()

        } else if (isCustomColor) {
            selectionState.selectCustomColor(selectionState.customColor ?: Color.BLACK)
        } else {
            selectionState.selectImage(selectedResId)
        }
        notifyDataSetChanged()
    }


}
