/*
 * Builds the key-style settings screen: a five-column grid of key drawable sets shown through
 * KeyAdapter, plus a choice between two key colors. Tapping either color row goes through the
 * companion functions and the private click methods to handleColorSelection. That method switches
 * the two check icons and sends a color value to the CustomKeyboardActivity instance, if one
 * exists. On view creation, the stored main key color from SharedPref decides which icon starts
 * checked, and then the list is refilled and bound.
 */
package com.privetia.keyboardforphone13promax.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.Model.KeyModal
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.activities.CustomKeyboardActivity
import com.privetia.keyboardforphone13promax.adapter.KeyAdapter

class KeyFragment : Fragment() {

    /**
     * Backing list handed to KeyAdapter. It is cleared and refilled in each onViewCreated, so
     * re-creating the view does not add a second copy of the items.
     */
    private val arrayList: ArrayList<KeyModal> = ArrayList()
    /**
     * Falls back to the static CustomKeyboardActivity instance when the fragment has no activity,
     * so callers must still handle a null result.
     */
    private fun getSafeActivity(): Activity? {
        return getActivity() ?: CustomKeyboardActivity.getInstance()
    }


    /**
     * Wrappers that forward to the fragment's private color handlers, so code holding a
     * KeyFragment reference can trigger the same selection as a tap on a row.
     */
    companion object {
        fun selectWhiteColor(
            keyFragmentObj: KeyFragment,
            select_icon_iv1: ImageView,
            select_icon_iv2: ImageView,
            v: View?
        ) {
            keyFragmentObj.whiteColorClick(select_icon_iv1, select_icon_iv2)
        }

        fun selectBlackColor(
            keyFragmentObj: KeyFragment,
            select_icon_iv1: ImageView,
            select_icon_iv2: ImageView,
            v: View?
        ) {
            keyFragmentObj.blackColorClick(select_icon_iv1, select_icon_iv2)
        }
    }

    private fun whiteColorClick(select_icon_iv1: ImageView, select_icon_iv2: ImageView) {
        handleColorSelection(true, select_icon_iv1, select_icon_iv2)
    }

    private fun blackColorClick(select_icon_iv1: ImageView, select_icon_iv2: ImageView) {
        handleColorSelection(false, select_icon_iv1, select_icon_iv2)
    }

    /**
     * Keeps exactly one of the two icons visible: iv1 marks white and iv2 marks black. The color
     * value (-1 for white, -0x1000000 for black) is sent only when getInstance() is non-null;
     * otherwise only the icons change.
     */
    private fun handleColorSelection(
        isWhite: Boolean,
        select_icon_iv1: ImageView,
        select_icon_iv2: ImageView
    ) {
        if (isWhite) {
            select_icon_iv1.visibility = View.VISIBLE
            select_icon_iv2.visibility = View.GONE
            CustomKeyboardActivity.getInstance()?.setKeyColor(-1)
        } else {
            select_icon_iv1.visibility = View.GONE
            select_icon_iv2.visibility = View.VISIBLE
            CustomKeyboardActivity.getInstance()?.setKeyColor(-0x1000000)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bgRecycler = view.findViewById<RecyclerView>(R.id.bgRV)

        val layout_color_white = view.findViewById<RelativeLayout>(R.id.layout_color_white)
        val layout_color_black = view.findViewById<RelativeLayout>(R.id.layout_color_black)
        val select_icon_white = view.findViewById<ImageView>(R.id.select_icon_white)
        val select_icon_black = view.findViewById<ImageView>(R.id.select_icon_black)
        // The shared layout's expand/collapse section is hidden, and its labels are re-titled for
        // keys.
        view.findViewById<View>(R.id.layoutExpandCollapse).visibility = View.GONE
        view.findViewById<TextView>(R.id.tvColorTypeName)
            .setText(R.string.key_color)
        view.findViewById<TextView>(R.id.topic).setText(R.string.select_keys)
        bgRecycler.setLayoutManager(GridLayoutManager(getSafeActivity(), 5))

        layout_color_white.setOnClickListener {
            selectWhiteColor(
                this,
                select_icon_white,
                select_icon_black,
                it
            )
        }
        layout_color_black.setOnClickListener {
            selectBlackColor(
                this,
                select_icon_white,
                select_icon_black,
                it
            )
        }


        // Any stored color other than exactly -0x1000000 selects white. For example, a stored -1
        // checks the white icon, while -0x1000000 checks black. Because this goes through
        // handleColorSelection, every view creation also re-sends that color to the activity.
        val isDefaultColorUsed =
            SharedPref(getSafeActivity()).mainKeyColor != -0x1000000
        handleColorSelection(
            isDefaultColorUsed,
            select_icon_white,
            select_icon_black
        )



        // Clearing first matters because the fragment instance, and with it arrayList, can outlive
        // its view.
        arrayList.clear()
        arrayList.addAll(
            listOf(
                KeyModal(
                    R.drawable.custom_main_key_3,
                    R.drawable.custom_fun_key_3,
                    R.drawable.custom_space_key_3
                ), KeyModal(
                    R.drawable.custom_main_key_1,
                    R.drawable.custom_fun_key_1,
                    R.drawable.custom_space_key_1
                ), KeyModal(
                    R.drawable.custom_main_key_2,
                    R.drawable.custom_fun_key_2,
                    R.drawable.custom_space_key_2
                ), KeyModal(
                    R.drawable.custom_main_key_3,
                    R.drawable.custom_fun_key_3,
                    R.drawable.custom_space_key_3
                ), KeyModal(
                    R.drawable.custom_main_key_4,
                    R.drawable.custom_fun_key_4,
                    R.drawable.custom_space_key_4
                )
            )
        )


        // If no activity can be resolved, the adapter stays null and the grid shows no items.
        val backgroundAdapter: KeyAdapter? =
            getSafeActivity()?.let { KeyAdapter(it, arrayList) }
        bgRecycler.adapter = backgroundAdapter
        // With no item animator, adapter updates redraw cells without change animations.
        bgRecycler.itemAnimator = null
    }
}
