/*
 * Theme store screen: a two-column vertical grid shows keyboard theme previews from a fixed
 * drawable list through ThemeListAdapter. On create it picks one of two ad paths. On each resume
 * it refreshes the grid, logs a screen view and may schedule a one-time rate prompt, which depends
 * on static flags on MainActivity and a stored "israteComplete" preference.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.privetia.keyboardforphone13promax.ActivityClickListener;
import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.mymobadall.AllBannerAd;
import com.privetia.keyboardforphone13promax.myyandex.BannerSize;
import com.privetia.keyboardforphone13promax.keyboard.adapter.ThemeListAdapter;
import com.privetia.keyboardforphone13promax.utlis.DialogRate;
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative;

public class ThemeActivity extends AppCompatActivity {
    public SharedPref sharedPref;

    public RecyclerView recyclerTheme;
    public GridLayoutManager gridLayoutManager;
    public ThemeListAdapter adapter;
    /**
     * 23 drawable ids, handed to ThemeListAdapter in this order.
     */
    public int[] themeDisplay = {R.drawable.new_k1, R.drawable.new_k2, R.drawable.new_k3, R.drawable.new_k4, R.drawable.new_k5,
            R.drawable.new_k6, R.drawable.keyboard_11, R.drawable.key_1,
            R.drawable.key_2, R.drawable.key_3, R.drawable.key_4, R.drawable.key_5,
            R.drawable.key_6, R.drawable.key_7, R.drawable.key_8, R.drawable.key_9,
            R.drawable.key_10, R.drawable.key_11, R.drawable.key_12,
            R.drawable.key_13, R.drawable.key_14, R.drawable.key_15, R.drawable.key_16,
    };

    public int fnt = 0;

    public CustomTextView title;

    /**
     * Both goBack and backClicked end in onBackPressed, which here only finishes this activity.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    public void backClicked(View view){
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    public static int clickedPos, clickedTheme;
    public SharedPreferences sharedPreferences;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Locale setup runs before super.onCreate, and again on every resume.
        ShivaUtil.setLocaleLanguage(this);
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this);
        setContentView(R.layout.activity_theme);
        fnt = getIntent().getIntExtra("fnt", 0);
        // Private preferences file, read in onResume for the "israteComplete" flag.
        sharedPreferences = getSharedPreferences("keysharedmain", MODE_PRIVATE);

        // KeyboardApplication.isBTN() selects the ad path. True uses the small native layout in
        // framSmall and rlBanner; false shows a BannerSize.AUTO banner in admobBanner inside
        // cardBAnner.
        if (KeyboardApplication.isBTN()){
            LayoutKeyActionNative.showSmallUnified(ThemeActivity.this,findViewById(R.id.framSmall),findViewById(R.id.rlBanner));
        } else {
            RelativeLayout relativeLayout = findViewById(R.id.cardBAnner);
            FrameLayout frameLayout = findViewById(R.id.admobBanner);
            AllBannerAd.getAllBannerAds().visibleSmallKeyBanner(ThemeActivity.this, frameLayout, relativeLayout, BannerSize.AUTO, false, false);
        }

        title  = findViewById(R.id.headerTitle);
        title.setResId(R.string.theme_store);

        findViewById(R.id.backBtn).setOnClickListener(new ActivityClickListener(this,2));

        recyclerTheme = findViewById(R.id.recyclerTheme);
        // Two spans per row, vertical scrolling, not reversed.
        gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        adapter = new ThemeListAdapter(this, themeDisplay);

        recyclerTheme.setLayoutManager(gridLayoutManager);
        recyclerTheme.setAdapter(adapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        ShivaUtil.setLocaleLanguage(this);
        try {
            // Rebinds every item when the screen returns; errors from the refresh are ignored.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }

        try {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, getClass().getSimpleName());
            params.putString("screen_name", "Theme Activity");
            params.putString("screen_class", "Theme Activity");
            FirebaseAnalytics.getInstance(ThemeActivity.this).logEvent("screen_view", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Runs only when isappliedThemeRate is set. With isonetimeRate false and
            // israteComplete false, the popup is posted 1000 ms later. isonetimeRate then becomes
            // true whether or not the popup was posted, so later applied themes don't prompt again
            // while that static stays true.
            if (MainActivity.isappliedThemeRate) {
                if (!MainActivity.isonetimeRate) {
                    if (!sharedPreferences.getBoolean("israteComplete", false)) {
                        // The no-argument Handler posts to the current thread's looper, here the
                        // main thread running onResume.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    DialogRate.Companion.getDialogRate().showRatePopup(ThemeActivity.this);
                                } catch (Exception e) {
                                }
                            }
                        }, 1000);
                    }
                }
                MainActivity.isonetimeRate = true;
            }
            // Cleared on every resume, so one applied theme triggers at most one rate check.
            MainActivity.isappliedThemeRate = false;
        } catch (Exception e) {
        }
    }

    // Static entry point used by the shared listener class.
    public static void goBack(ThemeActivity activity, View view) {
        activity.goBack(view);
    }
}
