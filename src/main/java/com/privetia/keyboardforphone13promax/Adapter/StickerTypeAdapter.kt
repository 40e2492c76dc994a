/*
 * Lists sticker category thumbnails read from the app's assets and marks one of them as selected.
 * The selected index comes in through the constructor. It changes through updatePosition or
 * through onItemClicked, which first reports the index to the listener registered with click. Both
 * then redraw every row, so only the new index stays marked.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.view.LayoutInflater
import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref

class StickerTypeAdapter(
    private val stickerThumbnailPaths: List<String>,
    private val context: Context,
    private var selectPosition: Int,
) : RecyclerView.Adapter<StickerTypeAdapter.MyHolder>() {

    private val sharedPref = SharedPref(context)
    /**
     * Stays null until click is called; a click before then only moves the selection.
     */
    private var myClick: MyEmojiClick? = null

    override fun getItemCount(): Int = stickerThumbnailPaths.size

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Every row is set to selected or not selected explicitly, since a recycled row would
        // otherwise keep the state of an earlier position.
        if (selectPosition == position) {
            holder.emojisTab1People.setSelected(true)
        } else {
            holder.emojisTab1People.setSelected(false)
        }
        // Each bind opens and decodes the thumbnail on the calling thread, and use closes the
        // asset stream even if decoding throws.
        holder.normalEmoji.setImageBitmap(
            context.assets.open(
                stickerThumbnailPaths[position]
            ).use { BitmapFactory.decodeStream(it) }
        )
        holder.itemView.setOnClickListener(
            AdapterClickListener(
                position,
                10, this
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.sticker_type_layout, parent, false))
    }

    fun updatePosition(position: Int) {
        selectPosition = position
        // The old selected index is not kept, so the whole list is redrawn to clear the previous
        // mark.
        notifyDataSetChanged()
    }

    fun click(myClick: MyEmojiClick) {
        this.myClick = myClick
    }

    interface MyEmojiClick {
        fun onClick(position: Int)
    }

    companion object {
        @JvmStatic
        fun onItemClicked(adapter: StickerTypeAdapter, selectPosition: Int, view: View) {
            // The listener sees the new index before the selection field and the rows are updated.
            adapter.myClick?.onClick(selectPosition)
            adapter.selectPosition = selectPosition
            adapter.notifyDataSetChanged()
        }
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val emojisTab1People: LinearLayout = itemView.findViewById(R.id.emojis_tab_1_people)
        val normalEmoji: ImageView = itemView.findViewById(R.id.normalEmoji)
    }
}
