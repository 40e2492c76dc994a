/*
 * Shows the keyboard's enabled input languages in a list and lets the user add one from a dialog
 * or remove one by tapping its list row. Languages are derived from the input method subtypes held
 * by RichInputMethodManager: enabled subtypes give the used locales, and every supported locale
 * not among them is unused. Each add or remove goes through the manager, then rebuilds the used,
 * unused and combined lists in place and posts a refresh to the adapter. The adapter keeps a
 * reference to usedArrayList, so the lists are cleared and refilled rather than replaced.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.privetia.keyboardforphone13promax.KeyboardClickListener;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.mymobadall.AllBannerAd;
import com.privetia.keyboardforphone13promax.myyandex.BannerSize;
import com.privetia.keyboardforphone13promax.keyboard.adapter.LanguageAdapter;
import com.privetia.keyboardforphone13promax.keyboard.adapter.UnusedLanguageAdapter;
import com.privetia.keyboardforphone13promax.latin.RichInputMethodManager;
import com.privetia.keyboardforphone13promax.latin.Subtype;
import com.privetia.keyboardforphone13promax.latin.common.LocaleUtils;
import com.privetia.keyboardforphone13promax.latin.utils.LocaleResourceUtils;
import com.privetia.keyboardforphone13promax.latin.utils.SubtypeLocaleUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * usedArrayList backs the visible adapter; totalArrayList is the used locales followed by the
 * unused ones, in the same order.
 */
public class KeyboardLanguageActivity extends AppCompatActivity {
    public RecyclerView recyclerUnusedLanguage, recyclerLanguage;
    public SharedPref sharedPref;
    public ArrayList<Locale> usedArrayList = new ArrayList<>(), unUsedArrayList = new ArrayList<>(), totalArrayList = new ArrayList<>();
    public SortedSet<Locale> usedLocales, unusedLocales;
    public ImageView imgAddLanguage;
    public LanguageAdapter languageAdapter;
    public GridLayoutManager gridLayoutManager, gridLayoutManager2;
    public UnusedLanguageAdapter unusedLanguageAdapter;
    public int fnt = 0;
    public CustomTextView title;
    private CharSequence[] mUnusedLocaleNames;
    public Set<Subtype> enabledSubtypes;
    public Comparator<Locale> comparator;
    private RichInputMethodManager mRichImm;
    private String[] mUnusedLocaleValues;

    private void handleBackClick(View view) {
        onBackPressed();
    }

    public void backClicked(@NonNull View view) {
        handleBackClick(view);
    }

    /**
     * Builds the sorted set of supported locales that are not in excludedLocales. The TreeSet
     * orders by comp, and locales that comp treats as equal collapse into one entry. For example,
     * with supported locales en_US, fr and de and excluded {en_US}, the result holds only de and
     * fr, in comp's order.
     */
    private SortedSet<Locale> getUnusedLocales(Set<Locale> excludedLocales, Comparator<Locale> comp) {
        SortedSet<Locale> set = new TreeSet<>(comp);
        String[] localeStrings = SubtypeLocaleUtils.getSupportedLocales();
        for (String str : localeStrings) {
            Locale locale = LocaleUtils.constructLocaleFromString(str);
            // excludedLocales is the comparator-based used set, so this contains check also uses
            // the comparator rather than equals.
            if (excludedLocales.contains(locale)) continue;
            set.add(locale);
        }
        return set;
    }

    /**
     * Collapses subtypes to their locales: two enabled layouts for the same locale give a single
     * entry.
     */
    private SortedSet<Locale> getUsedLocales(Set<Subtype> subtypes, Comparator<Locale> comp) {
        SortedSet<Locale> set = new TreeSet<>(comp);
        for (Subtype subtype : subtypes) {
            Locale locale = subtype.getLocaleObject();
            set.add(locale);
        }

        return set;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(final Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it sets on this context is in
        // place before any view is inflated.
        ShivaUtil.setLocaleLanguage(this);
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this);
        setContentView(R.layout.activity_language);
        fnt = getIntent().getIntExtra("fnt", 0);
        title = findViewById(R.id.headerTitle);
        title.setResId(R.string.theme_language);
        findViewById(R.id.backBtn).setOnClickListener(new KeyboardClickListener(this, 1));
        FrameLayout adLayout = findViewById(R.id.admobBanner);
        // The manager must be initialised before getInstance, and every subtype query below
        // depends on it.
        RichInputMethodManager.init(this);
        mRichImm = RichInputMethodManager.getInstance();
        RelativeLayout cardBanner = findViewById(R.id.cardBAnner);
        AllBannerAd.getAllBannerAds().visibleSmallKeyBanner(this, adLayout, cardBanner, BannerSize.AUTO, false, false);
        comparator = new LocaleUtils.LocaleComparator();
        // Only explicitly enabled subtypes count, so implicitly enabled ones never appear as used
        // languages.
        enabledSubtypes = mRichImm.getEnabledSubtypes(false /* allowsImplicitlyEnabledSubtypes */);
        usedLocales = getUsedLocales(enabledSubtypes, comparator);
        usedArrayList.addAll(usedLocales);
        // Unused locales are computed from the used set, so this must follow the line that fills
        // usedLocales.
        unusedLocales = getUnusedLocales(usedLocales, comparator);
        unUsedArrayList.addAll(unusedLocales);
        // Fills the name and value arrays once up front; showAddLanguagePopup rebuilds them before
        // each display.
        setAdditionalLocaleEntries(unusedLocales);
        imgAddLanguage = findViewById(R.id.imgAddLanguage);
        recyclerLanguage = findViewById(R.id.recyclerAddedLanguage);
        totalArrayList.addAll(usedArrayList);
        // Used locales come first, so for any row in the adapter, totalArrayList.get(position) is
        // the same locale as usedArrayList.get(position).
        totalArrayList.addAll(unusedLocales);
        imgAddLanguage.setVisibility(View.VISIBLE);
        imgAddLanguage.setOnClickListener(view -> {
            showAddLanguagePopup();
        });


        final InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Can be null when no subtype is current, hence the check on the next line.
        final InputMethodSubtype currentSubtype = imm.getCurrentInputMethodSubtype();
        final String savedLocale = currentSubtype != null ? currentSubtype.getLocale() : null;

        gridLayoutManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        // Tap handler for a used-language row; it removes every enabled subtype of that locale.
        languageAdapter = new LanguageAdapter(this, usedArrayList, (position, view) -> {

            // Refuses to remove the last enabled locale, so the keyboard always keeps at least one
            // language; with exactly one, only a toast is shown and nothing is rebuilt.
            if (mRichImm.getEnabledLocales().size() <= 1) {
                Toast.makeText(KeyboardLanguageActivity.this, R.string.layout_not_disabled, Toast.LENGTH_SHORT).show();
                return;
            } else {
                String localeString = LocaleUtils.getLocaleString(totalArrayList.get(position));
                // All subtypes for the locale are removed, so a language with several layouts
                // disappears from the list entirely.
                for (final Subtype subtype : mRichImm.getEnabledSubtypesForLocale(localeString)) {
                    mRichImm.removeSubtype(subtype);
                }

            }
            // Re-reads the manager's state rather than patching the lists, so they match what was
            // actually removed. The lists are cleared and refilled in place because the adapter
            // holds usedArrayList.
            enabledSubtypes = mRichImm.getEnabledSubtypes(false /* allowsImplicitlyEnabledSubtypes */);
            usedLocales = getUsedLocales(enabledSubtypes, comparator);
            usedArrayList.clear();
            usedArrayList.addAll(usedLocales);
            unusedLocales = getUnusedLocales(usedLocales, comparator);
            unUsedArrayList.clear();
            unUsedArrayList.addAll(unusedLocales);
            totalArrayList.clear();
            totalArrayList.addAll(usedArrayList);
            totalArrayList.addAll(unusedLocales);
            // The refresh is posted to the RecyclerView's queue, so it runs after this click
            // callback has returned.
            recyclerLanguage.post(new Runnable() {
                @Override
                public void run() {
                    if (languageAdapter != null) {
                        languageAdapter.notifyDataSetChanged();
                    }
                }
            });
        });

        recyclerLanguage.setLayoutManager(gridLayoutManager);
        recyclerLanguage.setAdapter(languageAdapter);

    }

    /**
     * Fills two parallel arrays in the set's sorted order: index i of the names array is the label
     * shown in the dialog, and the same index of the values array is the locale string used to
     * create the subtype.
     */
    private void setAdditionalLocaleEntries(final SortedSet<Locale> unusedLocales) {
        mUnusedLocaleNames = new CharSequence[unusedLocales.size()];
        mUnusedLocaleValues = new String[unusedLocales.size()];
        int i = 0;
        for (final Locale locale : unusedLocales) {
            final String localeString = LocaleUtils.getLocaleString(locale);
            mUnusedLocaleValues[i] = localeString;
            mUnusedLocaleNames[i] = LocaleResourceUtils.getLocaleDisplayNameInSystemLocale(
                    localeString);
            i++;
        }
    }

    /**
     * Rebuilds the dialog entries first, because unusedLocales changes after every add or remove.
     */
    private void showAddLanguagePopup() {
        setAdditionalLocaleEntries(unusedLocales);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle(R.string.add_language)
                .setItems(mUnusedLocaleNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface di, final int position) {
                        // position indexes the arrays built by setAdditionalLocaleEntries at the
                        // start of this method, so the chosen label and its locale string stay
                        // aligned.
                        final Subtype newSubtype =
                                SubtypeLocaleUtils.getDefaultSubtype(
                                        mUnusedLocaleValues[position], getResources());
                        mRichImm.addSubtype(newSubtype);
                        // Same rebuild as in the remove handler: re-query the enabled subtypes,
                        // then refill the used, unused and combined lists in place.
                        enabledSubtypes = mRichImm.getEnabledSubtypes(false /* allowsImplicitlyEnabledSubtypes */);
                        usedLocales = getUsedLocales(enabledSubtypes, comparator);
                        usedArrayList.clear();
                        usedArrayList.addAll(usedLocales);
                        unusedLocales = getUnusedLocales(usedLocales, comparator);
                        unUsedArrayList.clear();
                        unUsedArrayList.addAll(unusedLocales);
                        totalArrayList.clear();
                        totalArrayList.addAll(usedArrayList);
                        totalArrayList.addAll(unusedLocales);


                        recyclerLanguage.post(new Runnable() {
                            @Override
                            public void run() {
                                if (languageAdapter != null) {
                                    languageAdapter.notifyDataSetChanged();
                                }


                            }
                        });


                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface di, final int position) {
                    }
                });


        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ShivaUtil.setLocaleLanguage(this);
        // Refreshes the list on every return to the screen; the null check covers a call before
        // the adapter exists.
        if (languageAdapter != null) {
            languageAdapter.notifyDataSetChanged();
        }
        // Analytics failures are caught and only printed, so they never stop the screen from
        // resuming.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getClass().getSimpleName());
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Keyboard Language Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Keyboard Language Activity");
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Events -----------------------
    public static void onBackButtonClicked(KeyboardLanguageActivity activity, View view) {
        activity.handleBackClick(view);
    }

    public static void onAddLanguageButtonClicked(KeyboardLanguageActivity activity, View view) {
        activity.handleAddLanguageClick(view);
    }

    private void handleAddLanguageClick(View view) {
        showAddLanguagePopup();

    }


}
