/*
 * Shows a list of sticker images, one per path, each loaded by Glide from the app's bundled assets
 * into the item's ImageView.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.privetia.keyboardforphone13promax.R

class StickerPreviewAdapter(
    private val context: Context,
    private val stickerPaths: List<String>
) : RecyclerView.Adapter<StickerPreviewAdapter.StickerPreviewViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerPreviewViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.sticker_preview_item, parent, false)
        return StickerPreviewViewHolder(view)
    }

    override fun onBindViewHolder(holder: StickerPreviewViewHolder, position: Int) {
        val path = stickerPaths[position]
        Glide.with(holder.itemView.context)
            .load("file:///android_asset/$path")
            .into(holder.stickerImage)
    }

    override fun getItemCount(): Int = stickerPaths.size

    inner class StickerPreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stickerImage: ImageView = itemView.findViewById(R.id.stickerimage)
    }
}
