/*
 * Immutable pair of an index and a drawable id, set once in the constructor and exposed only
 * through getters.
 */
package com.privetia.keyboardforphone13promax.MojoAds;

public class ThemeDisplayItem {
    private int index;
    private int drawableId;

    public ThemeDisplayItem(int index, int drawableId) {
        this.index = index;
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getIndex() {
        return index;
    }
}
