/*
 * Draws stepCount numbered circles spaced evenly between the paddings and joined by lines. Its
 * state is stepCount, currentStep and completion. The setters clamp these values and redraw.
 * setCurrentStepCompletionProgress animates completion over 200 ms through a single ValueAnimator,
 * which cancelAnimations and detaching stop. When steps are clickable and the view is enabled,
 * lifting a finger within a circle's horizontal span makes that step current.
 */
package com.privetia.keyboardforphone13promax.myViews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of numbered steps joined by lines. Steps before the current one are done (filled); the
 * current step shows a ring filled by its completion progress (0..1); later steps are empty.
 * Steps count from 1.
 */
public class StepperView extends View {
    private static final int COLOR_DONE = Color.parseColor("#007AFF");
    private static final int COLOR_TODO = Color.parseColor("#E5E5EA");

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float density;

    private int stepCount = 5;
    private int currentStep = 1;
    private float completion = 0f;
    private boolean clickableSteps = true;
    /**
     * Kept so a new fill or setCurrentStep can cancel the one in flight. It is null when none
     * runs.
     */
    private ValueAnimator completionAnimator;

    public StepperView(Context context) {
        this(context, null);
    }

    public StepperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(3f * density);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3f * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(COLOR_DONE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12f * density);
        textPaint.setFakeBoldText(true);
    }

    public int getStepCount() {
        return stepCount;
    }

    /**
     * Counts below 1 become 1, and currentStep is pulled back if it now lies past the end: 5 steps
     * on step 4 cut to 3 steps leaves step 3 current. Completion is left as it was.
     */
    public void setStepCount(int count) {
        stepCount = Math.max(1, count);
        currentStep = Math.min(currentStep, stepCount);
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    /** Moves to the given step (clamped to 1..stepCount) with its completion reset to 0. */
    public void setCurrentStep(int step) {
        // Cancelled first, so a running fill can't overwrite completion after the reset to 0.
        cancelAnimations();
        currentStep = Math.max(1, Math.min(step, stepCount));
        completion = 0f;
        invalidate();
    }

    public void setClickableSteps(boolean clickable) {
        clickableSteps = clickable;
    }

    /** Fills the current step's ring up to the given fraction (clamped to 0..1), animated. */
    public void setCurrentStepCompletionProgress(float progress) {
        float target = Math.max(0f, Math.min(1f, progress));
        cancelAnimations();
        // Starts from the value shown now, so an interrupted fill carries on from where it
        // stopped.
        completionAnimator = ValueAnimator.ofFloat(completion, target);
        completionAnimator.setDuration(200L);
        completionAnimator.addUpdateListener(animation -> {
            completion = (float) animation.getAnimatedValue();
            invalidate();
        });
        completionAnimator.start();
    }

    public void cancelAnimations() {
        if (completionAnimator != null) {
            completionAnimator.cancel();
            completionAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimations();
        super.onDetachedFromWindow();
    }

    /**
     * Half the height minus the ring stroke, capped at 14 dp. A 36 dp view with 3 dp strokes gives
     * min(15, 14) = 14 dp. A view too short gives 0 or less, and onDraw then draws nothing.
     */
    private float radius() {
        return Math.min(getHeight() / 2f - ringPaint.getStrokeWidth(), 14f * density);
    }

    /**
     * Centres are evenly spaced, with the first and last circles kept off the paddings by radius
     * plus stroke. With left 20 and right 220, step 3 of 5 sits at 20 + 200 * 2 / 4 = 120. A
     * single step is centred.
     */
    private float centerX(int step) {
        float r = radius() + ringPaint.getStrokeWidth();
        float left = getPaddingLeft() + r;
        float right = getWidth() - getPaddingRight() - r;
        if (stepCount == 1) return (left + right) / 2f;
        return left + (right - left) * (step - 1) / (stepCount - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 36 dp plus vertical padding, within the parent's limits. The width takes
        // whatever the parent offers.
        int height = resolveSize((int) (36f * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float r = radius();
        if (r <= 0f) return;
        // Each line joins neighbouring circle edges. It is coloured as done only when the step it
        // leaves is before the current one.
        for (int step = 1; step < stepCount; step++) {
            linePaint.setColor(step < currentStep ? COLOR_DONE : COLOR_TODO);
            canvas.drawLine(centerX(step) + r, cy, centerX(step + 1) - r, cy, linePaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting by half of ascent plus descent centres the digits vertically on cy.
        float textY = cy - (fm.ascent + fm.descent) / 2f;
        for (int step = 1; step <= stepCount; step++) {
            float cx = centerX(step);
            // A current step at full completion is drawn like a finished one, with no ring.
            boolean done = step < currentStep || (step == currentStep && completion >= 1f);
            circlePaint.setColor(done ? COLOR_DONE : (step == currentStep ? Color.WHITE : COLOR_TODO));
            canvas.drawCircle(cx, cy, r, circlePaint);
            if (step == currentStep && !done) {
                arcRect.set(cx - r, cy - r, cx + r, cy + r);
                // The arc starts at the top and sweeps clockwise by completion times 360 degrees,
                // so 0.25 fills a quarter.
                canvas.drawArc(arcRect, -90f, 360f * completion, false, ringPaint);
            }
            textPaint.setColor(done ? Color.WHITE : (step == currentStep ? COLOR_DONE : Color.GRAY));
            canvas.drawText(String.valueOf(step), cx, textY, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickableSteps || !isEnabled()) return false;
        // Only the finger lifting selects a step. Only the x distance is tested, and the first
        // matching step wins.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float r = radius();
            for (int step = 1; step <= stepCount; step++) {
                if (Math.abs(event.getX() - centerX(step)) <= r) {
                    setCurrentStep(step);
                    performClick();
                    break;
                }
            }
        }
        // Consuming the other events, ACTION_DOWN included, is what lets ACTION_UP reach this
        // view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
