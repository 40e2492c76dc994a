/*
 * Mutable pair of ints, a keyboard image id and an id, with getters and setters and no validation.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity.Modal;

public class RandomModal {
    public int id;
    public int keyBoardImage;

    /**
     * The constructor takes the image first and the id second, the reverse of the field
     * declaration order.
     */
    public RandomModal(int keyBoardImage, int id) {
        this.keyBoardImage = keyBoardImage;
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public int getKeyBoardImage() {
        return this.keyBoardImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyBoardImage(int keyBoardImage) {
        this.keyBoardImage = keyBoardImage;
    }
}
