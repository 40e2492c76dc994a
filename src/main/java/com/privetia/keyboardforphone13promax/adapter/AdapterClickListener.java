package com.privetia.keyboardforphone13promax.adapter;

import android.view.View;

/**
 * A row click passed to its adapter's own handler. mode names the adapter: 1 AllFontAdapter,
 * 2 AllFontInsideAdapter, 4 EmojiTypeAdapter, 5 FontCatoAdapter, 10 StickerTypeAdapter. target
 * must be of the class its mode names.
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final int position;
    public final int mode;
    public final Object target;

    public AdapterClickListener(int position, int mode, Object target) {
        this.position = position;
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 1:
                AllFontAdapter.dispatchClick((AllFontAdapter) target, position, v);
                return;
            case 2:
                AllFontInsideAdapter.dispatchClick((AllFontInsideAdapter) target, position, v);
                return;
            case 4:
                EmojiTypeAdapter.dispatchClick((EmojiTypeAdapter) target, position, v);
                return;
            case 5:
                FontCatoAdapter.dispatchClick((FontCatoAdapter) target, position, v);
                return;
            case 10:
                StickerTypeAdapter.onItemClicked((StickerTypeAdapter) target, position, v);
                return;
            default:
        }
    }
}
