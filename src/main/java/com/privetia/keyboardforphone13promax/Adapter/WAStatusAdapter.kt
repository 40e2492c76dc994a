/*
 * Two view types share one list: status rows for each index below statusList.size and, when
 * showFooter is set, one footer row at index statusList.size. getItemViewType, getItemCount and
 * onCreateViewHolder must agree on that extra index. onBindViewHolder binds only status rows,
 * loading each file with Glide and reporting taps by adapter position.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.privetia.keyboardforphone13promax.Model.ModelMyStatus
import com.privetia.keyboardforphone13promax.databinding.ItemStatusInfoFooterBinding
import com.privetia.keyboardforphone13promax.databinding.ItemWaStatusBinding

/**
 * Grid of status thumbnails (videos marked with the play icon). With showFooter, an info footer
 * follows the last status. A tap on a status reports its position.
 */
class WAStatusAdapter(
    private val statusList: ArrayList<ModelMyStatus>,
    private val context: Context,
    private val listener: onClickListener,
    private val showFooter: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface onClickListener {
        fun onClick(pos: Int)
    }

    class StatusHolder(val binding: ItemWaStatusBinding) : RecyclerView.ViewHolder(binding.root)

    class FooterHolder(binding: ItemStatusInfoFooterBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * With three statuses and showFooter, positions 0 to 2 are statuses and position 3 is the
     * footer.
     */
    override fun getItemViewType(position: Int): Int =
        if (showFooter && position == statusList.size) TYPE_FOOTER else TYPE_STATUS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_FOOTER) FooterHolder(ItemStatusInfoFooterBinding.inflate(inflater, parent, false))
        else StatusHolder(ItemWaStatusBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer has nothing to bind, and statusList is never indexed at its position, which
        // would be out of range.
        if (holder !is StatusHolder) return
        val status = statusList[position]
        // Only a statusType equal to "Video" shows the play icon; the comparison is
        // case-sensitive.
        holder.binding.videoIcon.visibility = if (status.statusType == TYPE_VIDEO) View.VISIBLE else View.GONE
        // Glide replaces any pending load on this recycled image view, so a fast scroll does not
        // leave an older thumbnail in place.
        Glide.with(context).load(status.fileUri).centerCrop().into(holder.binding.statusImage)
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // The reported position indexes statusList directly, since the footer comes after
            // every status.
            if (pos != RecyclerView.NO_POSITION) listener.onClick(pos)
        }
    }

    override fun getItemCount(): Int = statusList.size + if (showFooter) 1 else 0

    companion object {
        private const val TYPE_STATUS = 0
        private const val TYPE_FOOTER = 1
        private const val TYPE_VIDEO = "Video"
    }
}
