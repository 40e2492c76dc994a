/*
 * Builds a screen for designing a custom keyboard look around a preview keyboard whose views are
 * held in static fields. onCreate binds every preview view, sets the preview to 35% of screen
 * height, and links four tab pages (background, key, font, sound) to a ViewPager. Static setters
 * such as setBg, setFaceType, setFunctionKey and setNormalKey restyle the preview from outside the
 * instance, and letter taps play the selected key sound. The done button copies the adapters'
 * static selected positions into SharedPref and related preferences, then opens the preview
 * screen. Every static setter needs onCreate to have run first, because it uses the static views
 * and context that onCreate assigns.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.privetia.keyboardforphone13promax.Check_Keyboard_Preview_activity;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.Utils;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;
import com.privetia.keyboardforphone13promax.adapter.ViewPagerAdapter;
import com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Adapter.BgAdapter;
import com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Adapter.FragFontAdapter;
import com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Adapter.KeyAdapter;
import com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Adapter.SoundAdapter;
import com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.BgFragment;
import com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.FontFragment;
import com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.KeyFragment;
import com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.SoundFragment;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.keyboard.KeyboardTheme;
import com.privetia.keyboardforphone13promax.mymobadall.AllBannerAd;
import com.privetia.keyboardforphone13promax.myyandex.BannerSize;

import java.util.Objects;

public class CustomActivity extends AppCompatActivity {
    /**
     * setFaceType sets this to true for a non-null typeface and false for null. The done button
     * saves it as the custom-text flag.
     */
    public static boolean isFaceTypeChange = false;

    public FirebaseAnalytics mFirebaseAnalytics;
    public MediaPlayer mediaPlayer;
    public TabLayout customTabLayout;
    public ViewPager viewPager;
    public LinearLayout doneBtn;
    public SharedPref sharedPref;

    /**
     * Indexed by tab position 0 to 3, in the same order the fragments are added in onCreate.
     * ICONS_select below is the parallel set that marks the chosen tab.
     */
    public final int[] ICONS_normal = {
            R.drawable.tab_bg,
            R.drawable.tab_key,
            R.drawable.tab_font,
            R.drawable.tab_sound

    };
    public final int[] ICONS_select = {
            R.drawable.tab_bg_select,
            R.drawable.tab_key_select,
            R.drawable.tab_font_select,
            R.drawable.tab_sound_select
    };
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    public CustomTextView title;
    public boolean isOpen = false;
    /**
     * Holds the last id passed to setBg. It stays 0 if setBg is never called, and the done button
     * saves it as the background resource when a background position is chosen.
     */
    private static int currentResId;
    public ViewPagerAdapter adapter;
    public SharedPreferences prefs;

    @SuppressLint("StaticFieldLeak")
    private static LinearLayout myKeyboardView;
    @SuppressLint("StaticFieldLeak")
    private static TextView setBtn, dotBtn, spaceBtn, commaBtn, _123Btn, mBtn, nBtn, bBtn, vBtn, cBtn, xBtn, zBtn, lBtn, kBtn, jBtn, hBtn, gBtn, fBtn, dBtn, sBtn,
            aBtn, pBtn, oBtn, iBtn, uBtn, yBtn, tBtn, rBtn, eBtn, wBtn, qBtn;
    @SuppressLint("StaticFieldLeak")
    private static ImageView languageBtn, uppercaseBtn, keyboardClipBoard, keyboardVoice, keyboardSetting,
            keyboardTheme, deleteBtn, keyboardEmoji;

    // Every letter key plays the selected key sound
    public View.OnClickListener clickListener = view -> playSelectedSound(view);


    /**
     * Used as a completion listener so that a sound still playing is released when it ends,
     * instead of being cut off by the next tap.
     */
    private static void pauseAndRelease(MediaPlayer mediaPlayer) {
        mediaPlayer.pause();
        mediaPlayer.release();
    }

    /**
     * Position 0 means no key sound, so nothing plays. Each tap creates a new player and retires
     * the old one: it is released at once if idle, or on completion if still playing, so quick
     * taps can overlap. Sound plays only while mediaPlayer is non-null, which is between onCreate
     * and onDestroy. Any exception is swallowed, so a failure just means silence.
     */
    private void playSelectedSound(View v) {
        if (SoundAdapter.selectSoundPosition == 0) return;
        try {
            if (mediaPlayer != null) {
                MediaPlayer player = MediaPlayer.create(CustomActivity.this, Utils.getSound(SoundAdapter.selectSoundPosition));
                // If create fails and returns null, the old player is kept and reused as the
                // comparison target on the next tap.
                if (player == null) return;
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.setOnCompletionListener(CustomActivity::pauseAndRelease);
                } else {
                    mediaPlayer.release();
                }
                mediaPlayer = player;
                mediaPlayer.start();
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Goes through onBackPressed, so the header back arrow first collapses an open preview instead
     * of leaving the screen.
     */
    private void goBack(View v) {
        onBackPressed();
    }

    // Static entry points used by the shared listener classes.
    public static void onCustomSplashClick(CustomActivity activity, View view) {
        activity.playSelectedSound(view);
    }

    /**
     * Leads to goBack, so it follows the same collapse-first rule as the back key.
     */
    public static void onCustomSplashKeyboardClick(CustomActivity activity, View view) {
        activity.goBack(view);
    }

    /**
     * Lets code outside the class release a finished player the same way the internal completion
     * listener does.
     */
    public static void onSoundCompletion(MediaPlayer mediaPlayer) {
        pauseAndRelease(mediaPlayer);
    }

    /**
     * Reads the device-protected preferences. onCreate stores them in prefs, and the done button
     * passes them when it saves the key theme id.
     */
    public final SharedPreferences getSharedPreferences() {
        return DeviceProtectedUtils
                .getSharedPreferences(this);
    }

    /**
     * The id is recorded before the view is changed, so the done button can save it later. Calling
     * this before onCreate throws a NullPointerException, because myKeyboardView is still null.
     */
    public static void setBg(Integer resourceID) {
        currentResId = resourceID;
        myKeyboardView.setBackgroundResource(resourceID);
    }

    /**
     * Only the 26 letter keys change. The function keys and the space key keep their own typeface.
     */
    public static void setFaceType(Typeface typeface) {
        isFaceTypeChange = typeface != null;

        mBtn.setTypeface(typeface);
        nBtn.setTypeface(typeface);
        bBtn.setTypeface(typeface);
        vBtn.setTypeface(typeface);
        cBtn.setTypeface(typeface);
        xBtn.setTypeface(typeface);
        zBtn.setTypeface(typeface);
        lBtn.setTypeface(typeface);
        kBtn.setTypeface(typeface);
        jBtn.setTypeface(typeface);
        hBtn.setTypeface(typeface);
        gBtn.setTypeface(typeface);
        fBtn.setTypeface(typeface);
        dBtn.setTypeface(typeface);
        sBtn.setTypeface(typeface);
        aBtn.setTypeface(typeface);
        pBtn.setTypeface(typeface);
        oBtn.setTypeface(typeface);
        iBtn.setTypeface(typeface);
        uBtn.setTypeface(typeface);
        yBtn.setTypeface(typeface);
        tBtn.setTypeface(typeface);
        rBtn.setTypeface(typeface);
        eBtn.setTypeface(typeface);
        wBtn.setTypeface(typeface);
        qBtn.setTypeface(typeface);
    }

    /**
     * Three separately guarded blocks, so a bad background id or colour id in one block does not
     * stop the others. theme is a colour resource: it sets the text colour of the four text keys
     * and the image tint of the three icon keys. With spaceResId 0, the space key keeps its
     * current background. For example, setFunctionKey(k, 0, c) restyles seven keys and leaves
     * space alone.
     */
    public static void setFunctionKey(int keyResId, int spaceResId, int theme) {
        try {
            setBtn.setBackgroundResource(keyResId);
            dotBtn.setBackgroundResource(keyResId);
            commaBtn.setBackgroundResource(keyResId);
            _123Btn.setBackgroundResource(keyResId);
            deleteBtn.setBackgroundResource(keyResId);
            languageBtn.setBackgroundResource(keyResId);
            uppercaseBtn.setBackgroundResource(keyResId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            setBtn.setTextColor(ContextCompat.getColor(context, theme));
            dotBtn.setTextColor(ContextCompat.getColor(context, theme));
            commaBtn.setTextColor(ContextCompat.getColor(context, theme));
            _123Btn.setTextColor(ContextCompat.getColor(context, theme));
            deleteBtn.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, theme)));
            languageBtn.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, theme)));
            uppercaseBtn.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, theme)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (spaceResId != 0) {
            try {
                spaceBtn.setBackgroundResource(spaceResId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The key theme id that the done button saves through KeyboardTheme.saveKeyboardThemeId when a
     * key position is chosen. It keeps this starting value unless setNormalKey is called.
     */
    private static int _keyTheme = 29;

    /**
     * The theme id is stored first, so it is kept even if a later call throws. Unlike
     * setFunctionKey, nothing here is caught, so an invalid background or colour id goes back to
     * the caller partway through the keys.
     */
    public static void setNormalKey(int keyResId, int _this_keyTheme, int theme) {
        _keyTheme = _this_keyTheme;
        mBtn.setBackgroundResource(keyResId);
        nBtn.setBackgroundResource(keyResId);
        bBtn.setBackgroundResource(keyResId);
        vBtn.setBackgroundResource(keyResId);
        cBtn.setBackgroundResource(keyResId);
        xBtn.setBackgroundResource(keyResId);
        zBtn.setBackgroundResource(keyResId);
        lBtn.setBackgroundResource(keyResId);
        kBtn.setBackgroundResource(keyResId);
        jBtn.setBackgroundResource(keyResId);
        hBtn.setBackgroundResource(keyResId);
        gBtn.setBackgroundResource(keyResId);
        fBtn.setBackgroundResource(keyResId);
        dBtn.setBackgroundResource(keyResId);
        sBtn.setBackgroundResource(keyResId);
        aBtn.setBackgroundResource(keyResId);
        pBtn.setBackgroundResource(keyResId);
        oBtn.setBackgroundResource(keyResId);
        iBtn.setBackgroundResource(keyResId);
        uBtn.setBackgroundResource(keyResId);
        yBtn.setBackgroundResource(keyResId);
        tBtn.setBackgroundResource(keyResId);
        rBtn.setBackgroundResource(keyResId);
        eBtn.setBackgroundResource(keyResId);
        wBtn.setBackgroundResource(keyResId);
        qBtn.setBackgroundResource(keyResId);

        mBtn.setTextColor(ContextCompat.getColor(context, theme));
        nBtn.setTextColor(ContextCompat.getColor(context, theme));
        bBtn.setTextColor(ContextCompat.getColor(context, theme));
        vBtn.setTextColor(ContextCompat.getColor(context, theme));
        cBtn.setTextColor(ContextCompat.getColor(context, theme));
        xBtn.setTextColor(ContextCompat.getColor(context, theme));
        zBtn.setTextColor(ContextCompat.getColor(context, theme));
        lBtn.setTextColor(ContextCompat.getColor(context, theme));
        kBtn.setTextColor(ContextCompat.getColor(context, theme));
        jBtn.setTextColor(ContextCompat.getColor(context, theme));
        hBtn.setTextColor(ContextCompat.getColor(context, theme));
        gBtn.setTextColor(ContextCompat.getColor(context, theme));
        fBtn.setTextColor(ContextCompat.getColor(context, theme));
        dBtn.setTextColor(ContextCompat.getColor(context, theme));
        sBtn.setTextColor(ContextCompat.getColor(context, theme));
        aBtn.setTextColor(ContextCompat.getColor(context, theme));
        pBtn.setTextColor(ContextCompat.getColor(context, theme));
        oBtn.setTextColor(ContextCompat.getColor(context, theme));
        iBtn.setTextColor(ContextCompat.getColor(context, theme));
        uBtn.setTextColor(ContextCompat.getColor(context, theme));
        yBtn.setTextColor(ContextCompat.getColor(context, theme));
        tBtn.setTextColor(ContextCompat.getColor(context, theme));
        rBtn.setTextColor(ContextCompat.getColor(context, theme));
        eBtn.setTextColor(ContextCompat.getColor(context, theme));
        wBtn.setTextColor(ContextCompat.getColor(context, theme));
        qBtn.setTextColor(ContextCompat.getColor(context, theme));
    }

    /**
     * Resets all four tabs to their normal icons. requireNonNull throws if the layout has fewer
     * than four tabs, so this only works after setupWithViewPager has made them.
     */
    private void setupTabIcons(TabLayout customTabLayout) {

        Objects.requireNonNull(customTabLayout.getTabAt(0)).setIcon(ICONS_normal[0]);
        Objects.requireNonNull(customTabLayout.getTabAt(1)).setIcon(ICONS_normal[1]);
        Objects.requireNonNull(customTabLayout.getTabAt(2)).setIcon(ICONS_normal[2]);
        Objects.requireNonNull(customTabLayout.getTabAt(3)).setIcon(ICONS_normal[3]);
    }

    /**
     * While the preview is open, the first back press shrinks it to 1 pixel and stays on the
     * screen. Only a back press with the preview closed leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (isOpen) {
            isOpen = false;
            ViewGroup.LayoutParams layoutParams = myKeyboardView.getLayoutParams();
            layoutParams.height = 1;
            myKeyboardView.setLayoutParams(layoutParams);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ShivaUtil.setLocaleLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        sharedPref = new SharedPref(this);
        // Must be set before any fragment or listener calls a static setter that resolves colours.
        context = CustomActivity.this;
        // An empty player makes the non-null check in playSelectedSound pass on the first tap.
        // That first tap releases it at once, since it is not playing.
        mediaPlayer = new MediaPlayer();
        findViewById(R.id.backBtn).setOnClickListener(v -> goBack(v));
        doneBtn = findViewById(R.id.doneBtn);

        customTabLayout = findViewById(R.id.customTabLayout);
        viewPager = findViewById(R.id.viewPager);
        RelativeLayout cardBAnner = findViewById(R.id.cardBAnner);
        FrameLayout admobBanner = findViewById(R.id.admobBanner);
        AllBannerAd.getAllBannerAds().visibleSmallKeyBanner(CustomActivity.this, admobBanner, cardBAnner, BannerSize.AUTO, false, false);

        prefs = getSharedPreferences();

        myKeyboardView = findViewById(R.id.myKeyboardView);

        keyboardClipBoard = findViewById(R.id.keyboardClipBoard);
        keyboardVoice = findViewById(R.id.keyboardVoice);
        keyboardSetting = findViewById(R.id.keyboardSetting);
        keyboardTheme = findViewById(R.id.keyboardTheme);
        keyboardEmoji = findViewById(R.id.keyboardEmoji);


        setBtn = findViewById(R.id.setBtn);
        dotBtn = findViewById(R.id.dotBtn);
        spaceBtn = findViewById(R.id.spaceBtn);
        commaBtn = findViewById(R.id.commaBtn);
        _123Btn = findViewById(R.id._123Btn);
        mBtn = findViewById(R.id.mBtn);
        nBtn = findViewById(R.id.nBtn);
        bBtn = findViewById(R.id.bBtn);
        vBtn = findViewById(R.id.vBtn);
        cBtn = findViewById(R.id.cBtn);
        xBtn = findViewById(R.id.xBtn);
        zBtn = findViewById(R.id.zBtn);
        lBtn = findViewById(R.id.lBtn);
        kBtn = findViewById(R.id.kBtn);
        jBtn = findViewById(R.id.jBtn);
        hBtn = findViewById(R.id.hBtn);
        gBtn = findViewById(R.id.gBtn);
        fBtn = findViewById(R.id.fBtn);
        dBtn = findViewById(R.id.dBtn);
        sBtn = findViewById(R.id.sBtn);
        aBtn = findViewById(R.id.aBtn);
        pBtn = findViewById(R.id.pBtn);
        oBtn = findViewById(R.id.oBtn);
        iBtn = findViewById(R.id.iBtn);
        uBtn = findViewById(R.id.uBtn);
        yBtn = findViewById(R.id.yBtn);
        tBtn = findViewById(R.id.tBtn);
        rBtn = findViewById(R.id.rBtn);
        eBtn = findViewById(R.id.eBtn);
        wBtn = findViewById(R.id.wBtn);
        qBtn = findViewById(R.id.qBtn);


        deleteBtn = findViewById(R.id.deleteBtn);
        languageBtn = findViewById(R.id.languageBtn);
        uppercaseBtn = findViewById(R.id.uppercaseBtn);
        // Opens the preview at 35% of the display height. For example, a 2400-pixel-tall display
        // gives (int)(2400 * 0.35) = 840 pixels, and isOpen is set to match.
        ViewGroup.LayoutParams layoutParams = myKeyboardView.getLayoutParams();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float height = (float) (metrics.heightPixels);
        layoutParams.height = (int) (height * 0.35);
        myKeyboardView.setLayoutParams(layoutParams);
        isOpen = true;

        // Switches between collapsed and open. On reopening, the height is worked out again from
        // the current display metrics instead of being reused.
        findViewById(R.id.openKeyboard).setOnClickListener(view -> {
            if (isOpen) {
                isOpen = false;
                ViewGroup.LayoutParams layoutParams1 = myKeyboardView.getLayoutParams();
                layoutParams1.height = 1;
                myKeyboardView.setLayoutParams(layoutParams1);
            } else {
                ViewGroup.LayoutParams layoutParams1 = myKeyboardView.getLayoutParams();
                DisplayMetrics metrics1 = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics1);
                float height1 = (float) (metrics1.heightPixels);
                layoutParams1.height = (int) (height1 * 0.35);
                myKeyboardView.setLayoutParams(layoutParams1);
                isOpen = true;
            }

        });

        doneBtn.setVisibility(View.VISIBLE);
        title = findViewById(R.id.headerTitle);
        title.setResId(R.string.custom);


        // The order in which fragments are added fixes the tab positions, which both icon arrays
        // and onPageSelected rely on.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.add(new BgFragment(), "BG");
        adapter.add(new KeyFragment(), "Key");
        adapter.add(new FontFragment(), "font");
        adapter.add(new SoundFragment(), "sound");
        // With four pages, a limit of 4 keeps every fragment alive while the user swipes, so each
        // page keeps its state.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        // Creates the tabs from the adapter. This has to happen before any getTabAt call here, or
        // requireNonNull would throw.
        customTabLayout.setupWithViewPager(viewPager);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int _postion) {

                setupTabIcons(customTabLayout);
                if (_postion == 0) {
                    Objects.requireNonNull(customTabLayout.getTabAt(_postion)).setIcon(ICONS_select[_postion]);

                } else if (_postion == 1) {
                    Objects.requireNonNull(customTabLayout.getTabAt(_postion)).setIcon(ICONS_select[_postion]);

                } else if (_postion == 2) {
                    Objects.requireNonNull(customTabLayout.getTabAt(_postion)).setIcon(ICONS_select[_postion]);

                } else if (_postion == 3) {
                    Objects.requireNonNull(customTabLayout.getTabAt(_postion)).setIcon(ICONS_select[_postion]);


                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
        // ViewPager does not report the starting page through onPageSelected, so page 0 is
        // highlighted here by hand after the reset.
        setupTabIcons(customTabLayout);

        Objects.requireNonNull(customTabLayout.getTabAt(0)).setIcon(ICONS_select[0]);
        // The divider is added only if the tab strip's first child is a LinearLayout. The drawable
        // is 2 by 1 pixels with 10 pixels of padding, drawn between tabs but not at the ends.
        View firstChild = customTabLayout.getChildAt(0);
        if (firstChild instanceof LinearLayout) {
            LinearLayout ll = (LinearLayout) firstChild;
            ll.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getResources().getColor(R.color.divider_color));
            drawable.setSize(2, 1);
            ll.setDividerPadding(10);
            ll.setDividerDrawable(drawable);
        }


        // Saves each adapter's static selection, treating any position other than -1 as a choice.
        // Sound position 0 is saved as "no custom sound" but still turns sound_on on. The preview
        // screen opens and this activity finishes only if at least one of the four positions was
        // chosen. Otherwise the tap does nothing visible and the user stays here.
        doneBtn.setOnClickListener(view -> {
            sharedPref.setBgPosition(BgAdapter.selectedBgPosition);
            sharedPref.setFaceTypePosition(FragFontAdapter.selectFontPosition);
            sharedPref.setKeyPosition(KeyAdapter.selectKeyPosition);
            sharedPref.setSoundPosition(SoundAdapter.selectSoundPosition);
            if (sharedPref.getFaceTypePosition() != -1)
                sharedPref.setCustomText(isFaceTypeChange);

            if (sharedPref.getSoundPosition() != -1) {
                sharedPref.setCustomSound(sharedPref.getSoundPosition() != 0);
                prefs.edit().putBoolean("sound_on", true).apply();
            }

            if (sharedPref.getBgPosition() != -1) {
                sharedPref.setCustomApplied(true);
                // Saves currentResId, which is 0 if setBg was never called during this screen's
                // life.
                sharedPref.setResID(currentResId);
            }

            if (sharedPref.getKeyPosition() != -1)
                KeyboardTheme.saveKeyboardThemeId(_keyTheme, getSharedPreferences());

            if (sharedPref.getKeyPosition() != -1 || sharedPref.getBgPosition() != -1 || sharedPref.getSoundPosition() != -1 || sharedPref.getFaceTypePosition() != -1) {
                startActivity(new Intent(this, Check_Keyboard_Preview_activity.class).putExtra("wanttoshowrate", true));
                sharedPref.setCustomThemeID(5);

                finish();
            }
        });
        setClickListner();


    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Logs a screen-view event every time the activity resumes, including on return from
            // other screens. Any failure is printed rather than thrown, so analytics cannot block
            // the resume.
            String activityName=CustomActivity.this.getClass().getSimpleName();
            Bundle bundle1 = new Bundle();
            bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME,activityName);
            bundle1.putString("screen_name", "Custom Activity");
            bundle1.putString("screen_class", "Custom Activity");
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle1);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    protected void onDestroy() {
        // Setting the field to null makes any later playSelectedSound call do nothing instead of
        // using a released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Only the 26 letter keys get the sound listener. The function keys and the space key are
     * given no click listener here.
     */
    public void setClickListner() {
        mBtn.setOnClickListener(clickListener);
        nBtn.setOnClickListener(clickListener);
        bBtn.setOnClickListener(clickListener);
        vBtn.setOnClickListener(clickListener);
        cBtn.setOnClickListener(clickListener);
        xBtn.setOnClickListener(clickListener);
        zBtn.setOnClickListener(clickListener);
        lBtn.setOnClickListener(clickListener);
        kBtn.setOnClickListener(clickListener);
        jBtn.setOnClickListener(clickListener);
        hBtn.setOnClickListener(clickListener);
        gBtn.setOnClickListener(clickListener);
        fBtn.setOnClickListener(clickListener);
        dBtn.setOnClickListener(clickListener);
        sBtn.setOnClickListener(clickListener);
        aBtn.setOnClickListener(clickListener);
        pBtn.setOnClickListener(clickListener);
        oBtn.setOnClickListener(clickListener);
        iBtn.setOnClickListener(clickListener);
        uBtn.setOnClickListener(clickListener);
        yBtn.setOnClickListener(clickListener);
        tBtn.setOnClickListener(clickListener);
        rBtn.setOnClickListener(clickListener);
        eBtn.setOnClickListener(clickListener);
        wBtn.setOnClickListener(clickListener);
        qBtn.setOnClickListener(clickListener);

    }

}
