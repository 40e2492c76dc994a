/*
 * Shows the quick messages of one category inside the keyboard and commits a tapped message to the
 * current input. list holds every category from QuickMessageData, and currentPosition selects
 * which one is shown. getItemCount and onBindViewHolder both index list by currentPosition, and
 * assigning it does not itself refresh the rows. Card colors come from setCustomColors, which
 * rebinds every row, and from the popup card config read from the current settings when the
 * adapter is created.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings
import com.privetia.keyboardforphone13promax.myViews.PopupCardConfig
import com.privetia.keyboardforphone13promax.utlis.QuickMessageData

class QuickMessageKeyboardAdapter(
    val latinIME: LatinIME,
    quickMessageData: QuickMessageData,
    var currentPosition: Int
) : RecyclerView.Adapter<QuickMessageKeyboardAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
       // Items are the messages of the selected category
       return  list.getOrNull(currentPosition)?.quickMessageList?.size ?: 0
    }

    var list: List<QuickMessageModel> =   quickMessageData.quickMessageList
    private var textColor: Int? = null
    private var bgColor: Int? = null
    /**
     * Read once at construction; later settings changes do not reach an existing adapter.
     */
    var   bgConfig: PopupCardConfig? = Settings.getInstance().getCurrent().mColors.optionItemConfig

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var quickMessage: TextView = itemView.findViewById(R.id.quick_message_text)
        var copyIcon  : ImageView = itemView.findViewById(R.id.copy_icon)
        var quickMessageCardView : CardView = itemView.findViewById ( R.id.quick_message_cardview)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickMessageKeyboardAdapter.ViewHolder {
        val v= LayoutInflater.from(parent.context).inflate(R.layout.item_quick_message, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: QuickMessageKeyboardAdapter.ViewHolder, position: Int) {
        val params = holder.quickMessageCardView.layoutParams as ViewGroup.MarginLayoutParams
        // Margins are in pixels. The first row gets 24 top and 20 bottom, the last row 33 bottom,
        // and others 20 bottom. In a one-message category, position 0 is also the last row, and
        // the first branch wins.
        if (position == 0) {
            params.setMargins(0, 24, 0, 20)
        }
        else if(position == list.get(currentPosition).quickMessageList.size-1)
        {
            params.setMargins(0, 0, 0, 33)
        }
        else{
            params.setMargins(0, 0, 0, 20)
        }


        bgColor?.let {
            holder.quickMessageCardView.setCardBackgroundColor(it)
        }
        // Applied after the color, so when a config exists its drawable becomes the card
        // background.
        bgConfig?.let {
            holder.quickMessageCardView.setBackground(it.build(holder.itemView.context))
        }

        textColor?.let {
            holder.quickMessage.setTextColor(it)
        }
        holder.quickMessage.setTextSize(14F)
        holder.copyIcon.visibility=View.GONE
        holder.quickMessage.text=list.get(currentPosition).quickMessageList.get(position)

        // Plays feedback, then commits the message only while an input connection exists. Any
        // exception raised on this path is caught, and the tap has no further effect.
        holder.itemView.setOnClickListener {
            try {
                latinIME.playHapticAndSound(holder.itemView)
                if (latinIME.getCurrentInputConnection() != null) {
                    latinIME.commitEmojiText(list.get(currentPosition).quickMessageList.get(position))

                }
            }catch (_:Exception){}
        }
    }
    /**
     * Stores both colors and calls notifyDataSetChanged so that every visible row is rebound with
     * them.
     */
    fun setCustomColors(textColor: Int, bgColor: Int) {
        this.textColor = textColor
        this.bgColor = bgColor
        notifyDataSetChanged()
    }
}
