/*
 * Lists shortcut word entries with edit and delete buttons, using ListAdapter so submitted lists
 * are diffed through WordEntryDiffCallback. Each bind fills in the word, shows the shortcut badge
 * only when there is a shortcut, and attaches three click listeners that go through the companion
 * helpers to the optional listener. The helpers read bindingAdapterPosition when the click
 * happens, so the callback gets the row's current position, and a click on a row with NO_POSITION,
 * such as one being removed, is dropped.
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
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.WordEntry

import java.util.Objects

class ClipShortcutsAdapter(
    private val listener: OnShortcutActionListener? = null
) : ListAdapter<WordEntry, ClipShortcutsAdapter.ViewHolder>(WordEntryDiffCallback()) {

    /**
     * Each callback receives the entry captured at bind time together with the position read when
     * the click happened.
     */
    interface OnShortcutActionListener {
        fun onEditClick(entry: WordEntry, position: Int)
        fun onDeleteClick(entry: WordEntry, position: Int)
        fun onItemClick(entry: WordEntry, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_clip_shortcuts, parent, false)
        return ViewHolder(Objects.requireNonNull(view))
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }


    /**
     * Reads the list ListAdapter currently shows, which can lag a just-submitted list until its
     * diff has been applied.
     */
    fun isEmpty(): Boolean {
        return currentList.isEmpty()
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * These are non-null properties, so a layout missing any of these ids makes holder
         * creation throw.
         */
        private val tvClipText: TextView = itemView.findViewById(R.id.tvClipText)
        private val tvShortcut: TextView = itemView.findViewById(R.id.tvShortcut)
        private val cardShortcut: View = itemView.findViewById(R.id.cardShortcut)
        private val btnEdit: View = itemView.findViewById(R.id.btnEdit)
        private val btnDelete: View = itemView.findViewById(R.id.btnDelete)

        fun bind(entry: WordEntry, listener: OnShortcutActionListener?) {
            tvClipText.text = entry.word

            // Show shortcut if available
            if (!entry.shortcut.isNullOrEmpty()) {
                tvShortcut.text = entry.shortcut
                cardShortcut.visibility = View.VISIBLE
            } else {
                cardShortcut.visibility = View.GONE
            }

            btnEdit.setOnClickListener {
                handleEditClick(this, listener, entry, it)
            }

            btnDelete.setOnClickListener {
                handleDeleteClick(this, listener, entry, it)
            }

            itemView.setOnClickListener {
                handleItemClick(this, listener, entry, it)
            }
        }

        companion object {
            fun handleDeleteClick(
                holder: ViewHolder,
                listener: OnShortcutActionListener?,
                entry: WordEntry,
                it: View?
            ) {
                // Read at click time rather than bind time, so earlier inserts or removals do not
                // give the listener a stale position.
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    listener?.onDeleteClick(entry, pos)
                }
            }

            fun handleEditClick(
                holder: ViewHolder,
                listener: OnShortcutActionListener?,
                entry: WordEntry,
                view: View?
            ) {
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    listener?.onEditClick(entry, pos)
                }
            }

            fun handleItemClick(
                holder: ViewHolder,
                listener: OnShortcutActionListener?,
                entry: WordEntry,
                it: View?
            ) {
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    listener?.onItemClick(entry, pos)
                }
            }
        }
    }

    /**
     * DiffUtil callback for efficient list updates
     */
    class WordEntryDiffCallback : DiffUtil.ItemCallback<WordEntry>() {
        /**
         * Rows count as the same item when their ids match, which lets DiffUtil treat an edited
         * entry as a change rather than a remove and insert.
         */
        override fun areItemsTheSame(oldItem: WordEntry, newItem: WordEntry): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Uses WordEntry's equals, so any difference that equals detects rebinds the row.
         */
        override fun areContentsTheSame(oldItem: WordEntry, newItem: WordEntry): Boolean {
            return oldItem == newItem
        }
    }
}
