/*
 * Listens to an animation that swaps the search bar out for the emoji container. On a normal end
 * it hides the search bar, restores the search background color, gives the emoji container a fixed
 * width with translation and alpha reset, and then a posted step returns that width to 0. A cancel
 * runs both reset callbacks instead, and the cancelled flag makes the end callback that follows
 * skip the finishing steps.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

class KeyboardSwitcher$6 extends AnimatorListenerAdapter {
    final FrameLayout emojiContainer;
    final KeyboardSwitcher keyboardSwitcher;
    final ConstraintLayout searchContainer;
    final CardView searchBar;
    final int targetEmojiWidth;
    final Runnable resetSearchBarLayout;
    final Runnable resetEmojiContainerLayout;
    /**
     * Set by onAnimationCancel and cleared by the next onAnimationEnd, so the listener starts
     * clean if the animation runs again.
     */
    private boolean cancelled;

    public KeyboardSwitcher$6(final KeyboardSwitcher keyboardSwitcher, final CardView searchBar, final ConstraintLayout searchContainer, final FrameLayout emojiContainer, final int targetEmojiWidth, final Runnable resetSearchBarLayout, final Runnable resetEmojiContainerLayout) {
        this.keyboardSwitcher = keyboardSwitcher;
        this.searchBar = searchBar;
        this.searchContainer = searchContainer;
        this.emojiContainer = emojiContainer;
        this.targetEmojiWidth = targetEmojiWidth;
        this.resetSearchBarLayout = resetSearchBarLayout;
        this.resetEmojiContainerLayout = resetEmojiContainerLayout;
    }

    /**
     * The cast requires the container to sit in a ConstraintLayout; a width of 0 hands its sizing
     * back to its constraints.
     */
    private static void zeroLayoutWidth(FrameLayout frameLayout) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) frameLayout.getLayoutParams();
        marginLayoutParams.width = 0;
        frameLayout.setLayoutParams(marginLayoutParams);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
        resetSearchBarLayout.run();
        resetEmojiContainerLayout.run();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after a cancel as well, so this check stops a cancelled run
        // from also applying the finished layout.
        if (cancelled) {
            cancelled = false;
            return;
        }
        // 8 is View.GONE, so the hidden search bar takes no space.
        searchBar.setVisibility(8);
        searchContainer.setBackgroundColor(KeyboardSwitcher.getSearchBackgroundColor(keyboardSwitcher));
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) emojiContainer.getLayoutParams();
        marginLayoutParams.width = targetEmojiWidth;
        emojiContainer.setLayoutParams(marginLayoutParams);
        emojiContainer.setTranslationX(0.0f);
        emojiContainer.setAlpha(1.0f);
        // The search bar's width also returns to 0 so its constraints size it the next time it is
        // shown.
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ConstraintLayout.LayoutParams) searchBar.getLayoutParams();
        marginLayoutParams2.width = 0;
        searchBar.setLayoutParams(marginLayoutParams2);
        // Width goes back to 0 (constraint-driven) after the fixed width has been laid out once.
        emojiContainer.post(() -> zeroLayoutWidth(emojiContainer));
    }
}
