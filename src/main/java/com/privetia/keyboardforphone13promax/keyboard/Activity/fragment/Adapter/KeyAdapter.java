/*
 * Offers key styles and applies the chosen one to the CustomActivity preview; each KeyModal
 * bundles normal, function and space key images with a theme id and a text color. The constructor
 * restores the saved index and applies both key sets. A tap updates a static index, reapplies both
 * sets and rebinds the list. Binding and each apply step run inside catch-all blocks, so a failure
 * in one is dropped without stopping the rest.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.keyboard.Activity.CustomActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Modal.KeyModal;

import java.util.ArrayList;

public class KeyAdapter extends RecyclerView.Adapter<KeyAdapter.MyHolder> {

    public Activity activity;
    /**
     * Shared by all instances; -1 leaves every row unmarked until the constructor or a tap sets
     * it.
     */
    public static int selectKeyPosition = -1;
    public ArrayList<KeyModal> arrayList;
    public SharedPref sharedPref;

    public KeyAdapter(Activity activity, ArrayList<KeyModal> keyModals) {
        this.activity = activity;
        this.arrayList = keyModals;

        sharedPref = new SharedPref(activity);

        // Taken straight from SharedPref and used as a list index, so it must lie within
        // keyModals.
        selectKeyPosition = sharedPref.getKeyPosition();
        // Normal keys get their image, theme id and text color; the next call gives the function
        // and space keys their images with the same text color.
        CustomActivity.setNormalKey(keyModals.get(selectKeyPosition).getNormalKey(), keyModals.get(selectKeyPosition).getThemeId(), keyModals.get(selectKeyPosition).getTextColor());
        CustomActivity.setFunctionKey(keyModals.get(selectKeyPosition).getFunctionKey(), keyModals.get(selectKeyPosition).getSpaceKey(), keyModals.get(selectKeyPosition).getTextColor());

    }

    /**
     * Resets only the marker; keys already applied to CustomActivity stay as they are.
     */
    public static void setZero() {
        selectKeyPosition = -1;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {

        try {

            // The selected state goes on the key background layout rather than on itemView, unlike
            // the other adapters here.
            holder.key_icon_bg.setSelected(selectKeyPosition == position);
            holder.select_icon.setVisibility(selectKeyPosition == position ? View.VISIBLE : View.GONE);

            // The thumbnail shown for each style is its normal key image.
            Glide.with(activity)
                    .load(arrayList.get(position).getNormalKey())
                    .placeholder(R.drawable.place_holder).into(holder.key_image);

        } catch (Exception e) { }

        // The listener is attached outside the try, so it is still set even if the binding above
        // threw.
        holder.itemView.setOnClickListener(v -> {
            // Set first, because the function key call reads the text color through
            // selectKeyPosition, which now equals position.
            selectKeyPosition = position;

            //normal key image
            try {
                CustomActivity.setNormalKey(arrayList.get(position).getNormalKey(), arrayList.get(position).getThemeId(), arrayList.get(position).getTextColor());
            } catch (Exception e) { }

            //function key image
            try {
                // A separate try, so the function keys still update if the normal key call threw.
                CustomActivity.setFunctionKey(arrayList.get(position).getFunctionKey(), arrayList.get(position).getSpaceKey(), arrayList.get(selectKeyPosition).getTextColor());
            } catch (Exception e) { }

            // Rebinds every row to move the marker to the tapped style.
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.key_rv_design, parent, false));
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        public RelativeLayout key_icon_bg;
        public ImageView key_image;
        public ImageView select_icon;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            key_icon_bg = itemView.findViewById(R.id.key_icon_bg);
            key_image = itemView.findViewById(R.id.key_image);
            select_icon = itemView.findViewById(R.id.select_icon);
        }
    }

}
