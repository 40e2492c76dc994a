/*
 * Lets a finger drag a bottom sheet dialog downward and dismisses the dialog once the drag passes
 * a threshold. ACTION_DOWN records the starting raw Y, each move shifts the sheet by the downward
 * distance, and release either dismisses or snaps the sheet back. startY is only meaningful after
 * an ACTION_DOWN has been seen.
 */
package com.privetia.keyboardforphone13promax.activities

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSheetDragTouchListener(
    private val behavior: BottomSheetBehavior<View>,
    private val bottomSheet: View,
    private val bottomSheetDialog: BottomSheetDialog
) : View.OnTouchListener {

    private var startY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen Y is used so the distance stays correct while the sheet itself is
                // translated under the finger.
                startY = event.rawY
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.rawY - startY
                // Upward drags are ignored, so the sheet never moves above its resting position.
                if (deltaY > 0) {
                    // The sheet is held expanded and moved only through translationY.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheet.translationY = deltaY
                }
                true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val deltaY = event.rawY - startY
                // Integer division sets the threshold: an 800 px sheet gives 100, so an UP more
                // than 100 px below the start dismisses, while a CANCEL always snaps back.
                if (event.actionMasked == MotionEvent.ACTION_UP && deltaY > bottomSheet.height / 8) {
                    bottomSheetDialog.dismiss()
                } else {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheet.translationY = 0f
                }
                true
            }

            else -> false
        }
    }
}
