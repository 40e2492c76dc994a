/*
 * Keeps a single selectedPosition and rebinds only the old and new chips when it changes, so one
 * chip is highlighted at a time. A tap goes through the same setSelectedPosition the host can call
 * directly, then reports the category to the host.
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
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory

/**
 * Theme category chips above the theme pages. The first chip starts selected; a tap selects it
 * and reports the category and its position through onCategoryClick.
 */
class CategoryAdapter(
    private val context: Context,
    private val categories: List<ThemeCategory>,
    private val onCategoryClick: (ThemeCategory, Int) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Starts at 0, so the first chip is highlighted before any tap.
     */
    private var selectedPosition = 0

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCategory: TextView = itemView.findViewById(R.id.tv_category)
        val mainCardView: CardView = itemView.findViewById(R.id.mainCardView)

        fun bind(category: ThemeCategory, isSelected: Boolean) {
            tvCategory.text = category.label
            tvCategory.setTextColor(if (isSelected) Color.WHITE else Color.BLACK)
            mainCardView.setCardBackgroundColor(Color.parseColor(if (isSelected) "#3478F6" else "#F5F6FA"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position], position == selectedPosition)
        // The position is read at click time from bindingAdapterPosition, since the one bound here
        // is stale after inserts or moves; NO_POSITION means the holder is being removed.
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // The highlight moves before the callback runs; tapping the selected chip skips the
            // rebinds but still calls onCategoryClick.
            setSelectedPosition(pos)
            onCategoryClick(categories[pos], pos)
        }
    }

    override fun getItemCount(): Int = categories.size

    /** Moves the highlight without calling onCategoryClick. */
    fun setSelectedPosition(position: Int) {
        if (position == RecyclerView.NO_POSITION || position == selectedPosition) return
        val previous = selectedPosition
        selectedPosition = position
        // Rebinding the previous position clears its highlight: for a move from 0 to 2, chips 0
        // and 2 rebind and the rest stay untouched.
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }
}
