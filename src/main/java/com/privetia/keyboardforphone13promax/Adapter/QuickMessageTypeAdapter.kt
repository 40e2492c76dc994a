/*
 * Draws the quick message types from QuickMessageData as tappable labels and keeps one of them
 * highlighted. On bind, currentPosition decides which label gets the blue shape and white text;
 * every other label gets the white shape and black text. A tap stores the tapped position and
 * rebinds every row through notifyDataSetChanged, so the old highlight clears. It then reports the
 * position to setOnClickListner.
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

class QuickMessageTypeAdapter(quickMessageData: QuickMessageData, var context: Context, var onClickListner: setOnClickListner) : RecyclerView.Adapter<QuickMessageTypeAdapter.ViewHolder>() {
    var quickList : List<QuickMessageModel> = quickMessageData.quickMessageList


    /**
     * Starts at 0, so the first type shows as selected before any tap. It is public, so outside
     * code can change it, but the change only shows after the rows are rebound.
     */
    var currentPosition : Int = 0

    override fun getItemCount(): Int {
        return quickList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {



        // This cast holds only when quickMessageTypeCard is the inflated item root, because only
        // direct children of a RecyclerView get RecyclerView.LayoutParams. The margins are changed
        // in place and are in pixels.
        val params =
            holder.quickMessageTypeCard.layoutParams as RecyclerView.LayoutParams
        holder.quickMessageType.text = quickList[position].quickMessageType
        // With three types the margins are (20,0,10,0), (0,0,10,0) and (0,0,20,0). This gives 10
        // between labels and 20 at both ends. With a single type the first branch wins, so its
        // right margin is 10.
        if (position == 0) {
            params.setMargins(20, 0, 10, 0)
        } else if (position == quickList.size - 1) {
            params.setMargins(0, 0, 20, 0)
        } else {
            params.setMargins(0, 0, 10, 0)
        }
        if (currentPosition == position){

            holder.quickMessageTypeCard.setBackgroundDrawable(context.getDrawable(R.drawable.quick_message_type_shape_blue))
            holder.quickMessageType.setTextColor(context.getColor(R.color.white))
        }else{
            holder.quickMessageTypeCard.setBackgroundDrawable(context.getDrawable(R.drawable.quick_message_type_shape_white))
            holder.quickMessageType.setTextColor(context.getColor(R.color.black))

        }
        // The lambda captures this bind's position. currentPosition is set before the listener
        // runs, so the listener already sees the new selection.
        holder.quickMessageTypeCard.setOnClickListener {
            currentPosition = position
            notifyDataSetChanged()
            onClickListner.onClick(position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_quick_message_type, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        var quickMessageType : TextView = itemView.findViewById(R.id.quick_message_type_text)
        var quickMessageTypeCard : RelativeLayout = itemView.findViewById(R.id.quick_message_type_relative)
    }
    /**
     * Receives the tapped index into quickList.
     */
    interface setOnClickListner{
        fun onClick(position: Int)
    }
}
