/*
 * Lists single kaomoji strings and hands the tapped string back through onKaomojiClicked. The list
 * itself is diffed by ListAdapter from whatever string list the caller submits.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.R

class KaomojiPreviewAdapter(
    private val onKaomojiClicked: (String) -> Unit
) : ListAdapter<String, KaomojiPreviewAdapter.KaomojiPreviewViewHolder>(KaomojiPreviewDiffCallback()) {

    /**
     * The string is both its identity and its content. Editing a string is therefore seen as a
     * removal plus an insertion, and equal strings count as the same item.
     */
    class KaomojiPreviewDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    inner class KaomojiPreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvKaomoji: TextView? = itemView.findViewById<TextView>(R.id.tvPreviewKaomoji)

        fun bind(kaomoji: String) {
            tvKaomoji?.text = kaomoji
            // The listener is reset on every bind, so a recycled row always reports the string it
            // currently shows.
            itemView.setOnClickListener {
                onKaomojiClicked(kaomoji)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaomojiPreviewViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_kaomoji_preview, parent, false)
        return KaomojiPreviewViewHolder(view)
    }

    override fun onBindViewHolder(holder: KaomojiPreviewViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
