/*
 * Fills a RecyclerView with one animated WebP image for each resource in
 * EmojiUtils.animated_emoji_list. On a tap, it passes LatinIME.sendWaStiker the string at the same
 * position in the list stored in shared preferences under "emoji_list". The row count and the
 * images come from the static array, but the value sent comes from that separate stored list, so
 * the two are linked only by index. Taps are throttled through one timestamp that every row
 * shares.
 */
package com.privetia.keyboardforphone13promax.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.keyboard.Utility.EmojiUtils;
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME;

import java.util.ArrayList;

import com.github.penfeizhou.animation.webp.WebPDrawable;
import com.github.penfeizhou.animation.loader.ResourceStreamLoader;

public class AnimatedEmojiAdapter extends RecyclerView.Adapter<AnimatedEmojiAdapter.ViewHolder> {
    public Context context;
    public LatinIME latinIME;
    public SharedPref sharedPref;
    /**
     * Holds the elapsed-realtime milliseconds of the last tap that was passed on, and is shared by
     * every row; it starts at 0.
     */
    public long mLastClickTime = 0L;

    public AnimatedEmojiAdapter(Context context, LatinIME latinIME) {
        this.context = context;
        this.latinIME = latinIME;
        sharedPref = new SharedPref(context);
    }

    /**
     * This constructor leaves latinIME and sharedPref null. The tap handler tests latinIME before
     * anything else, so rows built this way show their images but ignore taps.
     */
    public AnimatedEmojiAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.animated_emoji_data_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {

            // Any failure while loading is swallowed, so the row's image is just not set during
            // that bind.
            ResourceStreamLoader sticker = new ResourceStreamLoader(context, EmojiUtils.animated_emoji_list[position]);
            WebPDrawable mDrawable = new WebPDrawable(sticker);
            holder.animated_emoji_image.setImageDrawable(mDrawable);
        } catch (Exception ignored) {
        }

        holder.itemView.setOnClickListener(v -> {

            if (latinIME != null) {

                ArrayList<String> emojiList = sharedPref.getArrayList("emoji_list");
                if (emojiList != null) {

                    // A tap less than 500 ms after the last accepted one is dropped. For example,
                    // if a tap was accepted at 10000, a tap at 10300 is ignored and one at 10600
                    // passes. Ignored taps do not move the timestamp, so repeated taps cannot
                    // stretch the window.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                        return; // ignore rapid clicks
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();


                    try {
                        // If the stored list is shorter than the emoji array, get throws, the
                        // exception is swallowed, and the tap does nothing.
                        latinIME.sendWaStiker(emojiList.get(position));
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return EmojiUtils.animated_emoji_list.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView animated_emoji_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            animated_emoji_image = itemView.findViewById(R.id.animated_emoji_image);
        }
    }
}
