/*
 * Wraps the inflated activity_keyboard_lang layout and holds direct references to its 18 named
 * child views so callers need no view lookups of their own. Control enters through either inflate
 * overload, which builds the view tree and passes its root to bind, or through bind directly when
 * a view tree already exists. bind looks up every required id in a fixed order and only builds an
 * instance once all of them resolve. If one is missing, the first failing id is reported through
 * BindingErrors.fail. Instances are immutable: every reference is final and set once by the
 * private constructor.
 */
package com.privetia.keyboardforphone13promax.databinding;

import helpers.BindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

/**
 * The public fields are filled only by the private constructor, which bind calls after every
 * lookup has succeeded. When bind returns an instance, none of the fields is null.
 */
public final class ActivityKeyboardLangBinding {
    public final LinearLayout addlan;
    public final FrameLayout admobBanner;
    public final RelativeLayout cardBAnner;
    public final CardView cardDictionaryDownloadOrDone;
    public final LinearLayout layoutBottom;
    public final RelativeLayout layoutDictionaryNotAvailable;
    public final LinearLayout layoutDownloadDone;
    public final LinearLayout layoutItems;
    public final LinearLayout layoutLanguageContainer;
    public final RelativeLayout layoutSystemOnly;
    public final LinearLayout linearLayout;
    /**
     * This is the same RelativeLayout object as rootView, because bind passes the cast root view
     * for both constructor arguments.
     */
    public final RelativeLayout main;
    public final ProgressBar progressbar;
    public final RecyclerView recyclerAddedLanguage;
    /**
     * Declared as a plain View because bind never casts it. Code that needs a more specific widget
     * API must cast it itself. It is looked up by the id switch_system_only, which does not follow
     * the camel-case spelling of the field name.
     */
    public final View switchSystemOnly;
    public final CustomTextView tvLanguageType;
    public final TextView tvStatus;
    public final LinearLayout viewBlocker;
    private final RelativeLayout rootView;

    /**
     * Returns the root RelativeLayout that bind received, ready to be passed to setContentView or
     * added to a parent.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from any
     * container.
     */
    public static ActivityKeyboardLangBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null, or the addView call fails with a
     * NullPointerException. When z is false, viewGroup only serves as the parent for generating
     * layout params and may be null.
     */
    public static ActivityKeyboardLangBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. bind needs that root. Attaching, when requested, is done separately by the
        // addView call below.
        View inflate = layoutInflater.inflate(R.layout.activity_keyboard_lang, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup is nested inside the success check of the one before it, so the first null
     * result skips every remaining lookup and falls through to the error report. Example: if
     * tvLanguageType is absent, i holds R.id.tvLanguageType when control leaves the nest, and the
     * message names that id.
     */
    public static ActivityKeyboardLangBinding bind(View view) {
        // i always holds the id most recently attempted, and the failure message after the nest
        // depends on it. Each new lookup must assign i before searching.
        int i = R.id.addlan;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.admobBanner;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                i = R.id.cardBAnner;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                if (relativeLayout != null) {
                    i = R.id.cardDictionaryDownloadOrDone;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
                    if (cardView != null) {
                        i = R.id.layoutBottom;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout2 != null) {
                            i = R.id.layoutDictionaryNotAvailable;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                            if (relativeLayout2 != null) {
                                i = R.id.layoutDownloadDone;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout3 != null) {
                                    i = R.id.layoutItems;
                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout4 != null) {
                                        i = R.id.layoutLanguageContainer;
                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout5 != null) {
                                            i = R.id.layoutSystemOnly;
                                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                            if (relativeLayout3 != null) {
                                                i = R.id.linearLayout;
                                                LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (linearLayout6 != null) {
                                                    // Assumes the passed view is itself a
                                                    // RelativeLayout. Any other root type throws
                                                    // ClassCastException here rather than reaching the
                                                    // missing-view report.
                                                    RelativeLayout relativeLayout4 = (RelativeLayout) view;
                                                    i = R.id.progressbar;
                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                                    if (progressBar != null) {
                                                        i = R.id.recyclerAddedLanguage;
                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                        View findChildViewById;
                                                        // The switch id is assigned to i inside the
                                                        // condition, so a missing switch is still reported
                                                        // by its own id. Because of short-circuit
                                                        // evaluation, the switch is searched only after the
                                                        // recycler view is found.
                                                        if (recyclerView != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.switch_system_only))) != null) {
                                                            i = R.id.tvLanguageType;
                                                            CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                            if (customTextView != null) {
                                                                i = R.id.tvStatus;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView != null) {
                                                                    i = R.id.viewBlocker;
                                                                    LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (linearLayout7 != null) {
                                                                        // The constructor is positional, so the argument
                                                                        // order must match its parameter list exactly. The
                                                                        // root appears twice, once as rootView and once as
                                                                        // main.
                                                                        return new ActivityKeyboardLangBinding(relativeLayout4, linearLayout, frameLayout, relativeLayout, cardView, linearLayout2, relativeLayout2, linearLayout3, linearLayout4, linearLayout5, relativeLayout3, linearLayout6, relativeLayout4, progressBar, recyclerView, findChildViewById, customTextView, textView, linearLayout7);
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
        // Reached only if BindingErrors.fail returns normally. In that case callers of bind and
        // inflate receive null instead of a binding.
        return null;
    }

    /**
     * Its parameter names are shifted relative to the locals in bind. For example, relativeLayout
     * here is the root, and relativeLayout2 is cardBAnner. Only position decides which view lands
     * in which field.
     */
    private ActivityKeyboardLangBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, FrameLayout frameLayout, RelativeLayout relativeLayout2, CardView cardView, LinearLayout linearLayout2, RelativeLayout relativeLayout3, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, RelativeLayout relativeLayout4, LinearLayout linearLayout6, RelativeLayout relativeLayout5, ProgressBar progressBar, RecyclerView recyclerView, View view, CustomTextView customTextView, TextView textView, LinearLayout linearLayout7) {
        this.rootView = relativeLayout;
        this.addlan = linearLayout;
        this.admobBanner = frameLayout;
        this.cardBAnner = relativeLayout2;
        this.cardDictionaryDownloadOrDone = cardView;
        this.layoutBottom = linearLayout2;
        this.layoutDictionaryNotAvailable = relativeLayout3;
        this.layoutDownloadDone = linearLayout3;
        this.layoutItems = linearLayout4;
        this.layoutLanguageContainer = linearLayout5;
        this.layoutSystemOnly = relativeLayout4;
        this.linearLayout = linearLayout6;
        this.main = relativeLayout5;
        this.progressbar = progressBar;
        this.recyclerAddedLanguage = recyclerView;
        this.switchSystemOnly = view;
        this.tvLanguageType = customTextView;
        this.tvStatus = textView;
        this.viewBlocker = linearLayout7;
    }
}
