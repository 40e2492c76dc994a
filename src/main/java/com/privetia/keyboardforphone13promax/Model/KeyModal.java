/*
 * Holds three integers for normal, function and space keys, read-only after construction. The
 * constructor takes normal first, then function, then space.
 */
package com.privetia.keyboardforphone13promax.Model;

public class KeyModal {
    int functionKey;
    int normalKey;
    int spaceKey;

    public KeyModal(int normalKey, int functionKey, int spaceKey) {
        this.normalKey = normalKey;
        this.functionKey = functionKey;
        this.spaceKey = spaceKey;
    }

    public int getFunctionKey() {
        return this.functionKey;
    }

    public int getNormalKey() {
        return this.normalKey;
    }

    public int getSpaceKey() {
        return this.spaceKey;
    }
}
