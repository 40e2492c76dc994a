/*
 * Lists the selectable sounds, using each Int in arrayList as that row's icon resource, and tracks
 * which row is chosen. When showNoSoundOption is true, an extra No Sound row sits at display
 * position 0 and every sound moves down one row. getActualSoundIndex maps a display position back
 * to a sound index, or to NO_SOUND_INDEX for that extra row. The init block picks the starting row
 * from SharedPref.soundPosition and reports it with isFromUserSelection false. A tap reports with
 * true.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView

class SoundAdapter @JvmOverloads constructor(
    var context: Context?, var arrayList: ArrayList<Int>,
    var soundClickCallback: SoundClickCallback,
    private val showNoSoundOption: Boolean = false
) : RecyclerView.Adapter<SoundAdapter.MyHolder>() {

    companion object {
        /**
         * The sound index reported for the No Sound row. It is also the soundPosition value that
         * restores that row as selected.
         */
        const val NO_SOUND_INDEX = -1
    }

    /**
     * Set as the background of every row on bind. Because it is public, a caller can replace it
     * before the rows are bound.
     */
    var itemBackground = R.drawable.bg_sound_select
    var sharedPref: SharedPref?
    var selectedPosition = 0

    init {
        // Loading the saved sound position from shared preferences
        val pref = SharedPref(context)
        sharedPref = pref
        val savedPosition = pref.soundPosition
        // With showNoSoundOption and 5 sounds, a saved -1 selects row 0, a saved 2 selects row 3,
        // and a saved 7 falls back to row 1, the first sound. Without the option, a saved 2
        // selects row 2, and -1 or 7 fall back to row 0.
        selectedPosition = if (showNoSoundOption) {
            // savedPosition == -1 → "No Sound" was previously selected → show item 0
            // valid index → shift +1 to match display position
            when {
                savedPosition == NO_SOUND_INDEX -> 0
                savedPosition in 0 until arrayList.size -> savedPosition + 1
                else -> 1
            }
        } else {
            // No "No Sound" item — direct mapping: savedPosition is the display position
            if (savedPosition in 0 until arrayList.size) savedPosition else 0
        }
        // Invoke callback with actual sound index (-1 for no sound)
        soundClickCallback.setOnSoundClickListener(getActualSoundIndex(selectedPosition), false)
    }

    /**
     * position is a sound index, or NO_SOUND_INDEX. isFromUserSelection is false for the report
     * made from init and true for taps.
     */
    interface SoundClickCallback {
        fun setOnSoundClickListener(position: Int, isFromUserSelection: Boolean)
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sound_icon: ImageView = itemView.findViewById(R.id.sound_icon)
        var select_icon: ImageView = itemView.findViewById(R.id.select_icon)
        var txtDefaultIc: CustomTextView = itemView.findViewById(R.id.txtDefaultIc)
        var relativeLayout: RelativeLayout = itemView.findViewById(R.id.relativeLayout)
    }

    override fun getItemCount(): Int {
        // There is one extra row when the No Sound option is shown.
        return arrayList.size + if (showNoSoundOption) 1 else 0
    }

    // true when this display position corresponds to the "No Sound" item
    private fun isNoSoundPosition(position: Int): Boolean = showNoSoundOption && position == 0

    // Convert a display position to the actual sound index passed to the callback.
    // When showNoSoundOption = false display position == actual index (no offset).
    fun getActualSoundIndex(displayPosition: Int): Int {
        if (!showNoSoundOption) return displayPosition
        // For example, display 0 gives -1 and display 3 gives sound index 2.
        return if (displayPosition == 0) NO_SOUND_INDEX else displayPosition - 1
    }

    override fun onBindViewHolder(holder: MyHolder, @SuppressLint("RecyclerView") position: Int) {
        // Colours and fonts come from the row's own context rather than from the nullable context
        // property.
        val context = holder.itemView.context

        holder.relativeLayout.setBackgroundResource(itemBackground)

        when {
            // txtDefaultIc stays hidden in this branch. Its colour and typeface are still reset so
            // that a recycled row keeps none of the Default label's styling.
            isNoSoundPosition(position) -> {
                holder.txtDefaultIc.visibility = View.GONE
                holder.sound_icon.visibility = View.VISIBLE
                holder.sound_icon.setImageResource(R.drawable.custom_no_key)
                holder.sound_icon.imageTintList = ColorStateList.valueOf(
                    if (selectedPosition == position) Color.parseColor("#007AFF")
                    else context.getColor(R.color.colorGray)
                )
                if (selectedPosition == position) {
                    holder.txtDefaultIc.setTextColor(Color.parseColor("#007AFF"))
                    holder.txtDefaultIc.typeface = ResourcesCompat.getFont(context, R.font.inter_bold)
                } else {
                    holder.txtDefaultIc.setTextColor(context.getColor(R.color.colorGray))
                    holder.txtDefaultIc.typeface = null
                }
            }
            else -> {
                // Every display position except the No Sound row maps into 0 until arrayList.size,
                // so this index is within range.
                val actualIndex = getActualSoundIndex(position)
                var resOrPath = arrayList[actualIndex]
                holder.sound_icon.setImageResource(resOrPath)

                // Sound index 0 is shown as the Default text instead of an icon. Its selection is
                // marked by text colour and a bold font rather than by tint.
                if (actualIndex != 0) {
                    holder.txtDefaultIc.visibility = View.GONE
                    holder.sound_icon.visibility = View.VISIBLE
                    holder.sound_icon.imageTintList = ColorStateList.valueOf(
                        if (selectedPosition == position) Color.parseColor("#007AFF")
                        else context.getColor(R.color.colorGray)
                    )
                } else {
                    holder.txtDefaultIc.visibility = View.VISIBLE
                    holder.sound_icon.visibility = View.GONE
                    holder.txtDefaultIc.setText("Default")
                    if (selectedPosition == position) {
                        holder.txtDefaultIc.setTextColor(Color.parseColor("#007AFF"))
                        holder.txtDefaultIc.typeface = ResourcesCompat.getFont(context, R.font.inter_bold)
                    } else {
                        holder.txtDefaultIc.setTextColor(context.getColor(R.color.colorGray))
                        holder.txtDefaultIc.typeface = Typeface.DEFAULT
                    }
                }
            }
        }

        // Both are set on every bind, so a recycled row loses any earlier selection mark.
        holder.itemView.isSelected = selectedPosition == position
        holder.select_icon.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE

        // The callback gets the sound index, not the display position, and runs before the rows
        // are redrawn. Nothing here writes the choice back to SharedPref.
        holder.itemView.setOnClickListener {
            selectedPosition = position
            soundClickCallback.setOnSoundClickListener(getActualSoundIndex(position), true)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.sound_rv_design, parent, false))
    }
}
