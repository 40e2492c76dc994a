/*
 * Text view that shows a string resource in the language from SharedPref.getLangCode() and reloads
 * it whenever any shared preference changes. The XML constructors read the resource id from the
 * CustomTextView styleable and set the text at once. setResId changes the id and refreshes. init
 * must run before setLanguageData, because it creates the SharedPref that the lookup reads.
 */
package com.privetia.keyboardforphone13promax.utilClass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;

public class CustomTextView extends AppCompatTextView {
    /**
     * The XML constructors replace this with the attribute value, which is 0 when the attribute is
     * absent. A value of 0 skips translation and leaves the XML text.
     */
    private int resId = R.string.app_name;
    public Context context;
    public SharedPref sharedPref;

    /**
     * resId keeps its app_name default here, but the text is only set later, by setResId or by a
     * preference change.
     */
    public CustomTextView(@NonNull Context context) {
        super(context);
        this.context = context;
        init(context);
        sharedPref = new SharedPref(context);
    }

    @SuppressLint("DiscouragedApi")
    private void initResId(AttributeSet attrs) {
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            // Index 0 is the first attribute of the styleable, and 0 is returned when it is not
            // set.
            resId = array.getResourceId(0, 0);
            array.recycle();
        } catch (Exception ignored) {
        }
    }

    /**
     * Ignores which key changed, so every preference write reloads the text.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener onSharedChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
            setLanguageData();
        }
    };

    private void setLanguageData() {
        if (resId != 0)
            setText(ShivaUtil.getStringFromOtherLanguage(context, sharedPref.getLangCode(), resId));
    }

    public void init(Context context) {
        sharedPref = new SharedPref(context);
        // Unregistering first stops the same listener from being added twice when init runs again.
        sharedPref.sharedPreferences.unregisterOnSharedPreferenceChangeListener(onSharedChangeListener);
        sharedPref.sharedPreferences.registerOnSharedPreferenceChangeListener(onSharedChangeListener);
    }

    @SuppressLint("DiscouragedApi")
    public void setResId(int resId) {
        this.resId = resId;
        setLanguageData();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
        initResId(attrs);
        setLanguageData();
        sharedPref = new SharedPref(context);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
        initResId(attrs);
        setLanguageData();
        sharedPref = new SharedPref(context);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
        initResId(attrs);
        setLanguageData();
        sharedPref = new SharedPref(context);
    }
}
