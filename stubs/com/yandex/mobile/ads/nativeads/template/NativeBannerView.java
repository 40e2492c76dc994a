// Stand-in for Yandex Mobile Ads' NativeBannerView (com.yandex.android:mobileads is not served here): a plain
// template of title, body, rating, review count and call-to-action views styled by the appearance it is given;
// no ad ever loads here to fill it.
package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.template.appearance.ButtonAppearance;
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance;
import com.yandex.mobile.ads.nativeads.template.appearance.TextAppearance;

public class NativeBannerView extends FrameLayout {
    private TextView titleView;
    private TextView bodyView;
    private RatingBar ratingView;
    private TextView reviewCountView;
    private Button callToActionView;
    private NativeAd ad;

    public NativeBannerView(Context context) {
        super(context);
        build(context);
    }

    public NativeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    public NativeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        build(context);
    }

    private void build(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        bodyView = new TextView(context);
        ratingView = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
        reviewCountView = new TextView(context);
        callToActionView = new Button(context);
        for (View v : new View[]{titleView, bodyView, ratingView, reviewCountView, callToActionView}) {
            column.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Domain, age and image appearances, the border colour and the button's pressed colour are
     * ignored here, though the library's template styles those parts too.
     */
    public void applyAppearance(NativeTemplateAppearance appearance) {
        style(titleView, appearance.getTitleAppearance());
        style(bodyView, appearance.getBodyAppearance());
        ButtonAppearance button = appearance.getCallToActionAppearance();
        if (button != null) {
            style(callToActionView, button.getTextAppearance());
            callToActionView.setBackgroundColor(button.getNormalColor());
        }
        if (appearance.getBannerAppearance() != null) {
            setBackgroundColor(appearance.getBannerAppearance().getBackgroundColor());
        }
    }

    private static void style(TextView view, TextAppearance text) {
        if (text == null) return;
        view.setTextColor(text.getTextColor());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, text.getTextSize());
        view.setTypeface(Typeface.defaultFromStyle(text.getFontStyle()));
    }

    /**
     * The ad is only stored and nothing is bound or shown, whereas the library's template fills
     * its views from the ad.
     */
    public void setAd(NativeAd ad) {
        this.ad = ad;
    }

    public TextView getBodyView() {
        return bodyView;
    }

    public Button getCallToActionView() {
        return callToActionView;
    }

    public View getRatingView() {
        return ratingView;
    }

    public TextView getReviewCountView() {
        return reviewCountView;
    }
}
