/*
 * setOnProgressChangeListener builds one OnSeekBarChangeListener that forwards each SeekBar event
 * to the matching callback and skips any callback given as null.
 */
package com.privetia.keyboardforphone13promax.utilClass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar whose change, start and stop callbacks are given as three separate listeners.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    public interface OnProgressChanged {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }

    /**
     * One interface serves both the start and the stop of a touch, told apart only by which
     * parameter of setOnProgressChangeListener it was passed as.
     */
    public interface OnTrackingTouch {
        void onTrackingTouch(SeekBar seekBar);
    }

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any listener set earlier, since a SeekBar keeps only one OnSeekBarChangeListener;
     * passing three nulls leaves a listener that ignores every event.
     */
    public void setOnProgressChangeListener(final OnProgressChanged onChanged,
                                            final OnTrackingTouch onStart,
                                            final OnTrackingTouch onStop) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is false when the progress was set from code.
                if (onChanged != null) onChanged.onProgressChanged(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onStart != null) onStart.onTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onStop != null) onStop.onTrackingTouch(seekBar);
            }
        });
    }
}
