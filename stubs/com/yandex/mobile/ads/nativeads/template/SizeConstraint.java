// Stand-in for Yandex Mobile Ads' SizeConstraint (com.yandex.android:mobileads is not served here).
package com.yandex.mobile.ads.nativeads.template;

public class SizeConstraint {
    public enum SizeConstraintType {
        FIXED, FIXED_BIT_RATE, PREFERRED_RATIO
    }

    private final SizeConstraintType type;
    private final float value;

    public SizeConstraint(SizeConstraintType type, float value) {
        this.type = type;
        this.value = value;
    }

    public SizeConstraintType getSizeConstraintType() {
        return type;
    }

    public float getValue() {
        return value;
    }
}
