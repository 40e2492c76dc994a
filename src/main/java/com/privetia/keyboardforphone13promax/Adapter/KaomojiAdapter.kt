/*
 * Shows kaomoji categories as rows that each have a sample kaomoji, the category name and an
 * add/remove button. It uses ListAdapter diffing, so the caller supplies immutable snapshots. Taps
 * go back through three callbacks, and the adapter never changes isAdded itself. After handling a
 * tap, the caller must send the new model through updateItem or submitList before the button text
 * and colour will change.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.Model.KaomojiModel
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.myViews.CustomCardView
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView

class KaomojiAdapter(
    private val onAddClicked: (KaomojiModel) -> Unit,
    private val onRemoveClicked: (KaomojiModel) -> Unit,
    private val onItemClicked: (KaomojiModel) -> Unit
) : ListAdapter<KaomojiModel, KaomojiAdapter.KaomojiViewHolder>(KaomojiDiffCallback()) {

    /**
     * Rows count as the same item when their categoryName matches, so two categories with one name
     * would be treated as one row. Contents are compared with KaomojiModel's equals, so any field
     * change rebinds the row.
     */
    class KaomojiDiffCallback : DiffUtil.ItemCallback<KaomojiModel>() {
        override fun areItemsTheSame(oldItem: KaomojiModel, newItem: KaomojiModel): Boolean {
            return oldItem.categoryName == newItem.categoryName
        }

        override fun areContentsTheSame(oldItem: KaomojiModel, newItem: KaomojiModel): Boolean {
            return oldItem == newItem
        }
    }

    inner class KaomojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Thumbnail, category and button lookups are nullable and skipped through safe calls.
         * tvStatus is declared non-null, so the inflated layout must contain it or construction
         * throws.
         */
        private val tvThumbnail: TextView? = itemView.findViewById<TextView>(R.id.tvKaomojiThumbnail)
        private val tvCategory: TextView? = itemView.findViewById<TextView>(R.id.tvCategoryName)
        private val tvStatus: CustomTextView = itemView.findViewById(R.id.tvStatus)
        private val layoutGetNow: CustomCardView? = itemView.findViewById<CustomCardView>(R.id.getKaomoji)

        fun bind(model: KaomojiModel) {
            // Set thumbnail by taking the first kaomoji
            tvThumbnail?.text = model.kaomojiList.firstOrNull() ?: "(・_・;)"

            // Set category name
            tvCategory?.text = model.categoryName

            // Set status text and button color based on isAdded
            if (model.isAdded) {
                // Both branches set the text and the colour because rows are recycled. A reused
                // row would otherwise keep the previous category's button state.
                tvStatus.setResId(R.string.remove)
                layoutGetNow?.setCardBackgroundColor(Color.parseColor("#41B75A"))
            } else {
                tvStatus.setResId(R.string.add)
                layoutGetNow?.setCardBackgroundColor(Color.parseColor("#007AFF"))
            }

            // Handle click for Add/Remove button
            layoutGetNow?.setOnClickListener {
                // The listener captures the model as it was bound. A tap therefore acts on that
                // snapshot's isAdded until a new model is submitted and the row is rebound.
                if (model.isAdded) {
                    onRemoveClicked(model)
                } else {
                    onAddClicked(model)
                }
            }

            // Handle click for item
            itemView.setOnClickListener {
                onItemClicked(model)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaomojiViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_kaomoji, parent, false)
        return KaomojiViewHolder(view)
    }

    override fun onBindViewHolder(holder: KaomojiViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    // Helper function to update a specific item
    fun updateItem(updatedModel: KaomojiModel) {
        // currentList is read-only, so it is copied before the replacement. The match uses
        // categoryName, the same key as areItemsTheSame.
        val updatedList = currentList.toMutableList()
        val index = updatedList.indexOfFirst { it.categoryName == updatedModel.categoryName }
        // When no category matches, index is -1 and the list is left unchanged.
        if (index != -1) {
            updatedList[index] = updatedModel
            submitList(updatedList)
        }
        notifyDataSetChanged()
    }
}
