/*
 * Callback that passes a picked background drawable resource id to its listener.
 */
package com.privetia.keyboardforphone13promax;

public interface CustomThemeClick {
    void onCustomThemeClick(int res);
}
