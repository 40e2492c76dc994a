// Stand-in for Yandex Mobile Ads' ButtonAppearance (com.yandex.android:mobileads is not served here).
package com.yandex.mobile.ads.nativeads.template.appearance;

import android.graphics.Color;

public class ButtonAppearance {
    private final TextAppearance textAppearance;
    private final int normalColor;
    private final int pressedColor;

    private ButtonAppearance(Builder b) {
        this.textAppearance = b.textAppearance;
        this.normalColor = b.normalColor;
        this.pressedColor = b.pressedColor;
    }

    public TextAppearance getTextAppearance() {
        return textAppearance;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getPressedColor() {
        return pressedColor;
    }

    public static final class Builder {
        private TextAppearance textAppearance;
        private int normalColor = Color.TRANSPARENT;
        private int pressedColor = Color.GRAY;

        public Builder setTextAppearance(TextAppearance textAppearance) {
            this.textAppearance = textAppearance;
            return this;
        }

        public Builder setNormalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        public Builder setPressedColor(int pressedColor) {
            this.pressedColor = pressedColor;
            return this;
        }

        public ButtonAppearance build() {
            return new ButtonAppearance(this);
        }
    }
}
