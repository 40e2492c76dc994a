/*
 * Shows a remaining time as four two-digit CountDownDigit pairs, counted down by a CountDownTimer
 * that ticks every second. startCountDown replaces any running timer. setTime splits milliseconds
 * into days, hours, minutes and seconds, and setPair writes each value's tens and units. Detaching
 * from the window cancels the timer.
 */
package com.privetia.keyboardforphone13promax.myViews.fliptimerviewlibrary;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.privetia.keyboardforphone13promax.databinding.ViewSimpleClockBinding;

import java.util.concurrent.TimeUnit;

/**
 * Days, hours, minutes and seconds (two digit cards each, view_simple_clock) counting down to
 * zero once a second.
 */
public class CountDownClock extends FrameLayout {
    private final ViewSimpleClockBinding binding;
    /**
     * Null while no countdown runs. Starting again and detaching both cancel it first.
     */
    private CountDownTimer countDownTimer;

    public CountDownClock(Context context) {
        this(context, null);
    }

    public CountDownClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewSimpleClockBinding.inflate(LayoutInflater.from(context), this, true);
        // Every pair reads 00 until a countdown starts.
        setTime(0L);
    }

    /** Starts counting down from the given time; a running countdown is replaced. */
    public void startCountDown(long timeToNextEvent) {
        resetCountdownTimer();
        // A negative time is shown as zero. For zero or less, no timer starts and the clock stays
        // at 00.
        setTime(Math.max(0L, timeToNextEvent));
        if (timeToNextEvent <= 0L) return;
        // onFinish writes zero because the last onTick arrives with time still left.
        countDownTimer = new CountDownTimer(timeToNextEvent, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                setTime(0L);
            }
        };
        countDownTimer.start();
    }

    private void resetCountdownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void setTime(long millis) {
        // Days are capped at 99 to fit two digits, while hours, minutes and seconds wrap with %.
        // For example, 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second, shown as 01 01 01
        // 01.
        long days = Math.min(99L, TimeUnit.MILLISECONDS.toDays(millis));
        long hours = TimeUnit.MILLISECONDS.toHours(millis) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        setPair(binding.firstDigitDays, binding.secondDigitDays, days);
        setPair(binding.firstDigitHours, binding.secondDigitHours, hours);
        setPair(binding.firstDigitMinute, binding.secondDigitMinute, minutes);
        setPair(binding.firstDigitSecond, binding.secondDigitSecond, seconds);
    }

    private static void setPair(CountDownDigit first, CountDownDigit second, long value) {
        // value / 10 and value % 10 give the tens and the units, so 7 shows as 0 and 7.
        first.setNewText(String.valueOf(value / 10));
        second.setNewText(String.valueOf(value % 10));
    }

    @Override
    protected void onDetachedFromWindow() {
        resetCountdownTimer();
        super.onDetachedFromWindow();
    }
}
