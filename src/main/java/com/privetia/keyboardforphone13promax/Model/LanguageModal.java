/*
 * Describes one language entry with an integer flag image, a language name and a country code,
 * each readable and settable.
 */
package com.privetia.keyboardforphone13promax.Model;

public class LanguageModal {
    int flagImage;
    /**
     * Capitalised field; the constructor and setLanguage assign it without this, because their
     * parameter is spelled in lower case and so does not hide the field.
     */
    String Language;

    String countryCode;
    public LanguageModal(int flagImage, String language, String countryCode) {
        this.flagImage = flagImage;
        Language = language;
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getFlagImage() {
        return flagImage;
    }

    public String getLanguage() {
        return Language;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFlagImage(int flagImage) {
        this.flagImage = flagImage;
    }

    public void setLanguage(String language) {
        Language = language;
    }
}
