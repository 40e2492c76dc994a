/*
 * Holds one entry of a font category: an integer position, an array of strings and the category's
 * name, with a getter and setter for each. Nothing is validated, so a null array or negative
 * position is kept as given.
 */
package com.privetia.keyboardforphone13promax.Model;

public class FontModel3 {
    int position;
    String [] strings;
    String categoryName;

    public FontModel3(int position, String[] strings, String categoryName) {
        this.position = position;
        this.strings = strings;
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getPosition() {
        return position;
    }

    public String[] getStrings() {
        return strings;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStrings(String[] strings) {
        this.strings = strings;
    }
}
