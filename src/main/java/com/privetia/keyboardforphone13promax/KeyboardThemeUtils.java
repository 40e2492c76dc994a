/*
 * Holds shared keyboard theme constants and static helpers for key sounds and touch animations.
 * getSound maps a sound position to a raw audio resource and reserves two negative values for the
 * backspace and space keys. applyBounceEffect and applyPressEffect install touch listeners that go
 * through onBounceTouch or onPressTouch. Those fix the duration at 200 ms or 50 ms and hand off to
 * private handlers that start ObjectAnimator scale and alpha animations. Both handlers return
 * false in every branch, so the touch event is not consumed and the view still runs its normal
 * press and click handling.
 */
package com.privetia.keyboardforphone13promax;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility")
public class KeyboardThemeUtils {
    public static String KEY_IS_FULL_CUSTOM_APPLIED = "KEY_IS_FULL_CUSTOM_APPLIED";
    public static String KEY_RES_ID = "KEY_RES_ID";
    public static String KEY_FONT_POS = "KEY_FONT_POS";
    public static String KEY_SHORTCUT_LIST = "KEY_SHORTCUT_LIST";
    public static ArrayList<String> preset_list = new ArrayList<>();

    /**
     * These are negative so they can never collide with the sound positions 0 to 25 that getSound
     * also accepts.
     */
    public static int SPACE_KEY_SOUND_POSITION=-101;
    public static int BACKSPACE_KEY_SOUND_POSITION=-102;


    /**
     * Compares the position against each case in order. Positions 0 to 25 select a sound, -102
     * gives the backspace sound and -101 the space sound. Any other value, such as 26 or -1, falls
     * back to the same default sound that position 0 returns.
     */
    public static int getSound(int position) {
        if (position == 0) {
            return R.raw.def_keyboard_sound;
        } else if (position == 1) {
            return R.raw.sound_1_bubble_pop;
        } else if (position == 2) {
            return R.raw.sound_2_typewriter;
        } else if (position == 3) {
            return R.raw.sound_3_drip;
        } else if (position == 4) {
            return R.raw.sound_4_lazer;
        } else if (position == 5) {
            return R.raw.sound_5_cat_meow;
        } else if (position == 6) {
            return R.raw.sound_6_bell;
        } else if (position == 7) {
            return R.raw.sound_7_boing;
        } else if (position == 8) {
            return R.raw.sound_8_clap;
        } else if (position == 9) {
            return R.raw.sound_9_wood_block;
        } else if (position == 10) {
            return R.raw.sound_10_coin;
        } else if (position == 11) {
            return R.raw.sound_11_whoosh_air;
        } else if (position == 12) {
            return R.raw.sound_12_mouse_click;
        } else if (position == 13) {
            return R.raw.sound_13_twinkle;
        } else if (position == 14) {
            return R.raw.sound_14_electric_zap;
        } else if (position == 15) {
            return R.raw.sound_15_rubber_duck;
        } else if (position == 16) {
            return R.raw.sound_16_finger_snap;
        } else if (position == 17) {
            return R.raw.sound_17_drum;
        } else if (position == 18) {
            return R.raw.sound_18_ping;
        } else if (position == 19) {
            return R.raw.sound_19_pencil;
        } else if (position == 20) {
            return R.raw.sound_20_glass;
        } else if (position == 21) {
            return R.raw.sound_21_crow_caw;
        } else if (position == 22) {
            return R.raw.sound_22_horn_bhopu;
        } else if (position == 23) {
            return R.raw.sound_23_laugh;
        } else if (position == 24) {
            return R.raw.sound_24_fart;
        } else if (position == 25) {
            return R.raw.sound_25_cate2;
        } else if (position == BACKSPACE_KEY_SOUND_POSITION) {
            return R.raw.backpress_key_sound;
        } else if (position == SPACE_KEY_SOUND_POSITION) {
            return R.raw.space_key_sound;
        } else {
            return R.raw.def_keyboard_sound;
        }
    }
    /**
     * The bounce uses 200 ms: a press shrinks the view to 0.85 over 200 ms, and a release
     * overshoots to 1.2 over 100 ms and then returns to 1.0 over another 100 ms.
     */
    public static boolean  onBounceTouch(View v, MotionEvent e){
        return handleBounceTouch(200,v,e);
    }


    /**
     * The press effect uses 50 ms both for the dim-and-shrink on press and for the restore on
     * release or cancel.
     */
    public static boolean  onPressTouch(View v, MotionEvent e){
        return handlePressTouch(50,v,e);
    }


    /**
     * Only DOWN, UP and CANCEL start animations; MOVE and any other action leave the current scale
     * as it is.
     */
    private static boolean handleBounceTouch(int durationMs,View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Scale down
            ObjectAnimator.ofFloat(view, "scaleX", 0.85f).setDuration(durationMs).start();
            ObjectAnimator.ofFloat(view, "scaleY", 0.85f).setDuration(durationMs).start();
        } else if (action == MotionEvent.ACTION_UP) {
            // Scale up with overshoot, then back to normal
            ObjectAnimator.ofFloat(view, "scaleX", 1.2f).setDuration(durationMs / 2).start();
            ObjectAnimator.ofFloat(view, "scaleY", 1.2f).setDuration(durationMs / 2).start();

            // The delay equals the overshoot duration (100 ms for 200), so the settle back to 1.0
            // starts as the 1.2 overshoot ends.
            view.postDelayed(() -> {
                resetScale(durationMs, view);
            }, durationMs / 2);
        }else if (action == MotionEvent.ACTION_CANCEL) {
            // Cancel the press and revert the scale
            ObjectAnimator.ofFloat(view, "scaleX", 1.0f).setDuration(durationMs).start();
            ObjectAnimator.ofFloat(view, "scaleY", 1.0f).setDuration(durationMs).start();

        }
        return false;

    }

    @SuppressLint("ClickableViewAccessibility")
    public static void applyBounceEffect(View view) {
        // Replaces any touch listener already set on the view. Unlike applyPressEffect there is no
        // null check, so the view must not be null.
        view.setOnTouchListener((v, event) -> onBounceTouch(v, event));
    }

    /**
     * Returns both scale axes to 1.0 in half the given duration, for example 100 ms when called
     * with 200.
     */
    private static void animateBounceBack(View view,int durationMs) {
        ObjectAnimator.ofFloat(view, "scaleX", 1.0f).setDuration(durationMs / 2).start();
        ObjectAnimator.ofFloat(view, "scaleY", 1.0f).setDuration(durationMs / 2).start();
    }




    /**
     * Dims the view to 0.6 alpha and shrinks it to 0.95 while pressed; UP and CANCEL both bring
     * alpha and scale back to 1.
     */
    private static boolean handlePressTouch(int durationMs,View view, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            // Reduce opacity when pressed
            ObjectAnimator.ofFloat(view, "alpha", 0.6f).setDuration(durationMs).start();
            // Scale down when pressed
            ObjectAnimator.ofFloat(view, "scaleX", 0.95f).setDuration(durationMs).start();
            ObjectAnimator.ofFloat(view, "scaleY", 0.95f).setDuration(durationMs).start();
            return false;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (action == MotionEvent.ACTION_UP) {
                ObjectAnimator.ofFloat(view, "alpha", 1f).setDuration(durationMs).start();
                ObjectAnimator.ofFloat(view, "scaleX", 1.0f).setDuration(durationMs).start();
                ObjectAnimator.ofFloat(view, "scaleY", 1.0f).setDuration(durationMs).start();
            }
            // Restore opacity and scale after press
            ObjectAnimator.ofFloat(view, "alpha", 1f).setDuration(durationMs).start();
            ObjectAnimator.ofFloat(view, "scaleX", 1.0f).setDuration(durationMs).start();
            ObjectAnimator.ofFloat(view, "scaleY", 1.0f).setDuration(durationMs).start();
            return false;
        }

        return false;
    }


    /**
     * Replaces any existing touch listener on the view with the press effect; a null view is
     * skipped.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void applyPressEffect(View view) {
        if(view==null) return;
        view.setOnTouchListener((v, event) -> onPressTouch(v, event));
    }

    /**
     * The bounce handler calls this after the overshoot delay, and it animates over half of
     * durationMs.
     */
    public static void resetScale(int durationMs, View view) {
        animateBounceBack(view,durationMs);
    }



}
