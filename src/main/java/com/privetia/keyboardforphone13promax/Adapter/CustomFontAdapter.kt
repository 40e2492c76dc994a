/*
 * Shows a list of font choices in a RecyclerView, highlights the one whose name matches the face
 * type stored in SharedPref, and passes a chosen font to the running CustomKeyboardActivity
 * instance. The selected name and position are shared state. The constructor seeds them from
 * preferences, binding keeps the position in step, and a click updates both before redrawing the
 * old and new rows. Only the first ten fonts appear until isExpanded is true.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.FontsUtils
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.activities.CustomKeyboardActivity
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView
import androidx.core.content.res.ResourcesCompat
import java.util.Objects

class CustomFontAdapter(var activity: Activity, var arrayList: List<FontsUtils.FontInfo>) : RecyclerView.Adapter<CustomFontAdapter.MyHolder>() {
     var selectedPosition:Int
     var selectedFontName:String=""

    // Whether the adapter is in expanded mode or not
    var isExpanded: Boolean = false

    init {
        selectedFontName = SharedPref(activity).faceTypeName

        // indexOfFirst returns -1 when the saved name is not in the list, and the check below then
        // skips applying it.
        selectedPosition = arrayList.indexOfFirst { it.fontName == selectedFontName }

        if (selectedPosition != -1) {
            try {
                // Any exception from applying the face type is caught and ignored, so construction
                // still completes.
                CustomKeyboardActivity.getInstance()
                    ?.setFaceType(selectedPosition, arrayList[selectedPosition])
            } catch (e: Exception) {
             }
        }

    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fontType = itemView.findViewById<TextView>(R.id.fontType)
        val txtDefaultIc = itemView.findViewById<CustomTextView>(R.id.txtDefaultIc)
         val select_icon = itemView.findViewById<ImageView>(R.id.select_icon)
    }

    override fun getItemCount(): Int {
        // Example: with 25 fonts, 10 rows show until isExpanded is true, then all 25. A list of 10
        // or fewer always shows in full.
        return if (isExpanded || arrayList.size <= 10) arrayList.size else 10
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {

        val view = Objects.requireNonNull(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.custom_font_design_layout, parent, false)
        )

        return MyHolder(view as View)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Selection is matched by font name. Both branches set every style property, so a recycled
        // row never keeps another row's highlight.
        holder.itemView.isSelected = selectedFontName == arrayList[position].fontName
        if (selectedFontName == arrayList[position].fontName) {
            holder.select_icon.visibility = View.VISIBLE
            holder.fontType.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.inter_bold)
            holder.fontType.setTextColor(Color.parseColor("#007AFF"))
            holder.txtDefaultIc.setTextColor(Color.parseColor("#007AFF"))
            // Keeps selectedPosition pointing at the row drawn as selected, so a later click can
            // redraw it unselected.
            selectedPosition = position
        } else {
            holder.select_icon.visibility = View.GONE
            holder.fontType.typeface = null
            holder.fontType.setTextColor(Color.parseColor("#818181"))
            holder.txtDefaultIc.setTextColor(Color.parseColor("#818181"))
        }

        // Row 0 shows the txtDefaultIc view instead of a sample. Every other row renders "Aa"
        // through FontsUtils.transformText with its own font name.
        if(position == 0){
            holder.fontType.visibility = View.GONE
            holder.txtDefaultIc.visibility = View.VISIBLE
        }else{
            holder.fontType.visibility = View.VISIBLE
            holder.txtDefaultIc.visibility = View.GONE
            holder.fontType.text = FontsUtils.transformText("Aa",
                arrayList[position].fontName
            )
        }

        //here for item click
        holder.itemView.setOnClickListener {
            // position is the value captured when this row was bound. The old selection is saved
            // before it is overwritten.
            val previousValue = selectedPosition
            selectedPosition = position
            selectedFontName = arrayList[position].fontName

            CustomKeyboardActivity.getInstance()
                ?.setFaceType(position, arrayList[position])

            // Redrawing both rows lets onBindViewHolder clear the old highlight and draw the new
            // one.
            notifyItemChanged(previousValue)
            notifyItemChanged(selectedPosition)


        }
    }
}
