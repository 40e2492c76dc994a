/*
 * Groups a list of Emoji objects under a type string, together with a start and end index. Nothing
 * is checked, so the indices are kept exactly as given.
 */
package com.privetia.keyboardforphone13promax.Model;

import com.privetia.keyboardforphone13promax.EmojiUtility.Emoji;

import java.util.ArrayList;

public class EmojiModel2 {
    String emojiType;
    private int startIndex, endIndex;
    /**
     * The constructor does not set this list, so getResList returns null until setResList is
     * called.
     */
    ArrayList<Integer> resList;
    ArrayList<Emoji> arrayList;

    public EmojiModel2(String emojiType, ArrayList<Emoji> arrayList, int startIndex, int endIndex) {
        this.emojiType = emojiType;
        // The list is stored as passed, and getArrayList returns that same list, so later changes
        // by a caller show up here.
        this.arrayList = arrayList;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public ArrayList<Emoji> getArrayList() {
        return this.arrayList;
    }

    public String getEmojiType() {
        return this.emojiType;
    }

    public int getEndIndex() {
        return this.endIndex;
    }

    public ArrayList<Integer> getResList() {
        return this.resList;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public void setArrayList(ArrayList<Emoji> arrayList) {
        this.arrayList = arrayList;
    }

    public void setEmojiType(String emojiType) {
        this.emojiType = emojiType;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setResList(ArrayList<Integer> resList) {
        this.resList = resList;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
