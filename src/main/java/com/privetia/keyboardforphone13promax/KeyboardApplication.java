/*
 * Application class that holds the remote ad settings and tracks which screen is in front. The
 * settings model is kept as Gson JSON in the "MyAdsPrefs" preferences. setKeyModelApp writes it
 * and refreshes the cached counter, privacy address and API base, while getKeyModelApp reparses it
 * on each call. The static checks below therefore see the last saved copy, and read a missing
 * model, field or unparsable number as ads off or a fixed default. onCreate must run first, as it
 * sets the shared instance and preferences those checks read. Lifecycle callbacks keep the
 * foreground flags and OpenappViewManager.currentScreens current, and ask OpenappViewManager for
 * its app-open view on return to the foreground.
 */
package com.privetia.keyboardforphone13promax;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.privetia.keyboardforphone13promax.MojoAds.AiAppKeyProvider;
import com.privetia.keyboardforphone13promax.MojoAds.DWL_AppDetailModel;
import com.privetia.keyboardforphone13promax.MojoAds.ModelDetailAiKey;
import com.privetia.keyboardforphone13promax.MojoAds.ModelMoreAppsConfig;
import com.privetia.keyboardforphone13promax.latin.settings.ServiceIntentHelper;
import com.privetia.keyboardforphone13promax.mymobadall.OpenappViewManager;

import java.util.ArrayList;
import java.util.Map;

public class KeyboardApplication extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks  {


    /**
     * Reads "counter" from the settings: "5" gives 5, while no model, or null, empty or
     * non-numeric text (the NumberFormatException is caught), gives 3. setKeyModelApp calls it to
     * refresh commonCounting.
     */
    public static int getCommonCounting() {
        int d = 3;
        try {
            if (getKeyboardAppInstance().getKeyModelApp() != null) {
                if (getKeyboardAppInstance().getKeyModelApp().getCounter() != null && !TextUtils.isEmpty(getKeyboardAppInstance().getKeyModelApp().getCounter())) {
                    d = Integer.valueOf(getKeyboardAppInstance().getKeyModelApp().getCounter());
                }
                return d;
            }
        } catch (Exception ignored) {

        }
        return 3;
    }

    /**
     * True only when "bannertonative" parses to 1; any failure, such as no model, null or "abc",
     * gives false.
     */
    public static boolean isBTN() {
        try {
            if (Integer.parseInt(getKeyboardAppInstance().getKeyModelApp().getBannertonative()) == 1)
                return true;
            else return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The "interopener" value as a number; a missing model or unparsable text gives 1.
     */
    public static int getOpenerInter() {
        try {
            return Integer.parseInt(getKeyboardAppInstance().getKeyModelApp().getInteropener());
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Callback handed to OpenappViewManager.showIfActioned; onStart passes one that does nothing.
     */
    public interface CallbackAopenDismiss {
        void setOnAopenDismissListener();
    }

    /**
     * True only when "splashtour" is "1". The starting value of 2 makes an absent or empty field
     * give false, as do no model and unparsable text, whose exception skips to the final return.
     */
    public static boolean bbuttonstatusForApi() {

        boolean btnTypeName = true;
        int d = 2;
        try {
            DWL_AppDetailModel modelLoadAppDetails = getKeyboardAppInstance().getKeyModelApp();
            if (modelLoadAppDetails != null) {
                if (modelLoadAppDetails.getSplashtour() != null && !TextUtils.isEmpty(modelLoadAppDetails.getSplashtour())) {
                    d = Integer.valueOf(modelLoadAppDetails.getSplashtour());
                }
                if (d != 1) {
                    btnTypeName = false;
                }
                return btnTypeName;
            }

        } catch (Exception ignored) {
//Do Nothing.
        }

        return false;

    }

    /**
     * The "bignative" value as a number, 3 when absent, empty or unparsable;
     * wantNativeWithBannerDouble compares it with 2.
     */
    public static int numberValSize() {
        int b = 3;
        try {
            DWL_AppDetailModel modelLoadAppDetails = getKeyboardAppInstance().getKeyModelApp();
            if (modelLoadAppDetails != null) {
                if (modelLoadAppDetails.getBignative() != null && !TextUtils.isEmpty(modelLoadAppDetails.getBignative())) {
                    b = Integer.valueOf(modelLoadAppDetails.getBignative());
                }
                return b;
            }

        } catch (Exception ignored) {
//Do Nothing.
        }
        return b;
    }

    /**
     * True unless "adstatus" equals "1", ignoring case; no model, null or empty all count as not
     * "1".
     */
    public boolean onlynativeMainCallCheck() {
        boolean onlyNative;
        if (getKeyModelApp() == null) {
            onlyNative = true;
        } else if (getKeyModelApp().getAdstatus() == null) {
            onlyNative = true;
        } else if (TextUtils.isEmpty(getKeyModelApp().getAdstatus())) {
            onlyNative = true;
        } else {
            onlyNative = !getKeyModelApp().getAdstatus().equalsIgnoreCase("1");
        }
        return onlyNative;
    }

    /**
     * True unless ads are on ("adstatus" is "1") and "splashinter" is non-empty. With ads on, a
     * "splashinter" of "x" gives false and an empty one gives true.
     */
    public boolean isSplashInbigadIsAliveNullCheck() {
        boolean inside;
        if (getKeyModelApp() == null) {
            inside = true;
        } else if (getKeyModelApp().getAdstatus() == null) {
            inside = true;
        } else if (TextUtils.isEmpty(getKeyModelApp().getAdstatus())) {
            inside = true;
        } else if (!getKeyModelApp().getAdstatus().equalsIgnoreCase("1")) {
            inside = true;
        } else
            inside = getKeyModelApp().getSplashinter() == null || TextUtils.isEmpty(getKeyModelApp().getSplashinter());
        return inside;
    }

    /**
     * Same rule as isSplashInbigadIsAliveNullCheck, applied to the "admob2inter" id.
     */
    public boolean intStatusApiBigintent() {
        boolean inside;

        if (getKeyModelApp() == null) {
            inside = true;
        } else if (getKeyModelApp().getAdstatus() == null) {
            inside = true;
        } else if (TextUtils.isEmpty(getKeyModelApp().getAdstatus())) {
            inside = true;
        } else if (!getKeyModelApp().getAdstatus().equalsIgnoreCase("1")) {
            inside = true;
        } else
            inside = getKeyModelApp().getAdmob2inter() == null || TextUtils.isEmpty(getKeyModelApp().getAdmob2inter());
        return inside;
    }

    /**
     * Same rule again for the "admob2appopen" id: false only when ads are on and that id is
     * non-empty.
     */
    public boolean newopenAdmStatus() {
        boolean shouldReturn_true;
        shouldReturn_true =true;
        if (getKeyModelApp() == null) shouldReturn_true =true;
        else if (getKeyModelApp().getAdstatus() == null)  shouldReturn_true =true;
        else if (TextUtils.isEmpty(getKeyModelApp().getAdstatus())) shouldReturn_true =true;
        else if (getKeyModelApp().getAdstatus().equals("")) shouldReturn_true =true;
        else if (!getKeyModelApp().getAdstatus().equalsIgnoreCase("1")) shouldReturn_true =true;
        else if (getKeyModelApp().getAdmob2appopen() == null)  shouldReturn_true =true;
        else if (TextUtils.isEmpty(getKeyModelApp().getAdmob2appopen()))  shouldReturn_true =true;
        else shouldReturn_true =false;
        return shouldReturn_true;
    }
    /**
     * The "appscreennumber" value as a number; 0 when the application or model is missing, or the
     * text is empty or unparsable.
     */
    public static int isShowStarting() {
        int y = 0;
        try {
            KeyboardApplication application = getKeyboardAppInstance();
            if (application != null && application.getKeyModelApp() != null) {
                if (application.getKeyModelApp().getAppscreennumber() != null && !TextUtils.isEmpty(application.getKeyModelApp().getAppscreennumber())) {
                    y = Integer.valueOf(application.getKeyModelApp().getAppscreennumber());
                }
            }
        } catch (Exception ignored) {
//Do Nothing.
        }
        return y;
    }

    /**
     * Preference key under which setKeyModelApp stores the settings JSON and getKeyModelApp reads
     * it.
     */
    private static final String PREF_APP_DETAILS = "app_details";
    /**
     * Set true on every activity resume and false on every pause.
     */
    public static boolean resumeAppStatus = true;
    /**
     * While false, onStart requests no app-open view.
     */
    public static boolean isActNullOpened = true;
    /**
     * Created only by initManagerOpenapp and null until that runs.
     */
    public static OpenappViewManager openappViewManager;
    /**
     * Set in onCreate; before that it is null, which the static checks catch or test for and treat
     * as missing settings.
     */
    public static KeyboardApplication keyboardAppInstance;
    /** False while the splash screen is up, true once it has handed over to the next screen. */
    public static boolean isSplshGone = false;
    /** True while any activity of the app is started (the process is in the foreground). */
    public static boolean isAppInForeground = false;
    /** Simple name of the activity most recently resumed, reported with ad events. */
    public static String currRealActivity = "";
    /** Lower-case simple names of the activities created since the list was last cleared. */
    public static final ArrayList<String> savedScreenNames = new ArrayList<>();
    /** Taps between interstitials, from the remote ad settings (see getCommonCounting). */
    public static int commonCounting = 3;
    /** Privacy policy address from the remote ad settings; null until they hold one. */
    public static String privacyPolicy;
    /** Base address of the app's own API; null until the remote settings hold one. */
    public static String apiBaseUrl;
    /** Store prices of the plans, as the billing client last reported them. */
    public static String weeklyPurchasePrice = "";
    public static String monthlyPurchasePrice = "";
    public static String yearlyPurchasePrice = "";
    public static String lifetimePurchasePrice = "";
    /**
     * Count of activities started and not yet stopped; isAppInForeground is derived from it.
     */
    private static int activitiesStarted = 0;
    /**
     * AI key and more-apps configurations, set from outside through their setters;
     * getListOfAiKeyIDs reads the first.
     */
    private ModelDetailAiKey modelDetailAiKey;
    private ModelMoreAppsConfig modelMoreAppsConfig;
    public static KeyboardApplication getKeyboardAppInstance() {
        return keyboardAppInstance;
    }

    public static String getCurrRealActivity() {
        return currRealActivity;
    }

    /** The remote privacy policy address when set, else the last one known. */
    public static String getPrivacyPolicy() {
        try {
            String remote = getKeyboardAppInstance().getKeyModelApp().getPrivacy();
            // Only a non-empty remote value replaces the cache, so a later settings copy without
            // one keeps the previous address.
            if (remote != null && !TextUtils.isEmpty(remote)) privacyPolicy = remote;
        } catch (Exception ignored) {
        }
        return privacyPolicy;
    }

    /** True unless ads are switched on ("adstatus" is "1") in the remote ad settings. */
    public static boolean checkStatusIsNull() {
        try {
            DWL_AppDetailModel model = getKeyboardAppInstance().getKeyModelApp();
            return model == null || model.getAdstatus() == null || !model.getAdstatus().equalsIgnoreCase("1");
        } catch (Exception e) {
            // An exception, for example before onCreate has set the instance, counts as ads off.
            return true;
        }
    }

    /** Ads inside the keyboard follow the same switch as the app's ads. */
    public static boolean checkKeyboardAdStatusIsNull() {
        return checkStatusIsNull();
    }

    private static boolean isAdIdMissing(String id) {
        // Shared by the id checks below: an id counts as missing when ads are off or the id is
        // null or empty. With ads on, an id of "x" gives false.
        return checkStatusIsNull() || id == null || TextUtils.isEmpty(id);
    }

    /** True unless ads are on and an app-open id is set. */
    public static boolean isGoogleAppOpenNull() {
        try {
            return isAdIdMissing(getKeyboardAppInstance().getKeyModelApp().getAdmobappopen());
        } catch (Exception e) {
            return true;
        }
    }

    /** True unless ads are on and an interstitial id is set. */
    public static boolean isNormalInterstitialNull() {
        try {
            return isAdIdMissing(getKeyboardAppInstance().getKeyModelApp().getAdmobinter());
        } catch (Exception e) {
            return true;
        }
    }

    /** True unless ads are on and a native ad id is set. */
    public static boolean nativeAdmobNullableCheck() {
        try {
            return isAdIdMissing(getKeyboardAppInstance().getKeyModelApp().getAdmobnative());
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * A null instance before onCreate counts as missing, like any missing setting.
     */
    public static boolean isSplashInbigadIsAliveNull() {
        KeyboardApplication app = getKeyboardAppInstance();
        return app == null || app.isSplashInbigadIsAliveNullCheck();
    }

    /**
     * The remote ad settings carry no Yandex ad ids, so the Yandex network is never switched on
     * and every Yandex id counts as missing.
     */
    public static boolean checkYandexEnable(Context context) {
        return false;
    }

    public static boolean isYandexAppOpenNull() {
        return true;
    }

    public static boolean checkYandexIDInterIsNull() {
        return true;
    }

    public static boolean isCoinFailedYandexInterIDNull() {
        return true;
    }

    /** A native ad in dialogs when the settings ask for native ads in place of banners. */
    public static boolean wantDialogNative() {
        return !checkStatusIsNull() && isBTN();
    }

    /** Native ad together with a banner when the settings ask for the large native size (2). */
    public static boolean wantNativeWithBannerDouble() {
        // With ads on, "bannertonative" "1" and "bignative" "2" gives true; "bignative" "3" or
        // absent gives false.
        return wantDialogNative() && numberValSize() == 2;
    }

    /** The first-run tour (how to use) follows the remote "splashtour" switch. */
    public static boolean wantToShowFirstTour() {
        return bbuttonstatusForApi();
    }

    /** The AI key ids from the remote settings, or the built-in ones. */
    public static ArrayList<String> getListOfAiKeyIDs() {
        // The remote list is used only when present and non-empty. Otherwise a new list is built
        // from AiAppKeyProvider's default keys, so changing the returned fallback list leaves the
        // defaults' own collection alone.
        KeyboardApplication app = getKeyboardAppInstance();
        if (app != null && app.modelDetailAiKey != null && app.modelDetailAiKey.getAiappidkeylist() != null
                && !app.modelDetailAiKey.getAiappidkeylist().isEmpty()) {
            return app.modelDetailAiKey.getAiappidkeylist();
        }
        return new ArrayList<>(AiAppKeyProvider.INSTANCE.getDefaultKeys());
    }

    /**
     * Premium state is kept by PreferenceAdvance; the notification library here keeps no copy of
     * it, so there is nothing further to refresh.
     */
    public static void refreshMiretixPremiumUser(Context context) {
    }

    public static void addEventsWithParams(Context context, String eventName) {
        // A null map makes the overload below log the event with an empty bundle.
        addEventsWithParams(context, eventName, null);
    }

    /** Logs an analytics event; the values are sent as text. Analytics failures are ignored. */
    public static void addEventsWithParams(Context context, String eventName, Map<String, ?> params) {
        // Every value becomes text through String.valueOf, so a null value is sent as "null" and a
        // number 3 as "3". Exceptions are swallowed, so analytics trouble does not reach the
        // caller.
        try {
            Bundle bundle = new Bundle();
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
        } catch (Exception ignored) {
        }
    }

    public static void putAdsEvent(Context context, String eventName, String adType, String adNetwork, String screenName) {
        putAdsEvent(context, eventName, adType, adNetwork, screenName, null, null);
    }

    /** Logs an ad event with its format, network, screen and, for failures, code and message. */
    public static void putAdsEvent(Context context, String eventName, String adType, String adNetwork,
                                   String screenName, String errorCode, String errorMessage) {
        // Error fields are added only when given. Ad type, network and screen are always sent, a
        // null one as "null".
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("ad_type", adType);
        params.put("ad_network", adNetwork);
        params.put("screen_name", screenName);
        if (errorCode != null) params.put("error_code", errorCode);
        if (errorMessage != null) params.put("error_message", errorMessage);
        addEventsWithParams(context, eventName, params);
    }

    /** Logs a purchase event of a screen with the plan's price. */
    public static void addPurchaseEvent(String screenName, String eventName, String price) {
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("screen_name", screenName);
        params.put("price", price);
        // Uses the application itself as the analytics context, so this works without an activity
        // once onCreate has run.
        addEventsWithParams(getKeyboardAppInstance(), eventName, params);
    }

    public ModelDetailAiKey getModelDetailAiKey() {
        return modelDetailAiKey;
    }

    public void setModelDetailAiKey(ModelDetailAiKey modelDetailAiKey) {
        this.modelDetailAiKey = modelDetailAiKey;
    }

    public ModelMoreAppsConfig getModelMoreAppsConfig() {
        return modelMoreAppsConfig;
    }

    public void setModelMoreAppsConfig(ModelMoreAppsConfig modelMoreAppsConfig) {
        this.modelMoreAppsConfig = modelMoreAppsConfig;
    }
    /**
     * Preferences holding the settings JSON. They stay null if opening them fails in onCreate, and
     * getKeyModelApp then returns null.
     */
    public static SharedPreferences sPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so static helpers called during the rest of startup can reach
        // the instance.
        keyboardAppInstance = this;

        try {
            sPreferences = getApplicationContext().getSharedPreferences("MyAdsPrefs", Context.MODE_PRIVATE);

        } catch (Exception ignored) {

        }


        // Firebase and the ads SDK are started in separate try blocks, so a failure in one does
        // not stop the other or the lifecycle registration below.
        try {
            FirebaseApp.initializeApp(this);
        } catch (Exception ignored) {
            //Do Nothing.
        }
        /*=========================================== Setting Admob App ================================*/
        try {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
//Do Nothing.
                }
            });
        } catch (Exception ignored) {
//Do Nothing.
        }


        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .build());

        // Activity callbacks feed the started count and currentScreens; the process observer
        // receives the ON_START event that calls onStart.
        KeyboardApplication.this.registerActivityLifecycleCallbacks(KeyboardApplication.this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


    }


    /**
     * Must run before code that uses openappViewManager.
     */
    public void initManagerOpenapp() {
        openappViewManager = new OpenappViewManager(this);
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the first activity starts after all were stopped.
     * This therefore runs on each return to the foreground, not on each screen change.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Skipped while ServiceIntentHelper.intentShowing is set or isActNullOpened is false.
        // Otherwise the app-open view is requested 100 ms later on this thread's looper, with a
        // dismissal callback that does nothing.
        if (!ServiceIntentHelper.intentShowing &&  isActNullOpened) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    OpenappViewManager.showIfActioned(new CallbackAopenDismiss() {
                        @Override
                        public void setOnAopenDismissListener() {
                            /*Do Nothing*/
                        }
                    });

                }
            }, 100);
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // Creation, start and resume each record the activity here, so currentScreens points at
        // the one most recently brought forward.
        OpenappViewManager.currentScreens = activity;
        // Names are appended on every creation and never removed here, so an activity created
        // twice is listed twice.
        savedScreenNames.add(activity.getClass().getSimpleName().toLowerCase(java.util.Locale.ROOT));
        // Keeps the device screen on while any window of the app is shown.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A count rather than a flag keeps the app in the foreground across screen changes. Going
        // from A to B starts B before A stops, so the count goes 1, 2, 1 and never reaches 0.
        activitiesStarted++;
        isAppInForeground = true;

        OpenappViewManager.currentScreens = activity;


    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumeAppStatus = true;
        OpenappViewManager.currentScreens = activity;
        currRealActivity = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Leaving any screen cancels the custom timer and hides the custom popup. Each step has
        // its own try, so a failure in the first still lets the popup be hidden.
        resumeAppStatus = false;
        try {
            if (ServiceIntentHelper.getServiceIntentHelper().timerCustom != null) {
                ServiceIntentHelper.getServiceIntentHelper().timerCustom.pause();
                ServiceIntentHelper.getServiceIntentHelper().timerCustom.cancel();
            }
        } catch (Exception ignored) {
//Do Nothing.
        }

        try {
            if (ServiceIntentHelper.getServiceIntentHelper().popupCustom != null) {
                ServiceIntentHelper.getServiceIntentHelper().customGone();
            }
        } catch (Exception ignored) {
//Do Nothing.
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at 0 so that a stop without a matching start cannot make the count negative and
        // misreport the foreground state.
        activitiesStarted = Math.max(0, activitiesStarted - 1);
        isAppInForeground = activitiesStarted > 0;

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        // Cleared whichever activity is destroyed; the next create, start or resume sets it again.
        OpenappViewManager.currentScreens = null;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    public void setKeyModelApp(DWL_AppDetailModel mode) {
        try {
            // The JSON is written first because each refresh below reads the model back through
            // getKeyModelApp. apply updates the in-memory preferences at once, so those reads see
            // the new copy.
            sPreferences.edit().putString(PREF_APP_DETAILS, new Gson().toJson(mode)).apply();
            commonCounting = getCommonCounting();
            // Called for its side effect of updating the cached privacyPolicy.
            getPrivacyPolicy();
            // apiBaseUrl keeps its old value when the new copy has none.
            if (mode != null && !TextUtils.isEmpty(mode.getAppbaseurl())) apiBaseUrl = mode.getAppbaseurl();
        } catch (Exception ignored) {
//Do Nothing.
        }
    }

    public DWL_AppDetailModel getKeyModelApp() {
        try {
            // A new model is parsed on each call, so changing a returned object does not change
            // the stored settings. Any failure, including preferences that never opened, returns
            // null.
            return new Gson().fromJson(sPreferences.getString(PREF_APP_DETAILS, ""), DWL_AppDetailModel.class);
        } catch (Exception ex) {
            return null;
        }
    }


}
