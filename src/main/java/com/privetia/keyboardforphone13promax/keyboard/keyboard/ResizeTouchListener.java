/*
 * Turns a vertical drag on the resize panel into a keyboard height scale for the current
 * orientation and stores it. The constructor fixes orientation, preference key, upper limit,
 * default keyboard height and strip height. ACTION_DOWN reads the stored scale as the starting
 * point and stops the resize hint, ACTION_MOVE derives a clamped scale from the drag distance and
 * resizes the panel, and ACTION_UP saves that scale and reloads the keyboard. startY, startScale
 * and newScale carry one gesture's state from event to event.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.ResourceUtils;

class ResizeTouchListener implements View.OnTouchListener {
    final ResizePanelMenuListener menuListener;

    final boolean isPortrait;

    final String keyName;

    final float MAX_SCALE;

    final float MIN_SCALE = 0.75f;

    float newScale;

    float startScale;

    final int defaultKb;

    final int strip;

    float startY;

    public ResizeTouchListener(ResizePanelMenuListener resizePanelMenuListener) {
        this.menuListener = resizePanelMenuListener;
        int i = menuListener.keyboardSwitcher.mLatinIME.getResources().getConfiguration().orientation;
        // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT; any other value is treated as
        // landscape.
        this.isPortrait = i == 1;
        String str = isPortrait ? "keyboard_height_scale_portrait" : "keyboard_height_scale_landscape";
        this.keyName = str;
        this.MAX_SCALE = isPortrait ? 1.5f : 1.3f;
        // Both heights are captured once, so a change to the number row or strip height while the
        // panel is open is only picked up by the listener built on the next menu tap.
        this.defaultKb = ResourceUtils.getDefaultKeyboardHeight(menuListener.keyboardSwitcher.mLatinIME.getResources(), Settings.getInstance().getCurrent().mShowsNumberRow);
        this.strip = resizePanelMenuListener.keyboardSwitcher.mSuggestionStripView.suggestionStripHeight();
        startY = 0;
        startScale = 1;
        newScale = 1;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used because the panel grows and shrinks during the drag, which
                // would shift view-relative coordinates under the finger.
                startY = motionEvent.getRawY();
                // Falls back to 1.0 when no scale is stored for this orientation.
                startScale = DeviceProtectedUtils
                        .getSharedPreferences(menuListener.keyboardSwitcher.mLatinIME)
                        .getFloat(keyName, 1.0f);
                newScale = startScale;

                if (KeyboardSwitcher.getResizeHintAnimator(menuListener.keyboardSwitcher) != null) {
                    KeyboardSwitcher.getResizeHintAnimator(menuListener.keyboardSwitcher).cancel();
                    KeyboardSwitcher.clearResizeHintAnimator(menuListener.keyboardSwitcher);
                }
                KeyboardSwitcher.stopResizeHint(menuListener.keyboardSwitcher);
                // Clears any vertical offset left on the panel so the resize starts from its
                // resting position.
                view.setTranslationY(0f);
                try {
                    // The highlight stroke applies only when the background is a GradientDrawable;
                    // a failed cast is caught and the drag continues without it.
                    GradientDrawable background = (GradientDrawable) view.getBackground();
                    int strokeWidth = ResourceUtils.getSDPSize(
                            view.getContext(), 6);
                    int strokeColor = Color.parseColor("#40007AFF");
                    background.setStroke(strokeWidth, strokeColor);
                } catch (Exception ignored) {
                }
                FrameLayout.LayoutParams layoutParams =
                        (FrameLayout.LayoutParams) KeyboardSwitcher.getResizePanel(menuListener.keyboardSwitcher).getLayoutParams();
                // Re-applies the stored height at touch start so the panel matches the scale the
                // drag begins from.
                layoutParams.height = (int) (defaultKb * startScale) + strip;
                layoutParams.bottomMargin = KeyboardSwitcher.getKeyboardFrame(menuListener.keyboardSwitcher).getPaddingBottom();
                KeyboardSwitcher.getResizePanel(menuListener.keyboardSwitcher).setLayoutParams(layoutParams);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up grows the keyboard, dragging down shrinks it
                newScale = startScale + (startY - motionEvent.getRawY()) * 0.001f;
                // With startScale 1.0, a finger moving from raw Y 1500 to 1300 gives 1.0 + 200 ×
                // 0.001 = 1.2. Moving 400 px down instead gives 0.6, which is clamped to 0.75 and
                // flagged as a limit.
                boolean isLimit = false;
                if (newScale < MIN_SCALE) {
                    newScale = MIN_SCALE;
                    isLimit = true;
                } else if (newScale > MAX_SCALE) {
                    newScale = MAX_SCALE;
                    isLimit = true;
                }
                FrameLayout.LayoutParams layoutParams2 =
                        (FrameLayout.LayoutParams) KeyboardSwitcher.getResizePanel(menuListener.keyboardSwitcher).getLayoutParams();
                layoutParams2.height = (int) (defaultKb * newScale) + strip;
                layoutParams2.bottomMargin = KeyboardSwitcher.getKeyboardFrame(menuListener.keyboardSwitcher).getPaddingBottom();
                KeyboardSwitcher.getResizePanel(menuListener.keyboardSwitcher).setLayoutParams(layoutParams2);
                // The limit flag is sent on every move, so the limit state clears as soon as the
                // drag returns inside the range.
                KeyboardSwitcher.updateResizeLimitState(menuListener.keyboardSwitcher, isLimit, KeyboardSwitcher.getResizePanel(menuListener.keyboardSwitcher));
                return true;
            case MotionEvent.ACTION_UP:
                KeyboardSwitcher.updateResizeLimitState(menuListener.keyboardSwitcher, false, KeyboardSwitcher.getResizePanel(menuListener.keyboardSwitcher));
                // ACTION_MOVE always leaves newScale in range, so this fires only when no move
                // happened and the stored starting scale was out of range. For example, a stored
                // 2.0 tapped without dragging is saved as 1.0.
                if (newScale < MIN_SCALE || newScale > MAX_SCALE) {
                    newScale = 1.0f;
                }
                DeviceProtectedUtils
                        .getSharedPreferences(menuListener.keyboardSwitcher.mLatinIME)
                        .edit()
                        .putFloat(keyName, newScale)
                        .apply();
                FrameLayout.LayoutParams layoutParams3 =
                        (FrameLayout.LayoutParams) KeyboardSwitcher.getResizePanel(menuListener.keyboardSwitcher).getLayoutParams();
                layoutParams3.height = (int) (defaultKb * newScale) + strip;
                layoutParams3.bottomMargin = KeyboardSwitcher.getKeyboardFrame(menuListener.keyboardSwitcher).getPaddingBottom();
                KeyboardSwitcher.getResizePanel(menuListener.keyboardSwitcher).setLayoutParams(layoutParams3);
                // Reloading rebuilds the keyboard at the new size; the panel stays visible until
                // btnSet hides it.
                menuListener.keyboardSwitcher.loadKeyboard(
                        menuListener.keyboardSwitcher.mLatinIME.getCurrentInputEditorInfo(),
                        Settings.getInstance().getCurrent(),
                        menuListener.keyboardSwitcher.mLatinIME.getCurrentAutoCapsState(),
                        menuListener.keyboardSwitcher.mLatinIME.getCurrentRecapitalizeState());
                return true;
            // Cancel clears the limit state but saves nothing, so the panel keeps its dragged
            // height while the stored scale stays at its previous value.
            case MotionEvent.ACTION_CANCEL:
                KeyboardSwitcher.updateResizeLimitState(menuListener.keyboardSwitcher, false, KeyboardSwitcher.getResizePanel(menuListener.keyboardSwitcher));
                return true;

            default:
                // Other actions, such as extra pointers going down, are not consumed.
                return false;
        }
    }
}
