/*
 * Inflates one digit card from its binding and keeps its four texts equal: front and back, upper
 * and lower. setNewText writes the same string to all four, and the constructor starts them at 0.
 */
package com.privetia.keyboardforphone13promax.myViews.fliptimerviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.privetia.keyboardforphone13promax.databinding.ViewCountdownClockDigitBinding;

/**
 * One digit card of the countdown clock (view_countdown_clock_digit): the front halves show the
 * digit, the back halves the same digit once set.
 */
public class CountDownDigit extends FrameLayout {
    private final ViewCountdownClockDigitBinding binding;

    public CountDownDigit(Context context) {
        this(context, null);
    }

    public CountDownDigit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownDigit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewCountdownClockDigitBinding.inflate(LayoutInflater.from(context), this, true);
        setNewText("0");
    }

    /**
     * All four halves change at once; nothing here animates a flip.
     */
    public void setNewText(String text) {
        binding.frontUpperText.setText(text);
        binding.frontLowerText.setText(text);
        binding.backUpperText.setText(text);
        binding.backLowerText.setText(text);
    }
}
