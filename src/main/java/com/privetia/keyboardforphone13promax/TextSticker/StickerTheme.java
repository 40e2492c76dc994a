package com.privetia.keyboardforphone13promax.TextSticker;

/**
 * One colour set of a text sticker; each field is a colour resource id.
 */
public class StickerTheme {
    private final int textColor;
    private final int inner_shadow;
    private final int outer_shadow;
    private final int stroke_color;

    public StickerTheme(int textColor, int inner_shadow, int outer_shadow, int stroke_color) {
        this.textColor = textColor;
        this.inner_shadow = inner_shadow;
        this.outer_shadow = outer_shadow;
        this.stroke_color = stroke_color;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getInner_shadow() {
        return inner_shadow;
    }

    public int getOuter_shadow() {
        return outer_shadow;
    }

    public int getStroke_color() {
        return stroke_color;
    }
}
