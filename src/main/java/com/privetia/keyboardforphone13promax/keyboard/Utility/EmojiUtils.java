package com.privetia.keyboardforphone13promax.keyboard.Utility;

import com.privetia.keyboardforphone13promax.R;

/**
 * The animated emoji: raw animated WebP resources, in the order the grid and the keyboard panel
 * show them.
 */
public final class EmojiUtils {
    private EmojiUtils() {
    }

    public static final int[] animated_emoji_list = {
            R.raw.ae_gif_1, R.raw.ae_gif_2, R.raw.ae_gif_3, R.raw.ae_gif_4, R.raw.ae_gif_5, R.raw.ae_gif_6
    };
}
