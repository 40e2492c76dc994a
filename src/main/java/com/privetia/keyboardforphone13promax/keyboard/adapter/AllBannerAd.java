/*
 * Shows a banner ad inside a FrameLayout and a RelativeLayout supplied by the caller, using app
 * details held by KeyboardApplication. visibleSmallKeyBanner decides whether to show anything,
 * adds a loader layout, then calls initbanners. initbanners builds the AdView, picks either a
 * preset size or one computed by getAdSize, and switches the containers and the loader when the ad
 * loads or fails. The single shared instance keeps keyModelApp and layLoaderBanner between these
 * calls, so visibleSmallKeyBanner must run before initbanners. Exceptions in both methods are
 * caught and dropped, leaving the views as they were at that point.
 */
package com.privetia.keyboardforphone13promax.keyboard.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import c6.w10;

import com.google.android.gms.ads.AdView;
import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.MojoAds.DWL_AppDetailModel;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.latin.settings.ServiceIntentHelper;

import h.a_2;

import r4.b_2;
import r4.e_2;
import r4.f_2;
import r4.h_2;
import r4.j_2;

public class AllBannerAd {
    /**
     * Created on the first call to getAllBannerAds, with no locking around the null check.
     */
    private static AllBannerAd allBannerAd;
    private DWL_AppDetailModel keyModelApp;
    /**
     * Holds the loader from the latest visibleSmallKeyBanner call. The ad listeners read this
     * field when they fire, so they hide whichever loader was added last.
     */
    private LinearLayout layLoaderBanner;

    /**
     * Works out a banner size from the screen width in dp. Example: 1080 px wide at density 2.75
     * gives adWidth 392, which falls in the last branch: round(392 / 320 × 50) = 61. On a 2340 px
     * tall screen the cap is min(90, round(851 × 0.15)) = 90, so the size is 392 × 61.
     */
    private f_2 getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        f_2 presetSize = f_2.i;
        Handler handler = w10.b;
        Resources resources = (activity.getApplicationContext() != null
                        ? activity.getApplicationContext() : activity).getResources();
        DisplayMetrics displayMetrics;
        int screenHeight;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            // -1 marks that no display metrics were available, so the next step falls back to a
            // preset size instead of computing one.
            screenHeight = -1;
        }

        f_2 adSize;
        if (screenHeight == -1) {
            adSize = f_2.q;
        } else {
            // Height capped at 15% of the screen height and 90dp, never below 50dp
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int idealHeight;
            // The bands scale height with width against 728, 468 or 320 wide references, with
            // fixed heights in between. For adWidth 700 this gives round(700 / 728 × 90) = 87.
            if (adWidth > 655) {
                idealHeight = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                idealHeight = 81;
            } else if (adWidth > 526) {
                idealHeight = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                idealHeight = 68;
            } else {
                idealHeight = Math.round(adWidth / 320.0F * 50.0F);
            }
            adSize = new f_2(adWidth, Math.max(Math.min(idealHeight, maxHeight), 50));
        }
        adSize.d = true;
        return adSize;
    }

    public static AllBannerAd getAllBannerAds() {
        if (allBannerAd == null)
            allBannerAd = new AllBannerAd();
        return allBannerAd;
    }

    public void visibleSmallKeyBanner(Activity activity, FrameLayout frame, RelativeLayout relativity, boolean adaptive) {
        try {
            if (ServiceIntentHelper.isShowuinConnectivity(activity)) {
                keyModelApp = KeyboardApplication.getKeyboardAppInstance().getKeyModelApp();
                // Nothing is shown unless the app details exist and carry a non-empty ad status.
                if (keyModelApp != null && keyModelApp.getAdstatus() != null && !TextUtils.isEmpty(keyModelApp.getAdstatus())) {
                    String adstatus = keyModelApp.getAdstatus();
                    // Builds a comparison string at run time from a table. The banner is set up
                    // only when the ad status equals it, ignoring case.
                    String[] table = c6.b_2.K;
                    long seed = cb.b_2.l(3670134204L);
                    long state = cb.b_2.l(seed);
                    int offset = (int) (seed >>> 32 & 0xffffL ^ 0xffffffffL ^ state >>> 16 & ~0xffffL);
                    long next = a_2.f(offset, table, state);
                    int length = (int) (next >>> 32 & 0xffffL);
                    char[] chars = new char[length];
                    for (int index = 0; index < length; index++) {
                        next = a_2.f(offset + index + 1, table, next);
                        chars[index] = (char) (int) (next >>> 32 & 0xffffL);
                    }
                    if (adstatus.equalsIgnoreCase(new String(chars))) {
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        // The loader goes into the frame before initbanners so it shows while the
                        // ad loads. initbanners relies on this field being set.
                        layLoaderBanner = (LinearLayout) inflater.inflate(R.layout.item_loader_banner, frame, false);
                        frame.addView(layLoaderBanner);
                        relativity.setVisibility(View.VISIBLE);
                        frame.setVisibility(View.VISIBLE);
                        initbanners(activity, frame, relativity, adaptive);
                        return;
                    }
                }
                // Reached when the status is missing or does not match. Only the outer container
                // is hidden; the frame keeps its visibility.
                relativity.setVisibility(View.GONE);
            } else {
                relativity.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    private void initbanners(Activity activity, FrameLayout frame, RelativeLayout relativity, boolean adaptive) {
        try {
            frame.setBackgroundResource(R.drawable.adbgbanner);
            // Without a banner unit id no AdView is created, and the containers and loader are
            // hidden straight away.
            if (keyModelApp.getAdmob2banner() != null && !TextUtils.isEmpty(keyModelApp.getAdmob2banner())) {
                h_2 adView = new AdView(activity);
                // When adaptive is true a fixed preset size is used; when false the size is
                // computed from the display by getAdSize.
                if (adaptive) {
                    adView.setAdSize(f_2.m);
                } else {
                    adView.setAdSize(getAdSize(activity));
                }
                adView.setAdUnitId(keyModelApp.getAdmob2banner());
                e_2 adRequest = new e_2(new e_2.a_2());
                adView.a(adRequest);
                // On load the containers are shown and the loader hidden. On failure all three are
                // hidden, so no empty space remains.
                adView.setAdListener(new b_2() {
                    @Override
                    public void onAdLoaded() {
                        frame.setVisibility(View.VISIBLE);
                        relativity.setVisibility(View.VISIBLE);
                        layLoaderBanner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToLoad(j_2 adError) {
                        frame.setVisibility(View.GONE);
                        relativity.setVisibility(View.GONE);
                        layLoaderBanner.setVisibility(View.GONE);
                    }
                });
                // The AdView is added after the loader already inside the frame.
                frame.addView(adView);
            } else {
                frame.setVisibility(View.INVISIBLE);
                relativity.setVisibility(View.GONE);
                layLoaderBanner.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }
}
