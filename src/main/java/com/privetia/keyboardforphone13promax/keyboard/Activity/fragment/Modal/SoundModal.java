/*
 * Holds a single int, soundIcon, as a public field.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Modal;

public class SoundModal  {
    public int soundIcon;
}
