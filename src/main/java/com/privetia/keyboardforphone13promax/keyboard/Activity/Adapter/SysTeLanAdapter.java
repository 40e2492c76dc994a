/*
 * Shows LanguageModal entries in a RecyclerView, each row with a flag image loaded by Glide and a
 * language name, and highlights one row. The constructor seeds selectedPosition from the language
 * position stored in SharedPref. onBindViewHolder compares each row's position with it to pick the
 * selected state and blue or black text, and tapping a row moves the highlight there by rebinding
 * every row.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.Model.LanguageModal;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public class SysTeLanAdapter
    extends RecyclerView.Adapter<SysTeLanAdapter.MyHolder> {
    public Activity activity;
    public ArrayList<LanguageModal> arrayList;
    /**
     * Index of the highlighted row. The constructor overwrites the initial 0 with the stored
     * value, and a value outside 0..size-1 leaves no row highlighted.
     */
    public int selectedPosition = 0;
    public SharedPref sharedPref;

    public SysTeLanAdapter(Activity activity, ArrayList<LanguageModal> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.sharedPref = new SharedPref(activity);
        this.selectedPosition = this.sharedPref.getLangPosition();
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    @Override
    @SuppressLint(value={"NotifyDataSetChanged"})
    public void onBindViewHolder(MyHolder myHolder, @SuppressLint(value={"RecyclerView"}) final int position) {
        // Both branches set the selection and color explicitly because RecyclerView reuses row
        // views. Without the else, a recycled row that was once blue would keep that color.
        if (this.selectedPosition == position) {
            myHolder.itemView.setSelected(true);
            myHolder.textLanguage.setTextColor(ContextCompat.getColor(this.activity, R.color.blue));
        } else {
            myHolder.itemView.setSelected(false);
            myHolder.textLanguage.setTextColor(ContextCompat.getColor(this.activity, R.color.black));
        }
        Glide.with(this.activity).load(this.arrayList.get(position).getFlagImage()).into(myHolder.flag_image);
        myHolder.textLanguage.setText(this.arrayList.get(position).getLanguage());
        myHolder.itemView.setOnClickListener(new View.OnClickListener(){

            public void onClick(View view) {
                // position is the final parameter captured when this row was bound.
                // notifyDataSetChanged then rebinds all rows: with 2 selected, tapping 5 turns row
                // 5 blue and row 2 back to black.
                SysTeLanAdapter.this.selectedPosition = position;
                SysTeLanAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new MyHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.language_adapter_design, viewGroup, false));
    }

    public static class MyHolder
    extends RecyclerView.ViewHolder {
        public RoundedImageView flag_image;
        public TextView textLanguage;

        public MyHolder(View view) {
            super(view);
            this.textLanguage = (TextView)view.findViewById(R.id.textLanguage);
            this.flag_image = (RoundedImageView)view.findViewById(R.id.flag_image);
        }
    }

}
