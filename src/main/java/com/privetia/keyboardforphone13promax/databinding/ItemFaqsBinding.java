/*
 * Binds the FAQ entry layout: a CardView root that holds a question container and an answer
 * container, their two texts, and an expand/collapse image. inflate builds R.layout.item_faqs and
 * passes its root to bind. bind fetches the five children by id, in the order the fields are
 * declared, and stores them for callers such as a list adapter. Unlike most item bindings here,
 * getRoot returns a CardView, so the layout's top view must be a CardView for bind to succeed.
 */
package com.privetia.keyboardforphone13promax.databinding;

import checks.Failures;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class ItemFaqsBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imgExpandCollapse;

    @NonNull
    public final LinearLayout llAnswerContainer;

    @NonNull
    public final LinearLayout llQuestionContainer;

    @NonNull
    public final TextView tvAnswer;

    @NonNull
    public final TextView tvQuestion;

    private ItemFaqsBinding(@NonNull CardView rootView, @NonNull ImageView imgExpandCollapse,
                            @NonNull LinearLayout llAnswerContainer,
                            @NonNull LinearLayout llQuestionContainer, @NonNull TextView tvAnswer,
                            @NonNull TextView tvQuestion) {
        this.rootView = rootView;
        this.imgExpandCollapse = imgExpandCollapse;
        this.llAnswerContainer = llAnswerContainer;
        this.llQuestionContainer = llQuestionContainer;
        this.tvAnswer = tvAnswer;
        this.tvQuestion = tvQuestion;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFaqsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the item is created detached, and its size depends only on its own layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFaqsBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without adding the view. The separate addView call
        // attaches it only when asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_faqs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFaqsBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported.
        int id;
        // Example: a layout with every view except tvAnswer passes the first three lookups, sets
        // id to R.id.tvAnswer, gets null and breaks here. The message then names tvAnswer, and
        // tvQuestion is never looked up.
        missingId: {
            id = R.id.imgExpandCollapse;
            ImageView imgExpandCollapse = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgExpandCollapse == null) {
                break missingId;
            }

            id = R.id.llAnswerContainer;
            LinearLayout llAnswerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAnswerContainer == null) {
                break missingId;
            }

            id = R.id.llQuestionContainer;
            LinearLayout llQuestionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llQuestionContainer == null) {
                break missingId;
            }

            id = R.id.tvAnswer;
            TextView tvAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tvQuestion;
            TextView tvQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            // The root cast is to CardView, not LinearLayout; a different root type throws
            // ClassCastException.
            return new ItemFaqsBinding((CardView) rootView, imgExpandCollapse, llAnswerContainer,
                    llQuestionContainer, tvAnswer, tvQuestion);
        }
        Failures.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Follows the failure call and is reached only if that call returns.
        return null;
    }
}
