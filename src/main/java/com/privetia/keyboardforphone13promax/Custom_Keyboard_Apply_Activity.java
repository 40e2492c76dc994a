/*
 * Previews one of four custom keyboard layouts and lets the user pick a background for it, then
 * stores the choice. The launching intent supplies the layout number (theme_no) and a starting
 * background resource (res). The horizontal background list calls back through CustomThemeClick to
 * replace currentResId and the preview. onApplyBtnClick writes the custom flag, background, layout
 * and reset positions to SharedPref, and stores a KeyboardTheme id in device-protected
 * preferences.
 */
package com.privetia.keyboardforphone13promax;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.keyboard.KeyboardTheme;
import com.privetia.keyboardforphone13promax.keyboard.adapter.Custom_Background_ListAdapter;
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative;

public class Custom_Keyboard_Apply_Activity extends AppCompatActivity implements CustomThemeClick {

    public RoundedImageView main_preview_image, foreground_image, background_image;
    public RecyclerView custom_theme_rec;
    public Custom_Background_ListAdapter custom_background_listAdapter;
    public SharedPref sharedPref;
    /**
     * Background resource to apply; it starts as the intent's res extra (0 when absent) and is
     * replaced by each background tap.
     */
    public int currentResId;
    /**
     * Layout number 1 to 4 from the intent. Any other value, including the default 0, leaves the
     * layout's own preview images and stores no KeyboardTheme id on apply.
     */
    public int theme_no;
    public CustomTextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ShivaUtil.setLocaleLanguage(Custom_Keyboard_Apply_Activity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_keyboard_apply);

        currentResId = getIntent().getIntExtra("res", 0);
        theme_no = getIntent().getIntExtra("theme_no", 0);
        sharedPref = new SharedPref(this);

        main_preview_image = findViewById(R.id.main_preview_image);
        foreground_image = findViewById(R.id.foreground_image_1);
        background_image = findViewById(R.id.background_image);
        title=findViewById(R.id.headerTitle);

        LayoutKeyActionNative.showSmallUnified(this,findViewById(R.id.framSmall), findViewById(R.id.rlBanner));

        title.setResId(R.string.custom);
        findViewById(R.id.backBtn).setOnClickListener(view -> onBackPressed());

        findViewById(R.id.keyBoardCheck).setVisibility(View.VISIBLE);

        findViewById(R.id.keyBoardCheck).setOnClickListener(view -> openPreviewActivity(view));

        custom_theme_rec = findViewById(R.id.custom_theme_rec);
        // The adapter gets Utils.bg_list as its items and this activity as its CustomThemeClick
        // listener.
        custom_background_listAdapter = new Custom_Background_ListAdapter(this, Utils.bg_list, this);

        custom_theme_rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        custom_theme_rec.setAdapter(custom_background_listAdapter);

        // Each layout number picks its matching preview and overlay drawables; for example, 2
        // shows custom_preview_k2 with custom_preview_transparent_2.
        switch (theme_no) {
            case 1:
                main_preview_image.setImageResource(R.drawable.custom_preview_k1);
                foreground_image.setImageResource(R.drawable.custom_preview_transparent_1);
                break;
            case 2:
                main_preview_image.setImageResource(R.drawable.custom_preview_k2);
                foreground_image.setImageResource(R.drawable.custom_preview_transparent_2);
                break;
            case 3:
                main_preview_image.setImageResource(R.drawable.custom_preview_k3);
                foreground_image.setImageResource(R.drawable.custom_preview_transparent_3);
                break;
            case 4:
                main_preview_image.setImageResource(R.drawable.custom_preview_k4);
                foreground_image.setImageResource(R.drawable.custom_preview_transparent_4);
                break;
        }

    }

    public void backClicked(View view) {
        onBackPressed();

    }

    private void openPreviewActivity(View v) {
        startActivity(new Intent(Custom_Keyboard_Apply_Activity.this, Check_Keyboard_Preview_activity.class));
    }

    // Static entry point used by the shared listener class.
    public static void openPreviewActivity(Custom_Keyboard_Apply_Activity activity, View view) {
        activity.openPreviewActivity(view);
    }

    /**
     * Preferences from DeviceProtectedUtils; the KeyboardTheme id is saved here, while the other
     * settings go through SharedPref.
     */
    public final SharedPreferences getSharedPreferences() {
        return DeviceProtectedUtils.getSharedPreferences(this);
    }

    public void onApplyBtnClick(View view) {
        sharedPref.setCustomApplied(true);
        sharedPref.setResID(currentResId);
        sharedPref.setCustomThemeID(theme_no);
        // Background, face type, sound and key positions are all reset to 0, so earlier picks do
        // not carry over into the new custom theme.
        sharedPref.setBgPosition(0);
        sharedPref.setFaceTypePosition(0);
        sharedPref.setSoundPosition(0);
        sharedPref.setKeyPosition(0);

        // Layout numbers map to theme ids by adding 17: 1 gives 18, 2 gives 19, 3 gives 20 and 4
        // gives 21.
        switch (theme_no) {
            case 1:
                KeyboardTheme.saveKeyboardThemeId(18, getSharedPreferences());
                break;
            case 2:
                KeyboardTheme.saveKeyboardThemeId(19, getSharedPreferences());

                break;
            case 3:
                KeyboardTheme.saveKeyboardThemeId(20, getSharedPreferences());
                break;
            case 4:
                KeyboardTheme.saveKeyboardThemeId(21, getSharedPreferences());
                break;
        }


        Toast.makeText(Custom_Keyboard_Apply_Activity.this, "Custom Theme Applied", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    public void onCustomThemeClick(int res) {
        currentResId = res;
        // Hiding the full preview lets background_image, now set to the picked resource, be seen
        // in its place.
        main_preview_image.setVisibility(View.INVISIBLE);
        background_image.setImageResource(res);
    }
}
