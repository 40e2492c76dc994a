/*
 * Moves a hint dialog once its Lottie animation has been laid out, then fades the dialog's view
 * in. The layout callback measures the animation's on-screen centre. It shifts the dialog window
 * so that centre lands near the right screen edge, level with a button's centre. The reveal is
 * posted afterwards.
 */
package com.privetia.keyboardforphone13promax.activities.fragmets

import android.app.Dialog
import android.view.View
import android.view.ViewTreeObserver

import com.airbnb.lottie.LottieAnimationView

class TapHintLayoutListener(
    private val lottieView: LottieAnimationView,
    private val homeFragment: HomeFragment,
    private val dialog: Dialog,
    private val screenWidth: Int,
    private val btnCenterYOnScreen: Int,
    private val dialogView: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Layout can fire before the view is measured. The listener waits for a nonzero size, then
        // removes itself so the move happens once.
        if (lottieView.width != 0 && lottieView.height != 0) {
            lottieView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            if (!homeFragment.isAdded || !dialog.isShowing) return

            val lottieWidth = lottieView.width
            val lottieHeight = lottieView.height

            val loc = IntArray(2)
            lottieView.getLocationOnScreen(loc)

            val lottieLeft = loc[0]
            val lottieCenterX = lottieLeft + lottieWidth / 2

            val lottieTop = loc[1]
            val lottieCenterY = lottieTop + lottieHeight / 2

            // Shift the dialog so the animation sits at the right screen edge, level with the button.
            val padding = homeFragment.dpToPx(5, homeFragment.requireContext())
            // Example: screenWidth 1080, padding 15, lottieWidth 200 gives targetX 965. If
            // lottieCenterX is 540, lp.x grows by 425.
            val targetX = screenWidth - padding - (lottieWidth / 2)

            val deltaX = targetX - lottieCenterX
            val deltaY = btnCenterYOnScreen - lottieCenterY

            val lp = dialog.window?.attributes
            if (lp != null) {
                lp.x += deltaX
                lp.y += deltaY
                dialog.window?.attributes = lp

                // The fade-in is posted only after the new window attributes are set. If the
                // window has no attributes, nothing is revealed.
                dialogView.post { revealDialogView(homeFragment, dialog, dialogView) }
            }
        }
    }

    companion object {
        /**
         * Fades the view's alpha to 1 over 200 ms. It does nothing if the fragment is detached or
         * the dialog was dismissed.
         */
        fun revealDialogView(fragment: HomeFragment, dialog: Dialog, view: View) {
            if (!fragment.isAdded || !dialog.isShowing) return
            view.animate().alpha(1f).setDuration(200).start()
        }
    }
}
