// Stand-in for Yandex Mobile Ads' NativeBannerView (com.yandex.android:mobileads is not served here): a plain FrameLayout that shows the ad it is given (none ever loads here).
package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance;

public class NativeBannerView extends FrameLayout {
    private NativeTemplateAppearance appearance;
    private NativeAd ad;

    public NativeBannerView(Context context) {
        super(context);
    }

    public NativeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyAppearance(NativeTemplateAppearance appearance) {
        this.appearance = appearance;
        if (appearance.getBannerAppearance() != null) {
            setBackgroundColor(appearance.getBannerAppearance().getBackgroundColor());
        }
    }

    public void setAd(NativeAd ad) {
        this.ad = ad;
    }
}
