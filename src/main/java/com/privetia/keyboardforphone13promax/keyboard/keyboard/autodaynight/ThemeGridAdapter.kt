/*
 * Shows the themes in a RecyclerView grid, marks the selected one, and sends each tap either
 * straight to selection or to an unlock or download dialog. Selection is kept as an index into the
 * fixed theme list, found by name. A change notifies only the old and new rows with a Unit
 * payload, so only the checkmark, stroke, text colour and lock badge are rebound and the thumbnail
 * is not reloaded. A tap on a free, ready theme commits the selection and calls onSelected. A
 * locked theme, or a cloud theme that is not ready, opens UnlockItemDialog, whose callbacks rebind
 * the row and, when the theme is applied, commit the selection. The day/night flag is only passed
 * through to that dialog.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard.autodaynight

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.PremiumActivity
import com.privetia.keyboardforphone13promax.activities.RewardsActivity
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel
import com.privetia.keyboardforphone13promax.myViews.CustomCardView
import com.privetia.keyboardforphone13promax.userdatamanager.CloudThemeManager
import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager
import com.privetia.keyboardforphone13promax.utlis.UnlockItemDialog
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

import java.util.Locale

/**
 * initialSelectedName is matched by name; if no theme has it, the selection starts at -1 and no
 * row is checked.
 */
class ThemeGridAdapter(
    private val context: Context,
    private val themes: List<ThemeModel>,
    initialSelectedName: String,
    private val showDownloadDialog: Boolean = false,
    isDayThemeMode: Boolean = true,
    private val onSelected: (ThemeModel) -> Unit,
) : RecyclerView.Adapter<ThemeGridAdapter.VH>() {

    /**
     * Lazy, so each singleton is fetched on first use rather than when the adapter is built.
     */
    private val cloudManager: CloudThemeManager by lazy {
        CloudThemeManager.getInstance(context)
    }
    private val userDataManager: UserDataManager by lazy {
        UserDataManager.getInstance(context)
    }

    /**
     * Read only when the dialog opens; setDayThemeMode changes it without rebinding any row.
     */
    private var dayThemeMode: Boolean = isDayThemeMode

    private var selectedIndex: Int = themes.indexOfFirst {
        it.themeName == initialSelectedName
    }

    init {
        setHasStableIds(true)
    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val card: CustomCardView = view.findViewById(R.id.cardThemeItem)
        val imgThumbnail: ImageView = view.findViewById(R.id.imgTheme)
        val tvName: TextView = view.findViewById(R.id.bottomText)
        val layoutPremium: CardView = view.findViewById(R.id.layoutPremiumBadge)
        val tvPrice: TextView = view.findViewById(R.id.tvPriceCoin)
        val imgCheck: ImageView = view.findViewById(R.id.selected_theme)
    }

    override fun getItemCount(): Int = themes.size

    /**
     * Stable ids are the theme name's hashCode, so theme names are expected to be unique in the
     * list.
     */
    override fun getItemId(position: Int): Long =
        themes[position].themeName.hashCode().toLong()

    /**
     * Returns an empty string while nothing is selected (index -1).
     */
    fun getSelectedThemeName(): String = themes.getOrNull(selectedIndex)?.themeName ?: ""

    fun isDayThemeMode(): Boolean = dayThemeMode

    override fun onBindViewHolder(holder: VH, position: Int) {
        val theme = themes[position]
        bindStatic(holder, theme)
        bindState(holder, theme, position)
        // The position is read again when the tap happens, because the one passed to the bind can
        // be stale by then; taps that report NO_POSITION are ignored.
        holder.itemView.setOnClickListener {
            val currentPos = holder.bindingAdapterPosition
            if (currentPos == RecyclerView.NO_POSITION) return@setOnClickListener
            handleThemeTap(themes[currentPos])
        }
    }

    fun setDayThemeMode(isDayThemeMode: Boolean) {
        this.dayThemeMode = isDayThemeMode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_theme_grid, parent, false)
        return VH(v)
    }

    /**
     * A non-empty payload, such as the Unit sent by confirmSelection and notifyThemeStateChanged,
     * takes the light path.
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only update selection-dependent visuals — no Glide reload
            bindState(holder, themes[position], position)
        }
    }

    /**
     * Lock state is worked out again on each bind, so a theme unlocked in the dialog loses its
     * badge after notifyThemeStateChanged.
     */
    private fun bindState(holder: VH, theme: ThemeModel, position: Int) {
        val isSelected = (position == selectedIndex)
        val isLocked = isLocked(theme)

        holder.imgCheck.visibility = if (isSelected) View.VISIBLE else View.GONE
        // The selected row gets a 4f stroke; other rows get zero width and a fully transparent
        // colour.
        holder.card.setStroke(
            if (isSelected) 4f else 0f,
            if (isSelected) 0xFF007AFF.toInt() else 0x00000000
        )
        holder.tvName.setTextColor(
            if (isSelected) 0xFF007AFF.toInt() else 0xFF1C1C1E.toInt()
        )
        holder.layoutPremium.visibility = if (isLocked) View.VISIBLE else View.GONE
    }

    // Content binding: runs only when item first appears / recycled
    private fun bindStatic(holder: VH, theme: ThemeModel) {
        Glide.with(holder.itemView.context)
            .load(theme.glideSource)
            .placeholder(R.drawable.place_holder)
            .into(holder.imgThumbnail)
        holder.tvName.text = formatName(theme.themeName)
        holder.tvPrice.text = theme.point.toString()
    }

    private fun capitalizeFirst(word: String): String =
        if (word.isNotEmpty()) {
            word.replaceFirstChar { it.uppercase() }
        } else word

    // Commits selection to the adapter and fires onSelected
    private fun confirmSelection(theme: ThemeModel) {
        // The theme is found by name rather than by position, so a theme passed back from the
        // dialog maps to its current row.
        val idx = themes.indexOfFirst { it.themeName == theme.themeName }
        if (idx == -1) return

        // Picking the theme that is already selected fires onSelected again without any redraw.
        if (idx == selectedIndex) {
            onSelected(theme); return
        }
        val prev = selectedIndex
        selectedIndex = idx
        // prev is -1 when nothing was selected before, so only the new row is redrawn.
        if (prev != -1) notifyItemChanged(prev, Unit)
        notifyItemChanged(selectedIndex, Unit)
        onSelected(theme)
    }

    /**
     * For example, "DARK__blue" becomes "dark  blue", which splits into "dark", "" and "blue"; the
     * blank piece is dropped, giving "Dark Blue".
     */
    private fun formatName(raw: String): String =
        raw
            .replace("_", " ")
            .lowercase(Locale.ROOT)
            .split(" ")
            .filter { it.isNotBlank() }     // skip empty parts from repeated spaces
            .joinToString(separator = " ") { capitalizeFirst(it) }

    private fun handleThemeTap(theme: ThemeModel) {
        val needsDownload = cloudManager.isCloudTheme(theme.themeName) &&
                !cloudManager.isThemeReady(theme.themeName)
        val locked = isLocked(theme)

        // A free, ready theme is committed at once; the only other path is the dialog.
        if (!locked && !needsDownload) {
            val tappedIndex = themes.indexOfFirst { it.themeName == theme.themeName }
            if (tappedIndex == selectedIndex) {
                onSelected(theme); return
            }
            confirmSelection(theme)
            return
        }

        showPickerThemeDialog(theme, needsDownload)
    }

    private fun isLocked(theme: ThemeModel): Boolean {
        // Checks run in order: themes costing 0 points or less are never locked, any premium
        // unlocks everything, and otherwise the per-theme unlock record decides. A 50-point theme
        // without premium and not unlocked is locked.
        if (theme.point <= 0) return false
        if (PreferenceAdvance.isHaveAnyPremium(context)) return false
        return !userDataManager.isThemeUnlocked(theme.themeName)
    }

    private fun notifyThemeStateChanged(themeName: String) {
        val adapterPosition = themes.indexOfFirst { it.themeName == themeName }
        if (adapterPosition != -1) {
            notifyItemChanged(adapterPosition, Unit)
        }
    }

    private fun showPickerThemeDialog(theme: ThemeModel, needsDownload: Boolean) {
        // Without an Activity context the tap does nothing, because the dialog and the later
        // startActivity calls need one.
        val activity = context as? Activity ?: return
        UnlockItemDialog.showForPickerTheme(
            activity,
            theme,
            theme.glideSource,
            dayThemeMode,
            needsDownload,
            cloudManager,
            object : UnlockItemDialog.UnlockDialogCallback {

                // Unlocking with points only rebinds the row so its badge goes; the theme is not
                // selected until onThemeApplied.
                override fun onUnlockWithPoints(newBalance: Int) {
                    notifyThemeStateChanged(theme.themeName)
                }

                override fun onGetMorePoints() {
                    // Any failure to open the rewards screen is silently ignored.
                    try {
                        notifyThemeStateChanged(theme.themeName)
                        activity.startActivity(
                            Intent(activity, RewardsActivity::class.java)
                                .putExtra("extra_source", "auto_day_night_screen")
                        )
                    } catch (_: Exception) {
                    }
                }

                override fun onUnlockAll() {
                    try {
                        notifyThemeStateChanged(theme.themeName)
                        activity.startActivity(Intent(activity, PremiumActivity::class.java))
                    } catch (_: Exception) {
                    }
                }

                // Commits the selection, which already redraws the row, then rebinds it again to
                // refresh the lock badge.
                override fun onThemeApplied() {
                    confirmSelection(theme)
                    notifyThemeStateChanged(theme.themeName)
                }

                // Dismissing only rebinds this row, in case the dialog changed its unlock state.
                override fun onDismiss() {
                    notifyThemeStateChanged(theme.themeName)
                }
            }
        )
    }
}
