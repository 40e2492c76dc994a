/*
 * Shows the keyboard fonts in a five-column grid and lets the user choose white or black font
 * colour. onCreateView binds views and the grid layout manager; onViewCreated reuses an existing
 * adapter or loads the font list on an IO coroutine and builds the adapter on the main thread. The
 * expand/collapse control flips the adapter's isExpanded flag and animates the RecyclerView height
 * from its current height to its newly measured content height. The isAnimating flag blocks new
 * toggles until that animation ends. Colour choices are sent to the CustomKeyboardActivity
 * instance through setFontColor.
 */
package com.privetia.keyboardforphone13promax.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.privetia.keyboardforphone13promax.FontsUtils
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.activities.CustomKeyboardActivity
import com.privetia.keyboardforphone13promax.adapter.CustomFontAdapter

class FontFragment : Fragment() {
    private var recyclerView: RecyclerView? = null
    private var layoutExpandCollapse: LinearLayout? = null
    private var viewExpandCollapse: View? = null
    private var select_icon_white: ImageView? = null
    private var select_icon_black: ImageView? = null
    private var tvVisibilityStatus: TextView? = null
    private var layout_color_white: RelativeLayout?=null
    private var layout_color_black: RelativeLayout?=null
    /**
     * Kept on the fragment so that when the view is recreated the fonts are not loaded again.
     */
    var adapter: CustomFontAdapter? = null

    /**
     * Grid column count, also used to decide when the expand control is needed.
     */
    val spanCount = 5

    /**
     * Set when a height animation starts and cleared in onAnimationEnd; toggles while it is true
     * are ignored.
     */
    var isAnimating = false

    companion object {
        private const val EXPAND_DURATION = 300
        private const val COLLAPSE_DURATION = 250
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_layout, container, false)
        initViews(root)
        setupRecyclerView()
        setupExpandCollapseButton()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null adapter means fonts were never loaded or loading found no activity, so the load
        // runs again.
        if (adapter == null) {
            preloadFontsAndSetAdapter()
        } else {
            recyclerView?.adapter = adapter
        }

        layout_color_white?.setOnClickListener {
            handleColorSelection(true)
        }

        layout_color_black?.setOnClickListener {
            handleColorSelection(false)
        }

        // Any stored colour other than black is treated as white. This call also re-sends the
        // stored colour to the keyboard activity.
        val colorPref = SharedPref(requireContext())
        val isWhite = colorPref.fontColor != Color.BLACK
        handleColorSelection(isWhite)
    }

    /**
     * Updates the checkmarks even when getInstance returns null; in that case no colour is sent.
     */
    private fun handleColorSelection(isWhite: Boolean) {
        if (isWhite) {
            select_icon_white?.visibility = View.VISIBLE
            select_icon_black?.visibility = View.GONE
            CustomKeyboardActivity.getInstance()?.setFontColor(Color.WHITE)
        } else {
            select_icon_white?.visibility = View.GONE
            select_icon_black?.visibility = View.VISIBLE
            CustomKeyboardActivity.getInstance()?.setFontColor(Color.BLACK)
        }
    }

    private fun initViews(root: View) {
        recyclerView = root.findViewById(R.id.bgRV)
        recyclerView?.itemAnimator = null // Disable animations

        layoutExpandCollapse = root.findViewById(R.id.layoutExpandCollapse)
        viewExpandCollapse = root.findViewById(R.id.viewExpandCollapse)
        tvVisibilityStatus = root.findViewById(R.id.tvVisibilityStatus)

        layout_color_white = root.findViewById(R.id.layout_color_white)
        layout_color_black = root.findViewById(R.id.layout_color_black)
        select_icon_white = root.findViewById(R.id.select_icon_white)
        select_icon_black = root.findViewById(R.id.select_icon_black)

        // Both ids must exist in fragment_layout, otherwise the !! throws.
        root.findViewById<TextView>(R.id.tvColorTypeName)!!.text = getString(R.string.font_color)
        root.findViewById<TextView>(R.id.topic)!!.text = getString(R.string.font_style)
    }

    private fun setupRecyclerView() {
        recyclerView?.apply {
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            // Adapter will be set in onViewCreated
        }
    }

    /**
     * The adapter needs an Activity; if neither the host nor the keyboard instance is available,
     * the adapter stays null and visibility is left unchanged. With 12 fonts, 12 > 5 * 2, so the
     * control is shown; with 10 it is hidden.
     */
    private fun preloadFontsAndSetAdapter() {
        lifecycleScope.launch(Dispatchers.IO) {
            val fontList = FontsUtils.getAllFonts()
            withContext(Dispatchers.Main) {
                adapter = CustomFontAdapter(getSafeActivity() ?: return@withContext, fontList)
                recyclerView?.adapter = adapter
                layoutExpandCollapse?.visibility = if (fontList.size > spanCount * 2) View.VISIBLE else View.GONE
                setExpandCollapse(adapter?.isExpanded ?: false)
            }
        }
    }

    /**
     * Returns the host activity, falling back to [CustomKeyboardActivity.getInstance]
     * when the fragment is detached.
     */
    fun getSafeActivity(): Activity? {
        return activity ?: CustomKeyboardActivity.getInstance()
    }

    private fun setupExpandCollapseButton() {
        // toggleExpanded flips isExpanded before the animation runs, so the label shows the new
        // state at once. If a toggle is ignored during an animation, the label keeps the unchanged
        // state.
        layoutExpandCollapse?.setOnClickListener {
            recyclerView?.let {
                toggleExpanded(it)
                adapter?.let { fontAdapter -> setExpandCollapse(fontAdapter.isExpanded) }
            }
        }
    }

    /**
     * The indicator view's selected state follows the expanded state.
     */
    private fun setExpandCollapse(isExpanded: Boolean) {
        viewExpandCollapse?.isSelected = isExpanded
        tvVisibilityStatus?.text = if (isExpanded) getString(R.string.show_less) else getString(R.string.show_all)
    }

    /**
     * Returns early during an animation so the flag and the height animation cannot get out of
     * step.
     */
    private fun toggleExpanded(recyclerView: RecyclerView) {
        if (isAnimating) return
        adapter?.let {
            it.isExpanded = !it.isExpanded
            if (it.isExpanded) animateExpand(recyclerView) else animateCollapse(recyclerView)
        }
    }

    private fun animateExpand(recyclerView: RecyclerView) {
        animateHeight(recyclerView, true)
    }

    private fun animateCollapse(recyclerView: RecyclerView) {
        animateHeight(recyclerView, false)
    }

    private fun animateHeight(rv: RecyclerView, expanding: Boolean) {
        // Returns without clearing isExpanded when there is no view, so the flag can change
        // without any resize.
        if (view == null || rv.layoutParams == null) return
        isAnimating = true
        // Posting runs after the pending layout pass, so rv.height is the height currently on
        // screen.
        rv.post {
            val startHeight = rv.height
            adapter?.isExpanded = expanding
            // Rebinds with the new flag so the following measure reflects the new item set.
            adapter?.notifyDataSetChanged()
            val widthSpec = View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY)
            // An UNSPECIFIED height lets the RecyclerView report its full content height, e.g.
            // collapsed 200 px to expanded 600 px, animated over 300 ms.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            rv.measure(widthSpec, heightSpec)
            val endHeight = rv.measuredHeight
            ValueAnimator.ofInt(startHeight, endHeight).apply {
                duration = (if (expanding) EXPAND_DURATION else COLLAPSE_DURATION).toLong()
                interpolator = if (expanding) DecelerateInterpolator() else AccelerateDecelerateInterpolator()
                addUpdateListener { animation ->
                    rv.layoutParams?.let {
                        // Each frame pins an explicit pixel height, overriding WRAP_CONTENT while
                        // animating.
                        it.height = animation.animatedValue as Int
                        rv.requestLayout()
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Restores WRAP_CONTENT so later content changes resize the list normally,
                        // then allows the next toggle.
                        rv.layoutParams?.let { it.height = ViewGroup.LayoutParams.WRAP_CONTENT }
                        isAnimating = false
                    }
                })
                start()
            }
        }
    }
}
