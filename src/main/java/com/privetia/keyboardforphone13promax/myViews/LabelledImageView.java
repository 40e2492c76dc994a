package com.privetia.keyboardforphone13promax.myViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * An icon button (the rows above the keys, the AI writer's card) that writes its name (its content
 * description) under the icon, dark on a light pill, so that icons alike can be told apart on any
 * background.
 * The layout leaves room for the name with the view's bottom padding.
 */
public class LabelledImageView extends ImageView {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mPill = new RectF();

    public LabelledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9,
                getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(0xFF202124);
        mPillPaint.setColor(0xE6FFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final CharSequence label = getContentDescription();
        if (label == null) return;
        final String text = label.toString();
        final Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        final float gap = getResources().getDisplayMetrics().density * 2;
        final float halfWidth = Math.min(mTextPaint.measureText(text) / 2 + gap, getWidth() / 2f);
        final float centre = getWidth() / 2f;
        mPill.set(centre - halfWidth, getHeight() - gap - (metrics.descent - metrics.ascent),
                centre + halfWidth, getHeight() - gap);
        canvas.drawRoundRect(mPill, mPill.height() / 2, mPill.height() / 2, mPillPaint);
        canvas.drawText(text, centre, mPill.bottom - metrics.descent, mTextPaint);
    }
}
