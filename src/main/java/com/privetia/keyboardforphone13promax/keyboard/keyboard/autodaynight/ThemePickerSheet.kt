/*
 * Shows a bottom sheet where the user picks a keyboard theme for day or night appearance from a
 * three-column grid. The companion factory fills the fragment's fields before the sheet is shown.
 * When the dialog appears, its frame is stretched and fully expanded. onViewCreated then sets the
 * header for the mode and builds a ThemeGridAdapter. Each pick the adapter reports is stored and
 * forwarded to onPicked at once, so closing through the done icon adds nothing further.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard.autodaynight

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel
import com.privetia.keyboardforphone13promax.myViews.CustomCardView

class ThemePickerSheet : BottomSheetDialogFragment() {

    enum class Mode {
        LIGHT,
        DARK
    }

    /**
     * Picks the header text, icon and card tint, and sets the light flag passed to the adapter.
     */
    private var mode: Mode = Mode.LIGHT
    private var themes: List<ThemeModel> = emptyList()
    /**
     * Holds the themeName of the chosen theme; the adapter gets this value once, when it is built.
     */
    private var currentSelected: String = ""
    private var showDownloadDialog: Boolean = false
    private var onPicked: ((ThemeModel) -> Unit)? = null

    /**
     * Null until onViewCreated builds it.
     */
    private var adapter: ThemeGridAdapter? = null
    private var sheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    companion object {
        fun create(
            mode: Mode,
            allThemes: List<ThemeModel>,
            selected: String,
            showDownloadDialog: Boolean = false,
            onPicked: (ThemeModel) -> Unit
        ): ThemePickerSheet {
            // Only this factory sets themes, the selection and onPicked. A sheet built with the
            // bare constructor, as the system does on recreation, closes as soon as its view is made.
            return ThemePickerSheet().apply {
                this.mode = mode
                this.themes = allThemes
                this.currentSelected = selected
                this.showDownloadDialog = showDownloadDialog
                this.onPicked = onPicked
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener runs only once the dialog is on screen, when the Material bottom sheet
        // frame can be found by its design_bottom_sheet id.
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener {
                val bottomSheet = it as BottomSheetDialog
                val bottomSheetFrameLayout =
                    bottomSheet.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                bottomSheetFrameLayout?.let { sheet ->
                    sheet.setBackgroundResource(android.R.color.transparent)
                    // For example, a display 2000 px tall gives a target of 1880 px.
                    val targetHeight = (resources.displayMetrics.heightPixels * 0.94f).toInt()

                    // Set the sheet height to 94% of the screen height
                    val params = sheet.layoutParams
                    params.height = targetHeight
                    sheet.layoutParams = params

                    // With peekHeight equal to the full target and skipCollapsed set, the sheet
                    // opens expanded, and a downward drag hides it instead of stopping at a
                    // shorter collapsed height.
                    val behavior = BottomSheetBehavior.from(sheet)
                    behavior.apply {
                        isDraggable = true
                        isFitToContents = true
                        skipCollapsed = true
                        this.peekHeight = targetHeight
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    // Needed so the frame is laid out again with the new height.
                    sheet.requestLayout()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_theme_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (rotation, process death) without the factory's themes and
        // onPicked, the sheet closes instead of showing an empty grid that reports no picks.
        if (onPicked == null) { dismiss(); return }

        val tvSheetType = view.findViewById<TextView>(R.id.tvSheetType)
        val tvSheetSubtitle = view.findViewById<TextView>(R.id.tvSheetSubtitle)
        val cardSheetType = view.findViewById<CustomCardView>(R.id.cardSheetType)
        val ivSeetType = view.findViewById<ImageView>(R.id.ivSeetType)
        val rvThemes = view.findViewById<RecyclerView>(R.id.rvThemes)
        val icDone = view.findViewById<ImageView>(R.id.icDone)

        // The when covers both enum values, so every sheet gets a header.
        when (mode) {
            Mode.LIGHT -> {
                tvSheetType.text = getString(R.string.day)
                tvSheetSubtitle.text =
                    getString(R.string.select_the_theme_for_day_appearance)
                ivSeetType.setImageResource(R.drawable.ic_sun)
                cardSheetType.setCardBackgroundColor(Color.parseColor("#1AF5AC36"))
            }

            Mode.DARK -> {
                tvSheetType.text = getString(R.string.night)
                tvSheetSubtitle.text =
                    getString(R.string.select_the_theme_for_night_appearance)
                ivSeetType.setImageResource(R.drawable.ic_moon)
                cardSheetType.setCardBackgroundColor(Color.parseColor("#1A5E5BE6"))
            }
        }

        // The boolean tells the adapter whether the light variant is wanted. The callback records
        // the picked name and passes the model on without closing the sheet, so several picks can
        // be reported before the user leaves.
        adapter = ThemeGridAdapter(
            requireContext(),
            themes,
            currentSelected,
            showDownloadDialog,
            mode == Mode.LIGHT,
            { model ->
                currentSelected = model.themeName
                onPicked?.invoke(model)
            }
        )

        // Three themes per row.
        rvThemes.layoutManager = GridLayoutManager(requireContext(), 3)
        rvThemes.adapter = adapter
        // Lets the grid's scrolling cooperate with the sheet's own drag handling.
        rvThemes.isNestedScrollingEnabled = true

        // Only closes the sheet, because every pick was already sent to onPicked when it was made.
        icDone.setOnClickListener {
            dismiss()
        }
    }
}
