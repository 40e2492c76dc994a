/*
 * Mutable holder for one language entry: an int flag image id, the language name and a country
 * code. Each has a getter and setter, and none of the values is checked.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity.Modal;

public class LanguageModal {
    public String Language;
    public String countryCode;
    /**
     * Any int is stored as given, zero included, and the setter replaces it the same way.
     */
    public int flagImage;

    public LanguageModal(int flagImage, String language, String countryCode) {
        this.flagImage = flagImage;
        this.Language = language;
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public int getFlagImage() {
        return this.flagImage;
    }

    public String getLanguage() {
        return this.Language;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFlagImage(int flagImage) {
        this.flagImage = flagImage;
    }

    public void setLanguage(String language) {
        this.Language = language;
    }
}
