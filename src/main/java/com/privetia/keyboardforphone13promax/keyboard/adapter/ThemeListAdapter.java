/*
 * Shows theme preview images in a RecyclerView grid and marks the row of the theme currently
 * stored in preferences. Each bind rereads the stored theme id, maps it to a list position, and
 * sets the check marker's visibility only when no custom theme is applied. Tapping an image stores
 * the drawable and position in static fields of ThemeActivity. It then opens ApplyThemeActivity
 * with that position once the ServiceIntentHelper callback runs.
 */
package com.privetia.keyboardforphone13promax.keyboard.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;
import com.privetia.keyboardforphone13promax.keyboard.Activity.ApplyThemeActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.ThemeActivity;
import com.privetia.keyboardforphone13promax.latin.settings.ServiceIntentHelper;

public class ThemeListAdapter extends RecyclerView.Adapter<ThemeListAdapter.myclass> {
    public Activity context;
    public int[] themeDisplay;
    /**
     * Last theme id read from preferences. It is kept across binds, so a stored value that fails
     * to parse leaves the previous id in place, which is 0 before any successful read.
     */
    public int themeID=0;
    public SharedPref sharedPref;

    /**
     * List position of the stored theme, recomputed from themeID on every bind.
     */
    public int checker2 = 0;
    /**
     * Device-protected preferences that hold the keyboard theme id as a string.
     */
    public final SharedPreferences prefs;

        public ThemeListAdapter(Activity context, int[] themeDisplay){
        this.context = context;
        this.themeDisplay = themeDisplay;
        this.sharedPref=new SharedPref(context);
        this.prefs= DeviceProtectedUtils.getSharedPreferences(context);
    }
    @Override
    public int getItemCount() {
        return themeDisplay.length;
    }

    @Override
    public void onBindViewHolder(final myclass holder, @SuppressLint("RecyclerView") final int position) {

        try {
            // A missing key defaults to "1", which maps to position 6 below; a non-numeric string
            // is caught and ignored.
            themeID = Integer.parseInt(prefs.getString("pref_keyboard_theme_20140509", "1"));
        } catch (Exception e) {

        }

        // Map the stored theme id to its position in the list
        if (themeID == 1){
            checker2 = 6;
        }else if (themeID == 2){
            checker2 = 7;
        }else if (themeID == 3){
            checker2 = 8;
        }else if (themeID == 4){
            checker2 = 9;
        }else if (themeID == 5){
            checker2 = 10;
        }else if (themeID == 6){
            checker2 = 11;
        }else if (themeID == 7){
            checker2 = 12;
        }else if (themeID == 8){
            checker2 = 13;
        }else if (themeID == 9){
            checker2 = 14;
        }else if (themeID == 10){
            checker2 = 15;
        }else if (themeID == 11){
            checker2 = 16;
        }else if (themeID == 12){
            // Ids 12 to 17 come first in the list at positions 0 to 5, and ids 1 to 11 follow at 6
            // to 16, so id 13 gives 1 and id 3 gives 8. Ids 22 to 27 continue at 17 to 22.
            checker2 = 0;
        }else if (themeID == 13){
            checker2 = 1;
        }else if (themeID == 14){
            checker2 = 2;
        }else if (themeID == 15){
            checker2 = 3;
        }else if (themeID == 16){
            checker2 = 4;
        }else if (themeID == 17){
            checker2 = 5;
        } else if (themeID == 22){
            checker2 = 17;
        } else if (themeID == 23){
            checker2 = 18;
        } else if (themeID == 24){
            checker2 = 19;
        } else if (themeID == 25){
            checker2 = 20;
        } else if (themeID == 26){
            checker2 = 21;
        } else if (themeID == 27){
            checker2 = 22;
        }else{
            // Ids with no entry, such as 0 or 18 to 21, fall back to position 0, the same row as
            // id 12.
            checker2 = 0;
        }

        // While a custom theme is applied, this bind leaves the marker's visibility as it was.
        if (!sharedPref.isCustomApplied()) {
            if (position == checker2) {
                holder.selected_theme.setVisibility(View.VISIBLE);
            } else {
                holder.selected_theme.setVisibility(View.INVISIBLE);
            }
        }

        try {
            // If loading the drawable throws, the image is left unchanged and the click listener
            // is still attached.
            holder.imgTheme.setImageResource(themeDisplay[position]);
        } catch (Exception e) {

        }

        // The position is captured at bind time and passed to the static handler.
        holder.imgTheme.setOnClickListener(v -> handleImageClick(this, position, v));

    }

    @Override
    public myclass onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mainGroup = mInflater.inflate(R.layout.theme_img_adpater, viewGroup, false);
        return new myclass(mainGroup);
    }


    public static void handleImageClick(ThemeListAdapter adapter, int position, View v) {

        // These static fields carry the clicked theme to ThemeActivity. They are set before the
        // helper runs, so they hold the new values even if the callback is never invoked.
        ThemeActivity.clickedTheme =  adapter.themeDisplay[position];
        ThemeActivity.clickedPos =  position;

        // ApplyThemeActivity is started only from inside the callback handed to the helper. The
        // list position travels as the "position" extra, and the callback's argument is not used.
        ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(adapter.context, s -> {
            Intent intent = new Intent(adapter.context, ApplyThemeActivity.class)
                    .putExtra("position",position);
            adapter.context.startActivity(intent);
        });


    }

    /**
     * Holder for one grid cell, made up of the rounded preview image and the selection marker
     * view.
     */
    public class myclass extends RecyclerView.ViewHolder{
        public RoundedImageView imgTheme;
        public ImageView selected_theme;


        public myclass(View view) {
            super(view);
            imgTheme = view.findViewById(R.id.imgTheme);
            this.selected_theme = view.findViewById(R.id.selected_theme);
        }
    }
}
