/*
 * Classifies an editor from its input-type bits (password, numeric) and from its declared content
 * MIME types (whether images can be committed). Every check is a static bit or string comparison.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.utils;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import androidx.core.view.inputmethod.EditorInfoCompat;

public final class InputTypeUtils implements InputType {
    private InputTypeUtils() {
    }

    private static boolean isWebPasswordInputType(final int inputType) {
        // Class and variation are masked together, so flags such as multi-line don't affect the
        // match. A web-password variation under a non-text class does not match.
        return (inputType & (TYPE_MASK_CLASS | TYPE_MASK_VARIATION))
                == (TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_WEB_PASSWORD);
    }

    private static boolean isNumberPasswordInputType(final int inputType) {
        return (inputType & (TYPE_MASK_CLASS | TYPE_MASK_VARIATION))
                == (TYPE_CLASS_NUMBER | TYPE_NUMBER_VARIATION_PASSWORD);
    }

    private static boolean isTextPasswordInputType(final int inputType) {
        final int variation = inputType & (TYPE_MASK_CLASS | TYPE_MASK_VARIATION);
        // Visible passwords count as passwords too.
        return variation == (TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    public static boolean isPasswordInputType(final int inputType) {
        return isTextPasswordInputType(inputType) || isWebPasswordInputType(inputType)
                || isNumberPasswordInputType(inputType);
    }

    public static boolean isNumberInputType(final int inputType) {
        // Phone fields count as numeric. Only the class bits are compared, so any variation or
        // flag passes.
        final int inputClass = inputType & TYPE_MASK_CLASS;
        return inputClass == TYPE_CLASS_NUMBER || inputClass == TYPE_CLASS_PHONE;
    }

    /** Whether the editor accepts images committed as content (stickers, screenshots). */
    public static boolean isImageSupported(final EditorInfo editorInfo) {
        if (editorInfo == null) return false;
        for (final String mimeType : EditorInfoCompat.getContentMimeTypes(editorInfo)) {
            if (mimeType.startsWith("image/") || "*/*".equals(mimeType)) return true;
        }
        return false;
    }
}
