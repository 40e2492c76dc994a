/*
 * Runs the launch screen. On create it checks connectivity, then either shows a retry or quit
 * dialog or asks the Play app-update manager whether an update is available. When no update flow
 * starts, or the flow is declined, fails or is canceled, stopUpdateAndStartSplash starts two
 * things side by side: the "appdetail" remote-config fetch, which ends in levelTwo, and a shared
 * countdown whose finish leads to homecallForRun. homecallForRun stops the timer and dialogs, then
 * after 250 ms picks the next screen from saved preferences and keyboard state. Static fields (the
 * current instance, the timer, onevar) and KeyboardApplication.isActNullOpened carry state between
 * steps; the flag is false while the splash runs and true once it stops or hands off.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.MojoAds.DWL_AppDetailModel;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME;
import com.privetia.keyboardforphone13promax.mymobadall.BeginBoardInter;
import com.privetia.keyboardforphone13promax.latin.settings.ServiceIntentHelper;
import com.privetia.keyboardforphone13promax.mymobadall.OpenappViewManager;
import com.privetia.keyboardforphone13promax.utlisCommon.TimerCustom;

public class Splash extends AppCompatActivity {

    /**
     * Request code passed to startUpdateFlowForResult and matched again in onActivityResult.
     */
    private static final int RC_APP_UPDATE = 11;
    /**
     * Retry or quit dialog built by showPopupCommon; each call replaces it with a new Dialog, and
     * stopAllpop dismisses it.
     */
    public Dialog popupPlayinh;
    private AppUpdateManager mAppUpdateManager;
    /**
     * Restart dialog created by popupSnackbarForCompleteUpdate; any showing one is dismissed
     * before a new one is built.
     */
    public Dialog restartDialog;
    private LottieAnimationView lottieviewLayer;
    /**
     * Static, so it outlives this instance for the life of the process: once levelTwo sets it,
     * later splash instances skip loadKeyboarInterAd.
     */
    private static boolean onevar;
    /**
     * Set by stopUpdateAndStartSplash and popupSnackbarForCompleteUpdate; once true, onResume no
     * longer queries update info.
     */
    public boolean iscompletedupdate = false;

    public KeyboardApplication keyboardApplication = KeyboardApplication.getKeyboardAppInstance();

    /**
     * Assigned only after onCreate's duplicate-launch check, so a duplicate that finishes early
     * never replaces the running splash; onDestroy compares against it.
     */
    private static Splash splashInstance;
    public SharedPref sharedPref;
    /**
     * Minimum gap, in milliseconds, between two accepted retry taps.
     */
    private static final long totlainte = 1200;

    /**
     * Starts true so the first onResume after checkForUpdateApp skips its own query; that onResume
     * then sets it false, so later resumes do query.
     */
    public boolean isupdatecalled = true;
    /**
     * Static, so one timer is shared by every splash instance; each path that starts, pauses or
     * cancels it goes through this field.
     */
    @SuppressLint("StaticFieldLeak")
    private static TimerCustom timerCustom;

    /**
     * Returns the last splash that passed onCreate's duplicate check; onDestroy leaves the field
     * set, so callers may receive an instance that is already finishing.
     */
    public static Splash getInstancespals() {
        return Splash.splashInstance;
    }

    /**
     * Counts as enabled when the package name appears anywhere in the string form of the enabled
     * input-method list, a substring match rather than a per-entry comparison.
     */
    private boolean KeyboardIsEnabled() {
        InputMethodManager manager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        //checking this keyboard is in the list of enabled input methods
        return manager.getEnabledInputMethodList().toString().contains(getPackageName());
    }

    /**
     * If no default input method is set, the comparison is false.
     */
    private boolean KeyboardIsSet() {
        // The stored default is a flattened component name, so once unflattened it equals this
        // ComponentName only when both the package and the LatinIME class match.
        ComponentName enableKeybaord = new ComponentName(
                this,
                LatinIME.class);
        //checking user selection of Keyboard
        String defaultIme = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        return defaultIme != null && enableKeybaord.equals(ComponentName.unflattenFromString(defaultIme));
    }

    //check connection available or not
    final boolean connecitonCheckert() {
        // Any exception while querying the connectivity service leaves this false, so callers
        // treat it as offline.
        boolean isconnected = false;
        try {
            final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
            isconnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return isconnected;
    }

    /**
     * Back presses are ignored, so the splash ends only through its own finish calls or the quit
     * button.
     */
    @Override
    public void onBackPressed() {
        //do nothing

    }

    /**
     * Time of the last accepted retry tap; it starts at construction time, so taps within 1200 ms
     * of the activity being created are also ignored.
     */
    private long lastyime = System.currentTimeMillis();

    /**
     * Every outcome of the fetch (a parsed model, a parse exception, an unsuccessful task, a
     * cancel or a failure) ends in levelTwo, so the splash continues whether or not the config
     * arrives.
     */
    private void getAllApaopoApi() {
        try {
            ServiceIntentHelper.getServiceIntentHelper();
            // load app details from remote config, then continue
            final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // With a 30 second minimum interval, a fetchAndActivate within 30 seconds of the last
            // fetch uses cached values instead of fetching again.
            FirebaseRemoteConfigSettings set2 = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(30)
                    .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(set2);
            // The listeners are bound to this activity, so they run on the main thread and are
            // removed if the activity stops before the task completes.
            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(@NonNull Task<Boolean> task) {
                    if (task.isSuccessful()) {
                        try {
                            String stutsss = mFirebaseRemoteConfig.getString("appdetail");
                            Gson gson = new Gson();
                            // Malformed JSON throws into the catch below, so the model stored
                            // earlier in KeyboardApplication stays and levelTwo still runs.
                            DWL_AppDetailModel detailModel = gson.fromJson(stutsss, DWL_AppDetailModel.class);
                            KeyboardApplication.getKeyboardAppInstance().setKeyModelApp(detailModel);
                            levelTwo();
                        } catch (Exception ee) {
                            levelTwo();
                        }
                    } else {
                        levelTwo();
                    }
                }
            }).addOnCanceledListener(this, new OnCanceledListener() {
                @Override
                public void onCanceled() {
                    levelTwo();
                }
            }).addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    levelTwo();
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * When the stored model's adstatus is "1", compared ignoring case, this starts the loads below
     * and leaves navigation to the timer's onFinish. A null model, any other value or an exception
     * goes straight to homecallForRun.
     */
    private void levelTwo() {

        try {
            // In its own try, so an exception here does not stop the model check below.
            keyboardApplication.initManagerOpenapp();
        } catch (Exception ex) {

        }
        try {
            DWL_AppDetailModel dwlAppModelInstance = KeyboardApplication.getKeyboardAppInstance().getKeyModelApp();
            if (dwlAppModelInstance != null && dwlAppModelInstance.getAdstatus() != null && !TextUtils.isEmpty(dwlAppModelInstance.getAdstatus()) && dwlAppModelInstance.getAdstatus().equalsIgnoreCase("1")) {
                // Runs the begin-board load only when isSplashInbigadIsAliveNull() returns false.
                if (!KeyboardApplication.getKeyboardAppInstance().isSplashInbigadIsAliveNull()) {
                    BeginBoardInter.INSTANCE.loadIntesplashbeginer(this);
                }
                // Needs a non-empty admob2appopen value and an existing openappViewManager;
                // otherwise the open-app load is skipped.
                if (dwlAppModelInstance.getAdmob2appopen() != null && !TextUtils.isEmpty(dwlAppModelInstance.getAdmob2appopen()) && KeyboardApplication.openappViewManager != null) {
                    OpenappViewManager.loadOpenapp();
                }
                ServiceIntentHelper.numberServicve = KeyboardApplication.getCommonCounting();
                // Guarded by the static onevar, so loadKeyboarInterAd runs at most once per
                // process, however many times a splash reaches this point.
                if (!onevar) {
                    onevar = true;
                    ServiceIntentHelper.getServiceIntentHelper().loadKeyboarInterAd(this);
                }
            } else {
                homecallForRun();
            }
        } catch (Exception ex) {
            homecallForRun();
        }

    }

    /**
     * Delayed navigation posted by homecallForRun; kept as fields so onDestroy, showPopupCommon
     * and handledRemove can remove it before it runs.
     */
    public Runnable runnableSplash;
    public Handler handleSplash;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the splash counts as running from its first step;
        // statics on OpenappViewManager are reset in the same way.
        KeyboardApplication.isActNullOpened = false;
        ShivaUtil.setLocaleLanguage(this);
        OpenappViewManager.beginObjectOpene = false;
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this);
        // When the launcher starts this activity on top of an existing task, this copy finishes
        // and returns before setContentView and before becoming splashInstance, so the splash
        // already running keeps its flow.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        lottieviewLayer = findViewById(R.id.lottieviewLayer);
        splashInstance = this;
        // Online goes to the update check; offline shows the retry dialog, and no timer starts
        // until a retry succeeds.
        if (connecitonCheckert()) {
            checkForUpdateApp();
        } else {
            showPopupCommon();
        }
    }


    @Override
    public void onDestroy() {
        // A duplicate closed in onCreate leaves the flag and the shared timer to a splash still running.
        final boolean otherSplashRunning = splashInstance != null && splashInstance != this && !splashInstance.isFinishing();
        if (!otherSplashRunning)
            KeyboardApplication.isActNullOpened = true;
        try {
            if (!otherSplashRunning && timerCustom != null) {
                timerCustom.pause();
                timerCustom.cancel();
            }
        } catch (Exception ignored) {
        }
        try {
            // Unregistering keeps the update manager from calling this destroyed activity's
            // listener.
            if (mAppUpdateManager != null)
                mAppUpdateManager.unregisterListener(installStateUpdatedListener);
        } catch (Exception ignored) {

        }
        try {
            // Removes pending navigation, so a destroyed splash never starts the next screen.
            if (handleSplash != null) {
                handleSplash.removeCallbacks(runnableSplash);
            }
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With RESULT_OK nothing happens here; the install-state listener then drives the next
        // step.
        super.onActivityResult(requestCode, resultCode, data);
        // update flow was not accepted, continue with the splash
        if (requestCode == RC_APP_UPDATE && resultCode != RESULT_OK) {
            stopUpdateAndStartSplash();
        }
    }

    private void handlePopupRetryClick(View view) {
        // With lastyime 1000, a tap at 1900 gives 900, which is under 1200, so it is ignored; a
        // tap at 2300 gives 1300, is accepted, and lastyime becomes 2300.
        long nowtimtist = System.currentTimeMillis();
        if (nowtimtist - lastyime < totlainte) {
            return;
        }
        lastyime = nowtimtist;
        try {
            // Stops the old countdown before the flow restarts, since checkForUpdateApp eventually
            // leads to startHandlers creating a new one.
            if (timerCustom != null) {
                timerCustom.pause();
                timerCustom.cancel();
            }
        } catch (Exception ignored) {

        }
        if (connecitonCheckert()) {
            KeyboardApplication.isActNullOpened = false;
            stopAllpop();
            checkForUpdateApp();
        } else {
            // Offline at retry time: the dialog stays up and the user can tap again after the 1200
            // ms gap.
            Toast.makeText(Splash.this, "Check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    //Quit
    private void handlePopupQuitClick(View view) {
        popupPlayinh.dismiss();
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity.
        finishAffinity();
    }

    // Static entry points used by the shared listener classes.
    public static void handlePopupRetryClick(Splash splash, View view) {
        // Forwards to the private instance handler, so classes outside Splash can route dialog
        // clicks here.
        splash.handlePopupRetryClick(view);
    }

    public static void handlePopupQuitClick(Splash splash, View view) {
        splash.handlePopupQuitClick(view);
    }

    /** The splash timer's finish step, which the ad's callback (ImeChangeListener mode 0) ends in. */
    public static final class TimerFinishCallback {
        /**
         * Splash whose homecallForRun runs when invokeFinishCallback is called.
         */
        final Splash splash;

        public TimerFinishCallback(Splash splash) {
            this.splash = splash;
        }

        public static void invokeFinishCallback(TimerFinishCallback callback, String msg) {
            // The message is ignored; every call goes straight to homecallForRun on the held
            // splash.
            callback.splash.homecallForRun();
        }
    }

    /**
     * Shows a non-cancelable restart dialog that reuses the internet dialog layout with its quit
     * button hidden and new texts. Setting iscompletedupdate stops onResume from querying again,
     * and unregistering the listener stops further install-state events reaching this activity.
     */
    private void popupSnackbarForCompleteUpdate() {
        try {
            iscompletedupdate = true;
            try {
                if (restartDialog != null && restartDialog.isShowing())
                    restartDialog.dismiss();
            } catch (Exception ignored) {

            }
            try {
                if (mAppUpdateManager != null)
                    mAppUpdateManager.unregisterListener(installStateUpdatedListener);
            } catch (Exception ignored) {

            }
            restartDialog = new Dialog(this);
            restartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            restartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            restartDialog.setContentView(R.layout.app_internet_dialog);
            restartDialog.setCancelable(false);
            Window window = restartDialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            restartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(.82f);
            window.setAttributes(wlp);
            RelativeLayout quitappNow = restartDialog.findViewById(R.id.quitappNow);
            TextView textUpdate = restartDialog.findViewById(R.id.textUpdate);
            TextView txt = restartDialog.findViewById(R.id.txt);
            RelativeLayout retryagainone = restartDialog.findViewById(R.id.retryagainone);

            quitappNow.setVisibility(View.GONE);
            textUpdate.setText("Restart");
            txt.setText("An update has just been downloaded.");
            // A tap calls completeUpdate, then restarts the launch activity in a new task and
            // exits the process; each step swallows its own exception, so a failed completeUpdate
            // still leads to the restart.
            retryagainone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (mAppUpdateManager != null)
                            mAppUpdateManager.completeUpdate();
                    } catch (Exception ignored) {
                    }
                    try {
                        // makeRestartActivityTask clears the task and starts the launcher
                        // component as its new root.
                        Intent i = Intent.makeRestartActivityTask(getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent());
                        i.setPackage(getPackageName());
                        startActivity(i);
                        // Exit status 0 ends the process right after the restart intent is sent.
                        Runtime.getRuntime().exit(0);
                    } catch (Exception ignored) {
                    }
                }
            });


            try {
                // Skipped once the activity is finishing, so no dialog is shown over a splash that
                // is closing.
                if (!isFinishing())
                    restartDialog.show();
            } catch (Exception ignored) {
            }
            // A null animation view throws into the outer catch, which also covers any failure
            // while building the dialog.
            lottieviewLayer.setVisibility(View.INVISIBLE);
        } catch (Exception ignored) {

        }

    }


    /**
     * Stops the countdown and any pending navigation first, so nothing moves on while the dialog
     * is up; the retry button is the only way to restart the flow.
     */
    final void showPopupCommon() {
        try {
            lottieviewLayer.setVisibility(View.INVISIBLE);
            if (timerCustom != null) {
                timerCustom.pause();
                timerCustom.cancel();
            }
            try {
                if (handleSplash != null) {
                    handleSplash.removeCallbacks(runnableSplash);
                }
            } catch (Exception ignored) {

            }
        } catch (Exception ignored) {
        }


        popupPlayinh = new Dialog(this);
        popupPlayinh.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupPlayinh.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupPlayinh.setContentView(R.layout.app_internet_dialog);
        popupPlayinh.setCancelable(false);
        Window window = popupPlayinh.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupPlayinh.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(.82f);
        window.setAttributes(wlp);
        RelativeLayout quitappNow = popupPlayinh.findViewById(R.id.quitappNow);
        RelativeLayout retryagainone = popupPlayinh.findViewById(R.id.retryagainone);
        // Both buttons call the instance handlers, so the retry tap is subject to the 1200 ms gap.
        retryagainone.setOnClickListener(view -> handlePopupRetryClick(view));
        quitappNow.setOnClickListener(view -> handlePopupQuitClick(view));
        try {
            if (!isFinishing())
                popupPlayinh.show();
        } catch (Exception ignored) {
        }

    }

    private void starthomepermission() {
        // A value of 1 or more goes to StartActivity whatever the keyboard state; otherwise
        // MainActivity needs this keyboard to be both enabled and the default, and anything else
        // goes to PermissionActivity. Each branch finishes the splash.
        if (KeyboardApplication.isShowStarting() >= 1) {
            startActivity(new Intent(Splash.this, StartActivity.class));
            finish();
        } else {
            //start main activity
            if (KeyboardIsEnabled() && KeyboardIsSet()) {
                startActivity(new Intent(Splash.this, MainActivity.class));
                finish();
            } else {
                //start permision activity
                startActivity(new Intent(Splash.this, PermissionActivity.class));
                finish();
            }
        }

    }

    /**
     * Only dismisses; popupPlayinh keeps its reference, so a later showPopupCommon builds a new
     * dialog.
     */
    private void stopAllpop() {
        try {
            if (popupPlayinh != null && popupPlayinh.isShowing())
                popupPlayinh.dismiss();
        } catch (Exception ex) {

        }
    }


    /**
     * Creates a new update manager on each call and registers the listener before querying. Only a
     * successful query with availability 2 and a flow that starts without throwing leaves the
     * splash waiting; every other outcome calls stopUpdateAndStartSplash.
     */
    public void checkForUpdateApp() {
        lottieviewLayer.setVisibility(View.VISIBLE);
        mAppUpdateManager = AppUpdateManagerFactory.create(this);
        mAppUpdateManager.registerListener(installStateUpdatedListener);
        // Makes the next onResume skip its own query, since this call is already asking.
        isupdatecalled = true;
        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(updateInfo -> {
            try {
                // The update flow starts only when the availability is 2. Any other value, a throw,
                // or a failed query continues the splash.
                if (updateInfo.updateAvailability() == 2) {
                    try {
                        // The user's answer arrives in onActivityResult under RC_APP_UPDATE.
                        mAppUpdateManager.startUpdateFlowForResult(updateInfo, 0, this, RC_APP_UPDATE);
                    } catch (Exception e1) {
                        stopUpdateAndStartSplash();
                    }
                } else {
                    stopUpdateAndStartSplash();
                }
            } catch (Exception ignored) {
                stopUpdateAndStartSplash();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                stopUpdateAndStartSplash();
            }
        });
    }

    /**
     * Status 11 shows the restart dialog, status 4 only unregisters, and FAILED or CANCELED
     * resumes the splash; other statuses are ignored, and any exception inside is swallowed.
     */
    public InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState installState) {
            try {
                if (installState.installStatus() == 11) {
                    popupSnackbarForCompleteUpdate();
                } else if (installState.installStatus() == 4) {
                    if (mAppUpdateManager != null)
                        mAppUpdateManager.unregisterListener(installStateUpdatedListener);
                } else if (installState.installStatus() == InstallStatus.FAILED
                        || installState.installStatus() == InstallStatus.CANCELED) {
                    stopUpdateAndStartSplash();
                }
            } catch (Exception e2) {
            }
        }
    };

    /**
     * Common continuation for every path that installs no update. The remote-config fetch and the
     * new countdown run side by side, so the timer's onFinish may fire before or after levelTwo.
     */
    public void stopUpdateAndStartSplash() {
        iscompletedupdate = true;
        try {
            if (mAppUpdateManager != null)
                mAppUpdateManager.unregisterListener(installStateUpdatedListener);
        } catch (Exception ignored) {
        }
        //resume splash
        getAllApaopoApi();
        startHandlers();
    }

    @Override
    public void onPause() {
        try {
            if (timerCustom != null)
                timerCustom.pause();
        } catch (Exception ex) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (timerCustom != null)
                timerCustom.resume();
        } catch (Exception ex) {
        }
        //Splash Activity
        try {
            // Logs a SCREEN_VIEW event with the class's simple name as the item and fixed screen
            // name and class values; a failure is only printed.
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, getClass().getSimpleName());
            // Obtain the screen name.
            String screenName = "Splash Activity";
// Obtain the screen class.
            String screenClass = "Splash Activity";
// Specify the parameters of the screen view.
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        } catch (Exception exxe) {
            exxe.printStackTrace();
        }

        if (connecitonCheckert()) {
            try {
                // Runs on resumes after the first one following checkForUpdateApp, until a path
                // sets iscompletedupdate. For example, onCreate sets isupdatecalled true, the
                // first onResume skips and sets it false, and a later resume, such as the return
                // from the update flow, queries; status 11 then shows the restart dialog.
                if (!isupdatecalled && !iscompletedupdate) {

                    mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> handleUpdateResumeState(appUpdateInfo)).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                        }
                    }).addOnCanceledListener(new OnCanceledListener() {
                        @Override
                        public void onCanceled() {
                        }
                    });

                }
                isupdatecalled = false;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Stop path for outside callers: marks the splash stopped, stops the countdown and pending
     * navigation, and hides the animation and dialog, but starts no next screen.
     */
    public void handledRemove() {
        KeyboardApplication.isActNullOpened = true;
        try {
            if (timerCustom != null) {
                timerCustom.pause();
                timerCustom.cancel();
            }
        } catch (Exception ignored) {
        }
        try {
            if (handleSplash != null) {
                handleSplash.removeCallbacks(runnableSplash);
            }
        } catch (Exception ignored) {

        }
        lottieviewLayer.setVisibility(View.INVISIBLE);
        stopAllpop();
    }

    /**
     * Single hand-off point: everything is stopped, then navigation is posted with a 250 ms delay.
     * Removing the old runnable before replacing it leaves at most one pending navigation from
     * this method. new Handler() binds to the calling thread's looper, so callers must be on a
     * looper thread such as the main thread.
     */
    public void homecallForRun() {
        KeyboardApplication.isActNullOpened = true;
        stopAllpop();
        try {
            if (mAppUpdateManager != null)
                mAppUpdateManager.unregisterListener(installStateUpdatedListener);
        } catch (Exception ignored) {
        }
        try {
            if (timerCustom != null) {
                timerCustom.pause();
                timerCustom.cancel();
            }
        } catch (Exception ignored) {

        }
        try {
            if (handleSplash != null) {
                handleSplash.removeCallbacks(runnableSplash);
            }
        } catch (Exception ignored) {

        }
        runnableSplash = new Runnable() {
            @Override
            public void run() {
                // If the language step is not done, LanguageActivity opens. If it is done,
                // bbuttonstatusForApi() is true and the how-to step is not done, HowToUseScreen1
                // opens. Otherwise starthomepermission chooses the screen.
                if (sharedPref.getLangisdone()) {
                    if (KeyboardApplication.bbuttonstatusForApi()) {
                        if (sharedPref.getHowtoisdone()) {
                            starthomepermission();
                        } else {
                            startActivity(new Intent(Splash.this, HowToUseScreen1.class));
                            finish();
                        }
                    } else {
                        starthomepermission();
                    }
                } else {
                    startActivity(new Intent(Splash.this, LanguageActivity.class));
                    finish();
                }
            }
        };
        handleSplash = new Handler();
        handleSplash.postDelayed(runnableSplash, 250L);

    }

    /**
     * Cancels any previous shared timer so only one countdown is active, then builds a new one
     * with 7000 and 1000 and true.
     */
    public void startHandlers() {
        KeyboardApplication.isActNullOpened = false;
        lottieviewLayer.setVisibility(View.VISIBLE);
        try {
            if (timerCustom != null) {
                timerCustom.pause();
                timerCustom.cancel();
            }
        } catch (Exception ignored) {
        }
        timerCustom = new TimerCustom(7000, 1000, true) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                //go to the next screen if connected, else ask to check the connection
                if (connecitonCheckert()) {
                    // Goes straight to homecallForRun when isSplashInbigadIsAliveNull() is true or
                    // interstitiabeginer is null. Otherwise navigation waits for the callback set
                    // here, which calls homecallForRun once the shown content reports back.
                    if (KeyboardApplication.getKeyboardAppInstance().isSplashInbigadIsAliveNull() || BeginBoardInter.interstitiabeginer == null) {
                        homecallForRun();
                    } else {
                        BeginBoardInter.INSTANCE.setUInterCallbackACtiosn(msg -> homecallForRun());
                        BeginBoardInter.interstitiabeginer.show(Splash.this);
                    }
                } else {
                    //popup to check internet
                    try {
                        // Offline at finish: any showing dialog is dismissed before
                        // showPopupCommon builds a fresh one, and the retry button later restarts
                        // from checkForUpdateApp.
                        if (popupPlayinh != null && popupPlayinh.isShowing())
                            popupPlayinh.dismiss();
                    } catch (Exception exx) {
                    }

                    showPopupCommon();
                }
            }
        };
        timerCustom.create();
    }


    /**
     * Acts only on status 11; other statuses and any exception are ignored, so the splash
     * continues as it was.
     */
    private void handleUpdateResumeState(AppUpdateInfo appUpdateInfo) {
        try {
            if (appUpdateInfo.installStatus() == 11) {
                popupSnackbarForCompleteUpdate();
            }
        } catch (Exception ignored) {
        }
    }
}
