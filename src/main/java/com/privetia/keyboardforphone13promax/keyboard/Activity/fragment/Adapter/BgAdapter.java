/*
 * Shows background images as a grid of Glide-loaded thumbnails and sends the chosen drawable to
 * CustomActivity for the preview. The constructor reads the saved index from SharedPref and
 * applies it at once. Each tap stores the row in a static field shared by every instance, applies
 * that background and rebinds all rows, so only the chosen row shows the select marker.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.keyboard.Activity.CustomActivity;

import java.util.ArrayList;

public class BgAdapter extends RecyclerView.Adapter<BgAdapter.MyHolder> {

    public Activity activity;
    /**
     * Static, so the choice outlives one adapter and is shared by all of them; -1 matches no bind
     * position, so no row is marked.
     */
    public static int selectedBgPosition = -1;
    public ArrayList<Integer> arrayList;
    public SharedPref sharedPref;

    public BgAdapter(Activity activity, ArrayList<Integer> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
        sharedPref = new SharedPref(activity);
        // The saved index is used directly as a list index, so it must lie within arrayList; the
        // adapter only reads it and never writes it back.
        selectedBgPosition = sharedPref.getBgPosition();
        CustomActivity.setBg(arrayList.get(selectedBgPosition));
    }

    /**
     * Clears the marked row by setting -1, which no bind position can equal.
     */
    public static void setZero() {
        selectedBgPosition = -1;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }



    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {

        Glide.with(activity).load(arrayList.get(position)).placeholder(R.drawable.place_holder).into(holder.imgTheme);

        // Both the selected state and the check icon are set from the static field on every bind,
        // so a recycled view never keeps an old marker.
        holder.itemView.setSelected(selectedBgPosition == position);
        holder.image_select.setVisibility(selectedBgPosition == position ? View.VISIBLE : View.GONE);

        // The listener captures the bind-time position: a tap on row 2 sets the index to 2 and
        // applies arrayList.get(2).
        holder.itemView.setOnClickListener(v -> {
            selectedBgPosition = position;
            CustomActivity.setBg(arrayList.get(position));
            // Rebinding all rows is what removes the marker from the row chosen before.
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_rv_layout, parent, false));
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        public RoundedImageView imgTheme;
        public ImageView image_select;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            imgTheme = itemView.findViewById(R.id.imgTheme);
            image_select = itemView.findViewById(R.id.image_select);
        }
    }

}
