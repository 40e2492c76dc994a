/*
 * Shows the theme picked on another screen as a large preview, with an apply button and a
 * two-column grid of randomly chosen other themes. The picked theme arrives through the static
 * ThemeActivity.clickedTheme and ThemeActivity.clickedPos fields. Tapping a grid item overwrites
 * both fields and restarts this activity, so onCreate reads them fresh. Applying maps clickedPos
 * to a keyboard theme id, saves it, resets the custom settings in SharedPref, and then opens the
 * preview screen from ServiceIntentHelper's callback. onCreate maps the saved id back to a
 * position and compares it with the launching intent's "position" extra to choose the applied or
 * apply image.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.Check_Keyboard_Preview_activity;
import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;
import com.privetia.keyboardforphone13promax.Model.RandomModal;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.keyboard.KeyboardTheme;
import com.privetia.keyboardforphone13promax.latin.settings.ServiceIntentHelper;
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ApplyThemeActivity extends AppCompatActivity {
    public SharedPref sharedPref;
    public ArrayList<RandomModal> randomList;
    public ImageView txtApply;
    public RandomListAdapter randomListAdapter;
    public RecyclerView recyclerView;
    public ImageView imgTheme;
    public ImageView keyboardOpen;
    public CustomTextView title;
    /**
     * Preview drawables in list-position order, the same order as the positions 0 to 22 given to
     * the grid entries in onCreate.
     */
    public int[] themeDisplay = {R.drawable.new_k1, R.drawable.new_k2, R.drawable.new_k3, R.drawable.new_k4, R.drawable.new_k5, R.drawable.new_k6, R.drawable.keyboard_11, R.drawable.key_1, R.drawable.key_2, R.drawable.key_3, R.drawable.key_4, R.drawable.key_5, R.drawable.key_6, R.drawable.key_7, R.drawable.key_8, R.drawable.key_9, R.drawable.key_10, R.drawable.key_11, R.drawable.key_12, R.drawable.key_13, R.drawable.key_14, R.drawable.key_15, R.drawable.key_16};
    /**
     * Theme id parsed from the preferences in onCreate; it is 1 when nothing is stored, because of
     * the "1" default.
     */
    public int themeID = 0;
    /**
     * List position that matches themeID. It is computed once in onCreate and compared with the
     * intent's "position" extra in both onCreate and onResume.
     */
    public int checker2 = 0;

    private void onBackClick(@NonNull View view) {
        onBackPressed();
    }
    
    private void openPreview(@NonNull View view) {
        startActivity(new Intent(ApplyThemeActivity.this, Check_Keyboard_Preview_activity.class));
    }
    
    /**
     * The from argument is not used; the wanttoshowrate=true extra is the only difference from the
     * launch in openPreview.
     */
    private void openPreviewWithRate(@NonNull String from) {
        startActivity(new Intent(this, Check_Keyboard_Preview_activity.class).putExtra("wanttoshowrate", true));
    }
    
    /**
     * The toast appears before anything is saved, so it shows whichever branch of the mapping
     * below runs.
     */
    private void applyTheme(@NonNull View view) {
        Toast.makeText(ApplyThemeActivity.this, "Set Theme Successfully", Toast.LENGTH_SHORT).show();
        // Map the clicked list position to its keyboard theme id
        int i = ThemeActivity.clickedPos;
        // Positions 0-5 map to ids 12-17, positions 6-16 to ids 1-11 and positions 17-22 to ids
        // 22-27; for example, position 8 saves id 3. Any other value, such as a negative or larger
        // clickedPos, falls back to id 1.
        if (i == 0) {
            KeyboardTheme.saveKeyboardThemeId(12, getSharedPreferences());
        } else if (i == 1) {
            KeyboardTheme.saveKeyboardThemeId(13, getSharedPreferences());
        } else if (i == 2) {
            KeyboardTheme.saveKeyboardThemeId(14, getSharedPreferences());
        } else if (i == 3) {
            KeyboardTheme.saveKeyboardThemeId(15, getSharedPreferences());
        } else if (i == 4) {
            KeyboardTheme.saveKeyboardThemeId(16, getSharedPreferences());
        } else if (i == 5) {
            KeyboardTheme.saveKeyboardThemeId(17, getSharedPreferences());
        } else if (i == 6) {
            KeyboardTheme.saveKeyboardThemeId(1, getSharedPreferences());
        } else if (i == 7) {
            KeyboardTheme.saveKeyboardThemeId(2, getSharedPreferences());
        } else if (i == 8) {
            KeyboardTheme.saveKeyboardThemeId(3, getSharedPreferences());
        } else if (i == 9) {
            KeyboardTheme.saveKeyboardThemeId(4, getSharedPreferences());
        } else if (i == 10) {
            KeyboardTheme.saveKeyboardThemeId(5, getSharedPreferences());
        } else if (i == 11) {
            KeyboardTheme.saveKeyboardThemeId(6, getSharedPreferences());
        } else if (i == 12) {
            KeyboardTheme.saveKeyboardThemeId(7, getSharedPreferences());
        } else if (i == 13) {
            KeyboardTheme.saveKeyboardThemeId(8, getSharedPreferences());
        } else if (i == 14) {
            KeyboardTheme.saveKeyboardThemeId(9, getSharedPreferences());
        } else if (i == 15) {
            KeyboardTheme.saveKeyboardThemeId(10, getSharedPreferences());
        } else if (i == 16) {
            KeyboardTheme.saveKeyboardThemeId(11, getSharedPreferences());
        } else if (i == 17) {
            KeyboardTheme.saveKeyboardThemeId(22, getSharedPreferences());
        } else if (i == 18) {
            KeyboardTheme.saveKeyboardThemeId(23, getSharedPreferences());
        } else if (i == 19) {
            KeyboardTheme.saveKeyboardThemeId(24, getSharedPreferences());
        } else if (i == 20) {
            KeyboardTheme.saveKeyboardThemeId(25, getSharedPreferences());
        } else if (i == 21) {
            KeyboardTheme.saveKeyboardThemeId(26, getSharedPreferences());
        } else if (i == 22) {
            KeyboardTheme.saveKeyboardThemeId(27, getSharedPreferences());
        } else {
            KeyboardTheme.saveKeyboardThemeId(1, getSharedPreferences());
        }
        // The custom flags and every custom selection index are reset to false or 0 in the same
        // step that stores the new built-in theme id.
        SharedPref sh = this.sharedPref;
        sh.setCustomSound(false);
        this.sharedPref.setCustomText(false);
        this.sharedPref.setCustomApplied(false);
        this.sharedPref.setBgPosition(0);
        this.sharedPref.setFaceTypePosition(0);
        this.sharedPref.setSoundPosition(0);
        this.sharedPref.setKeyPosition(0);
        // The preview opens only inside the callback, after whatever ServiceIntentHelper shows
        // first; the callback's string is passed on to openPreviewWithRate.
        ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(this, from -> startPreviewWithRate(this, from));
    }

    /**
     * The callback string is ignored; this opens the preview without the rate extra.
     */
    private void openPreviewAfterAction(String s) {
        startActivity(new Intent(ApplyThemeActivity.this, Check_Keyboard_Preview_activity.class));
    }
    
    public void backClicked(View view) {
        this.onBackPressed();
    }
    
    /**
     * Returns the store from DeviceProtectedUtils; onCreate and the adapter read the theme key
     * from the result of the same call.
     */
    public final SharedPreferences getSharedPreferences() {
        return DeviceProtectedUtils.getSharedPreferences(this);
    }
    
    /**
     * Back only finishes this instance; no result or extras are returned.
     */
    @Override
    public void onBackPressed() {
        ApplyThemeActivity.this.finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        ShivaUtil.setLocaleLanguage(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_apply_theme);
        this.sharedPref = new SharedPref(ApplyThemeActivity.this);
        this.txtApply = (ImageView) findViewById(R.id.txtApply);
        this.imgTheme = (ImageView) findViewById(R.id.imgTheme);
        this.sharedPref = new SharedPref(ApplyThemeActivity.this);
        Display defaultDisplay = ApplyThemeActivity.this.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // A numberValSize of 1 or 2 puts a large native ad into framMedium within rlNative; any
        // other value shows the small unified ad in framSmall within rlBanner.
        if (KeyboardApplication.numberValSize() == 1 || KeyboardApplication.numberValSize() == 2) {
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.framMedium);
            FrameLayout frameLayout2 = (FrameLayout) findViewById(R.id.framLarge);
            LayoutKeyActionNative.showLarryNativeAdvance(this, frameLayout, (RelativeLayout) findViewById(R.id.rlNative));
        } else {
            LayoutKeyActionNative.showSmallUnified(this, (FrameLayout) findViewById(R.id.framSmall), (RelativeLayout) findViewById(R.id.rlBanner));
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.moreKeyboardRV);
        this.title = (CustomTextView) findViewById(R.id.headerTitle);
        this.title.setResId(R.string.theme_store);
        findViewById(R.id.backBtn).setOnClickListener(view -> backClick(this, view));
        findViewById(R.id.keyBoardCheck).setVisibility(View.VISIBLE);
        findViewById(R.id.keyBoardCheck).setOnClickListener(new SwitchClickListener(this, 0));
        // Two columns of thumbnails, filled from the adapter built below.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.randomList = new ArrayList<>();
        CursorBlobMapper.addRandomModal(R.drawable.new_k1, 0, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.new_k2, 1, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.new_k3, 2, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.new_k4, 3, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.new_k5, 4, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.new_k6, 5, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.keyboard_11, 6, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.key_1, 7, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.key_2, 8, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.key_3, 9, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.key_4, 10, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.key_5, 11, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.key_6, 12, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.key_7, 13, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.key_8, 14, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.key_9, 15, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.key_10, 16, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.key_11, 17, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.key_12, 18, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.key_13, 19, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.key_14, 20, this.randomList);
        CursorBlobMapper.addRandomModal(R.drawable.key_15, 21, this.randomList);
        this.randomList.add(new RandomModal(R.drawable.key_16, 22));
        ArrayList<RandomModal> arrayList2 = new ArrayList<>();
        Random random = new Random();
        // Shuffling first makes both the choice of shown themes and their order random.
        Collections.shuffle(this.randomList);
        // Show a random number of the shuffled themes, falling back to four when the count is below two
        int count = random.nextInt(this.randomList.size());
        if (count < 2) {
            count = 4;
        }
        for (int i2 = 0; i2 < count; i2++) {
            // The theme already shown in imgTheme is skipped, so the grid can hold one item fewer
            // than count.
            if (this.randomList.get(i2).getKeyBoardImage() != ThemeActivity.clickedTheme) {
                arrayList2.add(this.randomList.get(i2));
            }
        }
        this.randomListAdapter = new RandomListAdapter(ApplyThemeActivity.this, arrayList2);
        this.recyclerView.setAdapter(this.randomListAdapter);
        int i3 = ThemeActivity.clickedTheme;
        // A clickedTheme of 0 means no drawable was picked, so the image from the layout stays.
        if (i3 != 0) {
            this.imgTheme.setImageResource(i3);
        }
        // Map the saved theme id back to its list position
        this.themeID = Integer.parseInt(DeviceProtectedUtils.getSharedPreferences(this).getString("pref_keyboard_theme_20140509", "1"));
        // This is the inverse of applyTheme's table: ids 12-17 give positions 0-5, ids 1-11 give
        // 6-16 and ids 22-27 give 17-22 (id 3 gives 8). Any other id gives 0.
        if (this.themeID == 1) {
            this.checker2 = 6;
        } else if (this.themeID == 2) {
            this.checker2 = 7;
        } else if (this.themeID == 3) {
            this.checker2 = 8;
        } else if (this.themeID == 4) {
            this.checker2 = 9;
        } else if (this.themeID == 5) {
            this.checker2 = 10;
        } else if (this.themeID == 6) {
            this.checker2 = 11;
        } else if (this.themeID == 7) {
            this.checker2 = 12;
        } else if (this.themeID == 8) {
            this.checker2 = 13;
        } else if (this.themeID == 9) {
            this.checker2 = 14;
        } else if (this.themeID == 10) {
            this.checker2 = 15;
        } else if (this.themeID == 11) {
            this.checker2 = 16;
        } else if (this.themeID == 12) {
            this.checker2 = 0;
        } else if (this.themeID == 13) {
            this.checker2 = 1;
        } else if (this.themeID == 14) {
            this.checker2 = 2;
        } else if (this.themeID == 15) {
            this.checker2 = 3;
        } else if (this.themeID == 16) {
            this.checker2 = 4;
        } else if (this.themeID == 17) {
            this.checker2 = 5;
        } else if (this.themeID == 22) {
            this.checker2 = 17;
        } else if (this.themeID == 23) {
            this.checker2 = 18;
        } else if (this.themeID == 24) {
            this.checker2 = 19;
        } else if (this.themeID == 25) {
            this.checker2 = 20;
        } else if (this.themeID == 26) {
            this.checker2 = 21;
        } else if (this.themeID == 27) {
            this.checker2 = 22;
        } else {
            this.checker2 = 0;
        }
        // getIntExtra returns -1 when the intent carries no "position" extra. -1 never equals
        // checker2 (0 to 22), so relaunches from the grid show the apply image.
        if (this.checker2 == getIntent().getIntExtra("position", -1)) {
            this.txtApply.setImageResource(R.drawable.applied);
        } else {
            this.txtApply.setImageResource(R.drawable.apply_btn);
        }
        this.txtApply.setOnClickListener(new RouterClickListener(this, 0));
        // A listener that does nothing makes the preview image take clicks without any action.
        this.imgTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                return;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the onCreate check on each resume. checker2 is not recomputed here, so it still
        // reflects the id read when the activity was created.
        if (this.checker2 == getIntent().getIntExtra("position", -1)) {
            this.txtApply.setImageResource(R.drawable.applied);
        } else {
            this.txtApply.setImageResource(R.drawable.apply_btn);
        }
        // Analytics errors are printed and ignored, so they cannot interrupt onResume.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", getClass().getSimpleName());
            bundle.putString("item_name", getClass().getSimpleName());
            bundle.putString("screen_name", "Apply Theme Activity");
            bundle.putString("screen_class", "Apply Theme Activity");
            FirebaseAnalytics.getInstance(this).logEvent("screen_view", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static forwarders give lambdas and listener objects access to the private handlers
     * through an explicit activity reference.
     */
    public static void backClick(ApplyThemeActivity activity, View view) {
        activity.onBackClick(view);
    }
    
    /**
     * Runs ServiceIntentHelper's action first, then opens the preview from its callback without
     * the rate extra.
     */
    public void openPreviewAct(View view) {
        ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(this, s -> openPreviewAfterAction(s));
    }
    
    public static void applyThemeClick(ApplyThemeActivity activity, View view) {
        activity.applyTheme(view);
    }
    
    public static void openPreviewClick(ApplyThemeActivity activity, View view) {
        activity.openPreview(view);
    }
    
    public static void startPreviewWithRate(ApplyThemeActivity activity, String from) {
        activity.openPreviewWithRate(from);
    }

    /**
     * Binds RandomModal entries as theme thumbnails. Tapping one records it in ThemeActivity's
     * statics and restarts ApplyThemeActivity to show it.
     */
    public static class RandomListAdapter extends RecyclerView.Adapter<RandomListAdapter.MyHolder> {
        public ArrayList<RandomModal> arrayList;
        public Activity context;
        public SharedPref sharedPref;
        public SharedPreferences prefs;
        public int themeID = 0;
        public int checker2 = 0;

        public RandomListAdapter(Activity context, ArrayList<RandomModal> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            this.sharedPref = new SharedPref(context);
            // The store is fetched once here and read again on every bind.
            this.prefs = DeviceProtectedUtils.getSharedPreferences(context);
        }

        @Override
        public int getItemCount() {
            return this.arrayList.size();
        }

        @Override
        public void onBindViewHolder(MyHolder myHolder, @SuppressLint("RecyclerView") final int i) {
            try {
                // Re-read on every bind. A parse failure is swallowed, which leaves themeID at its
                // previous value.
                this.themeID = Integer.parseInt(this.prefs.getString("pref_keyboard_theme_20140509", "1"));
            } catch (Exception e) {
            }
            try {
                // A failure to set the image is swallowed, so the row still gets its click
                // listener below.
                myHolder.imgTheme.setImageResource(this.arrayList.get(i).getKeyBoardImage());
            } catch (Exception e2) {
            }
            // Position i is captured at bind time, so the listener reads the entry that was at i
            // when the row was bound.
            myHolder.imgTheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The statics are set before the restart because the new instance's onCreate
                    // reads them. The intent below carries no "position" extra.
                    ThemeActivity.clickedTheme = RandomListAdapter.this.arrayList.get(i).getKeyBoardImage();
                    ThemeActivity.clickedPos = RandomListAdapter.this.arrayList.get(i).getId();
                    ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(context, s -> {
                        Intent intent = new Intent(context, ApplyThemeActivity.class);
                        context.startActivity(intent);
                        // Finishing the current instance leaves only the newly started copy of
                        // this screen after each tap.
                        context.finish();
                    });
                }
            });
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return new MyHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.theme_img_adpater, viewGroup, false));
        }

        /**
         * Looks up the thumbnail and selection views once for each holder, so binding needs no
         * further lookups.
         */
        public static class MyHolder extends RecyclerView.ViewHolder {
            public RoundedImageView imgTheme;
            public ImageView selected_theme;

            public MyHolder(@NonNull View view) {
                super(view);
                this.imgTheme = view.findViewById(R.id.imgTheme);
                this.selected_theme = view.findViewById(R.id.selected_theme);
            }
        }
    }
}
