/*
 * Decides when a keyboard screen action should be interrupted by a full-screen interstitial ad,
 * and runs the flow that loads and shows that ad. showChangeActionIntent is the entry point: it
 * debounces calls, applies a warm-up gate and a frequency counter, and then either reports back at
 * once through the supplied callback or hands off to initNextLevel. initNextLevel shows an ad that
 * is already available, or starts loadKeyboarInterAd, puts up a blocking loading dialog and polls
 * with a timer for up to five seconds. The loaded ad, the loading flag and the counters are
 * static, shared by the single instance from getServiceIntentHelper.
 */
package com.privetia.keyboardforphone13promax.latin.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.MojoAds.DWL_AppDetailModel;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.mymobadall.BeginBoardInter;
import com.privetia.keyboardforphone13promax.mymobadall.UInterCallbackACtiosn;
import com.privetia.keyboardforphone13promax.mymobadall.OpenappViewManager;
import com.privetia.keyboardforphone13promax.utlisCommon.TimerCustom;

public class ServiceIntentHelper {

    /**
     * Lazily created single instance; the per-request callback, timer and dialog live on it, while
     * the ad and the counters are static.
     */
    private static ServiceIntentHelper serviceIntentHelper ;
    /**
     * The preloaded interstitial shared across calls; it is set in onAdLoaded and cleared once the
     * ad is dismissed or fails to show, so a dismissed ad is never reused.
     */
    private  static InterstitialAd interstitialAd;
    /**
     * Stops a second load from starting while one is in flight; both load callbacks reset it, as
     * does each branch of loadKeyboarInterAd that does not start a load.
     */
    private static boolean isaLaoding = false;
    /**
     * True while an interstitial is on screen: set just before show and by
     * onAdShowedFullScreenContent, cleared on dismissal or show failure.
     */
    public static boolean intentShowing = false;
    /**
     * Callback for the current request; paths that end the request, and the ad's dismiss and
     * failure handlers, call it with an empty string and then drop it.
     */
    private UInterCallbackACtiosn uInterCallbackACtiosn;
    /**
     * Frequency counter compared with getCommonCounting(); it starts at 0, so the first cycle
     * needs one more call than later ones.
     */
    public static int numberServicve;
    /**
     * Counts calls to isOpenerActive until it reaches getOpenerInter(); it is never reset, so once
     * open the gate stays open for the rest of the process.
     */
    private static int checkeropenerValue = 1;
    /**
     * Time of the last accepted call or timer event, used by the 700 ms debounce in
     * showChangeActionIntent.
     */
    public long timedoqwn=System.currentTimeMillis();
    private long intervaltime = 700;
    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static ServiceIntentHelper  getServiceIntentHelper() {
        if (serviceIntentHelper == null) {
            serviceIntentHelper = new ServiceIntentHelper();
        }
        return serviceIntentHelper;
    }


    public Dialog popupCustom;
    public TimerCustom timerCustom;
    /**
     * Picks the ad source in order: an ad held by BeginBoardInter, then the cached interstitialAd,
     * and only when neither exists does it load one and wait for it.
     */
    private void initNextLevel(Activity activity) {
        if (BeginBoardInter.interstitiabeginer != null){
            // The callback is handed over so BeginBoardInter can report when its ad ends; it is
            // not cleared here.
            BeginBoardInter.INSTANCE.setUInterCallbackACtiosn(uInterCallbackACtiosn);
            BeginBoardInter.interstitiabeginer.show(activity);
        } else if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            // Offline with nothing cached: end the request and set numberServicve equal to the
            // target count, so the next qualifying call tries again instead of waiting a full
            // cycle.
            if (!isShowuinConnectivity(activity)) {
                if (uInterCallbackACtiosn != null) {
                    uInterCallbackACtiosn.setonChangeImtemntListente("");
                    uInterCallbackACtiosn = null;
                }
                numberServicve = KeyboardApplication.getCommonCounting();
                return;
            }
            // Cancel any timer left from an earlier request so it cannot act on this one.
            try {
                if (timerCustom!=null){
                    timerCustom.pause();
                    timerCustom.cancel();
                }
            }catch (Exception e){}

            // The load is asynchronous; the timer below picks up the result through the static
            // field.
            if (interstitialAd==null){
                loadKeyboarInterAd(activity);
            }
            showPopo(activity);
            // Wait up to 5 seconds for the ad, showing it as soon as it has loaded
            timerCustom = new TimerCustom(5000, 1000,true) {
                @Override
                public void onTick(long l) {
                    // Refreshing the timestamp on each tick means calls to showChangeActionIntent
                    // within 700 ms of a tick are dropped while the wait runs.
                    timedoqwn=System.currentTimeMillis();
                    // While the open-app view is showing, skip this tick and check again on a
                    // later one.
                    if (OpenappViewManager.aopoenIdShowibnfg){
                        return;
                    }
                    // Ad arrived during the wait: stop polling, close the loading dialog, then
                    // show it.
                    if (interstitialAd!=null){
                        try {
                            if (ServiceIntentHelper.this.timerCustom!=null){
                                ServiceIntentHelper.this.timerCustom.pause();
                                ServiceIntentHelper.this.timerCustom.cancel();
                            }
                        }catch (Exception e){}
                        customGone();
                        intentShowing = true;
                        interstitialAd.show(activity);
                    }
                }

                @Override
                public void onFinish() {
                    timedoqwn=System.currentTimeMillis();
                    // The dialog is closed at the end of the wait, whatever follows.
                    customGone();
                    // The open-app view takes precedence: end the request without showing the
                    // interstitial.
                    if (OpenappViewManager.aopoenIdShowibnfg){
                        if (uInterCallbackACtiosn != null) {
                            uInterCallbackACtiosn.setonChangeImtemntListente("");
                            uInterCallbackACtiosn = null;
                        }
                        return;
                    }
                    if (interstitialAd!=null){
                        intentShowing = true;
                        interstitialAd.show(activity);
                    }else {
                        // Load did not finish in time: as in the offline case, make the next
                        // qualifying call retry at once.
                        numberServicve = KeyboardApplication.getCommonCounting();
                        if (uInterCallbackACtiosn != null) {
                            uInterCallbackACtiosn.setonChangeImtemntListente("");
                            uInterCallbackACtiosn = null;
                        }

                    }

                }
            };
            timerCustom.create();
        }
    }

    /**
     * Warm-up gate. With getOpenerInter() returning 3, the first call moves the counter from 1 to
     * 2 and returns false, the second moves it from 2 to 3 and returns false, and the third and
     * all later calls return true. Any exception opens the gate.
     */
    public static boolean isOpenerActive() {
        try {
            if (checkeropenerValue>=KeyboardApplication.getOpenerInter()){
                return true;
            }
            checkeropenerValue++;
            return false;
        }catch (Exception e){

        }
        return true;
    }

    /**
     * A network that is still connecting counts as online; any exception counts as offline.
     */
    public static boolean isShowuinConnectivity(Activity activity) {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Builds a full-width, non-cancelable, dimmed loading dialog that closes only through
     * customGone; the previous dialog is dismissed first, so popupCustom tracks a single dialog.
     */
    private void showPopo(Activity activity) {
        customGone();
        popupCustom = new Dialog(activity);
        popupCustom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupCustom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupCustom.setContentView(R.layout.dialog_loading);
        popupCustom.setCancelable(false);
        Window window = popupCustom.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupCustom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowAttribute = window.getAttributes();
        windowAttribute.gravity = Gravity.CENTER;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.82f);
        window.setAttributes(windowAttribute);
        try {
            // Showing on a finishing activity is skipped; other show errors are swallowed.
            if (!activity.isFinishing()) {
                popupCustom.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses the loading dialog only if it is showing and swallows errors, so callers can
     * invoke it unconditionally.
     */
    public void customGone() {
        try {
            if (popupCustom != null && popupCustom.isShowing()) {
                popupCustom.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts an asynchronous load only when online, with no load running and no ad cached, and
     * only if the app model has a non-empty ad unit id and an ad status of "1" in any case.
     */
    public void loadKeyboarInterAd(Activity activity) {
        if (!isShowuinConnectivity(activity)){
            return;
        }
        if (isaLaoding) {
            return;
        }
        // Set before the checks below; each branch that does not start a load clears it again.
        isaLaoding = true;
        try {
            DWL_AppDetailModel keyModelApp = KeyboardApplication.getKeyboardAppInstance().getKeyModelApp();
            if (keyModelApp != null) {
                if (interstitialAd == null) {
                    if (keyModelApp.getAdmob2inter() != null
                            && !TextUtils.isEmpty(keyModelApp.getAdmob2inter()) && keyModelApp.getAdstatus() != null && !TextUtils.isEmpty(keyModelApp.getAdstatus())
                            && keyModelApp.getAdstatus().equalsIgnoreCase("1")) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        InterstitialAd.load(activity, keyModelApp.getAdmob2inter(),
                                adRequest,
                                new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        interstitialAd = null;
                                        isaLaoding = false;
                                    }

                                    @Override
                                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                                        isaLaoding = false;
                                        interstitialAd = ad;
                                        // These handlers run for every show of this ad, including
                                        // the direct show in initNextLevel, and are what report
                                        // back to the stored callback.
                                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // Clearing the cached ad forces a fresh load before
                                                // the next interstitial.
                                                interstitialAd = null;
                                                intentShowing = false;
                                                if (uInterCallbackACtiosn != null) {
                                                    uInterCallbackACtiosn.setonChangeImtemntListente("");
                                                    uInterCallbackACtiosn = null;
                                                }
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                                interstitialAd = null;
                                                intentShowing = false;
                                                if (uInterCallbackACtiosn != null) {
                                                    uInterCallbackACtiosn.setonChangeImtemntListente("");
                                                    uInterCallbackACtiosn = null;
                                                }
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                intentShowing = true;
                                            }
                                        });

                                    }
                                });

                    } else {
                        interstitialAd = null;
                        isaLaoding = false;
                    }

                } else {
                    isaLaoding = false;
                }
            } else {
                isaLaoding = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Entry point for a user action. Calls within 700 ms of the last accepted call or timer event
     * are ignored. With getCommonCounting() at 3, the counter goes 0, 1, 2, 3 over the first three
     * calls, the fourth shows an ad and resets it to 1, and after that every third call shows one.
     */
    public void showChangeActionIntent(Activity activity,UInterCallbackACtiosn uInterCallbackACtiosn1) {
        long currentTimeMillis = System.currentTimeMillis();
        long timeSinceLast = currentTimeMillis - this.timedoqwn;
        if (timeSinceLast < intervaltime){
            return;
        }
        timedoqwn = currentTimeMillis;
        uInterCallbackACtiosn = uInterCallbackACtiosn1;
        // While the open-app view is showing, return without showing anything.
        if (OpenappViewManager.aopoenIdShowibnfg){
            return;
        }
        // An ad is tried only after the warm-up gate opens and while intStatusApiBigintent() is
        // false; otherwise the action proceeds at once.
        if (isOpenerActive() && !KeyboardApplication.getKeyboardAppInstance().intStatusApiBigintent()) {
            // A count of 1 or less disables the counter, so every accepted call tries to show an
            // ad.
            if (KeyboardApplication.getCommonCounting() > 1) {
                if (KeyboardApplication.getCommonCounting() == numberServicve) {
                    numberServicve = 1;
                    initNextLevel(activity);
                } else {
                    // Not this call's turn: let the action proceed and advance the counter.
                    if (uInterCallbackACtiosn != null) {
                        uInterCallbackACtiosn.setonChangeImtemntListente("");
                        uInterCallbackACtiosn = null;
                    }
                    numberServicve++;
                }
            } else {
                initNextLevel(activity);
            }
        } else {
            if (uInterCallbackACtiosn != null) {
                uInterCallbackACtiosn.setonChangeImtemntListente("");
                uInterCallbackACtiosn = null;
            }
        }


    }
}
