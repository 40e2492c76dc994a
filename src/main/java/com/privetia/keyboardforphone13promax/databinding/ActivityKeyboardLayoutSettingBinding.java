/*
 * Wraps the inflated activity_keyboard_layout_setting layout in an immutable holder of typed
 * references to its 35 named views. These cover the header, the two style cards, the option rows
 * with their Lottie animations and toggles, and the banner container. Either inflate overload
 * creates the view tree from the layout resource and hands its root to bind. bind resolves each id
 * in a fixed nested order, tracking the last id tried. If every id resolves, it passes the views
 * positionally to the private constructor. Otherwise it reports the first missing id through
 * BindingErrors.fail. The root LinearLayout is stored twice, as rootView and as main.
 */
package com.privetia.keyboardforphone13promax.databinding;

import helpers.BindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

import eightbitlab.com.blurview.BlurView;

/**
 * Fields are assigned once, by the constructor, and are never reassigned. A binding obtained from
 * bind therefore holds non-null references to views inside one specific inflated tree. Keeping it
 * after that tree is discarded keeps those views reachable.
 */
public final class ActivityKeyboardLayoutSettingBinding {
    public final FrameLayout admobBanner;
    public final ImageView backBtn;
    /**
     * The two style cards use the project's CustomCardView type, so the layout must declare these
     * ids with that class, or the cast in bind throws ClassCastException.
     */
    public final CustomCardView cardAndroidStyle;
    public final RelativeLayout cardBAnner;
    public final CustomCardView cardOsStyle;
    public final LinearLayout doneBtn;
    public final TextView doneedit;
    public final TextView editlan;
    /**
     * Bound from the id header_layout, which bind spells with an underscore even though the field
     * is camel case. Renaming the id in the layout requires changing bind as well.
     */
    public final RelativeLayout headerLayout;
    public final CustomTextView headerTitle;
    public final ImageView htu;
    public final ImageView imgAddLanguage;
    /**
     * The two check images sit alongside cardAndroidStyle and cardOsStyle. They are separate
     * fields, so showing or hiding them is left to the calling code.
     */
    public final ImageView ivAndroidStyleCheck;
    public final ImageView ivKeyboardLayoutArrow;
    public final ImageView ivOsStyleCheck;
    public final ImageView keyBoardCheck;
    public final LinearLayout layoutDefaultKeyboard;
    public final LinearLayout layoutDefaultKeyboardHeader;
    public final LinearLayout layoutKeyboardHeight;
    public final LinearLayout layoutKeypressPopup;
    public final LinearLayout layoutNumberRow;
    public final LinearLayout layoutSingleComma;
    public final LinearLayout layoutStyleOptionsContainer;
    /**
     * The three Lottie views come from the com.airbnb.lottie library. Each pairs by name with one
     * option row (keypress popup, number row, single comma) and with one of the toggle views
     * below.
     */
    public final LottieAnimationView lottieKeypressPopup;
    public final LottieAnimationView lottieNumberRow;
    public final LottieAnimationView lottieSingleComma;
    /**
     * The same LinearLayout object as rootView, because bind passes the cast root for both
     * constructor arguments.
     */
    public final LinearLayout main;
    public final CustomTextView textOfDone;
    public final CustomTextView textOfset;
    /**
     * The three toggles are typed as plain View because bind returns
     * ViewBindings.findChildViewById results without casting. Code needing a specific widget type
     * has to cast.
     */
    public final View toggleKeypressPopup;
    public final View toggleNumberRow;
    public final View toggleSingleComma;
    /**
     * A BlurView from the eightbitlab blurview library. The layout must use that class for
     * topBlurView, or the cast in bind fails.
     */
    public final BlurView topBlurView;
    public final CustomTextView txtAndroidStyle;
    public final CustomTextView txtOsStyle;
    private final LinearLayout rootView;

    /**
     * Returns the root LinearLayout handed to bind, which is the view to install as the activity
     * content.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience form with no parent: the inflated root gets no parent-generated layout params
     * and is not attached anywhere.
     */
    public static ActivityKeyboardLayoutSettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing z as true with a null viewGroup fails at addView with a NullPointerException. With z
     * false, viewGroup is used only to shape the root's layout params.
     */
    public static ActivityKeyboardLayoutSettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so inflate returns the layout root, not viewGroup. bind must
        // receive the root, because it casts that view to LinearLayout and searches its
        // descendants.
        View inflate = layoutInflater.inflate(R.layout.activity_keyboard_layout_setting, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The nesting depth equals the number of required lookups, and each level runs only if the
     * previous lookup found its view. Adding a view means adding a level, assigning i before it,
     * and adding a matching constructor argument in the right position. Example: if the layout
     * lacks lottieNumberRow, the check at that level fails with i equal to R.id.lottieNumberRow.
     * Every later lookup is skipped, and the failure message names that id.
     */
    public static ActivityKeyboardLayoutSettingBinding bind(View view) {
        // i always holds the id of the most recent lookup attempt, which is how the code after the
        // nest knows which view was missing.
        int i = R.id.admobBanner;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.backBtn;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.cardAndroidStyle;
                CustomCardView customCardView = (CustomCardView) ViewBindings.findChildViewById(view, i);
                if (customCardView != null) {
                    i = R.id.cardBAnner;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        i = R.id.cardOsStyle;
                        CustomCardView customCardView2 = (CustomCardView) ViewBindings.findChildViewById(view, i);
                        if (customCardView2 != null) {
                            i = R.id.doneBtn;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                i = R.id.doneedit;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    i = R.id.editlan;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = R.id.header_layout;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                        if (relativeLayout2 != null) {
                                            i = R.id.headerTitle;
                                            CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                            if (customTextView != null) {
                                                i = R.id.htu;
                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView2 != null) {
                                                    i = R.id.imgAddLanguage;
                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView3 != null) {
                                                        i = R.id.ivAndroidStyleCheck;
                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (imageView4 != null) {
                                                            i = R.id.ivKeyboardLayoutArrow;
                                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                            if (imageView5 != null) {
                                                                i = R.id.ivOsStyleCheck;
                                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                if (imageView6 != null) {
                                                                    i = R.id.keyBoardCheck;
                                                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                    if (imageView7 != null) {
                                                                        i = R.id.layoutDefaultKeyboard;
                                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (linearLayout2 != null) {
                                                                            i = R.id.layoutDefaultKeyboardHeader;
                                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (linearLayout3 != null) {
                                                                                i = R.id.layoutKeyboardHeight;
                                                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                if (linearLayout4 != null) {
                                                                                    i = R.id.layoutKeypressPopup;
                                                                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                    if (linearLayout5 != null) {
                                                                                        i = R.id.layoutNumberRow;
                                                                                        LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                        if (linearLayout6 != null) {
                                                                                            i = R.id.layoutSingleComma;
                                                                                            LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                            if (linearLayout7 != null) {
                                                                                                i = R.id.layoutStyleOptionsContainer;
                                                                                                LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                if (linearLayout8 != null) {
                                                                                                    i = R.id.lottieKeypressPopup;
                                                                                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (lottieAnimationView != null) {
                                                                                                        i = R.id.lottieNumberRow;
                                                                                                        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (lottieAnimationView2 != null) {
                                                                                                            i = R.id.lottieSingleComma;
                                                                                                            LottieAnimationView lottieAnimationView3 = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (lottieAnimationView3 != null) {
                                                                                                                // The root is cast only after the first 25 lookups
                                                                                                                // succeed, so a root of the wrong type still first
                                                                                                                // passes those lookups and then throws
                                                                                                                // ClassCastException here, not the missing-view
                                                                                                                // report.
                                                                                                                LinearLayout linearLayout9 = (LinearLayout) view;
                                                                                                                i = R.id.textOfDone;
                                                                                                                CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (customTextView2 != null) {
                                                                                                                    i = R.id.textOfset;
                                                                                                                    CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                    View findChildViewById;
                                                                                                                    View findChildViewById2;
                                                                                                                    View findChildViewById3;
                                                                                                                    // Each toggle id is assigned to i inside the
                                                                                                                    // condition before it is searched. Short-circuit
                                                                                                                    // evaluation stops at the first missing toggle, so i
                                                                                                                    // names exactly that one. Example: if
                                                                                                                    // toggleNumberRow is absent, textOfset and
                                                                                                                    // toggleKeypressPopup succeed, i becomes
                                                                                                                    // R.id.toggleNumberRow, the lookup returns null, and
                                                                                                                    // toggleSingleComma is never searched.
                                                                                                                    if (customTextView3 != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.toggleKeypressPopup))) != null && (findChildViewById2 = ViewBindings.findChildViewById(view, (i = R.id.toggleNumberRow))) != null && (findChildViewById3 = ViewBindings.findChildViewById(view, (i = R.id.toggleSingleComma))) != null) {
                                                                                                                        i = R.id.topBlurView;
                                                                                                                        BlurView blurView = (BlurView) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (blurView != null) {
                                                                                                                            i = R.id.txtAndroidStyle;
                                                                                                                            CustomTextView customTextView4 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (customTextView4 != null) {
                                                                                                                                i = R.id.txtOsStyle;
                                                                                                                                CustomTextView customTextView5 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (customTextView5 != null) {
                                                                                                                                    // A positional call with 36 arguments. linearLayout9
                                                                                                                                    // appears first as the root and again in the 28th
                                                                                                                                    // position as main. Swapping two arguments of the
                                                                                                                                    // same type would compile but store views in the
                                                                                                                                    // wrong fields.
                                                                                                                                    return new ActivityKeyboardLayoutSettingBinding(linearLayout9, frameLayout, imageView, customCardView, relativeLayout, customCardView2, linearLayout, textView, textView2, relativeLayout2, customTextView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, lottieAnimationView, lottieAnimationView2, lottieAnimationView3, linearLayout9, customTextView2, customTextView3, findChildViewById, findChildViewById2, findChildViewById3, blurView, customTextView4, customTextView5);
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
        }
        // Report the first view that could not be found
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Reached only when BindingErrors.fail returns without throwing. bind, and therefore both
        // inflate overloads, then hand back null.
        return null;
    }

    /**
     * Parameter names here do not line up with the locals in bind. For example, linearLayout2 here
     * is doneBtn, which bind calls linearLayout, and linearLayout9 here is
     * layoutStyleOptionsContainer, not the root. Only argument position determines which field
     * each view fills.
     */
    private ActivityKeyboardLayoutSettingBinding(LinearLayout linearLayout, FrameLayout frameLayout, ImageView imageView, CustomCardView customCardView, RelativeLayout relativeLayout, CustomCardView customCardView2, LinearLayout linearLayout2, TextView textView, TextView textView2, RelativeLayout relativeLayout2, CustomTextView customTextView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, LottieAnimationView lottieAnimationView3, LinearLayout linearLayout10, CustomTextView customTextView2, CustomTextView customTextView3, View view, View view2, View view3, BlurView blurView, CustomTextView customTextView4, CustomTextView customTextView5) {
        // The first parameter is always the cast root view and becomes the value returned by
        // getRoot.
        this.rootView = linearLayout;
        this.admobBanner = frameLayout;
        this.backBtn = imageView;
        this.cardAndroidStyle = customCardView;
        this.cardBAnner = relativeLayout;
        this.cardOsStyle = customCardView2;
        this.doneBtn = linearLayout2;
        this.doneedit = textView;
        this.editlan = textView2;
        this.headerLayout = relativeLayout2;
        this.headerTitle = customTextView;
        this.htu = imageView2;
        this.imgAddLanguage = imageView3;
        this.ivAndroidStyleCheck = imageView4;
        this.ivKeyboardLayoutArrow = imageView5;
        this.ivOsStyleCheck = imageView6;
        this.keyBoardCheck = imageView7;
        this.layoutDefaultKeyboard = linearLayout3;
        this.layoutDefaultKeyboardHeader = linearLayout4;
        this.layoutKeyboardHeight = linearLayout5;
        this.layoutKeypressPopup = linearLayout6;
        this.layoutNumberRow = linearLayout7;
        this.layoutSingleComma = linearLayout8;
        this.layoutStyleOptionsContainer = linearLayout9;
        this.lottieKeypressPopup = lottieAnimationView;
        this.lottieNumberRow = lottieAnimationView2;
        this.lottieSingleComma = lottieAnimationView3;
        // linearLayout10 receives the same root object as linearLayout, so main and rootView refer
        // to one view.
        this.main = linearLayout10;
        this.textOfDone = customTextView2;
        this.textOfset = customTextView3;
        this.toggleKeypressPopup = view;
        this.toggleNumberRow = view2;
        this.toggleSingleComma = view3;
        this.topBlurView = blurView;
        this.txtAndroidStyle = customTextView4;
        this.txtOsStyle = customTextView5;
    }
}
