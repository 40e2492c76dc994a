/*
 * Shows a picker of key styles and tracks one selected index. That index starts from
 * SharedPref.keyPosition and is pushed to CustomKeyboardActivity.instance at construction and on
 * each tap. A tap moves the selection, sends the chosen entry's normalKey, functionKey and
 * spaceKey to the activity, then rebinds only the old and new rows. This adapter only reads
 * keyPosition and never writes it.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.privetia.keyboardforphone13promax.Model.KeyModal
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.activities.CustomKeyboardActivity

class KeyAdapter(
    activity: Activity,
    private val arrayList: ArrayList<KeyModal>
) : RecyclerView.Adapter<KeyAdapter.MyHolder>() {


    private val sharedPref: SharedPref = SharedPref(activity)
    /**
     * Index into arrayList of the highlighted style; bind compares each row's position against it.
     */
    var selectKeyPosition: Int

    init {
        val savedKeyPosition: Int = sharedPref.keyPosition
        // A saved position is used only when it is inside the list. For example, a saved 7 with
        // five items falls back to 2, which assumes the list holds at least three entries.
        selectKeyPosition = if (savedKeyPosition >= 0 && savedKeyPosition < arrayList.size) {
            savedKeyPosition
        } else {
            2 // Fallback
        }
        // Keys are applied only if an activity instance exists; normalKey is passed in both the
        // first and third argument slots.
        if (CustomKeyboardActivity.instance != null) {
            CustomKeyboardActivity.instance?.setKeyboardKeys(
                arrayList[selectKeyPosition].normalKey,
                arrayList[selectKeyPosition].functionKey,
                arrayList[selectKeyPosition].normalKey,
                arrayList[selectKeyPosition].spaceKey,
                selectKeyPosition)
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Binds outside the list are ignored.
        if (position < 0 || position >= arrayList.size) return

        try {
            holder.keyIconBg.isSelected = (selectKeyPosition == position)
            holder.selectIcon.visibility = if (selectKeyPosition == position) View.VISIBLE else View.GONE

            // Row 0 always shows the custom_no_key drawable instead of its own normalKey image.
            Glide.with(holder.keyImage)
                .load(if (position == 0) R.drawable.custom_no_key else arrayList[position].normalKey)
                .placeholder(R.drawable.place_holder)
                .into(holder.keyImage)
        } catch (e: Exception) {
            // Handle exception silently
        }

        // The listener captures the bind-time position, and the bounds check repeats in case the
        // list has shrunk since.
        holder.itemView.setOnClickListener {
            if (position >= 0 && position < arrayList.size) {
                // The old index is kept so both rows rebind. For example, moving from 2 to 5
                // clears row 2's highlight and sets row 5's; tapping the selected row notifies it
                // twice.
                val previousPosition = selectKeyPosition
                selectKeyPosition = position
                CustomKeyboardActivity.instance?.setKeyboardKeys(
                    arrayList[position].normalKey,
                    arrayList[position].functionKey,
                    arrayList[position].normalKey,
                    arrayList[position].spaceKey,
                    position)
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectKeyPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.key_rv_design, parent, false)
        return MyHolder(v)
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val keyIconBg: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.key_icon_bg)
        val keyImage: ImageView = itemView.findViewById<ImageView>(R.id.key_image)
        val selectIcon: ImageView = itemView.findViewById<ImageView>(R.id.select_icon)
    }
}
