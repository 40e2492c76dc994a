/*
 * Shows the keyboard's font choices, marks the one whose name matches the stored face type name,
 * and on tap saves the new name and asks the live keyboard view to redraw with it. The current
 * choice lives in selectFontName. It is read from SharedPref at construction and re-read by a
 * preference listener whenever the "FaceTypeName" key changes, so edits made elsewhere also redraw
 * the list. When the host is a BaseActivity, a tap first requires the keyboard to pass both
 * KeyboardPermiUtils checks, otherwise the user is sent to a permission screen or shown a bottom
 * sheet. The listener stays registered until release() is called.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privetia.keyboardforphone13promax.FontsUtils
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.activities.BaseActivity
import com.privetia.keyboardforphone13promax.activities.PermissionActivity
import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher
import com.privetia.keyboardforphone13promax.utilClass.KeyboardPermiUtils

import java.util.Objects

class FontAdapter(
    activity: Activity,
    private val arrayList: List<FontsUtils.FontInfo>,
    private val onFontClicked: () -> Unit
) : RecyclerView.Adapter<FontAdapter.MyHolder>() {

    private var selectFontName: String? = null
    /**
     * Stays -1 until a match is found, because indexOfFirst returns -1 when the stored name is not
     * in arrayList; binding also overwrites it when a highlighted row is drawn.
     */
    var selectFontPosition: Int = -1
    private var sharedPref: SharedPref = SharedPref(activity)
    /**
     * Null when the activity is not a BaseActivity; taps then skip the keyboard checks and
     * isKeyboardEnabled returns false, so no row is highlighted.
     */
    val baseActivity: BaseActivity? = activity as? BaseActivity

    /**
     * Held in a field because SharedPreferences keeps only a weak reference to registered
     * listeners, so a lambda passed inline could be collected and stop firing.
     */
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            "FaceTypeName" -> {
                selectFontName = sharedPref.faceTypeName
                selectFontPosition = arrayList.indexOfFirst { it.fontName == selectFontName }
                notifyDataSetChanged()
            }
        }
    }

    init {
        selectFontName = sharedPref.faceTypeName
        sharedPref.sharedPreferences.registerOnSharedPreferenceChangeListener(prefListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.font_design_layout, parent, false)
        return MyHolder(Objects.requireNonNull(view))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: MyHolder, @SuppressLint("RecyclerView") position: Int) {
        // Row 0 is always labelled "Default" whatever its preview text; every other row shows its
        // preview string.
        if (position == 0) {
            holder.fontType.text = "Default"
        } else {
            holder.fontType.text = arrayList[position].preview
        }

        // A row is highlighted only when its name matches and the keyboard passes both checks, so
        // an unset keyboard shows no selection even with a stored name.
        if (selectFontName == arrayList[position].fontName && isKeyboardEnabled()) {
            holder.selectIcon.visibility = View.VISIBLE
            holder.fontType.setTextColor(Color.parseColor("#0363EF"))
            selectFontPosition = position
        } else {
            holder.selectIcon.visibility = View.GONE
            holder.fontType.setTextColor(Color.BLACK)
        }

        // Mirrors the highlight condition so selector backgrounds agree with the icon and text
        // colour.
        holder.itemView.isSelected = selectFontName == arrayList[position].fontName && isKeyboardEnabled()

        holder.itemView.setOnClickListener {
            val baseActivity = this@FontAdapter.baseActivity
            if (baseActivity != null) {
                val isEnabled = KeyboardPermiUtils.keyboardIsEnabled(baseActivity)
                val isSelected = KeyboardPermiUtils.keyboardIsSet(baseActivity)

                // The enabled check runs before the set check, and each branch returns before
                // anything is saved, so a blocked tap changes no preference.
                if (!isEnabled) {
                    holder.itemView.context.startActivity(
                        Intent(baseActivity, PermissionActivity::class.java)
                            .putExtra("screen_name", "font_adapter")
                            .putExtra("action", "enable_keyboard")
                    )
                    return@setOnClickListener
                }
                if (!isSelected) {
                    baseActivity.showBottomSheetIfKeyboardNotSelected(
                        true,
                        "font_adapter",
                        "keyboard_not_set"
                    )
                    return@setOnClickListener
                }
            }

            // Uses the position captured at bind time; notifyDataSetChanged below rebinds every
            // row, so the captured positions are refreshed.
            selectFontPosition = position
            selectFontName = arrayList[position].fontName

            sharedPref.faceTypeName = arrayList[position].fontName
            sharedPref.allow = false

            // The keyboard view is nullable when the keyboard is not showing, so the refresh is
            // skipped then; any exception is caught so the saved choice still stands.
            try {
                val keyboardView = KeyboardSwitcher.getInstance().mainKeyboardView
                keyboardView?.updateFaceTypeName()
            } catch (e: Exception) {
            }

            // The callback runs before the list is redrawn.
            onFontClicked.invoke()
            notifyDataSetChanged()

            // Track font selection
            baseActivity?.let { base ->
                val fontName = arrayList[position].fontName
                // Analytics parameters for the selection event; pack_type is always "free" here.
                val params = mapOf(
                    "item_name" to fontName,
                    "action" to "select_font",
                    "pack_type" to "free"
                )

                KeyboardApplication.addEventsWithParams(
                    base,
                    "store_item_action",
                    params
                )
            }
        }
    }

    override fun getItemCount(): Int = arrayList.size

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fontType: TextView = itemView.findViewById(R.id.fontType)
        val selectIcon: ImageView = itemView.findViewById(R.id.select_icon)
        val bg_layout: View = itemView.findViewById(R.id.bg_layout)
    }

    /**
     * Returns true only when the host is a BaseActivity and both KeyboardPermiUtils checks pass.
     */
    fun isKeyboardEnabled(): Boolean {
        val base = baseActivity ?: return false
        val isEnabled = KeyboardPermiUtils.keyboardIsEnabled(base)
        val isSelected = KeyboardPermiUtils.keyboardIsSet(baseActivity)
        return isEnabled && isSelected
    }

    /**
     * Owners call this when done with the adapter so the preferences object stops calling back
     * into it.
     */
    fun release() {
        sharedPref.sharedPreferences.unregisterOnSharedPreferenceChangeListener(prefListener)
    }

    /**
     * Writes "Default" without the keyboard checks; row 0 is highlighted afterwards only if its
     * fontName is "Default" and the keyboard passes both checks.
     */
    fun resetToFirstItem() {
        selectFontPosition = 0
        sharedPref.faceTypeName = "Default"
        selectFontName = "Default"
        notifyDataSetChanged()
        val keyboardView = KeyboardSwitcher.getInstance().mainKeyboardView
        keyboardView?.updateFaceTypeName()
    }
}
