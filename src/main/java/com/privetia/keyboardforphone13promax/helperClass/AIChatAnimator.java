/*
 * Static animation helpers for chat panels. Visibility changes are animated through
 * TransitionManager: beginCrossfade uses a plain fade, and beginStateTransition uses
 * PopVisibility, whose animators each carry a ResetOnEnd that restores alpha, translation and
 * scale. Direct ViewPropertyAnimator helpers handle panel entrances, pop-ins and bumps.
 * updatePageIndicator keeps its per-indicator state in an IndicatorState object stored as the
 * LinearLayout's tag. GeneratingLoop starts and pauses a set of Lottie views together with an
 * optional fading background view.
 */
package com.privetia.keyboardforphone13promax.helperClass;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import android.view.animation.PathInterpolator;

public final class AIChatAnimator {

    private AIChatAnimator() {
    }

    /** The CSS "ease" curve. */
    private static final PathInterpolator EASE = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);

    /**
     * Used for crossfades and for fading the generating background out.
     */
    public static final long CROSSFADE_DURATION = 380;
    /**
     * Shared by panel entrances, child fades, PopVisibility appear animators and the background
     * fade-in.
     */
    public static final long STATE_DURATION = 280;

    public static PathInterpolator getEase() {
        return EASE;
    }


    /**
     * Visibility changes made on the targets right after this call fade over 380 ms. When the
     * container is null, not laid out or not attached to a window, the method returns without
     * effect, so those changes apply instantly. Null targets are skipped. If no target is left,
     * the Fade has no targets and so applies to every view in the container.
     */
    public static void beginCrossfade(final ViewGroup container, final View... targets) {
        if (container == null || !container.isLaidOut() || container.getWindowToken() == null) {
            return;
        }
        final Transition transition = new Fade(Fade.IN | Fade.OUT);
        transition.setDuration(CROSSFADE_DURATION);
        transition.setInterpolator(EASE);
        for (final View target : targets) {
            if (target != null) {
                transition.addTarget(target);
            }
        }
        TransitionManager.beginDelayedTransition(container, transition);
    }

    /**
     * Uses the same guard as beginCrossfade. Views that appear rise, scale and fade in after a 70
     * ms delay, and views that disappear shrink and fade out over 140 ms.
     */
    public static void beginStateTransition(final ViewGroup container, final View... targets) {
        if (container == null || !container.isLaidOut() || container.getWindowToken() == null) {
            return;
        }
        // No transition duration is set here: it would replace the durations that PopVisibility
        // gives each animator.
        final Transition transition = new PopVisibility();
        transition.setInterpolator(EASE);
        for (final View target : targets) {
            if (target != null) {
                transition.addTarget(target);
            }
        }
        TransitionManager.beginDelayedTransition(container, transition);
    }

    /**
     * The view must not be null, because dp reads its resources. The view is moved to transparent
     * and 18 dp lower, then animated back to opaque at rest. withLayer renders it on a hardware
     * layer while the animation runs.
     */
    public static void enterPanel(final View view) {
        final float distance = dp(view, 18f);
        view.setAlpha(0f);
        view.setTranslationY(distance);
        view.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(STATE_DURATION)
                .setInterpolator(EASE)
                .withLayer()
                .start();
    }

    /**
     * A view that is not a group gets the whole-panel entrance. For a group, each direct child
     * fades up from 8 dp below, and all children start at once. Cancelling first stops an earlier
     * child animation from finishing over the new start values.
     */
    public static void fadeInPanelContent(final View panel) {
        if (!(panel instanceof ViewGroup)) {
            enterPanel(panel);
            return;
        }
        final ViewGroup group = (ViewGroup) panel;
        final float distance = dp(panel, 8f);
        for (int i = 0; i < group.getChildCount(); i++) {
            final View child = group.getChildAt(i);
            child.animate().cancel();
            child.setAlpha(0f);
            child.setTranslationY(distance);
            child.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(STATE_DURATION)
                    .setInterpolator(EASE)
                    .start();
        }
    }

    /**
     * The view starts at 60% scale and invisible. After delayMs it grows for 420 ms, and the
     * overshoot interpolator with tension 1.6 carries it past full size before it settles at 1.
     */
    public static void popIn(final View view, final long delayMs) {
        if (view == null) {
            return;
        }
        view.setScaleX(0.6f);
        view.setScaleY(0.6f);
        view.setAlpha(0f);
        view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setStartDelay(delayMs)
                .setDuration(420)
                .setInterpolator(new OvershootInterpolator(1.6f))
                .start();
    }

    /**
     * Draws count dots, with the dot at index shown as a wider blue pill. Because state lives in
     * the view's tag, a later call on the same indicator animates from the previous selection.
     * index is clamped to 0..count-1, so index 7 with count 5 selects dot 4, and -2 selects dot 0.
     */
    public static void updatePageIndicator(final LinearLayout indicator, final int count,
                                           final int index) {
        if (indicator == null) {
            return;
        }
        final Object tag = indicator.getTag();
        final IndicatorState state = tag instanceof IndicatorState ? (IndicatorState) tag : new IndicatorState();
        indicator.setTag(state);
        // Cancelling leaves progress at its interrupted values, which the next animation clones as
        // its start, so a rapid page change continues from mid-animation without jumping.
        if (state.animator != null) {
            state.animator.cancel();
        }
        // Zero or one page needs no indicator, so the dots are removed and the view is hidden.
        // Clearing progress forces a full rebuild on the next call.
        if (count <= 1) {
            indicator.removeAllViews();
            indicator.setVisibility(View.GONE);
            state.progress = null;
            return;
        }
        indicator.setVisibility(View.VISIBLE);
        final int activePos = Math.min(Math.max(index, 0), count - 1);
        final int size = (int) dp(indicator, 6f);
        final int pillWidth = (int) dp(indicator, 16f);
        final int activeColor = Color.parseColor("#007AFF");
        final int inactiveColor = Color.parseColor("#C6D8F7");
        final ArgbEvaluator argb = new ArgbEvaluator();

        // Animation needs dots that already match count and have progress to match. On the first
        // call, after a count change or after hiding, the else branch rebuilds the dots without
        // animating.
        if (indicator.getChildCount() == count && state.progress != null && state.progress.length == count) {
            final float[] from = state.progress.clone();
            final float[] to = new float[count];
            to[activePos] = 1f;
            state.animator = ValueAnimator.ofFloat(0f, 1f);
            state.animator.setDuration(260);
            state.animator.setInterpolator(EASE);
            // Each frame interpolates every dot's progress from its old value to its new one.
            // progress p sets the width linearly from size to pillWidth and blends the colour from
            // inactive to active. With density 1, p = 0.5 gives 6 + (16 − 6) × 0.5 = 11 px. The
            // GradientDrawable cast relies on the backgrounds that the rebuild branch creates, and
            // the width edits take effect through requestLayout.
            state.animator.addUpdateListener(animation -> {
                final float t = (float) animation.getAnimatedValue();
                for (int i = 0; i < count; i++) {
                    final float p = from[i] + (to[i] - from[i]) * t;
                    state.progress[i] = p;
                    final View dot = indicator.getChildAt(i);
                    dot.getLayoutParams().width = Math.round(size + (pillWidth - size) * p);
                    ((GradientDrawable) dot.getBackground()).setColor(
                            (int) argb.evaluate(p, inactiveColor, activeColor));
                }
                indicator.requestLayout();
            });
            state.animator.start();
        } else {
            // The corner radius is half the height, so a 6×6 inactive dot is a circle and the
            // active 16-wide dot is a pill. Every dot after the first gets a 4 dp left margin.
            indicator.removeAllViews();
            state.progress = new float[count];
            for (int i = 0; i < count; i++) {
                state.progress[i] = (i == activePos) ? 1f : 0f;
                final View dot = new View(indicator.getContext());
                final GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(size / 2f);
                bg.setColor(i == activePos ? activeColor : inactiveColor);
                dot.setBackground(bg);
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        i == activePos ? pillWidth : size, size);
                if (i > 0) {
                    lp.leftMargin = (int) dp(indicator, 4f);
                }
                indicator.addView(dot, lp);
            }
        }
    }

    /**
     * Holds each indicator's state: progress[i] is 0 for an inactive dot, 1 for the active one and
     * in between while animating. animator is the latest transition. The private constructor
     * leaves creation to updatePageIndicator.
     */
    public static final class IndicatorState {
        float[] progress;
        ValueAnimator animator;

        private IndicatorState() {
        }
    }

    /**
     * Null views and views not yet laid out are left alone. Cancelling first makes rapid repeated
     * bumps restart from 125% instead of blending with a running spring back. The overshoot with
     * tension 2 dips below 1 before it settles.
     */
    public static void bump(final View view) {
        if (view == null || !view.isLaidOut()) {
            return;
        }
        view.animate().cancel();
        view.setScaleX(1.25f);
        view.setScaleY(1.25f);
        view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(260)
                .setInterpolator(new OvershootInterpolator(2f))
                .start();
    }

    /**
     * 12 dp in pixels. PopVisibility uses it as the distance an appearing view rises.
     */
    public static float defaultInset(final View view) {
        return dp(view, 12f);
    }

    /**
     * Converts dp to pixels with the view's display metrics, so 18 dp at density 2.0 gives 36 px.
     */
    private static float dp(final View view, final float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                view.getResources().getDisplayMetrics());
    }

    /**
     * Appearing views fade in, rise by defaultInset and grow from 97% scale. Disappearing views
     * fade from their current alpha and shrink to 98%. The private constructor means only this
     * class creates it.
     */
    public static final class PopVisibility extends Visibility {

        private PopVisibility() {
        }

        @Override
        public Animator onAppear(final ViewGroup sceneRoot, final View view,
                                 final TransitionValues startValues, final TransitionValues endValues) {
            final float inset = defaultInset(view);
            final Animator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, inset, 0f),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0.97f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.97f, 1f));
            animator.setDuration(STATE_DURATION);
            animator.setStartDelay(70);
            animator.addListener(new ResetOnEnd(view));
            // Zeroing alpha right away stops the view from showing at full opacity during the 70
            // ms start delay.
            view.setAlpha(0f);
            return animator;
        }

        @Override
        public Animator onDisappear(final ViewGroup sceneRoot, final View view,
                                    final TransitionValues startValues, final TransitionValues endValues) {
            // Starting from the current alpha keeps a partly faded view from jumping back to
            // opaque before it fades out.
            final Animator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.ALPHA, view.getAlpha(), 0f),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.98f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.98f));
            animator.setDuration(140);
            // The view keeps these properties after the transition. Without the reset, a view
            // faded out here would still be transparent and shrunk when it is next made visible.
            animator.addListener(new ResetOnEnd(view));
            return animator;
        }
    }

    /**
     * Drives several looping Lottie views plus an optional background view. playedOnce separates
     * each view's first start, playAnimation(), from later starts, resumeAnimation().
     */
    public static final class GeneratingLoop {

        /**
         * The varargs array is stored as given, so null entries are allowed and are skipped in
         * every loop.
         */
        private final LottieAnimationView[] loops;
        /**
         * Parallel to loops: entry i turns true once loops[i] has been started.
         */
        private final boolean[] playedOnce;
        private LottieAnimationView background;
        /**
         * Records the requested state rather than the current alpha, which makes repeated
         * showBackground and hideBackground calls no-ops.
         */
        private boolean backgroundShown;
        private boolean backgroundPlayedOnce;

        public GeneratingLoop(final LottieAnimationView... loops) {
            this.loops = loops;
            this.playedOnce = new boolean[loops.length];
        }

        public GeneratingLoop withBackground(final LottieAnimationView background) {
            this.background = background;
            return this;
        }

        private void run() {
            for (int i = 0; i < loops.length; i++) {
                final LottieAnimationView loop = loops[i];
                // Null entries are skipped, and so are views already animating. Such views are
                // not marked as played.
                if (loop == null || loop.isAnimating()) {
                    continue;
                }
                // resumeAnimation continues from the frame where pause left the view. A view's
                // first start uses playAnimation instead, which begins from the start.
                if (playedOnce[i]) {
                    loop.resumeAnimation();
                } else {
                    loop.playAnimation();
                }
                playedOnce[i] = true;
            }
        }

        /**
         * Pausing keeps each view on its current frame for a later resume in run. playedOnce is
         * left unchanged.
         */
        private void pause() {
            for (final LottieAnimationView loop : loops) {
                if (loop != null) {
                    loop.pauseAnimation();
                }
            }
        }

        /**
         * Loop views start at once, and the background fades in over STATE_DURATION.
         */
        public void start() {
            run();
            showBackground();
        }

        /**
         * Loops pause immediately, while the background fades out and is hidden only when the fade
         * ends.
         */
        public void stop() {
            pause();
            hideBackground();
        }

        /**
         * Cancelling stops a running fade-out, and ViewPropertyAnimator skips the end action of a
         * cancelled animation, so the view is not set GONE after being shown again. The fade to
         * alpha 1 starts from the current alpha. If that alpha is already 1, no fade is visible.
         */
        public void showBackground() {
            final LottieAnimationView bg = background;
            if (bg == null || backgroundShown) {
                return;
            }
            backgroundShown = true;
            bg.animate().cancel();
            bg.setVisibility(View.VISIBLE);
            if (!bg.isAnimating()) {
                if (backgroundPlayedOnce) {
                    bg.resumeAnimation();
                } else {
                    bg.playAnimation();
                }
                backgroundPlayedOnce = true;
            }
            bg.animate()
                    .alpha(1f)
                    .setDuration(STATE_DURATION)
                    .setInterpolator(AIChatAnimator.getEase())
                    .start();
        }

        /**
         * The view stays visible and animating for the 380 ms fade. Only then is it paused and set
         * GONE, unless showBackground has run in the meantime.
         */
        public void hideBackground() {
            final LottieAnimationView bg = background;
            if (bg == null || !backgroundShown) {
                return;
            }
            backgroundShown = false;
            bg.animate().cancel();
            bg.animate()
                    .alpha(0f)
                    .setDuration(CROSSFADE_DURATION)
                    .setInterpolator(AIChatAnimator.getEase())
                    .withEndAction(() -> {
                        // Skip if the background was shown again while fading out
                        if (backgroundShown) {
                            return;
                        }
                        bg.pauseAnimation();
                        bg.setVisibility(View.GONE);
                    })
                    .start();
        }

    }

    /**
     * Restores full alpha, zero vertical offset and unit scale when an animation ends, so views
     * animated by PopVisibility never stay in a start or end pose.
     */
    public static final class ResetOnEnd extends AnimatorListenerAdapter {

        private final View view;

        public ResetOnEnd(final View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(final Animator animation) {
            view.setAlpha(1f);
            view.setTranslationY(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

}
