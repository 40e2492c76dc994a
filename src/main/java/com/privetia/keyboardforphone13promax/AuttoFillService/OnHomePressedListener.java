/*
 * A callback pair: one method for a short Home press and one for a long Home press.
 */
package com.privetia.keyboardforphone13promax.AuttoFillService;

public interface OnHomePressedListener {

    void onHomePressed();

    void onHomeLongPressed();
}
