/*
 * Holds a font's name, a path string and a list of string arrays for its characters, each with a
 * getter and setter. The constructor takes the name first, then the list, then the path.
 */
package com.privetia.keyboardforphone13promax.Model;

import java.util.ArrayList;

public class FontModel {
    /**
     * Stored as passed and returned as is by getCharacter, with no copy or null check.
     */
    ArrayList<String[]> character;
    String name;
    String path;

    public FontModel(String name, ArrayList<String[]> character, String path) {
        this.name = name;
        this.character = character;
        this.path = path;
    }

    public ArrayList<String[]> getCharacter() {
        return this.character;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public void setCharacter(ArrayList<String[]> character) {
        this.character = character;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
