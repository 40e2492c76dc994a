/*
 * Shows quick messages as pages. Each element of the QuickMessageData list becomes one page, and
 * each page holds its own RecyclerView with a vertical LinearLayoutManager, where an
 * InnerMessageAdapter lists that element's strings. onCreateViewHolder inflates an empty page, and
 * onBindViewHolder hands that element's strings to PageViewHolder.bind.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.utlis.QuickMessageData

class QuickMessagePagerAdapter(quickMessageData: QuickMessageData, val context: Context) : RecyclerView.Adapter<QuickMessagePagerAdapter.PageViewHolder>() {
    /**
     * The reference is taken once, at construction. Both the item count and the binding read it,
     * so a position is always an index into this list.
     */
    private val list : List<QuickMessageModel> = quickMessageData.quickMessageList

    class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.pageRecyclerView)
        /**
         * A new layout manager and a new InnerMessageAdapter are set on every bind. A recycled
         * page therefore drops the messages of the page it last showed and shows only the ones
         * passed here.
         */
        fun bind(messages: List<String>) {
            // Set up the RecyclerView with a LinearLayoutManager
            recyclerView.layoutManager = LinearLayoutManager(itemView.context)
            recyclerView.adapter = InnerMessageAdapter(messages)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind(list[position].quickMessageList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_page_quick_message, parent, false)
        return PageViewHolder(view)
    }


}
