/*
 * Builds the keyboard's language-switch list: one row per enabled, non-auxiliary subtype of each
 * enabled input method, with this keyboard's entries first, and one row for a method that has no
 * enabled subtypes. A final row opens the keyboard language settings. The init block fills
 * enabledSubtypes once from RichInputMethodManager. onBindViewHolder reads that list by position
 * and, on click, switches the input method or subtype through LatinIME and hides the option
 * dialog. With a null manager, only the settings row exists.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.view.LayoutInflater
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodSubtype
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.KeyboardLangActivity
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME
import com.privetia.keyboardforphone13promax.keyboard.latin.RichInputMethodManager
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.displayName

import android.app.KeyguardManager

class LaguageChangerAdapter(private val latinIme: LatinIME, richImm: RichInputMethodManager?) :
    RecyclerView.Adapter<LaguageChangerAdapter.ViewHolder>() {

    private val pm: PackageManager = latinIme.packageManager
    /**
     * Both this and currentSubtype stay null when no manager is passed, so no row can then be
     * highlighted as selected.
     */
    private val thisImi: InputMethodInfo?
    private val currentSubtype: InputMethodSubtype?
    private val enabledSubtypes = ArrayList<Pair<InputMethodInfo?, InputMethodSubtype?>>()

    init {
        if (richImm != null) {
            thisImi = richImm.inputMethodInfoOfThisIme
            // Captured once, so the selected-row highlight reflects the subtype that was active
            // when the adapter was built, not later switches.
            currentSubtype = richImm.currentSubtype.rawSubtype
            // Copied into an ArrayList so it can be sorted in place without touching the manager's
            // list.
            val subtypes = ArrayList(richImm.inputMethodManager.enabledInputMethodList)

            // This IME first, the others by label
            subtypes.sortWith { imi1: InputMethodInfo?, imi2: InputMethodInfo? ->
                if (imi1 == this.thisImi) -1 else if (imi2 == thisImi) 1 else imi1!!.loadLabel(pm)
                    .toString().compareTo(
                        imi2!!.loadLabel(pm).toString()
                    )
            }
            // Rows are appended method by method in the sorted order, so enabledSubtypes keeps
            // this keyboard's rows at the top.
            for (imi in subtypes) {
                val subtypeList = ArrayList(richImm.getEnabledInputMethodSubtypeList(imi, true))
                // Only this keyboard's subtypes are sorted, by the name getSafeSubtypeName gives;
                // other methods keep the order the manager returned.
                if (imi == this.thisImi) {
                    subtypeList.sortWith { lhs: InputMethodSubtype?, rhs: InputMethodSubtype? ->
                        getSafeSubtypeName(imi, lhs).toString()
                            .compareTo(getSafeSubtypeName(imi, rhs).toString())
                    }
                }
                // A method with no enabled subtypes still gets one row with a null subtype, which
                // binds to its label and switches by id on click.
                if (subtypeList.isEmpty()) {
                    enabledSubtypes.add(Pair(imi, null))
                } else {
                    for (subtype in subtypeList) {
                        // Auxiliary subtypes are skipped, so a method whose subtypes are all
                        // auxiliary gets no row at all.
                        if (subtype.isAuxiliary) {
                            continue
                        }
                        enabledSubtypes.add(Pair(imi, subtype))
                    }
                }
            }
        } else {
            thisImi = null
            currentSubtype = null
        }
        // Trailing entry that opens the keyboard language settings
        enabledSubtypes.add(Pair(null, null))
    }

    /**
     * Returns "" for a null method or subtype. This keyboard's subtypes are named through the
     * displayName helper, and other methods through the platform getDisplayName with the owner's
     * package and application info. If either call throws, the method's label is returned, so such
     * a row shows the app label instead.
     */
    private fun getSafeSubtypeName(imi: InputMethodInfo?, subtype: InputMethodSubtype?): CharSequence {
        if (subtype == null || imi == null) return ""
        return try {
            val equals = imi == thisImi
            val context: Context = latinIme
            if (equals) {
                displayName(subtype, context)
            } else {
                subtype.getDisplayName(context, imi.packageName, imi.serviceInfo.applicationInfo)
            }
        } catch (e: Exception) {
            imi.loadLabel(pm)

        }

    }

    /**
     * Includes the trailing settings row, so the count is at least 1.
     */
    override fun getItemCount(): Int {
        return enabledSubtypes.size

    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A pair with both parts null is the settings entry added last in init.
        val (imi, subtype) = enabledSubtypes[position]
        if (imi == null && subtype == null) {
            holder.tvLangPrimaryName.text = "Keyboard Languages"
            holder.tvLangSecondaryName.text = "Settings"
            holder.iconSelectedLang.visibility = View.GONE
            holder.iconSetting.visibility = View.VISIBLE
            holder.tvLangPrimaryName.setTextColor(Color.BLACK)
            holder.tvLangSecondaryName.setTextColor(Color.parseColor("#7F000000"))

            // When settings cannot be opened (the device is locked), the row is dimmed and
            // disabled, so its click listener does not fire.
            val enabled = (latinIme.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)?.isKeyguardLocked != true
            holder.itemView.alpha = if (enabled) 1f else 0.5f
            holder.itemView.isEnabled = enabled

            holder.itemView.setOnClickListener {
                val intent = Intent(holder.itemView.context, KeyboardLangActivity::class.java).apply {
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                latinIme.hideOptionDialog()

                holder.itemView.context.startActivity(intent)
            }
        } else {
            // Both names are null for a row without a subtype. Such a row shows the method label
            // as its primary text and an empty secondary line.
            val primaryName = subtype?.let { getSafeSubtypeName(imi, it) }
            val secondaryName = subtype?.let { imi?.loadLabel(pm).toString() }

            // A blank subtype name, such as the "" from getSafeSubtypeName, falls back to the
            // method label.
            holder.tvLangPrimaryName.text = if (primaryName.isNullOrBlank()) {
                imi?.loadLabel(pm) ?: ""
            } else {
                primaryName
            }
            holder.tvLangSecondaryName.text = secondaryName ?: ""

            // Rows are recycled, and a view may have been the dimmed, disabled settings row, so
            // alpha, enabled state and the settings icon are reset here.
            holder.itemView.alpha = 1f
            holder.itemView.isEnabled = true
            holder.iconSetting.visibility = View.GONE


            if (imi == thisImi && subtype != null && subtype.equals(currentSubtype)) {
                holder.iconSelectedLang.visibility = View.VISIBLE
                holder.tvLangPrimaryName.setTextColor(Color.parseColor("#007AFF"))
                holder.tvLangSecondaryName.setTextColor(Color.parseColor("#007AFF"))
            } else {
                holder.iconSelectedLang.visibility = View.GONE
                holder.tvLangPrimaryName.setTextColor(Color.BLACK)
                holder.tvLangSecondaryName.setTextColor(Color.parseColor("#7F000000"))
            }

            // This keyboard's own rows switch by subtype. A row of another method that has a
            // subtype switches both method and subtype. A row of another method without a subtype
            // switches by method id alone.
            holder.itemView.setOnClickListener {
                if (imi == thisImi) {
                    latinIme.switchToSubtype(subtype)
                    latinIme.hideOptionDialog()

                } else if (subtype != null && imi != null) {
                    latinIme.switchInputMethodAndSubtype(imi, subtype)
                    latinIme.hideOptionDialog()

                } else if (imi != null) {
                    latinIme.hideOptionDialog()
                    latinIme.switchInputMethod(imi.id)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_language, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Local data class that shadows kotlin.Pair; its generated componentN functions allow the
     * destructuring in onBindViewHolder.
     */
    data class Pair<T, U>(val first: T, val second: U)

    /**
     * Looks up the four row views once per holder so that binding does not search the layout
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLangPrimaryName: TextView = itemView.findViewById(R.id.tvLangPrimaryName)
        val tvLangSecondaryName: TextView = itemView.findViewById(R.id.tvLangSecondaryName)
        val iconSelectedLang: ImageView = itemView.findViewById(R.id.icon_selected)
        val iconSetting: ImageView = itemView.findViewById(R.id.icon_setting)
    }
}
