/*
 * Lets the user pick a language from a fixed list of eleven entries and saves the choice through
 * SharedPref when the Done button is tapped. onCreate builds the list, hands it to SysTeLanAdapter
 * and registers the Done handler, which reads the adapter's selectedPosition to find the chosen
 * entry. With the fromSetting extra, Done closes the screen and may recreate the main and settings
 * screens. Without it, Done continues the first-run flow: each next screen is opened from a
 * callback given to ServiceIntentHelper.showChangeActionIntent, and that callback starts the
 * target activity and finishes this one.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.keyboard.Activity.Adapter.SysTeLanAdapter;
import com.privetia.keyboardforphone13promax.Model.LanguageModal;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME;
import com.privetia.keyboardforphone13promax.latin.settings.ServiceIntentHelper;
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative;

import java.util.ArrayList;

public class LanguageActivity extends AppCompatActivity {

    /**
     * Entries in display order; the adapter's selectedPosition indexes into this list, so the
     * order decides which code gets saved.
     */
    public ArrayList<LanguageModal> arrayList;
    public SysTeLanAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Read from the fromSetting intent extra, defaulting to false; it decides whether the back
     * icon shows and where Done leads.
     */
    public boolean fromSetting;
    public CustomTextView title, textOfDone;
    public LinearLayout doneBtn;
    /**
     * The "en" initializer is replaced in onCreate by the stored code before any click can run, so
     * Done compares against the code saved before this visit.
     */
    public String oldLangCode = "en";
    public SharedPref sharedPref;
    // Done's handler, held for the shared listener's entry point.
    private View.OnClickListener doneClick;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so whatever it sets on this context is
        // in place before the layout is inflated.
        ShivaUtil.setLocaleLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_lan);
        sharedPref = new SharedPref(this);
        arrayList = new ArrayList<>();
        fromSetting = getIntent().getBooleanExtra("fromSetting", false);
        recyclerView = findViewById(R.id.LanRV);
        title = findViewById(R.id.headerTitle);
        doneBtn = findViewById(R.id.doneBtn);
        textOfDone = findViewById(R.id.textOfDone);
        recyclerView.setLayoutManager(new LinearLayoutManager(LanguageActivity.this, RecyclerView.VERTICAL, false));
        LayoutKeyActionNative.showSmallUnified(this, findViewById(R.id.framSmall), findViewById(R.id.rlBanner));

        // Fixed order: English is position 0 and Arabic position 10, and the saved LangPosition
        // refers to these indexes.
        arrayList.add(new LanguageModal(R.drawable.english_flag, "English", "en"));
        arrayList.add(new LanguageModal(R.drawable.india_flag, "Hindi", "hi"));
        arrayList.add(new LanguageModal(R.drawable.south_korea, "Korean", "ko"));
        arrayList.add(new LanguageModal(R.drawable.japan_flag, "Japanese", "ja"));
        arrayList.add(new LanguageModal(R.drawable.portugal_flag, "Portuguese", "pt"));
        arrayList.add(new LanguageModal(R.drawable.spanish_flag, "Spanish", "es"));
        arrayList.add(new LanguageModal(R.drawable.indonesia_flag, "Indonesian", "in"));
        arrayList.add(new LanguageModal(R.drawable.malaysia_flag, "Malay", "ms"));
        arrayList.add(new LanguageModal(R.drawable.german_flag, "German", "de"));
        arrayList.add(new LanguageModal(R.drawable.russian_flag, "Russian", "ru"));
        arrayList.add(new LanguageModal(R.drawable.arab_flag, "Arabic", "ar"));
        adapter = new SysTeLanAdapter(LanguageActivity.this, arrayList);
        recyclerView.setAdapter(adapter);
        title.setResId(R.string.language);
        textOfDone.setResId(R.string.set);
        // Snapshot taken before any selection; for example, a stored "en" followed by picking
        // Arabic gives old "en" and new "ar" when Done runs.
        oldLangCode = sharedPref.getLangCode();
        View done = findViewById(R.id.doneBtn);
        View backIcon = findViewById(R.id.backBtn);
        if (fromSetting) {
            backIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the icon but keeps its space in the header layout.
            backIcon.setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.doneBtn).setVisibility(View.VISIBLE);

        backIcon.setOnClickListener(v -> onBackPressed());
        // The lambda is stored in doneClick as it is registered, so onDoneClicked runs exactly
        // this handler.
        done.setOnClickListener(doneClick = v -> {
            sharedPref.setLangisdone(true);
            // Position and code both come from the same selectedPosition; for example, position 10
            // stores both 10 and "ar".
            sharedPref.setLangPosition(adapter.selectedPosition);
            sharedPref.setLangCode(arrayList.get(adapter.selectedPosition).getCountryCode());
            ShivaUtil.setLocaleLanguage(LanguageActivity.this);
            if (fromSetting) {
                // finish() only schedules the close, so the recreation checks below still run
                // afterwards.
                finish();

                try {
                    // Only a real change with Arabic on either side triggers recreation; en to hi
                    // does nothing, while en to ar or ar to en recreates both screens.
                    boolean OLDLang = oldLangCode.equals("ar");
                    boolean CURRENTLang = sharedPref.getLangCode().equals("ar");
                    // Switching to or from Arabic changes layout direction, so open screens are recreated
                    if (!oldLangCode.equals(sharedPref.getLangCode()) && (OLDLang || CURRENTLang)) {
                        try {
                            // The static references are null-checked, and each recreate has its
                            // own try so a failure in one does not skip the other.
                            if (MainActivity.mainActivity != null) {
                                MainActivity.mainActivity.recreate();
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            if (SettingActivity.settingActivity != null) {
                                SettingActivity.settingActivity.recreate();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception ignored) {
                }
            } else {
                // When this flag is true and the how-to step is not yet recorded as done, the
                // how-to screen opens; in every other case gotostarthomeflow picks the next
                // screen.
                if (KeyboardApplication.bbuttonstatusForApi()) {

                    if (sharedPref.getHowtoisdone()) {
                        gotostarthomeflow();
                    } else {
                        ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(this, (startPermissionFlow) -> {
                            openHowToUseScreen(startPermissionFlow);
                        });

                    }
                } else {
                    gotostarthomeflow();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, this.getClass().getSimpleName());
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Language Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Language Activity");
            FirebaseAnalytics.getInstance(this).logEvent("screen_view", bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The whole enabled list is turned into one string and searched for this package name, so any
     * enabled input method whose text contains it counts.
     */
    private boolean KeyboardIsEnabled() {
        InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        String listOfEnabledKeyboardPackageName = imManager.getEnabledInputMethodList().toString();
        return listOfEnabledKeyboardPackageName.contains(getPackageName());
    }

    /**
     * The secure setting holds the default input method as a flattened component name; it is
     * parsed and compared with this app's LatinIME component, and a missing setting gives false.
     */
    private boolean KeyboardIsSet() {
        ComponentName componentName = new ComponentName(this, LatinIME.class);
        final String defaultInputMethod = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (defaultInputMethod == null) return false;
        return componentName.equals(ComponentName.unflattenFromString(defaultInputMethod));
    }

    /**
     * StartActivity is chosen when isShowStarting() is 1 or more; otherwise MainActivity if the
     * keyboard is both enabled and the default, else PermissionActivity.
     */
    private void gotostarthomeflow() {
        if (KeyboardApplication.isShowStarting() >= 1) {
            ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(this, (changeNewActivityStart) -> {
                openStartActivity(changeNewActivityStart);
            });
        } else if (KeyboardIsEnabled() && KeyboardIsSet()) {
            ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(this, (openMainActivity) -> {
                openMainActivity(openMainActivity);
            });
        } else {
            ServiceIntentHelper.getServiceIntentHelper().showChangeActionIntent(this, (openPermissionActivity) -> {
                openPermissionActivity(openPermissionActivity);
            });
        }
    }

        /**
         * The callback's String argument is not used; the screen is started and this one finished,
         * so Back does not return here.
         */
        private void openStartActivity(String statuscanStart) {
        Intent intent = new Intent(LanguageActivity.this, StartActivity.class);
        startActivity(intent);
            finish();

    }

    private void openMainActivity(String startIMEActivity) {
        Intent intent = new Intent(LanguageActivity.this, MainActivity.class);
        startActivity(intent);
            finish();
    }

    private void openPermissionActivity(String startPermissionFlow) {
        Intent intent = new Intent(LanguageActivity.this, PermissionActivity.class);
        startActivity(intent);
            finish();
        
    }

    // Static entry point used by the shared listener class.
    public static void onDoneClicked(LanguageActivity activity, View view) {
        // doneClick is assigned only in onCreate, so this must be called after onCreate has run.
        activity.doneClick.onClick(view);
    }

    private void openHowToUseScreen(String startPermissionFlow) {
        // Reached only on the first-run path; like the other open methods it ignores its argument
        // and finishes this screen.
        Intent intent = new Intent(LanguageActivity.this, HowToUseScreen1.class);
        startActivity(intent);
            finish();

    }
}
