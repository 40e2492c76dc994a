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
import com.privetia.keyboardforphone13promax.MojoAds.DWL_AppDetailModel;
import com.privetia.keyboardforphone13promax.latin.settings.ServiceIntentHelper;
import com.privetia.keyboardforphone13promax.mymobadall.OpenappViewManager;

import l1.a_2;

import w4.b_2;

/**
 * Application-wide holder: keeps a static reference to itself, the ad-settings model stored in
 * preferences, and the activity that OpenappViewManager works with.
 */
public class KeyboardApplication extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks  {


    /**
     * Returns the stored counter, or 3 when the model is missing, the counter is empty, or it is
     * not an integer (for example "abc"). The catch also covers a null instance before onCreate.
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
     * True only when bannertonative parses to exactly 1. A null model, a null value or a
     * non-numeric value all end in the catch and give false.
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
     * Defaults to 1 when the model or value is missing or not numeric.
     */
    public static int getOpenerInter() {
        try {
            return Integer.parseInt(getKeyboardAppInstance().getKeyModelApp().getInteropener());
        } catch (Exception e) {
            return 1;
        }
    }

    public interface CallbackAopenDismiss {
        void setOnAopenDismissListener();
    }

    /**
     * True only when splashtour parses to 1. An empty value keeps d at 2, so it gives false. A
     * null model or an unparseable value also gives false.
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
     * Returns bignative as an int, or 3 when it is absent, empty or unparseable.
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
     * True unless adstatus equals "1", ignoring case. A missing model or an empty adstatus both
     * count as native-only. Each getKeyModelApp() call reads and parses the preference again.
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
     * True unless adstatus is "1" and splashinter is non-empty. Both conditions are needed for
     * false.
     */
    public boolean isSplashInbigadIsAliveNull() {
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
     * Same rule as above, but keyed on admob2inter instead of splashinter.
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
     * True unless adstatus is "1" and admob2appopen is non-empty. The first assignment already
     * covers a null model.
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
     * Returns appscreennumber, or 0 when it is absent or unparseable. Unlike the helpers above,
     * this one checks the instance for null explicitly.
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

    private static final String PREF_APP_DETAILS = "app_details";
    public static boolean resumeAppStatus = true;
    public static boolean isActNullOpened = true;
    public static OpenappViewManager openappViewManager;
    private static KeyboardApplication keyboardApplication;
    /**
     * Null until onCreate assigns it. The static helpers above rely on their catch blocks to
     * return defaults in that window.
     */
    public static KeyboardApplication getKeyboardAppInstance() {
        return keyboardApplication;
    }
    public static SharedPreferences sPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that static getters called later in onCreate see this instance.
        keyboardApplication = this;

        try {
            // getKeyModelApp and setKeyModelApp use this field. If it stays null, they return null
            // or drop the write through their catch.
            sPreferences = getApplicationContext().getSharedPreferences("MyAdsPrefs", Context.MODE_PRIVATE);

        } catch (Exception ignored) {

        }


        try {
            s7.e_2.e(this);
        } catch (Exception ignored) {
            //Do Nothing.
        }
        /*=========================================== Setting Admob App ================================*/
        try {
            MobileAds.a(this, new b_2() {
                @Override
                public void onInitializationComplete(w4.a_2 initializationStatus) {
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

        // Registers for both per-activity callbacks, which track currentScreens, and process
        // lifecycle events, which trigger onStart below.
        KeyboardApplication.this.registerActivityLifecycleCallbacks(KeyboardApplication.this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


    }


    public void initManagerOpenapp() {
        openappViewManager = new OpenappViewManager(this);
    }

    /**
     * Fires when the whole app comes to the foreground, not for each activity. It is skipped while
     * ServiceIntentHelper.intentShowing is set or isActNullOpened is false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!ServiceIntentHelper.intentShowing &&  isActNullOpened) {
            // The Handler binds to the calling thread's looper, and the show call runs 100 ms
            // later on that thread.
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

        // currentScreens always holds the activity most recently created, started or resumed.
        OpenappViewManager.currentScreens = activity;
        // Every activity in the app keeps the screen on.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onActivityStarted(Activity activity) {

        OpenappViewManager.currentScreens = activity;


    }

    @Override
    public void onActivityResumed(Activity activity) {
        // resumeAppStatus is true from any activity's resume until the next pause.
        resumeAppStatus = true;
        OpenappViewManager.currentScreens = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumeAppStatus = false;
        // The timer and popup are handled in separate try blocks, so a failure with the timer
        // still lets the popup be hidden.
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

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        // Cleared when any activity is destroyed, even one that is not current. It can therefore
        // be null while another activity is still on screen.
        OpenappViewManager.currentScreens = null;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs before onCreate, so sPreferences and keyboardApplication are not yet set here.
        a_2.e(this);
    }

    public void setKeyModelApp(DWL_AppDetailModel mode) {
        try {
            // apply() updates the in-memory preferences at once, so the next getKeyModelApp sees
            // the new value before the disk write finishes.
            sPreferences.edit().putString(PREF_APP_DETAILS, new f9.g_2().g(mode)).apply();
        } catch (Exception ignored) {
//Do Nothing.
        }
    }

    /**
     * Builds a new object on every call. Changes to the returned object are kept only if it is
     * passed back to setKeyModelApp. Any failure returns null, which the checks above treat as ads
     * disabled.
     */
    public DWL_AppDetailModel getKeyModelApp() {
        try {
            return new f9.g_2().b(sPreferences.getString(PREF_APP_DETAILS, ""), DWL_AppDetailModel.class);
        } catch (Exception ex) {
            return null;
        }
    }


}
