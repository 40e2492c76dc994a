/*
 * Pairs a name with a list of FontModel3 entries, both settable. The list passed in is stored and
 * returned as given, with no copy or null check.
 */
package com.privetia.keyboardforphone13promax.Model;

import java.util.ArrayList;

public class FontModel2 {
    String name;
    ArrayList<FontModel3> arrayList;
    public FontModel2(String name, ArrayList<FontModel3> arrayList) {
        this.name = name;
        this.arrayList = arrayList;
    }

    public ArrayList<FontModel3> getArrayList() {
        return arrayList;
    }

    public String getName() {
        return name;
    }

    public void setArrayList(ArrayList<FontModel3> arrayList) {
        this.arrayList = arrayList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
