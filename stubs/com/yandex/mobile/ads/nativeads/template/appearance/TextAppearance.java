// Stand-in for Yandex Mobile Ads' TextAppearance (com.yandex.android:mobileads is not served here).
package com.yandex.mobile.ads.nativeads.template.appearance;

import android.graphics.Color;
import android.graphics.Typeface;

public class TextAppearance {
    private final int textColor;
    private final float textSize;
    private final int fontStyle;

    private TextAppearance(Builder b) {
        this.textColor = b.textColor;
        this.textSize = b.textSize;
        this.fontStyle = b.fontStyle;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public static final class Builder {
        private int textColor = Color.BLACK;
        private float textSize = 12f;
        private int fontStyle = Typeface.NORMAL;

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setFontStyle(int fontStyle) {
            this.fontStyle = fontStyle;
            return this;
        }

        public TextAppearance build() {
            return new TextAppearance(this);
        }
    }
}
