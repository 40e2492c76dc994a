/*
 * Lists four custom keyboard layouts as tappable tiles and marks the one currently applied. A tap
 * on tile N goes through ServiceIntentHelper.showChangeActionIntent. That call's callback opens
 * Custom_Keyboard_Apply_Activity with the layout's number and its default background drawable. The
 * applied marker comes from SharedPref (isCustomApplied and getCustomThemeID), which the apply
 * screen writes. upadateUi reads it in onCreate and again in onResume, so coming back from the
 * apply screen refreshes the tiles, and each resume also logs a screen_view event to Firebase
 * Analytics.
 */
package com.privetia.keyboardforphone13promax;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.latin.settings.ServiceIntentHelper;
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative;

public class Custom_keyBoard_actvity extends AppCompatActivity {

    public ImageView custom_key_1, custom_key_2, custom_key_3, custom_key_4;
    public SharedPref sharedPref;
    /**
     * Holds the intent last built by a selectThemeN method; it is replaced on each tap.
     */
    public Intent intent;
    public CustomTextView title;

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        ShivaUtil.setLocaleLanguage(Custom_keyBoard_actvity.this);
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this);
        setContentView(R.layout.activity_custom_key_board_actvity);

        custom_key_1 = findViewById(R.id.custom_key_1);
        custom_key_2 = findViewById(R.id.custom_key_2);
        custom_key_3 = findViewById(R.id.custom_key_3);
        custom_key_4 = findViewById(R.id.custom_key_4);
        title=findViewById(R.id.headerTitle);

        title.setResId(R.string.custom);


        // Tile images are set from the stored theme before any click listeners are attached.
        upadateUi();
        LayoutKeyActionNative.showSmallUnified(this,findViewById(R.id.framSmall), findViewById(R.id.rlBanner));

        findViewById(R.id.backBtn).setOnClickListener(view -> onBackPressed());

        custom_key_1.setOnClickListener(view -> onChangeAction1Click(view));

        custom_key_2.setOnClickListener(view -> onChangeAction2Click(view));

        custom_key_3.setOnClickListener(view -> onChangeAction3Click(view));

        custom_key_4.setOnClickListener(view -> onChangeAction4Click(view));
    }

    public void backClicked(View view) {
        onBackPressed();
    }

    // Static entry points used by the shared listener classes.
    public static void goBackClick(Custom_keyBoard_actvity activity, View view) {
        activity.backClicked(view);
    }

    public static void onChangeAction1Click(Custom_keyBoard_actvity activity, View view) {
        activity.onChangeAction1Click(view);
    }

    public static void onChangeAction2Click(Custom_keyBoard_actvity activity, View view) {
        activity.onChangeAction2Click(view);
    }

    public static void onChangeAction4Click(Custom_keyBoard_actvity activity, View view) {
        activity.onChangeAction4Click(view);
    }

    public void openApplyAct(View view) {
    }

    /**
     * Run as the helper's callback. themeTitle is not used and the extras are fixed: res
     * custom_pre_bg1 and theme_no 1, which the apply screen reads as its starting background and
     * layout.
     */
    private void selectTheme1(String themeTitle) {
        intent = new Intent(Custom_keyBoard_actvity.this, Custom_Keyboard_Apply_Activity.class);
        intent.putExtra("res", R.drawable.custom_pre_bg1);
        intent.putExtra("theme_no", 1);
        startActivity(intent);
    }

    private void onChangeAction1Click(View v) {
        ServiceIntentHelper helper = ServiceIntentHelper.getServiceIntentHelper();
        // The apply screen opens only if the helper invokes this callback; the tap itself starts
        // nothing.
        helper.showChangeActionIntent(this, themeTitle -> selectTheme1(themeTitle));
    }

    /**
     * Same as selectTheme1, for layout 2 with custom_pre_bg2.
     */
    private void selectTheme2(String themeTitle) {
        intent = new Intent(Custom_keyBoard_actvity.this, Custom_Keyboard_Apply_Activity.class);
        intent.putExtra("res", R.drawable.custom_pre_bg2);
        intent.putExtra("theme_no", 2);
        startActivity(intent);
    }

    private void onChangeAction2Click(View v) {
        ServiceIntentHelper helper = ServiceIntentHelper.getServiceIntentHelper();
        helper.showChangeActionIntent(this, themeTitle -> selectTheme2(themeTitle));
    }

    /**
     * Same as selectTheme1, for layout 3 with custom_pre_bg3.
     */
    private void selectTheme3(String themeTitle) {
        intent = new Intent(Custom_keyBoard_actvity.this, Custom_Keyboard_Apply_Activity.class);
        intent.putExtra("res", R.drawable.custom_pre_bg3);
        intent.putExtra("theme_no", 3);
        startActivity(intent);
    }

    private void onChangeAction3Click(View v) {
        ServiceIntentHelper helper = ServiceIntentHelper.getServiceIntentHelper();
        helper.showChangeActionIntent(this, themeTitle -> selectTheme3(themeTitle));
    }

    /**
     * Same as selectTheme1, for layout 4 with custom_pre_bg4.
     */
    private void selectTheme4(String themeTitle) {
        intent = new Intent(Custom_keyBoard_actvity.this, Custom_Keyboard_Apply_Activity.class);
        intent.putExtra("res", R.drawable.custom_pre_bg4);
        intent.putExtra("theme_no", 4);
        startActivity(intent);
    }

    private void onChangeAction4Click(View v) {
        ServiceIntentHelper helper = ServiceIntentHelper.getServiceIntentHelper();
        helper.showChangeActionIntent(this, themeTitle -> selectTheme4(themeTitle));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void upadateUi() {
        // Nothing changes unless a custom theme is applied, so the tiles keep whatever images they
        // already show.
        if (sharedPref.isCustomApplied()) {
            // The applied id gives one tile its applied_custom_N image and sets the other three to
            // plain previews; for example, id 3 gives custom_key_3 applied_custom_3. Id 5 sets all
            // four to plain previews, and any other id changes nothing.
            switch (sharedPref.getCustomThemeID()) {
                case 1:
                    custom_key_1.setImageResource(R.drawable.applied_custom_1);
                    custom_key_2.setImageResource(R.drawable.custom_preview_k2);
                    custom_key_3.setImageResource(R.drawable.custom_preview_k3);
                    custom_key_4.setImageResource(R.drawable.custom_preview_k4);
                    break;

                case 2:
                    custom_key_1.setImageResource(R.drawable.custom_preview_k1);
                    custom_key_2.setImageResource(R.drawable.applied_custom_2);
                    custom_key_3.setImageResource(R.drawable.custom_preview_k3);
                    custom_key_4.setImageResource(R.drawable.custom_preview_k4);

                    break;

                case 3:
                    custom_key_1.setImageResource(R.drawable.custom_preview_k1);
                    custom_key_2.setImageResource(R.drawable.custom_preview_k2);
                    custom_key_3.setImageResource(R.drawable.applied_custom_3);
                    custom_key_4.setImageResource(R.drawable.custom_preview_k4);

                    break;

                case 4:
                    custom_key_1.setImageResource(R.drawable.custom_preview_k1);
                    custom_key_2.setImageResource(R.drawable.custom_preview_k2);
                    custom_key_3.setImageResource(R.drawable.custom_preview_k3);
                    custom_key_4.setImageResource(R.drawable.applied_custom_4);

                    break;

                case 5:
                    custom_key_1.setImageResource(R.drawable.custom_preview_k1);
                    custom_key_2.setImageResource(R.drawable.custom_preview_k2);
                    custom_key_3.setImageResource(R.drawable.custom_preview_k3);
                    custom_key_4.setImageResource(R.drawable.custom_preview_k4);

                    break;

            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        ShivaUtil.setLocaleLanguage(Custom_keyBoard_actvity.this);
        // Reading again here picks up a theme applied in the apply screen while this one was
        // paused.
        upadateUi();

        // The screen_view event is logged inside try/catch, so an exception from analytics is
        // printed and does not escape onResume.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getClass().getSimpleName());
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Custom Keyboard Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Custom Keyboard Activity");
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
