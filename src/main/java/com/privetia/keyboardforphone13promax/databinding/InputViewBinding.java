/*
 * Binds the keyboard input layout, whose root is an InputView, exposing a height-change area, a
 * touch-blocker view and two nested bindings for included layouts. bind finds each child by id in
 * a fixed order. For the fake toast and the main keyboard frame, it hands the found view to that
 * binding class's own bind. The ifs are nested, so the first missing id ends the search and is the
 * one logged. Otherwise the root and all children go into the private constructor.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.keyboard.latin.InputView;

public final class InputViewBinding
implements ViewBinding {
    @NonNull
    private final InputView rootView;
    /**
     * Nested binding built by FakeToastBinding.bind from the child found under R.id.fakeToast.
     */
    @NonNull
    public final FakeToastBinding fakeToast;
    @NonNull
    public final RelativeLayout layoutChangeKeyboardHeight;
    /**
     * Kept as a plain View, because bind casts it to no narrower type.
     */
    @NonNull
    public final View layoutKeyboardTouchBlocker;
    /**
     * Nested binding built by MainKeyboardFrameBinding.bind from the child with id
     * main_keyboard_frame.
     */
    @NonNull
    public final MainKeyboardFrameBinding mainKeyboardFrame;

    @Override
    @NonNull
    public InputView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InputViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return InputViewBinding.inflate(layoutInflater, null, false);
    }

    private InputViewBinding(@NonNull InputView rootView, @NonNull FakeToastBinding fakeToast, @NonNull RelativeLayout layoutChangeKeyboardHeight, @NonNull View layoutKeyboardTouchBlocker, @NonNull MainKeyboardFrameBinding mainKeyboardFrame) {
        this.rootView = rootView;
        this.fakeToast = fakeToast;
        this.layoutChangeKeyboardHeight = layoutChangeKeyboardHeight;
        this.layoutKeyboardTouchBlocker = layoutKeyboardTouchBlocker;
        this.mainKeyboardFrame = mainKeyboardFrame;
    }

    @NonNull
    public static InputViewBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so when a nested if fails, the log at the end
        // reports the id of the first view not found.
        int id = R.id.fakeToast;
        View fakeToastView = ViewBindings.findChildViewById(view, id);
        if (fakeToastView != null) {
            // The nested bind runs before the remaining lookups, so it is called even if a later
            // child turns out to be missing.
            FakeToastBinding fakeToast = FakeToastBinding.bind(fakeToastView);
            id = R.id.layoutChangeKeyboardHeight;
            RelativeLayout layoutChangeKeyboardHeight = (RelativeLayout)ViewBindings.findChildViewById(view, id);
            if (layoutChangeKeyboardHeight != null) {
                id = R.id.layoutKeyboardTouchBlocker;
                View layoutKeyboardTouchBlocker = ViewBindings.findChildViewById(view, id);
                if (layoutKeyboardTouchBlocker != null) {
                    id = R.id.main_keyboard_frame;
                    View mainKeyboardFrameView = ViewBindings.findChildViewById(view, id);
                    if (mainKeyboardFrameView != null) {
                        MainKeyboardFrameBinding mainKeyboardFrame = MainKeyboardFrameBinding.bind(mainKeyboardFrameView);
                        // The root is cast to InputView, so the view passed in must be the root of
                        // input_view or the cast throws.
                        return new InputViewBinding((InputView)view, fakeToast, layoutChangeKeyboardHeight, layoutKeyboardTouchBlocker, mainKeyboardFrame);
                    }
                }
            }
        }
        ErrorLogger.log("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static InputViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates against the parent only for layout params; the add to the parent is done
        // explicitly below, before binding.
        View view = layoutInflater.inflate(R.layout.input_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return InputViewBinding.bind(view);
    }
}
