/*
 * Feeds a RecyclerView with either clipboard items or shortcut word entries, one list at a time,
 * with an optional full-width header row in front. A mode flag set by setClipDataList or
 * setShortCutList decides which list every count, lookup, bind and remove reads. Adapter positions
 * are one higher than data positions whenever the header is shown. Binding applies colours from
 * the settings and from setCustomColors, fills either the text view or a Glide-loaded image, and
 * wires a click that hands the item to the LatinIME. Removals and insertions change one list in
 * place and notify a single row, except when a list becomes or was empty, where a full refresh
 * also adds or drops the header row.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.ClipboardItem
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.ItemType
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.WordEntry
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.InputTypeUtils
import com.privetia.keyboardforphone13promax.myViews.PopupCardConfig

import java.util.Objects

@SuppressLint("NotifyDataSetChanged")
class ClipDataAdapter(private val latinIME: LatinIME?) :
    RecyclerView.Adapter<ClipDataAdapter.BaseViewHolder>() {

    /**
     * Holds the clipboard items shown while isShortCutMode is false; setClipDataList stores a new
     * mutable copy, so removals and insertions here leave the caller's list untouched.
     */
    private var clipDataList: MutableList<ClipboardItem> = mutableListOf()
    private var shortCutList: MutableList<WordEntry> = mutableListOf()

    /**
     * Stays null until setCustomColors runs; bind applies bgColor and this colour only when
     * isCustomColorSet is true and this is non-null.
     */
    private var textColor: Int? = null
    private var bgColor = 0
    private var isCustomColorSet = false
    /**
     * Read once when the adapter is built; when non-null, every clip row gets the drawable it
     * builds as its container background.
     */
    val cnf: PopupCardConfig? = Settings.getInstance().current.mColors.optionItemConfig
    /**
     * Switched only by setClipDataList and setShortCutList, and picks which of the two lists the
     * count, lookup, bind and remove methods use.
     */
    private var isShortCutMode = false
    /**
     * When true and the active list is non-empty, adapter position 0 is the header and every data
     * row moves down by one.
     */
    private var showHeader = false
    private var headerTitle = ""
    private var headerIconResId = 0
    private var showCompleteText = false

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_CLIP = 0
    }


    /**
     * Ignores whether the list is empty; with the header on and no data, getItemCount is 0, so
     * position 0 is never asked for.
     */
    fun isHeader(position: Int): Boolean = showHeader && position == 0

    /**
     * Example: with the header shown, adapter position 3 maps to data position 2, and the header's
     * position 0 maps to -1, which getItem turns into null.
     */
    fun getDataPosition(adapterPosition: Int): Int {
        return if (showHeader) adapterPosition - 1 else adapterPosition
    }

    fun getDataItemCount(): Int {
        return if (isShortCutMode) shortCutList.size else clipDataList.size
    }

    /**
     * Returns a WordEntry in shortcut mode and a ClipboardItem otherwise, and null for any
     * position outside the active list, including -1.
     */
    fun getItem(dataPosition: Int): Any? {
        return if (isShortCutMode) shortCutList.getOrNull(dataPosition)
        else clipDataList.getOrNull(dataPosition)
    }

    override fun getItemViewType(position: Int): Int {
        return if (showHeader && position == 0) TYPE_HEADER else TYPE_CLIP
    }

    fun hasData() = if (isShortCutMode) shortCutList.isNotEmpty() else clipDataList.isNotEmpty()

    /**
     * Sealed, so the when in onBindViewHolder covers both holder kinds without an else branch.
     */
    sealed class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Header ViewHolder
     */
    class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val tvTitle: TextView? = itemView.findViewById(R.id.tvHeaderTitle)
        val ivIcon: ImageView? = itemView.findViewById(R.id.ivHeaderIcon)
    }


    class ClipViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val textView: TextView? = itemView.findViewById(R.id.clip_textView)
        val imageView: ImageView? = itemView.findViewById(R.id.clip_imageView)
        val shortCutCardView: CardView? = itemView.findViewById(R.id.shotCutCardView)
        val containerCardView: CardView? = itemView.findViewById(R.id.containerCardView)
        val tvShotCut: TextView? = itemView.findViewById(R.id.tvShotCut)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val headerView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_clipboard_header, parent, false)
                // requireNonNull throws a NullPointerException if inflation returned null, instead
                // of building a holder over no view.
                HeaderViewHolder(Objects.requireNonNull(headerView))
            }
            else -> {
                val clipView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.clip_data_item, parent, false)
                ClipViewHolder(Objects.requireNonNull(clipView))
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                // A null title was already turned into an empty string by setHeaderConfig; an icon
                // id of 0 leaves the layout's own image in place.
                holder.tvTitle?.text = headerTitle

                if (headerIconResId != 0) {
                    holder.ivIcon?.setImageResource(headerIconResId)
                }

                val colors = Settings.getInstance().current.mColors

                val headerColor = colors.optionTopStripColor

                if (isCustomColorSet) {
                    holder.tvTitle?.setTextColor(headerColor)
                    holder.ivIcon?.setColorFilter(headerColor, PorterDuff.Mode.SRC_IN)
                }

                // Makes the header stretch across all columns when the list uses a staggered grid;
                // other layout managers leave it unchanged.
                holder.itemView.layoutParams.let {
                    if (it is StaggeredGridLayoutManager.LayoutParams) {
                        it.isFullSpan = true
                    }
                }
            }
            is ClipViewHolder -> {
                // Same shift as getDataPosition: with the header on, adapter position 1 binds data
                // item 0.
                val dataPosition = if (showHeader) position - 1 else position

                // Rows keep their layout colours until setCustomColors runs, and its
                // notifyDataSetChanged rebinds every row with the new colours.
                if (isCustomColorSet) {
                    textColor?.let { tColor ->
                        holder.containerCardView?.setCardBackgroundColor(bgColor)
                        holder.textView?.setTextColor(tColor)
                    }
                }


                // Apply the option item background if configured
                if (cnf != null) {
                    // Runs after the custom background colour, so when cnf is present its drawable
                    // takes over the container's background.
                    holder.containerCardView?.background =
                        cnf.build(holder.imageView?.context)
                }

                // Holders are reused, so the badge is hidden first and shown again only for an
                // entry with a non-empty shortcut.
                holder.shortCutCardView?.visibility = View.GONE

                if (isShortCutMode) {
                    // A position outside the list binds no content, and the reused holder keeps
                    // whatever it showed before.
                    if (dataPosition in 0 until shortCutList.size) {
                        val item = shortCutList[dataPosition]

                        holder.textView?.apply {
                            text = item.word.trim()
                            visibility = View.VISIBLE
                            // Full text means unlimited lines with no ellipsis; otherwise text is
                            // cut to 3 lines ending in an ellipsis.
                            if (showCompleteText) {
                                maxLines = Int.MAX_VALUE
                                ellipsize = null
                            } else {
                                maxLines = 3
                                ellipsize = TextUtils.TruncateAt.END
                            }
                        }

                        // shortcut badge
                        if (!item.shortcut.isNullOrEmpty()) {
                            holder.shortCutCardView?.visibility = View.VISIBLE
                            holder.tvShotCut?.text = item.shortcut
                        }

                        holder.imageView?.visibility = View.GONE

                        // The listener is set again on every bind, so a reused row always sends
                        // the item it currently shows.
                        holder.itemView.setOnClickListener {
                            onShortcutClick(item, it)
                        }
                    }
                } else {
                    if (dataPosition in 0 until clipDataList.size) {
                        val item = clipDataList[dataPosition]

                        when (item.type) {
                            ItemType.TEXT -> {
                                holder.textView?.apply {
                                    text = item.text?.trim() ?: ""
                                    visibility = View.VISIBLE
                                    if (showCompleteText) {
                                        maxLines = Int.MAX_VALUE
                                        ellipsize = null
                                    } else {
                                        maxLines = 3
                                        ellipsize = TextUtils.TruncateAt.END
                                    }
                                }
                                holder.imageView?.visibility = View.GONE
                            }

                            ItemType.IMAGE, ItemType.VIDEO -> {
                                holder.textView?.visibility = View.GONE
                                holder.imageView?.apply {
                                    visibility = View.VISIBLE
                                    // A null uri shows img_error directly; a non-null uri that
                                    // fails to load shows the same drawable through Glide's error
                                    // handler.
                                    item.uri?.let { uri ->
                                        Glide.with(context)
                                            .load(uri)
                                            .error(R.drawable.img_error)
                                            .into(this)
                                    }
                                        ?: setImageResource(R.drawable.img_error)
                                }
                            }
                        }

                        holder.itemView.setOnClickListener {
                            onClipItemClick(item, it)
                        }
                    }
                }
            }
        }
    }

    /**
     * The header row counts only when there is data: with the header on, 4 items give 5 rows, and
     * 0 items give 0 rows.
     */
    override fun getItemCount(): Int {
        val dataCount = if (isShortCutMode) shortCutList.size else clipDataList.size
        return if (showHeader && dataCount > 0) dataCount + 1 else dataCount
    }

    /**
     * Rebinds every row so the 3-line limit is applied or lifted on rows already on screen.
     */
    fun setNoTextLineLimit(
        showCompleteText: Boolean
    ) {
        this.showCompleteText = showCompleteText
        notifyDataSetChanged()
    }

    fun setCustomColors(textColor: Int, bgColor: Int) {
        this.textColor = textColor
        this.bgColor = bgColor
        this.isCustomColorSet = true
        notifyDataSetChanged()
    }

    /**
     * A null list becomes empty, and the adapter switches to clipboard mode before the full
     * refresh.
     */
    fun setClipDataList(clipDataList: List<ClipboardItem>?) {
        this.clipDataList = clipDataList?.toMutableList() ?: mutableListOf()
        isShortCutMode = false
        notifyDataSetChanged()
    }

    fun setShortCutList(shortCutList: List<WordEntry>?) {
        this.shortCutList = shortCutList?.toMutableList() ?: mutableListOf()
        isShortCutMode = true
        notifyDataSetChanged()
    }

    /**
     * Sends no notification, so the change appears only after a later refresh such as
     * setClipDataList or setShortCutList.
     */
    fun setHeaderConfig(
        show: Boolean,
        title: String?,
        iconResId: Int
    ) {
        this.showHeader = show
        this.headerTitle = title ?: ""
        this.headerIconResId = iconResId
    }

    fun isShortcutAdapter(): Boolean {
        return isShortCutMode
    }

    /**
     * Takes a data position and converts it to an adapter position. When the last item goes, the
     * header row vanishes too (header on, 1 item: count goes from 2 to 0), so a full refresh is
     * used instead of notifyItemRemoved.
     */
    fun removeItemAt(position: Int) {
        if (isShortCutMode) {
            if (position in 0 until shortCutList.size) {
                shortCutList.removeAt(position)
                if (shortCutList.isEmpty()) {
                    notifyDataSetChanged()
                } else {
                    val adapterPosition = if (showHeader) position + 1 else position
                    notifyItemRemoved(adapterPosition)
                }
            }
        } else {
            if (position in 0 until clipDataList.size) {
                clipDataList.removeAt(position)
                if (clipDataList.isEmpty()) {
                    notifyDataSetChanged()
                } else {
                    val adapterPosition = if (showHeader) position + 1 else position
                    notifyItemRemoved(adapterPosition)
                }
            }
        }
    }


    /**
     * Positions from 0 to size are accepted, so appending at the end works; any other position is
     * ignored. Inserting into an empty list also brings back the header row, so that case uses a
     * full refresh.
     */
    fun insertClipItemAt(position: Int, item: ClipboardItem) {
        val wasEmpty = clipDataList.isEmpty()
        if (position >= 0 && position <= clipDataList.size) {
            clipDataList.add(position, item)
            if (wasEmpty) {
                notifyDataSetChanged()
            } else {
                val adapterPos = if (showHeader) position + 1 else position
                notifyItemInserted(adapterPos)
            }
        }
    }

    /**
     * No range check: undoItemPosition must lie between 0 and the list size, or the add throws
     * IndexOutOfBoundsException. The local dataPosition holds the adapter position after the
     * header shift.
     */
    fun setClipDataItemAtPosition(undoItemPosition: Int, undoClipboardItem: ClipboardItem) {
        val wasEmpty = clipDataList.isEmpty()
        clipDataList.add(undoItemPosition, undoClipboardItem)
        val dataPosition = if (showHeader) undoItemPosition + 1 else undoItemPosition
        if (wasEmpty) notifyDataSetChanged() else notifyItemInserted(dataPosition)
    }


    fun insertShortcutItemAt(position: Int, item: WordEntry) {
        val wasEmpty = shortCutList.isEmpty()
        if (position >= 0 && position <= shortCutList.size) {
            shortCutList.add(position, item)
            if (wasEmpty) {
                notifyDataSetChanged()
            } else {
                val adapterPos = if (showHeader) position + 1 else position
                notifyItemInserted(adapterPos)
            }
        }
    }

    /**
     * Same rule as setClipDataItemAtPosition, applied to shortCutList: the position must lie
     * between 0 and its size, or the add throws.
     */
    fun setShortDataItemAtPosition(undoItemPosition: Int, undoWordEntry: WordEntry) {
        val wasEmpty = shortCutList.isEmpty()
        shortCutList.add(undoItemPosition, undoWordEntry)
        val dataPosition = if (showHeader) undoItemPosition + 1 else undoItemPosition
        if (wasEmpty) notifyDataSetChanged() else notifyItemInserted(dataPosition)
    }


    /**
     * Plays haptic and sound feedback first. Text is typed through onTextInput, with an empty
     * string for null text. Images and videos are committed only when the current editor reports
     * image support; otherwise a toast is shown. Any exception is printed and swallowed.
     */
    private fun onClipItemClick(item: ClipboardItem, view: View?) {
        latinIME?.playHapticAndSound()
        when (item.type) {
            ItemType.TEXT -> {
                latinIME?.onTextInput(item.text ?: "")
            }

            ItemType.IMAGE, ItemType.VIDEO -> {
                try {
                    val info = latinIME?.currentInputEditorInfo
                    if (info != null && InputTypeUtils.isImageSupported(info)) {
                        // info can only be non-null when latinIME is non-null, so the !! cannot
                        // fail here.
                        latinIME!!.commitClipboardItem(item)
                    } else {
                        latinIME?.let {
                            Toast.makeText(
                                it,
                                "Image isn't supported here",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Types the full word, not its shortcut, into the editor.
     */
    private fun onShortcutClick(item: WordEntry, view: View?) {
        latinIME?.playHapticAndSound()
        latinIME?.onTextInput(item.word)
    }
}
