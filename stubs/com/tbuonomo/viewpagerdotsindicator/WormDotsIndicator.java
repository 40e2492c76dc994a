// Stand-in for dotsindicator's WormDotsIndicator (com.tbuonomo:dotsindicator's POM cannot be read by Maven here):
// one dot per page of the ViewPager it is given, drawn plainly, with the current page's dot stretched into a worm
// that follows the pager as it scrolls; tapping a dot moves the pager to that page.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class WormDotsIndicator extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float dotSize;
    private final float spacing;
    private ViewPager viewPager;
    private int count;
    private int position;
    private float offset;

    public WormDotsIndicator(Context context) {
        this(context, null);
    }

    public WormDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Size, spacing, stroke width and both colours are fixed here and any XML attributes
        // passed in attrs are ignored, unlike the library, which reads its dots attributes from
        // the layout.
        float density = getResources().getDisplayMetrics().density;
        dotSize = 8 * density;
        spacing = 8 * density;
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(1.5f * density);
        dotPaint.setColor(Color.rgb(0x9E, 0x9E, 0x9E));
        wormPaint.setColor(Color.rgb(0x21, 0xA0, 0xE7));
    }

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshCount();
        }
    };

    /**
     * Only the classic ViewPager is followed in this stub; nothing here attaches the indicator to
     * a ViewPager2.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
            position = pos;
            offset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int pos) {
            position = pos;
            offset = 0f;
            invalidate();
        }
    };

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) throw new IllegalStateException("You have to set an adapter to the view pager before initializing the dots indicator !");
        adapter.registerDataSetObserver(adapterObserver);
        pager.addOnPageChangeListener(pageListener);
        position = pager.getCurrentItem();
        offset = 0f;
        refreshCount();
    }

    private void refreshCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        count = adapter == null ? 0 : adapter.getCount();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (count * dotSize + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int h = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float dotLeft(int index) {
        float total = count * dotSize + Math.max(0, count - 1) * spacing;
        float start = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        return start + index * (dotSize + spacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) return;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - dotSize) / 2f;
        float r = dotSize / 2f;
        for (int i = 0; i < count; i++) {
            float left = dotLeft(i);
            rect.set(left, top, left + dotSize, top + dotSize);
            canvas.drawRoundRect(rect, r, r, dotPaint);
        }
        // The worm's head runs ahead in the first half of a scroll and its tail catches up in the second.
        float from = dotLeft(position);
        float to = position + 1 < count ? dotLeft(position + 1) : from;
        float head = from + (to - from) * Math.min(1f, offset * 2f);
        float tail = from + (to - from) * Math.max(0f, offset * 2f - 1f);
        rect.set(tail, top, head + dotSize, top + dotSize);
        canvas.drawRoundRect(rect, r, r, wormPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewPager == null || count == 0) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < count; i++) {
                float left = dotLeft(i) - spacing / 2f;
                if (event.getX() >= left && event.getX() < left + dotSize + spacing) {
                    viewPager.setCurrentItem(i, true);
                    performClick();
                    break;
                }
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
