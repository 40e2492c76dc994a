/*
 * Loads ads into an activity's frame containers and binds the loaded a_2 value's fields into an
 * inflated Google Mobile Ads NativeAdView. showManagerLayout and bannerShowCustom each hide the
 * progress layout and return early when the application's onlynativeMainCallCheck is true or
 * ServiceIntentHelper.isShowuinConnectivity is false. Otherwise they inflate a layout into a
 * container and build a loader from the unit id held in the application's DWL_AppDetailModel.
 * Their load callbacks pass the loaded a_2 to initKeyNative or initViewCustom, which fill the
 * view, and their failure callback hides the progress layout. Two flags decide whether the load
 * runs on the t10.b executor or on the calling thread.
 */
package com.privetia.keyboardforphone13promax.latin.utils;

import a5.g_2;

import android.app.Activity;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c6.aw;
import c6.c20;
import c6.ft;
import c6.qj;
import c6.t10;
import c6.yv;
import c6.zk;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.MojoAds.DWL_AppDetailModel;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.latin.settings.ServiceIntentHelper;

import f5.a_2;

import java.util.Objects;

import r4.b_2;
import r4.d_2;

import y4.g0;
import y4.i2_2;
import y4.j2_2;
import y4.j_2;
import y4.m3_2;
import y4.n_2;
import y4.p_2;
import y4.r;
import y4.s3_2;
import y4.x2_2;
import y4.y2_2;

/**
 * Only static methods and no fields, so nothing is shared between calls; each load call inflates a
 * fresh view and captures it in its own callback.
 */
public class LayoutKeyActionNative {

    /**
     * Registers the media, headline, body, call-to-action and icon child views on adView by layout
     * id, then copies values from nativeAd into them: c() to the headline, e() to the media view,
     * a() to the body, b() to the button, and the yv drawable from d() to the icon. Views absent
     * from the layout are skipped by the null checks.
     */
    public static void initKeyNative(a_2 nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        if (adView.getHeadlineView() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        }
        // Media content is set only when both the view and e() exist; otherwise the media view
        // keeps whatever the layout gives it.
        if (adView.getMediaView() != null && nativeAd.e() != null) {
            adView.getMediaView().setMediaContent(nativeAd.e());
        }
        // Body and call-to-action are hidden with INVISIBLE, so they still take their space, while
        // a missing icon uses GONE below and collapses.
        if (nativeAd.a() == null) {
            if (adView.getBodyView() != null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            }
        } else {
            if (adView.getBodyView() != null) {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.a());
            }
        }
        if (nativeAd.b() == null) {
            if (adView.getCallToActionView() != null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            }
        } else {
            if (adView.getCallToActionView() != null) {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.b());
            }
        }
        if (nativeAd.d() == null) {
            if (adView.getIconView() != null) {
                adView.getIconView().setVisibility(View.GONE);
            }
        } else {
            // The layout's ad_app_icon view must be an ImageView, or this cast throws
            // ClassCastException; likewise the headline must be a TextView and the call-to-action
            // a Button.
            if (((ImageView) adView.getIconView()) != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(((yv) nativeAd.d()).b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }
        // Called last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Same binding steps as initKeyNative without a media view; bannerShowCustom uses it for the
     * native_banner_vs layout. It also registers the icon first.
     */
    public static void initViewCustom(a_2 nativeAd, NativeAdView adView) {
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        if (adView.getHeadlineView() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        }
        if (nativeAd.a() == null) {
            if (adView.getBodyView() != null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            }
        } else {
            if (adView.getBodyView() != null) {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.a());
            }
        }
        if (nativeAd.b() == null) {
            if (adView.getCallToActionView() != null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            }
        } else {
            if (adView.getCallToActionView() != null) {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.b());
            }
        }
        if (nativeAd.d() == null) {
            if (adView.getIconView() != null) {
                adView.getIconView().setVisibility(View.GONE);
            }
        } else {
            if (((ImageView) adView.getIconView()) != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(((yv) nativeAd.d()).b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        adView.setNativeAd(nativeAd);

    }


    /**
     * Picks the container by smallnative and KeyboardApplication.numberValSize(). For example,
     * smallnative true with a size of 1 shows the big container and inflates layout_native1 into
     * it. smallnative true with a size of 2, or smallnative false, shows the small container with
     * medium_native.
     */
    public static void showManagerLayout(Activity activity, FrameLayout smallNativeAdContainerr, FrameLayout bigNativeAdContainerr, RelativeLayout progressBarNative, boolean smallnative) {

        // Any exception in the body is caught and ignored, so the views stay in whatever state
        // they had reached when it was thrown.
        try {
            // The progress layout starts INVISIBLE. It becomes VISIBLE only in the load callback
            // and GONE on an early return, a missing unit id or a failed load.
            progressBarNative.setVisibility(View.INVISIBLE);
            if (smallnative && KeyboardApplication.numberValSize() == 1) {
                bigNativeAdContainerr.setVisibility(View.VISIBLE);
                smallNativeAdContainerr.setVisibility(View.GONE);
            } else {
                smallNativeAdContainerr.setVisibility(View.VISIBLE);
                bigNativeAdContainerr.setVisibility(View.GONE);
            }
            // These returns come after the container visibility was already switched, but before
            // anything is inflated, so each container keeps its old children.
            if (KeyboardApplication.getKeyboardAppInstance().onlynativeMainCallCheck()) {
                progressBarNative.setVisibility(View.GONE);
                return;
            }
            if (!ServiceIntentHelper.isShowuinConnectivity(activity)) {
                progressBarNative.setVisibility(View.GONE);
                return;
            }
            // Final so the anonymous load callback can capture it.
            final NativeAdView adView;
            // Same test as above, so the inflated view goes into the container just made visible.
            // removeAllViews first leaves that container holding only the new view.
            if (smallnative && KeyboardApplication.numberValSize() == 1) {
                adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_native1, null);
                bigNativeAdContainerr.removeAllViews();
                bigNativeAdContainerr.addView(adView);
            } else {
                adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.medium_native, null);
                smallNativeAdContainerr.removeAllViews();
                smallNativeAdContainerr.addView(adView);
            }
            DWL_AppDetailModel appDetail = KeyboardApplication.getKeyboardAppInstance().getKeyModelApp();
            // A null or empty unit id loads nothing and hides the progress layout.
            if (appDetail != null && appDetail.getAdmob2native() != null && !TextUtils.isEmpty((appDetail).getAdmob2native())) {
                String nativeAdUnitId = appDetail.getAdmob2native();
                p_2 clientFactory = p_2.f;

                n_2 nativeService = clientFactory.b;

                ft options = new ft();

                Objects.requireNonNull(nativeService);
                // The builder is made through the service held in p_2.f.b. If that field is null,
                // requireNonNull throws, the outer catch swallows it, and the progress layout
                // stays INVISIBLE.
                g0 loaderBuilder = (g0) new j_2(nativeService, activity, nativeAdUnitId, options).d(activity, false);
                // Shows the progress layout before binding the loaded value into the adView
                // captured above.
                a_2.c_2 loadedListener = new a_2.c_2() {
                    @Override
                    public void onNativeAdLoaded(a_2 unifiedNativeAd) {
                        progressBarNative.setVisibility(View.VISIBLE);
                        initKeyNative(unifiedNativeAd, adView);
                    }
                };
                // Each registration has its own try, so a RemoteException here is logged through
                // c20 and the remaining steps still run.
                try {
                    loaderBuilder.u1(new aw(loadedListener));
                } catch (RemoteException e) {
                    c20.h("Failed to add google native ad listener", e);
                }
                b_2 adListener = new b_2() {
                    @Override
                    public void onAdFailedToLoad(r4.j_2 errorCode) {
                        progressBarNative.setVisibility(View.GONE);
                    }
                };
                try {
                    loaderBuilder.W3(new m3_2(adListener));
                } catch (RemoteException e) {
                    c20.h("Failed to set AdListener.", e);
                }
                // Starts null so a failed build can be detected below.
                d_2 adLoader = null;
                try {
                    adLoader = new d_2(activity, loaderBuilder.c(), s3_2.a);
                } catch (RemoteException e) {
                    c20.e("Failed to build AdLoader.", e);
                }
                // When building threw, adLoader is replaced by one wrapping new x2_2(new y2_2()),
                // so the lines below never dereference null.
                if (adLoader == null) {
                    adLoader = new d_2(activity, new x2_2(new y2_2()), s3_2.a);
                }
                // The request is built from an i2_2 builder after one string is added to its d
                // collection.
                i2_2 builder = new i2_2();
                builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                j2_2 adRequest = new j2_2(builder);
                qj.a(adLoader.b);
                // When both zk.c.e() and the qj.R8 value read through r.d.c are true, the load is
                // handed to the t10.b executor wrapped in g_2 and the method returns. Otherwise x3
                // is called on the current thread.
                if (((Boolean) zk.c.e()).booleanValue() && ((Boolean) r.d.c.a(qj.R8)).booleanValue()) {

                    t10.b.execute(new g_2(adLoader, adRequest, 1));
                    return;
                }
                try {
                    adLoader.c.x3(adLoader.a.a(adLoader.b, adRequest));
                } catch (RemoteException e) {
                    c20.e("Failed to load ad.", e);
                }
            } else {
                progressBarNative.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Single-container variant of showManagerLayout that binds through initViewCustom. Unlike
     * showManagerLayout, it makes the container visible only after both early-return checks pass,
     * so an early return leaves the container's visibility unchanged.
     */
    public static void bannerShowCustom(Activity activity, FrameLayout smallNativeAdContainerr, RelativeLayout progressBarNative) {

        try {
            progressBarNative.setVisibility(View.INVISIBLE);
            if (KeyboardApplication.getKeyboardAppInstance().onlynativeMainCallCheck()) {
                progressBarNative.setVisibility(View.GONE);
                return;
            }
            if (!ServiceIntentHelper.isShowuinConnectivity(activity)) {
                progressBarNative.setVisibility(View.GONE);
                return;
            }
            smallNativeAdContainerr.setVisibility(View.VISIBLE);

            // native_banner_vs must have a NativeAdView as its root, or this cast throws and the
            // outer catch ends the call.
            final NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_banner_vs, null);
            smallNativeAdContainerr.removeAllViews();
            smallNativeAdContainerr.addView(adView);
            DWL_AppDetailModel appDetail = KeyboardApplication.getKeyboardAppInstance().getKeyModelApp();
            if (appDetail != null && appDetail.getAdmob2native() != null && !TextUtils.isEmpty((appDetail).getAdmob2native())) {
                String nativeAdUnitId = appDetail.getAdmob2native();
                p_2 clientFactory = p_2.f;

                n_2 nativeService = clientFactory.b;

                ft options = new ft();

                Objects.requireNonNull(nativeService);
                g0 loaderBuilder = (g0) new j_2(nativeService, activity, nativeAdUnitId, options).d(activity, false);
                a_2.c_2 loadedListener = new a_2.c_2() {
                    @Override
                    public void onNativeAdLoaded(a_2 unifiedNativeAd) {
                        progressBarNative.setVisibility(View.VISIBLE);
                        initViewCustom(unifiedNativeAd, adView);
                    }
                };
                try {
                    loaderBuilder.u1(new aw(loadedListener));
                } catch (RemoteException e) {
                    c20.h("Failed to add google native ad listener", e);
                }
                b_2 adListener = new b_2() {
                    @Override
                    public void onAdFailedToLoad(r4.j_2 errorCode) {
                        progressBarNative.setVisibility(View.GONE);
                    }
                };
                try {
                    loaderBuilder.W3(new m3_2(adListener));
                } catch (RemoteException e) {
                    c20.h("Failed to set AdListener.", e);
                }
                d_2 adLoader = null;
                try {
                    adLoader = new d_2(activity, loaderBuilder.c(), s3_2.a);
                } catch (RemoteException e) {
                    c20.e("Failed to build AdLoader.", e);
                }
                if (adLoader == null) {
                    adLoader = new d_2(activity, new x2_2(new y2_2()), s3_2.a);
                }
                i2_2 builder = new i2_2();
                builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                j2_2 adRequest = new j2_2(builder);
                qj.a(adLoader.b);
                // Same dispatch as in showManagerLayout: executor when both flags are true,
                // otherwise a direct x3 call whose RemoteException is only logged.
                if (((Boolean) zk.c.e()).booleanValue() && ((Boolean) r.d.c.a(qj.R8)).booleanValue()) {

                    t10.b.execute(new g_2(adLoader, adRequest, 1));
                    return;
                }
                try {
                    adLoader.c.x3(adLoader.a.a(adLoader.b, adRequest));
                } catch (RemoteException e) {
                    c20.e("Failed to load ad.", e);
                }
            } else {
                progressBarNative.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }
}
