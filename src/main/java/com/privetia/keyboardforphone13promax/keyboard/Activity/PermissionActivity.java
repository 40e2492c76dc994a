/*
 * Walks the user through two system steps for this app's keyboard: enabling it in input method
 * settings, then making LatinIME the default input method. onCreate sets up the screen and the two
 * step buttons, then starts a runnable on a shared Handler that polls both checks every 200 ms and
 * opens MainActivity once both pass. onResume dims the step already done, and onDestroy cancels
 * the polling. The static helpers decide which dialog to show: the enable dialog opens input
 * method settings, and the switch dialog opens the system input method picker.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.privetia.keyboardforphone13promax.ActivityClickListener;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.mymobadall.AllBannerAd;
import com.privetia.keyboardforphone13promax.myyandex.BannerSize;
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME;
import com.privetia.keyboardforphone13promax.mymobadall.OpenappViewManager;

public class PermissionActivity extends AppCompatActivity {
    /**
     * Set in onCreate; myDialog's OK button uses it to open the input method picker, so no dialog
     * may be shown before onCreate.
     */
    public InputMethodManager im;
    public SharedPref sharedPref;
    public boolean flag = false;

    public LinearLayout btnEable,btnChose;
    public TextView osColor;

  @SuppressLint("WrongConstant")
  private boolean KeyboardIsEnabled() {
    // "input_method" is Context.INPUT_METHOD_SERVICE. The check searches the text of the enabled
    // list for the package name, so any enabled input method from this package counts, not only
    // LatinIME.
    return (((InputMethodManager) getSystemService("input_method")).getEnabledInputMethodList().toString().contains(getPackageName()));
  }
    /**
     * Reads the flattened "package/class" default input method from secure settings and compares
     * it to this package's LatinIME. A missing or unparsable setting yields false.
     */
    private boolean KeyboardIsSet() {
        ComponentName cn = new ComponentName(this,LatinIME.class);
        String defaultIme = Settings.Secure.getString(getContentResolver(), "default_input_method");
        ComponentName currentIME = defaultIme == null ? null : ComponentName.unflattenFromString(defaultIme);
        return (currentIME != null && currentIME.equals(cn));

    }

    @SuppressLint("SetTextI18n")
    public void myDialog(int msg,Boolean msg1) {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.permission_example_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable( android.graphics.Color.TRANSPARENT));

        CustomTextView dialog_name =  dialog.findViewById(R.id.dialog_name);
        CustomTextView okBtn =  dialog.findViewById(R.id.okBtn);
        CustomTextView dialogDiscrption =  dialog.findViewById(R.id.dialogDiscrption);

        okBtn.setResId(R.string.switch_keyboard);
        dialogDiscrption.setResId(R.string.to_switch_keyboard_you_just_need_to_select_keyboard);

        if (msg1){
            dialog.findViewById(R.id.manageKeyboard).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.selectKeyboard).setVisibility(View.GONE);
        }else {

            dialog.findViewById(R.id.selectKeyboard).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.manageKeyboard).setVisibility(View.GONE);


        }

        okBtn.setOnClickListener(view -> {
            dialog.cancel();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    im.showInputMethodPicker();
                }
            }, 500);
        });
        dialog.findViewById(R.id.cancel_dialog).setOnClickListener(view -> {
            dialog.cancel();
        });
        dialog_name.setResId(msg);
        dialog.show();
    }

  @SuppressLint("SetTextI18n")
  public void myDialogEnable(int msg,Boolean msg1) {

    final Dialog dialog = new Dialog(this);
    dialog.setContentView(R.layout.permission_example_dialog);
    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable( android.graphics.Color.TRANSPARENT));

    CustomTextView dialog_name =  dialog.findViewById(R.id.dialog_name);
    CustomTextView okBtn =  dialog.findViewById(R.id.okBtn);
        CustomTextView dialogDiscrption =  dialog.findViewById(R.id.dialogDiscrption);

        okBtn.setResId(R.string.select_keyboard);
        dialogDiscrption.setResId(R.string.to_enable_keyboard_text);


        if (msg1){
            dialog.findViewById(R.id.manageKeyboard).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.selectKeyboard).setVisibility(View.GONE);

        }else {
            dialog.findViewById(R.id.selectKeyboard).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.manageKeyboard).setVisibility(View.GONE);

        }

    okBtn.setOnClickListener(view -> {
        dialog.cancel();
        // The static flag is set before the settings screen is started, so it already holds when
        // this activity leaves the foreground.
        OpenappViewManager.dontCallApopien = true;
      startActivityForResult(new Intent("android.settings.INPUT_METHOD_SETTINGS"), 99);

    });
    dialog.findViewById(R.id.cancel_dialog).setOnClickListener(view -> {
        dialog.cancel();
    });
        // Here the title goes through TextView.setText(int), which takes a string resource id,
        // unlike myDialog's setResId.
        dialog_name.setText(msg);
    dialog.show();
  }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == -1 && requestCode != 6) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ShivaUtil.setLocaleLanguage(this);
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this);
        setContentView(R.layout.activity_choose_custom);
        im = (InputMethodManager) getSystemService("input_method");

      btnEable = findViewById(R.id.btnEable);
      btnChose = findViewById(R.id.btnChose);


        osColor = findViewById(R.id.osText);

        // The gradient runs diagonally from (0,0) to (width of "OS", text size). With null
        // positions the three colors are spread evenly, and CLAMP repeats the end colors past that
        // box.
        float width = osColor.getPaint().measureText("OS");

        Shader textShader = new LinearGradient(0, 0, width, osColor.getTextSize(),
                new int[]{
                        Color.parseColor("#833AB4"),
                        Color.parseColor("#FD1D1D"),
                        Color.parseColor("#FCB045"),

                }, null, Shader.TileMode.CLAMP);
        osColor.getPaint().setShader(textShader);

        RelativeLayout bannerLayout = findViewById(R.id.cardBAnner);
        FrameLayout bannerFrameLayout = findViewById(R.id.admobBanner);
        AllBannerAd.getAllBannerAds().visibleSmallKeyBanner(this, bannerFrameLayout, bannerLayout, BannerSize.AUTO, false, false);


        btnEable.setOnClickListener(new ActivityClickListener(this,1));

        btnChose.setOnClickListener(new HowToUsePermissionClickListener(this, 1));

        // The no-argument Handler binds to the thread running onCreate, the main thread, so the
        // runnable can touch views and start activities.
        handler = new Handler();

        // Poll until the keyboard is both enabled and selected, then open the main screen.
        runnable = new Runnable() {
            @Override
            public void run() {
                // Reposts itself before checking, so polling continues every 200 ms. Once both
                // checks pass, the removeCallbacks at the end cancels that just-posted repeat;
                // without it the check would keep firing and could start MainActivity again.
                handler.postDelayed(this, 200);
                if (KeyboardIsEnabled() && KeyboardIsSet()) {

                  // Disables the choose button so it cannot be tapped again while MainActivity is
                  // starting.
                  btnChose.setEnabled(false);
                    Intent intent = new Intent(PermissionActivity.this, MainActivity.class);
                    startActivity(intent);
                    PermissionActivity.this.finish();
                    handler.removeCallbacks(this);
                }
            }
        };
        // The first check runs 300 ms after creation, and later checks follow at 200 ms intervals.
        handler.postDelayed(runnable, 300);


    }
    public Handler handler;
    public Runnable runnable;
    /**
     * 0.3 dims a step that is done or not yet reachable, and 1.0 highlights the step to do next.
     */
    public float deSelect_alphaValue = 0.3f;
    public float Select_alphaValue = 1.00f;

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (handler != null) {
                // Stops the pending poll if the activity is destroyed before both checks pass, for
                // example when the user backs out.
                handler.removeCallbacks(runnable);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        ShivaUtil.setLocaleLanguage(this);

      // Runs on every resume, so returning from settings updates the buttons. If the keyboard is
      // enabled, the enable button is dimmed and the choose button is bright; otherwise it is the
      // reverse.
      if (KeyboardIsEnabled()) {
        btnEable.setAlpha(deSelect_alphaValue);
        btnChose.setAlpha(Select_alphaValue);

      } else {

        btnChose.setAlpha(deSelect_alphaValue);
        btnEable.setAlpha(Select_alphaValue);

      }
      try {
          // Logs a screen_view event named after this screen. Any exception is printed and
          // swallowed so that analytics cannot stop onResume.
          Bundle bundle = new Bundle();
          bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, this.getClass().getSimpleName());
          bundle.putString("screen_name", "Permission Activity");
          bundle.putString("screen_class", "Permission Activity");
          FirebaseAnalytics.getInstance(this).logEvent("screen_view", bundle);
      } catch (Exception e) {
          e.printStackTrace();
      }

    }
    /**
     * Does nothing if LatinIME is already the default. With the service available, the switch
     * dialog appears only when the keyboard is enabled, so a tap before enabling does nothing. The
     * toast duration 1 is Toast.LENGTH_LONG.
     */
    public static void onSwitchKeyboardClick(PermissionActivity permissionActivity, View view) {
        if (!permissionActivity.KeyboardIsSet()) {
            if (((InputMethodManager) permissionActivity.getSystemService("input_method")) != null) {
                if (permissionActivity.KeyboardIsEnabled()) {
                    permissionActivity.myDialog(R.string.switch_keyboard, false);
                }
            } else {
                Toast.makeText(permissionActivity, "Error", 1).show();
                permissionActivity.flag = false;
            }
        }
    }
    /**
     * Shows the enable dialog with the manageKeyboard block only while the keyboard is not yet
     * enabled.
     */
    public static void onEnableKeyboardClick(PermissionActivity permissionActivity, View view) {
        if (!permissionActivity.KeyboardIsEnabled()) {
            permissionActivity.myDialogEnable(R.string.enable_keyboard, true);
        }

    }
    /**
     * The view argument is ignored; the helper only cancels the given dialog.
     */
    public static void dismissDialog(Dialog dialog, View view) {
        dialog.cancel();
    }


    /**
     * Same as dismissDialog, kept as a separate entry point for the enable dialog.
     */
    public static void dismissEnableDialog(Dialog dialog, View view) {
        dialog.cancel();
    }

}
