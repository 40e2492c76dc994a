/*
 * Supplies a RecyclerView with exactly one header row showing a title and an icon, which can be
 * hidden or tinted. The setters change the adapter's state and request a rebind, and
 * onBindViewHolder reads that state each time it runs. Hiding collapses the row to zero size
 * rather than removing it, so the item count stays at one.
 */
package com.privetia.keyboardforphone13promax.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;

public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder> {

    private String title;
    private int iconResId;
    private boolean isVisible = true;
    /**
     * Zero means no tint has been set, so the layout's own colours are kept; because of this, a
     * colour value of exactly 0 can never be applied as a tint.
     */
    private int textColor;


    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivIcon;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvHeaderTitle);
            ivIcon = itemView.findViewById(R.id.ivHeaderIcon);
        }
    }

    public HeaderAdapter(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }

    public boolean isVisible()
    {
        return isVisible;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clipboard_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        // Both branches replace the layout params because the single holder can move between
        // states: once it has been zeroed, it must be given MATCH_PARENT/WRAP_CONTENT again to
        // reappear.
        if (isVisible) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));

            holder.tvTitle.setText(title);
            holder.ivIcon.setImageResource(iconResId);

            if (textColor != 0) {
                holder.tvTitle.setTextColor(textColor);
                holder.ivIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
            // GONE alone would still leave the row's slot in the list; zero-by-zero params make
            // the header take no space.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }

    }

    @Override
    public int getItemCount() {
        return 1; // Only one header
    }

    public void setVisible(boolean visible) {
        // Notifies only on an actual change, so repeated calls with the same value cause no
        // rebind.
        if(isVisible != visible)
        {
            isVisible = visible;
            notifyDataSetChanged();
        }
    }
}
