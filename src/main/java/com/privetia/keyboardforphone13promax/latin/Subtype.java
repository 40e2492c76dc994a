/*
 * Wraps one InputMethodSubtype for the language screen and reads its locale through the keyboard's
 * subtype settings.
 */
package com.privetia.keyboardforphone13promax.latin;

import android.view.inputmethod.InputMethodSubtype;

import com.privetia.keyboardforphone13promax.keyboard.latin.utils.SubtypeSettingsKt;

import java.util.Locale;

/**
 * One keyboard subtype of the language screen, backed by the keyboard's own InputMethodSubtype.
 */
public final class Subtype {
    private final InputMethodSubtype mRawSubtype;

    public Subtype(final InputMethodSubtype rawSubtype) {
        mRawSubtype = rawSubtype;
    }

    public InputMethodSubtype getRawSubtype() {
        return mRawSubtype;
    }

    public Locale getLocaleObject() {
        return SubtypeSettingsKt.locale(mRawSubtype);
    }

    /**
     * Equality and hash follow the wrapped subtype, so a LinkedHashSet of wrappers drops a subtype
     * added twice, such as the selected one already in the enabled list.
     */
    @Override
    public boolean equals(final Object o) {
        return o instanceof Subtype && mRawSubtype.equals(((Subtype) o).mRawSubtype);
    }

    @Override
    public int hashCode() {
        return mRawSubtype.hashCode();
    }
}
