/*
 * Shows store categories as a row of selectable chips, with the chip at selectedPosition
 * highlighted and the rest drawn plain. A click goes through onCategoryClicked, which moves the
 * highlight and then passes the tab and its index to onCategoryClick. setSelectedPosition moves
 * the highlight from outside without calling back.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.fragmets.StoreFragment

class StoreAdapter(
    private val context: Context,
    private val categories: List<StoreFragment.StoreTab>,
    private val onCategoryClick: (StoreFragment.StoreTab, Int) -> Unit
) : RecyclerView.Adapter<StoreAdapter.CategoryViewHolder>() {

    /**
     * Starts at 0, so the first category is highlighted before any click.
     */
    private var selectedPosition = 0

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvCategory: TextView = itemView.findViewById(R.id.tv_category)
        val mainCardView: CardView = itemView.findViewById(R.id.mainCardView)

        fun bind(tab: StoreFragment.StoreTab, isSelected: Boolean) {

            tvCategory.text = tab.label

            // Both branches set the text and card colors, so a recycled holder never keeps the
            // colors of its previous tab.
            if (isSelected) {

                tvCategory.setTextColor(Color.WHITE)

                mainCardView.setCardBackgroundColor(
                    Color.parseColor("#3478F6")
                )

            } else {

                tvCategory.setTextColor(Color.BLACK)

                mainCardView.setCardBackgroundColor(
                    Color.parseColor("#F5F6FA")
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val tab = categories[position]

        holder.bind(tab, position == selectedPosition)

        // The listener reads the position at click time through the holder instead of capturing
        // position here, which can go stale after items move.
        holder.itemView.setOnClickListener { v -> onCategoryClicked(holder, this, v) }
    }

    override fun getItemCount(): Int = categories.size

    private fun updateSelection(position: Int) {
        // NO_POSITION is ignored so the stored index always refers to a real row.
        if (position == RecyclerView.NO_POSITION) return

        val previousPosition = selectedPosition
        selectedPosition = position
        // Only the old and new rows are redrawn; when they are the same, that one row is notified
        // twice.
        notifyItemChanged(previousPosition)
        notifyItemChanged(selectedPosition)
    }

    fun setSelectedPosition(position: Int) {
        updateSelection(position)
    }

    companion object {
        @JvmStatic
        fun onCategoryClicked(holder: CategoryViewHolder, adapter: StoreAdapter, view: View) {
            val position = holder.bindingAdapterPosition
            // A holder with no adapter position, such as one being removed or waiting for layout,
            // makes the click do nothing.
            if (position == RecyclerView.NO_POSITION) return
            adapter.updateSelection(position)
            adapter.onCategoryClick.invoke(adapter.categories[position], position)
        }
    }
}
