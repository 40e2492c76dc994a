/*
 * Opens the keyboard height resize panel from the keyboard menu. onClick drops taps that come
 * within a second of the last accepted one and logs a menu event. It then inflates the resize
 * overlay layout into the resize panel, sizes the panel to the keyboard's current width and scaled
 * height, shows panel and overlay, and wires their handlers. Drags on the panel go to
 * ResizeTouchListener. btnReset stores a scale of 1 for the current orientation and reloads the
 * keyboard, while btnSet reloads it and hides panel and overlay.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.ResourceUtils;

import java.util.Collections;

public class ResizePanelMenuListener implements View.OnClickListener{

    final KeyboardSwitcher keyboardSwitcher;

    public ResizePanelMenuListener(KeyboardSwitcher keyboardSwitcher) {
        this.keyboardSwitcher = keyboardSwitcher;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View view) {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - keyboardSwitcher.lastClickMenu >= 1000L) {
            // The timestamp moves only when a tap is accepted, so taps at 0, 600 and 1100 ms open
            // the panel twice: 600 is dropped and 1100 passes because 1100 - 0 >= 1000.
            keyboardSwitcher.lastClickMenu = SystemClock.elapsedRealtime();
            keyboardSwitcher.mLatinIME.playHapticAndSound();
            try {
                // The logging context falls back from the application instance to the input method
                // service to the switcher's context. Any exception is swallowed, so a logging
                // failure never stops the panel from opening.
                KeyboardApplication.addEventsWithParams((KeyboardApplication.getKeyboardAppInstance() != null)
                                ? KeyboardApplication.getKeyboardAppInstance() : ((keyboardSwitcher.mLatinIME != null)
                                ? keyboardSwitcher.mLatinIME : KeyboardSwitcher.getContext(keyboardSwitcher)), "keyboard_menu_item_tap",
                        Collections.singletonMap("item_name", "keys_resize"));
            } catch (Exception ignored) {
            }

            keyboardSwitcher.showMainKeybaordView(true);

            KeyboardSwitcher.inflatePanelLayout(KeyboardSwitcher.getResizePanel(keyboardSwitcher),R.layout.keyboard_panel_resize_overlay);

            boolean isPortrait = keyboardSwitcher.mLatinIME.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            int defaultKb = ResourceUtils.getDefaultKeyboardHeight(keyboardSwitcher.mLatinIME.getResources(), Settings.getInstance().getCurrent().mShowsNumberRow);
            int strip = keyboardSwitcher.mSuggestionStripView.suggestionStripHeight();
            // The scale multiplies only the key area and the suggestion strip is added unscaled.
            // For example, a 600 px default, portrait scale 1.2 and a 100 px strip give (int)
            // 720.0 + 100 = 820 px.
            int currentKeyboardHeight = (int) (defaultKb * (isPortrait ? Settings.getInstance().getCurrent().mKeyboardHeightScalePortrait : Settings.getInstance().getCurrent().mKeyboardHeightScaleLandscape)) + strip;
            int keyboardWidth = ResourceUtils.getKeyboardWidth(keyboardSwitcher.mLatinIME, Settings.getInstance().getCurrent());


            FrameLayout.LayoutParams layoutParamsSubContainer =
                    (FrameLayout.LayoutParams) KeyboardSwitcher.getResizePanel(keyboardSwitcher).getLayoutParams();

            layoutParamsSubContainer.width = keyboardWidth;
            layoutParamsSubContainer.height = currentKeyboardHeight;

            // Vertical gravity is fixed to the bottom, and the horizontal part comes from the
            // one-handed mode setting.
            layoutParamsSubContainer.gravity = Gravity.BOTTOM |  Settings
                    .getInstance()
                    .getCurrent()
                    .mOneHandedModeGravity;

            // The margin equals the keyboard frame's bottom padding; the touch listener and
            // resetHeight reapply the same value every time they resize the panel.
            layoutParamsSubContainer.bottomMargin =  KeyboardSwitcher
                    .getKeyboardFrame(keyboardSwitcher)
                    .getPaddingBottom();

            KeyboardSwitcher
                    .getResizePanel(keyboardSwitcher)
                    .setLayoutParams(layoutParamsSubContainer);

            KeyboardSwitcher.getResizePanel(keyboardSwitcher).setVisibility(View.VISIBLE);
            KeyboardSwitcher.getResizeOverlay(keyboardSwitcher).setVisibility(View.VISIBLE);

            KeyboardSwitcher
                    .getResizePanelContent(keyboardSwitcher)
                    .findViewById(R.id.btnReset).setOnClickListener((view1) -> {
                        resetHeight(view1);
                    });


            KeyboardSwitcher
                    .getResizePanelContent(keyboardSwitcher)
                    .findViewById(R.id.btnSet).setOnClickListener(view1 -> hideResizePanel(view1));


            // A new touch listener is built on every open, so it captures orientation, default
            // keyboard height and strip height as they are at this moment.
            KeyboardSwitcher
                    .getResizePanel(keyboardSwitcher)
                    .setOnTouchListener(new ResizeTouchListener(this));

            // A click listener, even an empty one, makes the overlay clickable, so taps on it are
            // consumed instead of reaching views beneath it.
            KeyboardSwitcher.getResizeOverlay(keyboardSwitcher).setOnClickListener(view1 -> doNothing(view1));
        }
    }

    /**
     * Restores the default height for the current orientation only. The other orientation's stored
     * scale is left unchanged, and the panel width is not touched.
     */
    private void resetHeight(View v) {
        keyboardSwitcher.mLatinIME.playHapticAndSound();
        boolean isPortrait = keyboardSwitcher.mLatinIME
                .getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // These key names must match the ones ResizeTouchListener reads and writes, or reset and
        // drag would act on different preferences.
        final String keyName= isPortrait
                ? "keyboard_height_scale_portrait"
                : "keyboard_height_scale_landscape";

        DeviceProtectedUtils
                .getSharedPreferences(keyboardSwitcher.mLatinIME)
                .edit()
                .putFloat(keyName, 1f)
                .apply();

        int defaultKb = ResourceUtils.getDefaultKeyboardHeight(
                keyboardSwitcher.mLatinIME.getResources(),
                Settings.getInstance().getCurrent().mShowsNumberRow
        );
        // With scale 1 the height is the default keyboard height plus the unscaled strip, e.g. 600
        // + 100 = 700 px.
        int newTotalKeyboardHeight =
                (int) (defaultKb * 1f)
                        + keyboardSwitcher
                        .mSuggestionStripView
                        .suggestionStripHeight();

        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) KeyboardSwitcher.getResizePanel(keyboardSwitcher).getLayoutParams();
        layoutParams.height = newTotalKeyboardHeight;
        layoutParams.bottomMargin =   KeyboardSwitcher
                .getKeyboardFrame(keyboardSwitcher)
                .getPaddingBottom();

        KeyboardSwitcher.getResizePanel(keyboardSwitcher).setLayoutParams(layoutParams);

        // The keyboard is reloaded while the panel stays open, so the user can keep dragging from
        // the reset height.
        keyboardSwitcher.loadKeyboard(
                keyboardSwitcher.mLatinIME.getCurrentInputEditorInfo(),
                Settings.getInstance().getCurrent(),
                keyboardSwitcher.mLatinIME.getCurrentAutoCapsState(),
                keyboardSwitcher.mLatinIME.getCurrentRecapitalizeState()
        );

    }

    /**
     * Confirms the current size: the keyboard is reloaded before panel and overlay are set to
     * GONE. The scale itself was already saved by the touch listener on ACTION_UP.
     */
    private void hideResizePanel(View v) {
        keyboardSwitcher.mLatinIME.playHapticAndSound();

        keyboardSwitcher.loadKeyboard(
                keyboardSwitcher.mLatinIME.getCurrentInputEditorInfo(),
                Settings.getInstance().getCurrent(),
                keyboardSwitcher.mLatinIME.getCurrentAutoCapsState(),
                keyboardSwitcher.mLatinIME.getCurrentRecapitalizeState()
        );
        KeyboardSwitcher.getResizePanel(keyboardSwitcher).setVisibility(View.GONE);
        KeyboardSwitcher.getResizeOverlay(keyboardSwitcher).setVisibility(View.GONE);
    }

    /**
     * Static wrappers let code holding only the listener reach the private hide and reset
     * routines.
     */
    public static void dismissResizePanel(ResizePanelMenuListener resizePanelMenuListener, View view) {
        resizePanelMenuListener.hideResizePanel(view);
    }

    public static void resetKeyboardHeight(ResizePanelMenuListener resizePanelMenuListener, View view) {
        resizePanelMenuListener.resetHeight(view);
    }

    public static void doNothing(View view) {
    }
}
