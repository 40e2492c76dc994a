package com.privetia.keyboardforphone13promax.keyboard.Utility;

import com.privetia.keyboardforphone13promax.EmojiUtility.Emoji;

import java.util.List;

/**
 * One emoji category of the picker: each implementation returns its entries in display order.
 */
public interface EmojiCategory {
    List<Emoji> getEmojis();
}
