/*
 * Shows emoji cells in a RecyclerView for the keyboard and turns taps into text committed through
 * LatinIME. Each tap also moves the emoji to the front of a recents list. A long press on a cell
 * with more than one variant opens a PopupWindow that holds a 6-column grid run by the nested
 * EmojiVariantAdapter. Picking a variant there commits it, records the parent emoji in recents and
 * closes the popup with a shrink animation. Recents live in a companion-level cache guarded by a
 * lock. The cache is loaded lazily from SharedPref JSON, and a 600 ms debounced job on an IO scope
 * writes it back.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privetia.keyboardforphone13promax.EmojiUtility.Emoji
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME
import com.privetia.keyboardforphone13promax.keyboard.latin.common.ColorType
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * arrayList holds the emojis drawn as cells, and latinIME is used for haptics, text commits and
 * incognito checks; both can be swapped later through updateAdapter.
 */
class EmojiAdapter2(
    private var arrayList: List<Emoji> = emptyList(),
    private var latinIME: LatinIME
) : RecyclerView.Adapter<EmojiAdapter2.MyHolder>() {

    /**
     * Reads and writes the stored recents JSON under "KEYBOARD_NEW_EMOJI_KEY"; it is built from
     * the LatinIME passed at construction.
     */
    private val sharedPref = SharedPref(latinIME)
    /**
     * The variant popup now on screen, or null; it is set after the popup is shown and cleared by
     * both dismiss paths.
     */
    private var currentPopup: PopupWindow? = null
    /**
     * Nothing in this class resets it, so once setCustomTextSize is called every later bind draws
     * the emoji at 75% of its first-seen size.
     */
    private var customTextSize = false

    companion object {
        /**
         * Recents longer than this are trimmed from the end, so the oldest entries go first.
         */
        private const val MAX_LIST_SIZE = 40
        /**
         * Lives in the companion, so all adapter instances share it; the SupervisorJob keeps one
         * failed save from cancelling the scope.
         */
        private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        /**
         * Cancelled and replaced on every recents update, so within a burst only the last job,
         * launched less than 600 ms ago, survives to write.
         */
        private var debounceSaveJob: Job? = null
        
        // Thread-safe shared cache
        private var cachedRecentList: ArrayList<Emoji>? = null
        /**
         * Guards cachedRecentList, which the UI thread changes in place while the IO save job
         * copies it.
         */
        private val recentLock = Any()
    }

    /* ---------------------------
     Public API
     --------------------------- */
    fun dismissCurrentPopup() {
        // A failing dismiss is swallowed so that currentPopup is still cleared below.
        try {
            if (currentPopup?.isShowing == true) {
                currentPopup?.dismiss()
            }
        } catch (_: Exception) { /* ignore */ }
        currentPopup = null
    }

    /* ---------------------------
     Animation helpers
     --------------------------- */
    private fun animateDrawerIn(popupView: View) {
        // Grows the view back to full alpha and scale over 250 ms; callers set the pivot first so
        // the growth starts from the bottom centre.
        popupView.animate()
            .alpha(1f)
            .scaleY(1f)
            .scaleX(1f)
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator(1.5f))
            .start()
    }

    /**
     * onComplete runs from withEndAction, so the popup is dismissed only once the 200 ms shrink
     * has ended.
     */
    private fun animateDrawerOut(popupView: View, onComplete: () -> Unit) {
        popupView.animate()
            .alpha(0f)
            .scaleY(0f)
            .scaleX(0f)
            .setDuration(200)
            .setInterpolator(AccelerateInterpolator(1.2f))
            .withEndAction { onComplete() }
            .start()
    }

    // ---------------------------
    // Emoji commit + recents pipeline (coalesced)
    // ---------------------------
    private fun commitEmojiAndUpdateRecents(emojiText: String, emojiItem: Emoji, itemView: View? = null) {
        // 1) immediate action: paint/commit (do not wait for persistence)
        try {
            // Pass view if available for haptic and sound
            if (itemView != null) {
                // With the item view, the feedback call can be tied to the tapped cell; without
                // one, for variant picks, the no-argument overload is used.
                latinIME.playHapticAndSound(itemView)
            } else {
                latinIME.playHapticAndSound()
            }

            // The commit happens only when an input connection exists, but haptics and sound play
            // either way, and recents are updated even if the commit fails.
            if (latinIME.currentInputConnection != null) {
                latinIME.commitEmojiText(emojiText)
            }
        } catch (_: Exception) { /* ignore commit failures */ }

        // 2) schedule coalesced recent update (in-memory) + debounced persist
        updateRecentEmojisOptimized(emojiItem)
    }

    /* ---------------------------
     Dismiss the variant popup with a shrink animation
     --------------------------- */
    private fun dismissCurrentPopupWithAnimation() {
        // The popup is captured locally because currentPopup is cleared at once below, while the
        // posted block must still dismiss this same window.
        val popup = currentPopup
        if (popup != null && popup.isShowing) {
            try {
                val popupView = popup.contentView
                // Posted so that width and height are measured before the pivot is computed.
                popupView.post {
                    try {
                        // Sets the pivot to the bottom centre: a 120x60 card gets pivotX 60 and
                        // pivotY 60, so it shrinks down toward the anchor cell.
                        popupView.pivotY = popupView.height.toFloat()
                        popupView.pivotX = (popupView.width / 2).toFloat()
                        animateDrawerOut(popupView) {
                            try {
                                popup.dismiss()
                            } catch (_: Exception) {
                                // ignore
                            }
                        }
                    } catch (_: Exception) {
                        // fallback immediate dismiss
                        try {
                            popup.dismiss()
                        } catch (_: Exception) {
                        }
                    }
                }
            } catch (_: Exception) {
                try {
                    popup.dismiss()
                } catch (_: Exception) {
                }
            }
        }
        // Cleared before the animation ends, so a new popup can be opened and tracked at once
        // while the old one finishes shrinking.
        currentPopup = null
    }

    /* ---------------------------
     ViewHolder + adapter lifecycle
     --------------------------- */
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvItemForEmoji: AppCompatTextView = itemView.findViewById(R.id.tvItemForEmoji)
        val tvMultiVariant: TextView = itemView.findViewById(R.id.tvMultiVariant)
        val parentFrameLayout: FrameLayout = itemView.findViewById(R.id.parentFrameLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.emoji_item2, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int = arrayList.size

    /* ---------------------------
     Render a normal emoji cell
     --------------------------- */
    private fun withAlpha(color: Int, alphaPercent: Int): Int {
        // Integer maths: a 60% alpha gives 255*60/100 = 153 (0x99). With the RGB bits kept,
        // 0xFF000000 becomes 0x99000000.
        val alphaInt = (255 * alphaPercent / 100).coerceIn(0, 255)
        return (color and 0x00FFFFFF) or (alphaInt shl 24)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // defensive guard
        if (position < 0 || position >= arrayList.size) return

        val emojiItem = arrayList[position]
        val variants = emojiItem.emojiVariants ?: arrayOf()
        // The first variant is the face shown on the cell; an item with no variants renders a
        // blank cell.
        val mainEmoji = if (variants.isNotEmpty()) variants[0] else ""
        holder.tvItemForEmoji.text = mainEmoji

        if (customTextSize) {
            val tv = holder.tvItemForEmoji
            // remember the original size so repeated binds don't shrink it further
            if (tv.tag == null) tv.tag = tv.textSize
            // The tag stores the pixel size from the first bind, so recycled views don't shrink
            // again: an original 40 px always becomes 30 px.
            val original = tv.tag as Float
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, original * 0.75f)
        }
        // multi-variant overlay color
        val secondColor: Int = Settings.getInstance().current.mColors.get(ColorType.KEY_TEXT)
        holder.tvMultiVariant.setTextColor(withAlpha(secondColor, 60))
        // The small marker appears only when a long press would have variants to show.
        holder.tvMultiVariant.visibility = if (variants.size > 1) View.VISIBLE else View.GONE

        // Blank cells get no background and no press effect, so they look empty.
        if (variants.isEmpty()) {
            holder.parentFrameLayout.background = null
        } else {
            KeyboardThemeUtils.applyPressEffect(holder.itemView)
            holder.parentFrameLayout.background = holder.itemView.context.getDrawable(R.drawable.bg_emoji_background)
        }

        // click behaviour
        holder.itemView.setOnClickListener {
            // ensure variants exist and fallback
            if (variants.isNotEmpty()) {
                // A tap always commits the first variant and also closes any variant popup left
                // open from another cell.
                commitEmojiAndUpdateRecents(variants[0], emojiItem, holder.itemView)
            }
            dismissCurrentPopupWithAnimation()
        }

        // long click - show variant popup on demand (do not pre-generate)
        if (variants.size > 1) {
            // Returning true consumes the long press, so the click listener does not also commit
            // the emoji.
            holder.itemView.setOnLongClickListener {
                showEmojiVariantsPopup(holder.itemView, emojiItem)
                true
            }
        } else {
            // Holders are recycled, so the listener is cleared; otherwise a single-variant cell
            // could keep a stale popup from an earlier item.
            holder.itemView.setOnLongClickListener(null)
        }
    }

    fun updateArraylist(emojiModelList: List<Emoji>) {
        arrayList = emojiModelList
        // Rebinds every cell, because no diff of the old and new lists is computed.
        notifyDataSetChanged()
    }

    fun updateAdapter(concatenatedEmojis: List<Emoji>, mLatinIME: LatinIME) {
        this.arrayList = concatenatedEmojis
        // Later commits and haptics go through the new LatinIME, while sharedPref stays bound to
        // the one from construction.
        this.latinIME = mLatinIME
        notifyDataSetChanged()
    }
    fun setCustomTextSize(){
        this.customTextSize = true
        // Rebinds all visible cells so they take the smaller size.
        notifyDataSetChanged()
    }
    /* ---------------------------
     Show a variant popup (on-demand), uses EmojiVariantAdapter
     --------------------------- */
    @SuppressLint("ClickableViewAccessibility")
    private fun showEmojiVariantsPopup(anchorView: View, emojiItem: Emoji) {
        // Closes any earlier popup so that at most one is tracked in currentPopup.
        dismissCurrentPopup()

        val context = anchorView.context
        // Inflated with no parent, since the PopupWindow supplies the window it lives in.
        val variantView = LayoutInflater.from(context).inflate(R.layout.emoji_variant_popup, null) as CardView
        val recyclerView = variantView.findViewById<RecyclerView>(R.id.recyclerViewMultiVariant)

        // use 6 columns
        val spanCount = 6
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)

        // Each variant string, the default included, becomes a one-variant Emoji so the inner
        // adapter reads arr[0] the same way the outer one does.
        val list = emojiItem.emojiVariants?.map { itemText ->
            Emoji(emptyArray(), arrayOf(itemText))
        }?.toMutableList() ?: mutableListOf()

        // The chosen variant text is committed, but recents record the parent emojiItem rather
        // than the variant.
        val onClickAction: ((String) -> Unit) = { variantChar ->
            commitEmojiAndUpdateRecents(variantChar, emojiItem)
            dismissCurrentPopupWithAnimation()
        }

        recyclerView.adapter = EmojiVariantAdapter(list, onClickAction)
        recyclerView.itemAnimator = null

        // style card
        variantView.setCardBackgroundColor(Settings.getInstance().current.mColors.get(ColorType.OPTION_MENU_ITEM_COLOR))
        // The card starts faint and flattened vertically (scaleY 0); animateVariantPopupIn later
        // grows it to full size.
        variantView.alpha = 0.7f
        variantView.scaleX = 0.9f
        variantView.scaleY = 0.0f

        // A non-focusable, wrap-content window.
        val popup = PopupWindow(variantView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popup.elevation = 8f
        popup.isOutsideTouchable = true
        // A transparent background drawable lets the rounded card show through.
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Touches outside the popup reach this interceptor as ACTION_OUTSIDE because
        // isOutsideTouchable is set. They are consumed and start the animated dismiss.
        popup.setTouchInterceptor(View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismissCurrentPopupWithAnimation()
                true
            } else false
        })

        try {
            // Measured with UNSPECIFIED specs so the card's natural size is known before it is
            // shown.
            variantView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val popupWidth = variantView.measuredWidth
            val popupHeight = variantView.measuredHeight
            val anchorWidth = anchorView.width
            val anchorHeight = anchorView.height
            // With a 100x100 anchor and a 300x80 card, xOffset is -100 (centred) and yOffset is
            // -188. The drop-down normally starts at the anchor's bottom, so the card ends 8 px
            // above the anchor's top.
            val xOffset = (anchorWidth - popupWidth) / 2
            val yOffset = -(anchorHeight + popupHeight + 8)
            popup.showAsDropDown(anchorView, xOffset, yOffset)

            // post animation
            variantView.post { animateVariantPopupIn(variantView, this) }
        } catch (e: Exception) {
            // If the measuring path throws, the card is shown at a fixed 100 px above the anchor's
            // top, with no centring.
            popup.showAsDropDown(anchorView, 0, -anchorView.height - 100)
            variantView.post { animateVariantPopupInDelayed(variantView, this) }
        }

        currentPopup = popup
    }

    /**
     * The pivot is set to the bottom centre from the laid-out size, then the card grows from
     * scaleY 0 toward the cell below it.
     */
    private fun animateVariantPopupIn(variantView: CardView, adapter: EmojiAdapter2) {
        try {
            // Set pivot for zoom effect (bottom center)
            variantView.pivotY = variantView.height.toFloat()
            variantView.pivotX = (variantView.width / 2).toFloat()

            adapter.animateDrawerIn(variantView)
        } catch (_: Exception) {
            // ignore animation errors silently
        }
    }
    /**
     * Runs the same steps as animateVariantPopupIn; only the fallback show path uses it.
     */
    private fun animateVariantPopupInDelayed(variantView: CardView, adapter: EmojiAdapter2) {
        try {
            // Set pivot for zoom effect (bottom center)
            variantView.pivotY = variantView.height.toFloat()
            variantView.pivotX = (variantView.width / 2).toFloat()

            adapter.animateDrawerIn(variantView)
        } catch (_: Exception) {
            // ignore animation errors silently
        }
    }

    /* ---------------------------
     Update recents (coalesced + debounced + optimized)
     --------------------------- */
    private fun updateRecentEmojisOptimized(emojiItem: Emoji) {
        // Recents are not recorded in incognito mode
        try {
            // In incognito mode nothing is cached or saved; if the settings lookup throws,
            // recording goes ahead.
            if (latinIME.mSettings.current.mIncognitoModeEnabled) return
        } catch (_: Exception) { /* ignore */ }

        // Update in-memory list safely (quick); persisting happens later, debounced
        synchronized(recentLock) {
            // Loaded once per process from the stored JSON; missing, null or unparsable data
            // starts an empty list.
            if (cachedRecentList == null) {
                cachedRecentList = try {
                    val list = SharedPref.fromJson(sharedPref.sharedPreferences.getString("KEYBOARD_NEW_EMOJI_KEY", null), object : com.google.gson.reflect.TypeToken<ArrayList<Emoji>>() {}.type) as ArrayList<Emoji>? ?: emptyList()
                    ArrayList(list)
                } catch (e: Exception) {
                    ArrayList()
                }
            }
            // Move-to-front: the equal entry is removed, then re-added first, so [A,B,C] tapped on
            // B gives [B,A,C], and a 41st entry drops the last one.
            cachedRecentList?.let { list ->
                // remove an existing entry
                list.remove(emojiItem)
                // add to front
                list.add(0, emojiItem)
                // trim to max size
                while (list.size > MAX_LIST_SIZE) list.removeAt(list.size - 1)
            }
        }

        // Debounce persist to SharedPref (coalesce typing bursts)
        debounceSaveJob?.cancel()
        // Restarting the delay on each tap means a burst of picks produces one SharedPref write.
        debounceSaveJob = ioScope.launch {
            // short debounce so that fast typing coalesces
            delay(600)
            // Copied under the lock so the write works on a stable list while taps keep changing
            // the cache.
            val snapshot: ArrayList<Emoji>? = synchronized(recentLock) {
                cachedRecentList?.let { ArrayList(it) } // defensive copy
            }
            snapshot?.let { list ->
                try {
                    // Saved under the same key the lazy load reads.
                    sharedPref.saveEmojiList(list, "KEYBOARD_NEW_EMOJI_KEY")
                } catch (_: Exception) { /* ignore persistence errors */ }
            }
        }
    }

    /* ---------------------------
     Variant popup inner adapter + holder
     --------------------------- */
    class EmojiVariantAdapter(
        private val variants: List<Emoji>,
        private val onVariantClick: (String) -> Unit
    ) :
        RecyclerView.Adapter<EmojiVariantAdapter.VariantHolder>() {
        /**
         * Each item is one variant shown as a single cell in the popup grid.
         */
        override fun getItemCount(): Int = variants.size
        override fun onBindViewHolder(holder: VariantHolder, position: Int) {
            // An out-of-range position binds nothing instead of throwing.
            val item = variants.getOrNull(position) ?: return
            val arr = item.emojiVariants ?: arrayOf()
            // A recycled holder is reset to blank with no click action.
            if (arr.isEmpty()) {
                holder.tvItemForEmoji.text = ""
                holder.tvMultiVariant.visibility = View.GONE
                holder.itemView.setOnClickListener(null)
                return
            }
            holder.tvItemForEmoji.text = arr[0]
            holder.tvMultiVariant.visibility = View.GONE

            // Resize text for popup cells
            val tv = holder.tvItemForEmoji
            // remember the original size in pixels so repeated binds don't shrink it further
            if (tv.tag == null) tv.tag = tv.textSize
            val tvSize = tv.tag as Float
            // Popup cells use a third of the first-seen size: 48 px becomes about 15.8 px on every
            // bind.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize * 0.33f)
            KeyboardThemeUtils.applyPressEffect(holder.itemView)

            val tap = View.OnClickListener {
                try {
                    // The callback commits the variant and closes the popup.
                    onVariantClick(arr[0]) // caller will handle dismissing
                } catch (_: Exception) { /* ignore */
                }
            }
            holder.itemView.setOnClickListener(tap)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantHolder {
            // Reuses the outer cell layout, so the same text views are found.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.emoji_item2, parent, false)
            return VariantHolder(view)
        }

        /**
         * Unlike MyHolder, it holds no frame reference because popup cells set no background.
         */
        class VariantHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvItemForEmoji: AppCompatTextView = itemView.findViewById(R.id.tvItemForEmoji)
            val tvMultiVariant: TextView = itemView.findViewById(R.id.tvMultiVariant)
        }
    }
}
