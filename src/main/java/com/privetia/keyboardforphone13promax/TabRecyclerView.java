/*
 * A horizontal RecyclerView that shows an array of tab labels and highlights one selected tab. The
 * inner TabAdapter owns the labels and the selected index. setTabs replaces the labels, and
 * selectTab routes to one of two selection methods in the adapter. Selecting a tab rebinds the old
 * and new tab so only the new one is highlighted, and smooth-scrolls the tab into view when it
 * lies outside the visible range. A tap also notifies the OnTabSelectedListener.
 */
package com.privetia.keyboardforphone13promax;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TabRecyclerView extends RecyclerView {
    private TabAdapter adapter;
    private OnTabSelectedListener listener;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public TabRecyclerView(Context context) {
        super(context);
        init();
    }

    public TabRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this, so the adapter and the horizontal layout manager exist before
     * any setTabs or selectTab call.
     */
    private void init() {
        // Set horizontal layout manager
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Create and set adapter
        adapter = new TabAdapter();
        setAdapter(adapter);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTabs(String[] tabNames) {
        adapter.setTabs(tabNames);
    }

    /**
     * When emptyList is false, the adapter's selectTab12 runs, which highlights and scrolls
     * without calling the listener. When it is true, selectTab runs, which also notifies the
     * listener.
     */
    public void selectTab(int position, boolean emptyList) {
        if(adapter!=null) {
            if(!emptyList) {
                adapter.selectTab12(position);
            }else{
                adapter.selectTab(position);
            }
        }
    }

    public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
        private String[] tabs;
        /**
         * setTabs does not reset this, so a selection made before the labels change carries over
         * to the new array.
         */
        private int selectedPosition = 0;

        public void setTabs(String[] tabs) {
            this.tabs = tabs;
            notifyDataSetChanged();
        }

        /**
         * Rebinds both the old and the new position so the highlight moves. The listener fires
         * even when the position has not changed.
         */
        public void selectTab(int position) {
            int oldPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);

            // Notify listener
            if (listener != null) {
                listener.onTabSelected(position);
            }
            // **Auto-scroll to selected tab**
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            if (layoutManager != null) {
                // Get first and last visible item positions
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int lastVisible = layoutManager.findLastVisibleItemPosition();

                // Scroll only if the selected item is out of view
                if (position < firstVisible || position > lastVisible) {
                    // Any exception from the scroll request is swallowed, so the selection and
                    // notification still stand when scrolling fails.
                    try {
                        layoutManager.smoothScrollToPosition(TabRecyclerView.this, null, position);
                    } catch (Exception e) {
                    }
                }
            }
        }


        /**
         * Does the same highlight and scroll as selectTab but with no listener call. The check
         * uses lastVisible - 1, so the last visible tab, which may be only partly shown, also
         * triggers a scroll. With tabs 2 to 6 visible, position 6 scrolls here (6 > 5) but not in
         * selectTab (6 > 6 is false).
         */
        public void selectTab12(int position) {
            // Update selected position
            int oldPosition = selectedPosition;
            selectedPosition = position;
            // Notify adapter about changes
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);

            // Auto-scroll to make the selected item visible
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            if (layoutManager != null) {
                try {
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();

                    if (position < firstVisible || position > lastVisible - 1) {
                        layoutManager.smoothScrollToPosition(TabRecyclerView.this, null, position);
                    }
                } catch (Exception e) {
                }
            }
        }



        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tab_item, parent, false);
            return new TabViewHolder(view);
        }


        @Override
        public void onBindViewHolder(TabViewHolder holder, int position) {
            // tabs cannot be null here, because getItemCount reports 0 items for a null array and
            // so no binding happens.
            holder.bind(tabs[position], position == selectedPosition);
        }

        @Override
        public int getItemCount() {
            return tabs != null ? tabs.length : 0;
        }

        public class TabViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;

            public TabViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tab_text);

                // A tap at a valid position goes through the adapter's selectTab, so it notifies
                // the listener.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition() returns NO_POSITION (-1) while the data is
                        // changing, and such a tap is ignored.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        selectTab(position);
                    }
                });
            }


            /**
             * Both branches set the background and the text color, since a recycled holder may
             * still carry another tab's styling.
             */
            public void bind(String tabName, boolean isSelected) {
                textView.setText(tabName);

                // Highlight selected tab
                if (isSelected) {
                    textView.setBackgroundResource(R.drawable.bg_gredient);
                    textView.setTextColor(Color.WHITE);
                } else {
                    textView.setBackgroundResource(R.drawable.bg_solid_white);
                    textView.setTextColor(Color.BLACK);
                }
            }
        }
    }
}
