/*
 * Landing screen that offers keyboard setup, the privacy policy, sharing and rating. Start and
 * privacy clicks pass through ExitStartActionListener and ExitStartClickListener in mode 1, which
 * call the public static entry points at the bottom; those forward to private instance methods.
 * Setup checks whether this package's input method is both enabled and the default, then gives
 * ServiceIntentHelper a different callback for each result. Share and rate share one debounce
 * timestamp, and back opens ExitActivity instead of closing the screen.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME;
import com.privetia.keyboardforphone13promax.latin.settings.ServiceIntentHelper;
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative;

public class StartActivity extends AppCompatActivity {

    public CustomTextView btnStart,btnPricavy;
    public ImageView btnShare, btnRate;
    public TextView osText;
    public SharedPref sharedPref;
    public int fnt = 0;
    /**
     * Static reference to the most recently created instance, assigned in onCreate; the annotation
     * silences the static-context lint warning.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity activity;
    /**
     * Elapsed-realtime milliseconds of the last accepted share or rate click. Both actions use
     * this one field, so a share tap also blocks a rate tap for the next second.
     */
    public long mLastClickTime = 0;
    /**
     * Reads the default input method id from secure settings, unflattens it and compares it with
     * the LatinIME component in this package. An unset setting returns false.
     */
    private boolean KeyboardIsSet() {
        ComponentName currentComponent = new ComponentName(this, LatinIME.class);
        final String defaultInputMethodId = Settings.Secure.getString(
                getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (defaultInputMethodId == null) return false;
        final ComponentName currentDefaultComponent = ComponentName.unflattenFromString(
                defaultInputMethodId);
        return currentComponent.equals(currentDefaultComponent);
    }


    private void openPrivacyPolicy(View view){
        try {
            // No app model, a null or blank privacy URL, or any exception while parsing or
            // launching all end in the same "Unable to open" toast.
            if (KeyboardApplication.getKeyboardAppInstance().getKeyModelApp() != null) {
                if (KeyboardApplication.getKeyboardAppInstance().getKeyModelApp().getPrivacy() != null && !KeyboardApplication.getKeyboardAppInstance().getKeyModelApp().getPrivacy().trim().isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(KeyboardApplication.getKeyboardAppInstance().getKeyModelApp().getPrivacy()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // First pins the view intent to one browser package. If that activity is
                    // missing, the package is cleared so the system can pick any handler; a
                    // failure there reaches the outer catch.
                    intent.setPackage("com.android.chrome");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        intent.setPackage(null);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(this, "Unable to open", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Unable to open", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Unable to open", Toast.LENGTH_SHORT).show();
        }
    }

    private void openMain(String s){
        Intent intent = new Intent(StartActivity.this,MainActivity.class);
        startActivity(intent);
    }

    /**
     * Starts PermissionActivity; it is reached from the setup callback when the keyboard isn't yet
     * enabled or isn't the default.
     */
    private void openPermission(String s){
        Intent intent = new Intent(StartActivity.this,PermissionActivity.class);
        startActivity(intent);
    }


    /**
     * The enabled check searches for this package name as a substring of the enabled input method
     * list's string form, not entry by entry.
     */
    private boolean KeyboardIsEnabled() {
        InputMethodManager inputMethodManager = (InputMethodManager) (StartActivity.this).getSystemService(Context.INPUT_METHOD_SERVICE);
        return inputMethodManager.getEnabledInputMethodList().toString().contains(getPackageName());
    }

    /**
     * Both outcomes call showChangeActionIntent; only the callback differs. When the keyboard is
     * enabled and default, the callback is a MainStartCallbackListener in mode 1; otherwise it is
     * a lambda that opens PermissionActivity through the static openPermission.
     */
    private void openKeyboardSettings(View view) {
            if (KeyboardIsEnabled() && KeyboardIsSet()) {
                ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(this, new MainStartCallbackListener(StartActivity.this,1));
            } else {
                ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(this, s -> openPermission(this, s));
        }
    }

    private void shareApp(View view) {
        try {
            // Debounce: with the last accepted click at 5000 ms, a tap at 5600 ms (600 < 1000)
            // returns early, while a tap at 6100 ms passes and becomes the new timestamp.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            // The timestamp is updated before the share intent is built, so the click counts even
            // if the chooser then fails.
            mLastClickTime = SystemClock.elapsedRealtime();
            try {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "share app");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "choose one"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openStore(View view) {
        // Uses the same one-second window and the same timestamp as shareApp.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        try {
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (android.content.ActivityNotFoundException anfe) {
            // When no activity can view the store URL, a short toast is shown and the exception
            // goes no further.
            Toast.makeText(this, "unable to find app", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back doesn't finish this activity; it only launches ExitActivity on top.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(StartActivity.this, ExitActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locale setup runs before the layout is inflated, and again in every onResume.
        ShivaUtil.setLocaleLanguage(StartActivity.this);
        setContentView(R.layout.activity_start);
        sharedPref = new SharedPref(this);
        activity = this;
        // The "fnt" extra is 0 when the launching intent lacks it.
        fnt = getIntent().getIntExtra("fnt", 0);
        btnStart = findViewById(R.id.startBtn);
        btnRate = findViewById(R.id.rate_us_btn);
        btnShare = findViewById(R.id.share_btn);
        btnPricavy = findViewById(R.id.private_policy);
        osText = findViewById(R.id.osText);

        LayoutKeyActionNative.showSmallUnified(StartActivity.this,findViewById(R.id.framSmall),findViewById(R.id.rlBanner));
        // The gradient runs from x 0 to the measured width of "OS" and from y 0 to the text size,
        // so its three colors spread across those two letters. Null positions space the colors
        // evenly, and CLAMP repeats the edge colors beyond that box.
        float width = osText.getPaint().measureText("OS");
        Shader textShader = new LinearGradient(0, 0, width, osText.getTextSize(),
                new int[]{
                        Color.parseColor("#833AB4"),
                        Color.parseColor("#FD1D1D"),
                        Color.parseColor("#FCB045"),
                }, null, Shader.TileMode.CLAMP);
        osText.getPaint().setShader(textShader);
        // Mode 1 sends both buttons to the default branch: privacy goes to openPrivacyPolicy and
        // start goes to openKeyboardSettings.
        btnPricavy.setOnClickListener(new ExitStartClickListener(this,1));
        btnStart.setOnClickListener(new ExitStartActionListener(StartActivity.this,1));
        // The lambdas call the public static overloads, which forward to the private instance
        // methods.
        btnShare.setOnClickListener(view -> shareApp(this, view));
        btnRate.setOnClickListener(view -> openStore(this, view));

    }

    @Override
    public void onResume() {
        super.onResume();
        ShivaUtil.setLocaleLanguage(StartActivity.this);
        // Logs a screen_view analytics event on every resume; failures are printed and ignored.
        try {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, getClass().getSimpleName());
            params.putString("screen_name", "Start Activity");
            params.putString("screen_class", "Start Activity");
            FirebaseAnalytics.getInstance(StartActivity.this).logEvent("screen_view", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Static entry points used by the shared listener classes.
    public static void openPermission(StartActivity activity, String s) {
        activity.openPermission(s);
    }

    public static void openStore(StartActivity activity, View view) {
        activity.openStore(view);
    }

    public static void shareApp(StartActivity activity, View view) {
        activity.shareApp(view);
    }

    public static void openKeyboardSettings(StartActivity activity, View view) {
        activity.openKeyboardSettings(view);
    }

    public static void openMain(StartActivity activity, String s) {
        activity.openMain(s);
    }

    public static void openPrivacyPolicy(StartActivity activity, View view) {
        activity.openPrivacyPolicy(view);
    }
}
