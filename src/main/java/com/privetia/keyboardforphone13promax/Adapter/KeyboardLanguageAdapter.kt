/*
 * Shows the enabled keyboard subtypes and marks the one stored as selected in pref. Outside edit
 * mode a tap selects a row; in edit mode a row can be removed. Selection and the enabled set live
 * in pref through the utils functions, while subtypes holds only the displayed order. Dragging
 * works only once the caller sets itemTouchHelper to a helper attached to the RecyclerView.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodSubtype
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.addEnabledSubtype
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.displayName
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.getSelectedSubtype
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.removeEnabledSubtype

@SuppressLint("NotifyDataSetChanged")
class KeyboardLanguageAdapter(
    val context: Context,
    subtypeList: List<InputMethodSubtype>,
    val pref: SharedPreferences
) : RecyclerView.Adapter<KeyboardLanguageAdapter.ViewHolder>() {

    /**
     * Toggling edit mode rebinds every row so its icons switch.
     */
    var isEditMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Assigning a new list rebinds everything, while removals inside the adapter mutate this list
     * in place and use notifyItemRemoved.
     */
    var subtypes: MutableList<InputMethodSubtype> = subtypeList.toMutableList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * While null, a long press on the handle is consumed but starts no drag.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.language_adpater_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subtype = subtypes[position]
        // The selection is read from pref on each bind and matched with InputMethodSubtype equals.
        val selectedSubtype = getSelectedSubtype(pref)
        val isSelected = selectedSubtype == subtype

        holder.selectlanguage.visibility = if (isSelected) View.VISIBLE else View.GONE

        // In edit mode the selection mark is hidden and the remove icon shown; otherwise both the
        // handle and the remove icon are hidden.
        if (isEditMode) {
            holder.imgRemoveLang.visibility = View.VISIBLE
            holder.selectlanguage.visibility = View.GONE
        } else {
            holder.imgPositionChanger.visibility = View.GONE
            holder.imgRemoveLang.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            // Tapping an unselected row outside edit mode calls addEnabledSubtype with it, then
            // rebinds all rows so the marks follow pref again.
            if (!isEditMode && !isSelected) {
                addEnabledSubtype(pref, subtype)
                notifyDataSetChanged()
            }
        }

        holder.txtLanguage.text = subtype.displayName(context)

        // Returning true consumes the long press.
        holder.imgPositionChanger.setOnLongClickListener {
            itemTouchHelper?.startDrag(holder)
            true
        }

        // The timestamp is created per bind and shared only by this row's remove listener.
        var lastClickTime = 0L
        holder.imgRemoveLang.setOnClickListener {
            // Ignore repeated taps within 600 ms
            val currentTimeMillis = System.currentTimeMillis()
            // For example, taps at 1000 ms and 1400 ms differ by 400, so the second tap is
            // dropped.
            if (currentTimeMillis - lastClickTime >= 600L) {
                lastClickTime = currentTimeMillis
                // adapterPosition is used rather than the bound position because earlier removals
                // shift rows; -1 means the row is no longer in the adapter.
                val adapterPosition = holder.adapterPosition
                if (adapterPosition != -1) {
                    val subtypeToRemove = subtypes[adapterPosition]
                    // When only one language is left, removal is refused, so the list never
                    // becomes empty.
                    if (subtypes.size <= 1) {
                        Toast.makeText(
                            context,
                            "You cannot remove all languages. At least one language must remain selected.",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    try {
                        if (pref != null) {
                            // pref is updated first, then the local list, then a single-row
                            // removal is animated. If removeEnabledSubtype throws, the list stays
                            // unchanged.
                            removeEnabledSubtype(pref, subtypeToRemove)
                            subtypes.removeAt(adapterPosition)
                            notifyItemRemoved(adapterPosition)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = subtypes.size

    /**
     * Views are looked up once per holder and reused across binds.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtLanguage: TextView = itemView.findViewById<TextView>(R.id.txtLanguage)
        var imgPositionChanger: ImageView = itemView.findViewById<ImageView>(R.id.imgPositionChanger)
        var selectlanguage: ImageView = itemView.findViewById<ImageView>(R.id.selectlanguage)
        var imgRemoveLang: ImageView = itemView.findViewById<ImageView>(R.id.remove_lang)
    }

}
