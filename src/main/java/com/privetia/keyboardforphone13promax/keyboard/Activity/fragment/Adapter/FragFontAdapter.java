/*
 * Lists typefaces, drawing each row's sample text in its own font, and lets the user pick one for
 * the keyboard preview. On construction the saved font index is read and passed to
 * CustomActivity.setFaceType. A tap records the row in a static index shared across instances,
 * sends that Typeface to the same setter and refreshes every row.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.keyboard.Activity.CustomActivity;

import java.util.ArrayList;

public class FragFontAdapter extends RecyclerView.Adapter<FragFontAdapter.MyHolder> {

    public Activity activity;
    /**
     * Static: set by the constructor and by taps, reset by setZero; -1 selects no row.
     */
    public static int selectFontPosition = -1;
    public ArrayList<Typeface> arrayList;
    public SharedPref sharedPref;

    public FragFontAdapter(Activity activity, ArrayList<Typeface> fonts) {
        this.activity = activity;
        this.arrayList = fonts;

        sharedPref = new SharedPref(activity);

        // The stored index is only read here; it must be a valid index into fonts, or get throws
        // before any row is shown.
        selectFontPosition = sharedPref.getFaceTypePosition();
        CustomActivity.setFaceType(fonts.get(selectFontPosition));
    }

    /**
     * Resets only the marker; the typeface already sent to CustomActivity is not changed.
     */
    public static void setZero() {
        selectFontPosition = -1;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {

        // Only the typeface is set here; the row's text comes from its layout.
        holder.fontType.setTypeface(arrayList.get(position));

        holder.itemView.setSelected(selectFontPosition == position);
        holder.select_icon.setVisibility(selectFontPosition == position ? View.VISIBLE : View.GONE);

        // position is captured at bind time: a tap on row 3 sets selectFontPosition to 3 and
        // applies arrayList.get(3).
        holder.itemView.setOnClickListener(v -> {
            selectFontPosition = position;
            CustomActivity.setFaceType(arrayList.get(position));
            // Full refresh, so the old row hides select_icon and the new one shows it.
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_design_layout, parent, false));
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        public TextView fontType;
        public ImageView select_icon;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            select_icon = itemView.findViewById(R.id.select_icon);
            fontType = itemView.findViewById(R.id.fontType);
        }
    }

}
