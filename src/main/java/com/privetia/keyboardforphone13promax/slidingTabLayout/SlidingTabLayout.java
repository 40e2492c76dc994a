/*
 * Builds one tab view per page of a ViewPager's adapter and keeps the row in step with the pager
 * through its page-change callbacks. onPageScrolled stores the page and fraction that onDraw reads
 * to slide the indicator between two neighbouring tabs, while onPageSelected recolours the titles
 * and scrolls the row to centre the chosen tab. Tab clicks go back to the pager through
 * setCurrentItem, which in turn fires those callbacks.
 */
package com.privetia.keyboardforphone13promax.slidingTabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.privetia.keyboardforphone13promax.databinding.LayoutTabBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tabs (layout_tab each) named by a ViewPager's page titles, with an indicator line under
 * the current page that follows the pager's scrolling. Tapping a tab moves the pager there.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int COLOR_SELECTED = Color.parseColor("#007AFF");
    private static final int COLOR_UNSELECTED = Color.parseColor("#8E8E93");

    private final LinearLayout tabsContainer;
    /**
     * Holds each tab's binding at the same index as its view in tabsContainer and its page in the
     * adapter; notifyDataSetChanged clears and refills both together so the indexes stay aligned.
     */
    private final List<LayoutTabBinding> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Two density-independent pixels converted to pixels, for example 6px at density 3.
     */
    private final float indicatorHeight;
    private ViewPager viewPager;
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab toward the next page, as the pager reports
     * it.
     */
    private float currentPositionOffset;
    private boolean snapOnTabClick;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = 2f * getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    /** True jumps to the tapped page at once; false scrolls the pager to it. */
    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.snapOnTabClick = snapOnTabClick;
    }

    public void setViewPager(ViewPager viewPager) {
        // A pager with no adapter is ignored, leaving any earlier pager bound.
        if (viewPager == null || viewPager.getAdapter() == null) return;
        // Unhooks the earlier pager so its scrolling no longer moves this indicator.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(this);
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabs.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            LayoutTabBinding tab = LayoutTabBinding.inflate(inflater, tabsContainer, false);
            CharSequence title = adapter.getPageTitle(i);
            tab.tvTabTitle.setText(title == null ? "" : title);
            tab.rtvMsgTip.setVisibility(View.GONE);
            final int position = i;
            tab.getRoot().setOnClickListener(v -> {
                // Tapping the tab that is already current does nothing.
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position, !snapOnTabClick);
                }
            });
            // Zero width with weight 1 splits the row equally, so four tabs in 1080px get 270px
            // each; setFillViewport makes the row as wide as this view, giving the weights that
            // width to share.
            tabsContainer.addView(tab.getRoot(), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        updateTabSelection(currentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == position;
            tabs.get(i).tvTabTitle.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            tabs.get(i).tvTabTitle.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While the user drags from page 1 toward page 2, the pager reports position 1 with a
        // growing offset; invalidate makes onDraw redraw the indicator at the new place.
        currentTab = position;
        currentPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
        View tab = tabsContainer.getChildAt(position);
        // Scrolls so the tab's centre meets this view's centre, clamped at 0: a tab at left 810
        // and width 270 in a 1080px view gives 810 - 405 = 405.
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        // getChildAt returns null for an index out of range, so with no tabs nothing is drawn.
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentPositionOffset > 0f) {
            // Moves both edges part of the way toward the next tab: current 270–540, next 540–810
            // and offset 0.25 give 337.5–607.5.
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
