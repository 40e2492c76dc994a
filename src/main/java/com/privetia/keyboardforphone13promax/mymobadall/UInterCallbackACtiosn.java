/*
 * Callback contract that hands one type string to its implementer.
 */
package com.privetia.keyboardforphone13promax.mymobadall;

public interface UInterCallbackACtiosn {
    public abstract void setonChangeImtemntListente(String type);
}
