/*
 * Lists key-click sounds as icons and plays a preview of the one tapped. The constructor only
 * restores the saved index and applies nothing. A tap stores the row in a static index and looks
 * up the sound resource through Utils.getSound; when that is nonzero, it releases the current
 * MediaPlayer, creates one for the resource and starts it. The list is then rebound to move the
 * marker, and because one player field is reused and released before each new preview, only one
 * preview plays at a time.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.Utils;

import java.util.ArrayList;

public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.MyHolder> {

    public Activity activity;
    /**
     * Static and shared by all instances; -1 marks no row.
     */
    public static int selectSoundPosition = -1;
    public ArrayList<Integer> arrayList;
    public MediaPlayer player;
    public SharedPref sharedPref;

    public SoundAdapter(Activity activity, ArrayList<Integer> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;

        sharedPref = new SharedPref(activity);
        // Only the marker is restored; no sound plays on construction.
        selectSoundPosition = sharedPref.getSoundPosition();

        // Starts with an idle player, so the first tap skips the pause, releases it and goes to
        // create.
        player = new MediaPlayer();
    }

    /**
     * Resets the marker only; a preview that is already playing is not stopped here.
     */
    public static void setZero() {
        selectSoundPosition = -1;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {

        // Row 0 gets less padding (10 px per side) than every other row (25 px), so its icon is
        // drawn larger.
        if (position != 0) {
            holder.sound_icon.setPadding(25, 25, 25, 25);
        } else {
            holder.sound_icon.setPadding(10, 10, 10, 10);
        }

        // Each entry is the drawable resource for the icon; the sound itself is found through
        // Utils.getSound by the same position.
        Glide.with(activity).load(arrayList.get(position)).into(holder.sound_icon);

        holder.itemView.setSelected(selectSoundPosition == position);
        holder.select_icon.setVisibility(selectSoundPosition == position ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(v -> {
            selectSoundPosition = position;
            // A zero resource id from Utils.getSound skips the preview, but the row is still
            // selected and the list refreshed.
            if (Utils.getSound(selectSoundPosition) != 0) {
                if (player != null) {
                    // A preview that is still playing is stopped; the old player, playing or not,
                    // is released before the next one replaces it.
                    if (player.isPlaying()) {
                        player.pause();
                    }
                    player.release();
                    // The sound is looked up by the same index as the icon list, so the two must
                    // line up row by row.
                    player = MediaPlayer.create(activity, Utils.getSound(selectSoundPosition));
                    player.start();
                }
            }
            // Runs whether or not a preview played.
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sound_rv_design, parent, false));
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        public ImageView sound_icon;
        public ImageView select_icon;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            sound_icon = itemView.findViewById(R.id.sound_icon);
            select_icon = itemView.findViewById(R.id.select_icon);
        }
    }

}
