/*
 * Runs a countdown by reposting one Runnable on the main-thread Handler, measuring the time left
 * against an elapsedRealtime deadline rather than counting ticks. create resets the state and,
 * with runAtStart, calls resume, which sets the deadline and posts the first tick. pause saves the
 * time left and removes the pending tick, and cancel blocks resume until create is called again.
 */
package com.privetia.keyboardforphone13promax.utlisCommon;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Countdown on the main thread that can be paused and resumed: onTick every countDownInterval
 * with the time left, onFinish when the time is used up. With runAtStart, create() starts it at
 * once; otherwise it waits for resume().
 */
public abstract class TimerCustom {
    private final long millisInFuture;
    private final long countDownInterval;
    private final boolean runAtStart;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private long stopTimeInFuture;
    /**
     * Time left while not running; resume does nothing when it is 0.
     */
    private long pauseTimeRemaining;
    private boolean running;
    private boolean cancelled;

    public TimerCustom(long millisInFuture, long countDownInterval, boolean runAtStart) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.runAtStart = runAtStart;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running || cancelled) return;
            long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                running = false;
                pauseTimeRemaining = 0;
                onFinish();
                return;
            }
            long tickStart = SystemClock.elapsedRealtime();
            onTick(millisLeft);
            // onTick may have paused or cancelled the timer, so no further tick is posted.
            if (!running || cancelled) return;
            // Subtracts the time onTick took: an interval of 1000, 2500ms left and a 30ms onTick
            // give 970ms; with 400ms left, the next tick lands on the deadline and finishes.
            long delay = Math.min(millisLeft, countDownInterval) - (SystemClock.elapsedRealtime() - tickStart);
            handler.postDelayed(this, Math.max(0, delay));
        }
    };

    public final synchronized TimerCustom create() {
        cancelled = false;
        running = false;
        handler.removeCallbacks(tick);
        // A zero or negative duration calls onFinish at once inside create, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        pauseTimeRemaining = millisInFuture;
        if (runAtStart) resume();
        return this;
    }

    public synchronized void pause() {
        if (!running) return;
        running = false;
        pauseTimeRemaining = Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
        handler.removeCallbacks(tick);
    }

    /** Continues a paused countdown; does nothing while running, before create() or after cancel(). */
    public synchronized void resume() {
        if (running || cancelled || pauseTimeRemaining <= 0) return;
        running = true;
        stopTimeInFuture = SystemClock.elapsedRealtime() + pauseTimeRemaining;
        // Uses post rather than postDelayed, so the first onTick comes at once with the full time
        // left.
        handler.post(tick);
    }

    public final synchronized void cancel() {
        cancelled = true;
        running = false;
        handler.removeCallbacks(tick);
    }
}
