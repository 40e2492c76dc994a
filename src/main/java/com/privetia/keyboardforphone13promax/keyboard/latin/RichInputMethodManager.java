/*
 * Keeps one shared instance that, once init has run, holds the application context, the system
 * InputMethodManager and the current subtype wrapped as a RichInputMethodSubtype. init stores the
 * context, prepares the subtype settings and reads the selected subtype through
 * refreshSubtypeCaches, which later calls repeat after the settings change. For this keyboard's
 * own package, the enabled subtypes come from its preferences plus the current subtype; any other
 * input method is answered by the system. Methods that read mContext or the current subtype need
 * init to have run first.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.SubtypeSettingsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The keyboard's view of the system input method manager: this input method's info and the
 * current subtype, which is the one selected in the keyboard's own settings.
 */
public final class RichInputMethodManager {
    /**
     * Created when the class loads and left empty until init runs; every caller shares it.
     */
    private static final RichInputMethodManager sInstance = new RichInputMethodManager();

    private Context mContext;
    private InputMethodManager mImm;
    private RichInputMethodSubtype mCurrentRichInputMethodSubtype;

    private RichInputMethodManager() {
    }

    public static RichInputMethodManager getInstance() {
        return sInstance;
    }

    public static void init(final Context context) {
        sInstance.initInternal(context);
    }

    /**
     * Synchronized so that two threads calling init do not interleave the field writes. The
     * application context is stored, or the given one when getApplicationContext returns null.
     */
    private synchronized void initInternal(final Context context) {
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        // A second init from any context of the same application returns here without re-reading
        // the subtype; refreshSubtypeCaches does that.
        if (mContext == appContext) return;
        mContext = appContext;
        mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Settings are prepared before the refresh below, which reads the selected subtype from
        // them.
        SubtypeSettingsKt.initSubtypeSettings(context);
        refreshSubtypeCaches();
    }

    public InputMethodManager getInputMethodManager() {
        return mImm;
    }

    /** This keyboard's entry among the input methods, or null if the system does not list it. */
    public InputMethodInfo getInputMethodInfoOfThisIme() {
        // Before init there is no manager, so the answer is null.
        if (mImm == null) return null;
        for (final InputMethodInfo imi : mImm.getInputMethodList()) {
            // The first listed input method whose package is this application's is taken.
            if (imi.getPackageName().equals(mContext.getPackageName())) return imi;
        }
        return null;
    }

    /**
     * For this keyboard, the languages enabled in its own settings, the selected one included;
     * for other input methods, what the system answers.
     */
    public List<InputMethodSubtype> getEnabledInputMethodSubtypeList(final InputMethodInfo imi,
            final boolean allowsImplicitlySelectedSubtypes) {
        if (imi != null && imi.getPackageName().equals(mContext.getPackageName())) {
            // Copied into a new list so that adding the current subtype below leaves the settings'
            // list untouched.
            final List<InputMethodSubtype> subtypes = new ArrayList<>(SubtypeSettingsKt.getEnabledSubtypes(
                    DeviceProtectedUtils.getSharedPreferences(mContext), allowsImplicitlySelectedSubtypes));
            // The current subtype is always included, even when the settings no longer list it as
            // enabled; contains compares with InputMethodSubtype.equals, so it is not added twice.
            if (!subtypes.contains(mCurrentRichInputMethodSubtype.getRawSubtype())) {
                subtypes.add(mCurrentRichInputMethodSubtype.getRawSubtype());
            }
            return subtypes;
        }
        // Reached for other packages; a null entry or a call before init gives an empty list.
        if (mImm == null || imi == null) return Collections.emptyList();
        return mImm.getEnabledInputMethodSubtypeList(imi, allowsImplicitlySelectedSubtypes);
    }

    /** Re-reads the selected subtype from the settings. */
    public void refreshSubtypeCaches() {
        final SharedPreferences prefs = DeviceProtectedUtils.getSharedPreferences(mContext);
        // A new object each time, so callers that kept the previous RichInputMethodSubtype still
        // see the old subtype.
        mCurrentRichInputMethodSubtype =
                new RichInputMethodSubtype(SubtypeSettingsKt.getSelectedSubtype(prefs));
    }

    public RichInputMethodSubtype getCurrentSubtype() {
        return mCurrentRichInputMethodSubtype;
    }

    public Locale getCurrentSubtypeLocale() {
        return mCurrentRichInputMethodSubtype.getLocaleObject();
    }

    /** A subtype with its locale at hand. */
    public static final class RichInputMethodSubtype {
        private final InputMethodSubtype mSubtype;
        /**
         * Derived once in the constructor from the subtype.
         */
        private final Locale mLocale;

        public RichInputMethodSubtype(final InputMethodSubtype subtype) {
            mSubtype = subtype;
            mLocale = SubtypeSettingsKt.locale(subtype);
        }

        public InputMethodSubtype getRawSubtype() {
            return mSubtype;
        }

        public Locale getLocaleObject() {
            return mLocale;
        }

        public String getKeyboardLayoutSetName() {
            return SubtypeSettingsKt.layoutName(mSubtype);
        }

        @Override
        public boolean equals(final Object o) {
            // Equality and hash use only the raw subtype, since the locale is derived from it.
            return o instanceof RichInputMethodSubtype
                    && ((RichInputMethodSubtype) o).mSubtype.equals(mSubtype);
        }

        @Override
        public int hashCode() {
            return mSubtype.hashCode();
        }
    }
}
