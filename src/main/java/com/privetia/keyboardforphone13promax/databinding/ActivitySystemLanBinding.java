/*
 * Gives typed access to the views of the activity_system_lan layout, so callers avoid repeated id
 * lookups and casts. Callers either use an inflate overload, which inflates the layout and passes
 * its root to bind, or call bind on a root they already have. bind resolves each child by id,
 * casts it to its declared type, and hands all of them to the private constructor. The object
 * holds only final view references and no other state, and getRoot returns the outer LinearLayout,
 * which is also exposed as main.
 */
package com.privetia.keyboardforphone13promax.databinding;

import support.Errors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * once bind returns a binding.
 */
public final class ActivitySystemLanBinding implements ViewBinding {
    public final RecyclerView LanRV;
    public final ImageView backBtn;
    public final LinearLayout doneBtn;
    public final TextView doneedit;
    public final TextView editlan;
    public final FrameLayout framMedium;
    public final FrameLayout framSmall;
    public final RelativeLayout headerLayout;
    public final CustomTextView headerTitle;
    public final ImageView imgAddLanguage;
    public final ImageView keyBoardCheck;
    /**
     * Refers to the same object as rootView, because bind passes the cast root for both.
     */
    public final LinearLayout main;
    public final RelativeLayout rlBanner;
    public final RelativeLayout rlNative;
    /**
     * Typed as LinearLayout so getRoot can return that type without the caller casting.
     */
    private final LinearLayout rootView;
    public final CustomTextView textOfDone;
    public final CustomTextView textOfset;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only stores references, so argument order must match the call in bind; doneedit/editlan
     * share TextView and framMedium/framSmall share FrameLayout, so a swap there would still
     * compile but bind the wrong views.
     */
    private ActivitySystemLanBinding(LinearLayout rootView, RecyclerView LanRV, ImageView backBtn, LinearLayout doneBtn, TextView doneedit, TextView editlan, FrameLayout framMedium, FrameLayout framSmall, RelativeLayout headerLayout, CustomTextView headerTitle, ImageView imgAddLanguage, ImageView keyBoardCheck, LinearLayout main, RelativeLayout rlBanner, RelativeLayout rlNative, CustomTextView textOfDone, CustomTextView textOfset) {
        this.rootView = rootView;
        this.LanRV = LanRV;
        this.backBtn = backBtn;
        this.doneBtn = doneBtn;
        this.doneedit = doneedit;
        this.editlan = editlan;
        this.framMedium = framMedium;
        this.framSmall = framSmall;
        this.headerLayout = headerLayout;
        this.headerTitle = headerTitle;
        this.imgAddLanguage = imgAddLanguage;
        this.keyBoardCheck = keyBoardCheck;
        this.main = main;
        this.rlBanner = rlBanner;
        this.rlNative = rlNative;
        this.textOfDone = textOfDone;
        this.textOfset = textOfset;
    }

    /**
     * Inflates with no parent and attachToParent false, so the root gets no layout params from a
     * parent and is left detached.
     */
    public static ActivitySystemLanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since parent.addView would otherwise
     * throw NullPointerException.
     */
    public static ActivitySystemLanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching, so attachment happens only through the explicit addView below.
        View root = inflater.inflate(R.layout.activity_system_lan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each required child view; the first missing id is reported.
    public static ActivitySystemLanBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the missing
        // id for the message at the end.
        int id = R.id.LanRV;
        // findChildViewById searches the root's children and their subtrees and returns null when
        // no view has the id; the cast throws ClassCastException if the view found is of another
        // type.
        RecyclerView LanRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (LanRV != null) {
            id = R.id.backBtn;
            ImageView backBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backBtn != null) {
                id = R.id.doneBtn;
                LinearLayout doneBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (doneBtn != null) {
                    id = R.id.doneedit;
                    TextView doneedit = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (doneedit != null) {
                        id = R.id.editlan;
                        TextView editlan = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (editlan != null) {
                            id = R.id.framMedium;
                            FrameLayout framMedium = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (framMedium != null) {
                                id = R.id.framSmall;
                                FrameLayout framSmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (framSmall != null) {
                                    id = R.id.header_layout;
                                    RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (headerLayout != null) {
                                        id = R.id.headerTitle;
                                        CustomTextView headerTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (headerTitle != null) {
                                            id = R.id.imgAddLanguage;
                                            ImageView imgAddLanguage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (imgAddLanguage != null) {
                                                id = R.id.keyBoardCheck;
                                                ImageView keyBoardCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (keyBoardCheck != null) {
                                                    // The root is cast rather than looked up, since the
                                                    // lookup covers only its children; this cast runs
                                                    // only after the eleven lookups before it succeed
                                                    // and throws ClassCastException if the root is not a
                                                    // LinearLayout.
                                                    LinearLayout main = (LinearLayout) rootView;
                                                    id = R.id.rlBanner;
                                                    RelativeLayout rlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (rlBanner != null) {
                                                        id = R.id.rlNative;
                                                        RelativeLayout rlNative = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (rlNative != null) {
                                                            id = R.id.textOfDone;
                                                            CustomTextView textOfDone = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (textOfDone != null) {
                                                                id = R.id.textOfset;
                                                                CustomTextView textOfset = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (textOfset != null) {
                                                                    return new ActivitySystemLanBinding(main, LanRV, backBtn, doneBtn, doneedit, editlan, framMedium, framSmall, headerLayout, headerTitle, imgAddLanguage, keyBoardCheck, main, rlBanner, rlNative, textOfDone, textOfset);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; for example, if backBtn is absent, id still
        // holds R.id.backBtn and getResourceName turns it into its full package:type/entry name
        // for the message.
        Errors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if Errors.fail returns normally, in which case the caller gets null instead
        // of a binding.
        return null;
    }
}
