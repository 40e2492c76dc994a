/*
 * Shows the quick message types from QuickMessageData as tappable labels and keeps one
 * highlighted, using the keyboard item layout and the keyboard shape drawables. currentPosition
 * picks the label drawn with the blue shape and white text. A tap updates it, rebinds all rows
 * through notifyDataSetChanged, and then calls OnItemClickListener with the position. Apart from
 * the layout, view ids and drawables, the margin and selection rules are the same as in
 * QuickMessageTypeAdapter.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.utlis.QuickMessageData

class QuickMessageTypeKeyboardAdapter(
    quickMessageData: QuickMessageData,
    val context : Context,
    var listener: OnItemClickListener
) :
    RecyclerView.Adapter<QuickMessageTypeKeyboardAdapter.ViewHolder>() {
    var list = quickMessageData.quickMessageList
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var quickMessageType : TextView = itemView.findViewById(R.id.Quick_message_type_text_View)
        var quickMessageTypeCard : RelativeLayout = itemView.findViewById(R.id.quick_message_relative)
    }
    /**
     * Starts at 0, so the first type shows as selected until a tap changes it.
     */
    var currentPosition : Int = 0
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.quickMessageType.text = list[position].quickMessageType
        // Only a direct child of RecyclerView carries these params, so quickMessageTypeCard must
        // be the item's root view.
        val params =
            holder.quickMessageTypeCard.layoutParams as RecyclerView.LayoutParams
        // Margins are in pixels. The first label gets 20 on the left, every label except the last
        // gets 10 on the right, and the last gets 20 on the right. With one type, position 0
        // matches first and gets (20,0,10,0).
        if (position == 0) {
            params.setMargins(20, 0, 10, 0)
        } else if (position == list.size-1) {
            params.setMargins(0, 0, 20, 0)
        } else {
            params.setMargins(0, 0, 10, 0)
        }
        if (currentPosition == position){
            holder.quickMessageTypeCard.setBackgroundDrawable(context.getDrawable(R.drawable.quick_message_type_keyboard_shape_blue))
            holder.quickMessageType.setTextColor(context.getColor(R.color.white))
        }else{
            holder.quickMessageTypeCard.setBackgroundDrawable(context.getDrawable(R.drawable.quick_message_type_keyboard_shape_white))
            holder.quickMessageType.setTextColor(context.getColor(R.color.black))

        }
        // The new index is stored and all rows are redrawn before the listener is told, so the
        // listener can read currentPosition and get the tapped index.
        holder.quickMessageTypeCard.setOnClickListener {
            currentPosition = position
            notifyDataSetChanged()
            listener.onClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_quick_message_keyboard, parent, false)
        return ViewHolder(view)
    }

    /**
     * Gets the tapped index into list.
     */
    interface OnItemClickListener {
        fun onClick(position: Int)

    }

}
