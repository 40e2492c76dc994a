/*
 * Shows a scrolling list of fonts above a test text field, with an optional small ad in a banner
 * area that collapses as the list scrolls. Tapping the field or triggering the adapter's callback
 * runs the same gate: the keyboard must first be enabled, then set as the default, before the
 * field gets focus. Failed steps log an analytics event and send the user to a permission screen
 * or a bottom sheet instead. View references are filled in onViewCreated and nulled in
 * onDestroyView. Pausing hides the soft keyboard and empties the field.
 */
package com.privetia.keyboardforphone13promax.activities.fragmets

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privetia.keyboardforphone13promax.FontsUtils
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.activities.BaseActivity
import com.privetia.keyboardforphone13promax.activities.PermissionActivity
import com.privetia.keyboardforphone13promax.adapter.FontAdapter
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative
import com.privetia.keyboardforphone13promax.utilClass.CollapsibleHeaderLayout
import com.privetia.keyboardforphone13promax.utilClass.KeyboardPermiUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

class FontsFragment : Fragment () {

    /**
     * These view fields are only non-null between onViewCreated and onDestroyView, which is why
     * every use goes through a safe call.
     */
    private var fontRecyclerView: RecyclerView? = null
    private var edTestFonts: EditText? = null
    private var fontAdapter: FontAdapter? = null
    private var rlBanner: RelativeLayout? = null
    private var framSmall: FrameLayout ?= null
    /**
     * Holds the wrapper returned from onCreateView, not the inflated layout itself, and is cleared
     * with the other views.
     */
    var collapsibleRoot: CollapsibleHeaderLayout? = null

    // Helper to check if fragment is still valid
    private fun isFragmentAlive(): Boolean {
        // Both click paths check this before touching views; the view != null part turns false
        // once onDestroyView has run.
        return isAdded && !isDetached && context != null && view != null
    }

    // Falls back to the application context when the fragment has no context
    private fun getSafeContext(): Context? {
        return context ?: activity?.applicationContext
    }

    // ==================== VIEW BINDING ====================

    private fun bindViews(view: View) {
        // The view passed in is the wrapper from onCreateView, so these lookups reach the inflated
        // layout's children through it.
        fontRecyclerView = view.findViewById(R.id.bgRV)
        edTestFonts = view.findViewById(R.id.edTestFonts)
        rlBanner = view.findViewById(R.id.rlBanner)
        framSmall = view.findViewById(R.id.framSmall)
    }

    // ==================== LIFECYCLE ====================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the wrapper, not this layout, is what the fragment returns
        // as its view.
        val view = inflater.inflate(R.layout.fragment_fonts, container, false)

        // Set up collapsible layout with CollapsibleHeaderLayout
        val wrapper = CollapsibleHeaderLayout.wrap(view as LinearLayout)
        // Directly set up after wrap - children accessed via wrapper
        wrapper.setup(wrapper.findViewById<View>(R.id.rlBanner), wrapper.findViewById<RecyclerView>(R.id.bgRV))
        collapsibleRoot = wrapper
        return wrapper
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews must run first: the setup methods read the fields through safe calls and would
        // silently do nothing if they were still null.
        bindViews(view)
        setupAds()
        setupFontContent()
        setupEditTextClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroyView already releases and nulls the adapter, so this call only acts if no view
        // was ever destroyed after the adapter was created.
        fontAdapter?.release()
    }

    override fun onPause() {
        super.onPause()
        // Resetting here makes the field non-focusable again, so after returning the user must tap
        // it and pass the keyboard checks once more.
        hideKeyboardAndResetEditText()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so view references are dropped here to avoid holding
        // a destroyed hierarchy.
        collapsibleRoot = null
        fontRecyclerView = null
        edTestFonts = null
        rlBanner = null
        framSmall = null
        fontAdapter?.release()
        fontAdapter = null
    }

    // ==================== SETUP METHODS ====================

    private fun setupAds() {
        // Any exception from ad setup is swallowed so that a failure cannot break the rest of
        // onViewCreated.
        try {
            val activity = activity ?: return
            if (activity.isFinishing || activity.isDestroyed) return

            // Ads load only when PreferenceAdvance reports no premium and
            // KeyboardApplication.checkStatusIsNull() returns false.
            if (!PreferenceAdvance.isHaveAnyPremium(activity)) {
                if (!KeyboardApplication.checkStatusIsNull()) {
                    // Both the small frame and the banner container must exist; if either is
                    // missing no ad is requested.
                    framSmall?.let {
                        rlBanner?.let { rl ->
                            LayoutKeyActionNative.showSmallUnified(activity, it, rl)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Ignore ad setup exceptions
        }
    }

    private fun setupFontContent() {
        // If the fragment is not attached to an activity, no adapter is created and the list stays
        // empty.
        val ctx = activity ?: return

        val fonts = FontsUtils.getAllFonts()
        // The lambda routes the adapter's callback into the same enable/set-default gate as the
        // text field.
        fontAdapter = FontAdapter(ctx, fonts) {
            openKeyboardForPreview()
        }

        fontRecyclerView?.let { rv ->
            rv.layoutManager = LinearLayoutManager(ctx)
            rv.adapter = fontAdapter

            // ItemDecoration sizes are in pixels, so this is a one-pixel line, not one dp.
            val dividerHeight = 1
            rv.addItemDecoration(CustomDividerItemDecoration(dividerHeight, Color.parseColor("#E0E0E0")))

            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Reacting only to DRAGGING hides the keyboard when a touch scroll starts, not
                    // during flings or when scrolling settles.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hideKeyboard()
                    }
                }
            })
        }
    }

    private fun setupEditTextClick() {
        edTestFonts?.let { editText ->
            editText.isFocusableInTouchMode = false
            editText.setOnClickListener {
                if (!isFragmentAlive()) return@setOnClickListener
                // The cast is needed for showBottomSheetIfKeyboardNotSelected; hosted in any other
                // activity, the tap does nothing.
                val activity = getActivity() as? BaseActivity ?: return@setOnClickListener

                // Enabled is checked before set-as-default; each failure logs "home_font_click"
                // with a state describing which step failed.
                if (!KeyboardPermiUtils.keyboardIsEnabled(activity)) {
                    KeyboardApplication.addEventsWithParams(
                        activity,
                        "home_font_click",
                        mapOf("action" to "apply", "state" to "keyboard_not_enabled")
                    )
                    // A failure to launch PermissionActivity is ignored and the tap still ends
                    // here.
                    try {
                        startActivity(
                            Intent(activity, PermissionActivity::class.java)
                                .putExtra("screen_name", "fonts_fragment")
                                .putExtra("action", "enable_keyboard")
                        )
                    } catch (_: Exception) {}
                    return@setOnClickListener
                }

                if (!KeyboardPermiUtils.keyboardIsSet(activity)) {
                    KeyboardApplication.addEventsWithParams(
                        activity,
                        "home_font_click",
                        mapOf("action" to "preview", "state" to "keyboard_not_set_default")
                    )
                    activity.showBottomSheetIfKeyboardNotSelected(true, "fonts_fragment", "keyboard_not_set")
                    return@setOnClickListener
                }

                // Unlike openKeyboardForPreview, this path only grants focus and does not call
                // showSoftInput itself.
                edTestFonts?.isFocusableInTouchMode = true
                edTestFonts?.requestFocus()
            }
        }
    }

    private fun openKeyboardForPreview() {
        if (!isFragmentAlive()) return
        val activity = getActivity() as? BaseActivity ?: return

        // Same two-step gate as the field's click listener, differing only in the screen_name and
        // source extras passed on.
        if (!KeyboardPermiUtils.keyboardIsEnabled(activity)) {
            KeyboardApplication.addEventsWithParams(
                activity,
                "home_font_click",
                mapOf("action" to "apply", "state" to "keyboard_not_enabled")
            )
            try {
                startActivity(
                    Intent(activity, PermissionActivity::class.java)
                        .putExtra("screen_name", "fonts_fragment_preview")
                        .putExtra("action", "enable_keyboard")
                )
            } catch (_: Exception) {}
            return
        }

        if (!KeyboardPermiUtils.keyboardIsSet(activity)) {
            KeyboardApplication.addEventsWithParams(
                activity,
                "home_font_click",
                mapOf("action" to "preview", "state" to "keyboard_not_set_default")
            )
            activity.showBottomSheetIfKeyboardNotSelected(true, "fonts_fragment", "keyboard_not_set_preview")
            return
        }

        edTestFonts?.isFocusableInTouchMode = true
        edTestFonts?.requestFocus()
        val imm = getSafeContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard as a non-forced request, so the system may decline
        // to show it.
        imm?.showSoftInput(edTestFonts, InputMethodManager.SHOW_IMPLICIT)
    }

    // ==================== KEYBOARD HELPERS ====================

    private fun hideKeyboard() {
        val editText = edTestFonts ?: return
        // Without focus there is nothing to hide, so drag events while the field is idle are
        // no-ops.
        if (!editText.hasFocus()) return

        try {
            val imm = getSafeContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(editText.windowToken, 0)
            editText.clearFocus()
        } catch (e: Exception) {
            // Ignore
        }
    }

    private fun hideKeyboardAndResetEditText() {
        try {
            // If no context is available the method returns early, leaving the typed text and
            // focus state untouched.
            val safeContext = getSafeContext() ?: return
            val imm = safeContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(edTestFonts?.windowToken, 0)
            edTestFonts?.clearFocus()
            edTestFonts?.setText("")
            edTestFonts?.isFocusableInTouchMode = false
        } catch (e: Exception) {
            // Ignore
        }
    }

    // ==================== INNER CLASSES ====================

    class CustomDividerItemDecoration(
        private val dividerHeight: Int,
        dividerColor: Int
    ) : RecyclerView.ItemDecoration() {

        /**
         * The color is fixed when the decoration is built; only the height stays as a field for
         * the offset and draw code.
         */
        private val dividerPaint = Paint().apply { color = dividerColor }

        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every item except the last reserves dividerHeight below it; with 5 items, positions
            // 0 to 3 get 1px. A view with NO_POSITION (-1) also gets the offset, since -1 is below
            // itemCount - 1.
            if (parent.getChildAdapterPosition(view) < state.itemCount - 1)
                outRect.bottom = dividerHeight
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            // Counts attached children, not adapter items: with 8 visible children, 7 lines are
            // drawn, skipping the last one on screen.
            for (i in 0 until parent.childCount - 1) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Each line starts below the child's bottom margin, filling the gap reserved in
                // getItemOffsets; onDrawOver paints it above item content.
                val top = child.bottom + params.bottomMargin
                val bottom = top + dividerHeight
                c.drawRect(
                    child.left.toFloat(),
                    top.toFloat(),
                    child.right.toFloat(),
                    bottom.toFloat(),
                    dividerPaint
                )
            }
        }
    }
}
