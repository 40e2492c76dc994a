/*
 * Lists background images in a RecyclerView, one row per int in themeDisplay. Glide loads each
 * row's image from that value, showing a placeholder while it loads. Tapping a row plays a bounce
 * animation and hands the same int back to the CustomThemeClick callback. The caller therefore
 * receives the value it supplied, not a position.
 */
package com.privetia.keyboardforphone13promax.keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.CustomThemeClick;
import com.privetia.keyboardforphone13promax.R;

public class Custom_Background_ListAdapter extends RecyclerView.Adapter<Custom_Background_ListAdapter.myclass> {

    public Context context;
    /**
     * Used as given; its length is the item count, so a change in size needs a matching adapter
     * notify call.
     */
    public int[] themeDisplay;
    public CustomThemeClick customThemeClick;

    public Custom_Background_ListAdapter(Context context, int[] themeDisplay, CustomThemeClick customThemeClick) {
        this.context = context;
        this.themeDisplay = themeDisplay;
        this.customThemeClick = customThemeClick;
    }

    @NonNull
    @Override
    public myclass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_theme_bg_item, parent, false);
        return new myclass(view);
    }


    @Override
    public void onBindViewHolder(@NonNull myclass holder, final int position) {

        Glide.with(context).load(themeDisplay[position]).placeholder(R.drawable.place_holder).into(holder.imgTheme);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce_anim));
                // position is the one captured when this row was bound, and the int at that index
                // is passed on.
                customThemeClick.onCustomThemeClick(themeDisplay[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return themeDisplay.length;
    }

    public static class myclass extends RecyclerView.ViewHolder {
        public RoundedImageView imgTheme;

        public myclass(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so binding only sets the image and the listener.
            imgTheme = (RoundedImageView) itemView.findViewById(R.id.imgTheme);
        }
    }
}
