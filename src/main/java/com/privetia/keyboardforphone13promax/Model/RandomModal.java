/*
 * Pairs an integer keyboard image with an integer id, both readable and settable; the constructor
 * takes the image first and the id second.
 */
package com.privetia.keyboardforphone13promax.Model;

public class RandomModal {

    int keyBoardImage;
    int id;

    public RandomModal(int keyBoardImage, int id) {
        this.keyBoardImage = keyBoardImage;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getKeyBoardImage() {
        return keyBoardImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyBoardImage(int keyBoardImage) {
        this.keyBoardImage = keyBoardImage;
    }
}
