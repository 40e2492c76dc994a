/*
 * Plain value holder for one keyboard look: three int key values, a key type string, a text colour
 * and a theme id. All are public fields that also have getters and setters. The three constructors
 * fill progressively fewer fields.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Modal;

public class KeyModal {
    /**
     * No checks are made; any int, including 0, is stored as given.
     */
    public int normalKey,spaceKey,functionKey;
    public String KeyType;
    public int textColor;
    public int themeId;

    public KeyModal(int normalKey, int spaceKey, int functionKey, String keyType, int textColor, int themeId) {
        this.normalKey = normalKey;
        this.spaceKey = spaceKey;
        this.functionKey = functionKey;
        KeyType = keyType;
        this.textColor = textColor;
        this.themeId = themeId;
    }

    public int getFunctionKey() {
        return functionKey;
    }

    public String getKeyType() {
        return KeyType;
    }

    public int getNormalKey() {
        return normalKey;
    }

    public int getSpaceKey() {
        return spaceKey;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setFunctionKey(int functionKey) {
        this.functionKey = functionKey;
    }

    public void setKeyType(String keyType) {
        KeyType = keyType;
    }

    public void setNormalKey(int normalKey) {
        this.normalKey = normalKey;
    }

    public void setSpaceKey(int spaceKey) {
        this.spaceKey = spaceKey;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    /**
     * Leaves themeId at 0, the int default, so getThemeId returns 0 for objects built this way.
     */
    public KeyModal(int normalKey, int spaceKey, int functionKey, String keyType, int textColor) {
        this.normalKey = normalKey;
        this.spaceKey = spaceKey;
        this.functionKey = functionKey;
        KeyType = keyType;
        this.textColor = textColor;
    }

    /**
     * Leaves both textColor and themeId at 0, and code reading them cannot tell that apart from a
     * value of 0 passed in.
     */
    public KeyModal(int normalKey, int spaceKey, int functionKey, String keyType) {
        this.normalKey = normalKey;
        this.spaceKey = spaceKey;
        this.functionKey = functionKey;
        KeyType = keyType;
    }
}
