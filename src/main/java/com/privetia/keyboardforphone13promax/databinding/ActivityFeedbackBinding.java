/*
 * Binds the activity_feedback layout to typed references. inflate builds the view tree without
 * attaching it, optionally appends it to a parent, then hands the root to bind. bind resolves each
 * child by resource ID in a fixed order and calls the private constructor only when every one is
 * found; the constructor stores them in final fields. The root must be a LinearLayout, since it is
 * cast to that type and also exposed as main. Callers read the public fields after bind returns,
 * and nothing is looked up again later.
 */
package com.privetia.keyboardforphone13promax.databinding;

import helpers.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Root of the bound tree as handed to bind; getRoot returns it, and main refers to the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bug, GeneralFeedback, LaggingIssue, NeedImporment and Suggestion are the CustomTextView
   * children found under R.id entries of the same spelling; each is non-null once the constructor
   * runs.
   */
  @NonNull
  public final CustomTextView Bug;

  @NonNull
  public final CustomTextView GeneralFeedback;

  @NonNull
  public final CustomTextView LaggingIssue;

  @NonNull
  public final CustomTextView NeedImporment;

  @NonNull
  public final CustomTextView Suggestion;

  @NonNull
  public final NestedScrollView feedbackNestedScrollView;

  /**
   * Holds the view itself, so reading its text always gives the current content rather than a
   * snapshot taken at bind time.
   */
  @NonNull
  public final EditText issueET;

  /**
   * Alias for the root LinearLayout: bind fills it by casting rootView, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * The rate* fields come from the snake_case IDs rate_one to rate_five, renamed to camelCase;
   * rateOne maps to R.id.rate_one, and so on.
   */
  @NonNull
  public final RelativeLayout rateFive;

  @NonNull
  public final RelativeLayout rateFour;

  @NonNull
  public final RelativeLayout rateOne;

  @NonNull
  public final RelativeLayout rateThree;

  @NonNull
  public final RelativeLayout rateTwo;

  @NonNull
  public final CustomTextView submitBtn;

  /**
   * text1 to text5 are plain TextViews matched to the IDs text1 to text5, which bind looks up in
   * that order.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself just assigns.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView Bug,
      @NonNull CustomTextView GeneralFeedback, @NonNull CustomTextView LaggingIssue,
      @NonNull CustomTextView NeedImporment, @NonNull CustomTextView Suggestion,
      @NonNull NestedScrollView feedbackNestedScrollView, @NonNull EditText issueET,
      @NonNull LinearLayout main, @NonNull RelativeLayout rateFive, @NonNull RelativeLayout rateFour,
      @NonNull RelativeLayout rateOne, @NonNull RelativeLayout rateThree,
      @NonNull RelativeLayout rateTwo, @NonNull CustomTextView submitBtn, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5) {
    this.rootView = rootView;
    this.Bug = Bug;
    this.GeneralFeedback = GeneralFeedback;
    this.LaggingIssue = LaggingIssue;
    this.NeedImporment = NeedImporment;
    this.Suggestion = Suggestion;
    this.feedbackNestedScrollView = feedbackNestedScrollView;
    this.issueET = issueET;
    this.main = main;
    this.rateFive = rateFive;
    this.rateFour = rateFour;
    this.rateOne = rateOne;
    this.rateThree = rateThree;
    this.rateTwo = rateTwo;
    this.submitBtn = submitBtn;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Required by ViewBinding; hands back the stored reference, the same LinearLayout that was
    // passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the layout's root parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a non-null parent only supplies layout params, and attaching,
    // if wanted, is done by hand below.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Appends the root as the last child; when attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    // Returns whatever bind returns, so a missing child reaches inflate's caller the same way.
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported and null returned.
    int id;
    // Labeled block: each failed lookup breaks to the reporting code below with id still set to
    // the failing ID. For example, if issueET is absent, id equals R.id.issueET when
    // getResourceName runs.
    missingId: {
      id = R.id.Bug;
      // findChildViewById searches the root's descendants; a view of another class under this ID
      // fails the cast with ClassCastException instead of being reported.
      CustomTextView Bug = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (Bug == null) {
        break missingId;
      }

      id = R.id.GeneralFeedback;
      CustomTextView GeneralFeedback = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (GeneralFeedback == null) {
        break missingId;
      }

      id = R.id.LaggingIssue;
      CustomTextView LaggingIssue = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (LaggingIssue == null) {
        break missingId;
      }

      id = R.id.NeedImporment;
      CustomTextView NeedImporment = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (NeedImporment == null) {
        break missingId;
      }

      id = R.id.Suggestion;
      CustomTextView Suggestion = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (Suggestion == null) {
        break missingId;
      }

      id = R.id.feedbackNestedScrollView;
      NestedScrollView feedbackNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackNestedScrollView == null) {
        break missingId;
      }

      id = R.id.issueET;
      EditText issueET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (issueET == null) {
        break missingId;
      }

      // main needs no lookup and no null check because it is rootView; id is left unchanged here,
      // and every later lookup sets id again before it can break.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rate_five;
      RelativeLayout rateFive = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateFive == null) {
        break missingId;
      }

      id = R.id.rate_four;
      RelativeLayout rateFour = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateFour == null) {
        break missingId;
      }

      id = R.id.rate_one;
      RelativeLayout rateOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateOne == null) {
        break missingId;
      }

      id = R.id.rate_three;
      RelativeLayout rateThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateThree == null) {
        break missingId;
      }

      id = R.id.rate_two;
      RelativeLayout rateTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateTwo == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      CustomTextView submitBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The argument order must match the
      // constructor's parameters exactly, because several share a type and a swap would still
      // compile.
      return new ActivityFeedbackBinding((LinearLayout) rootView, Bug, GeneralFeedback,
          LaggingIssue, NeedImporment, Suggestion, feedbackNestedScrollView, issueET, main,
          rateFive, rateFour, rateOne, rateThree, rateTwo, submitBtn, text1, text2, text3, text4,
          text5);
    }
    // Turns the numeric ID into its full package:type/name string, so the report names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Null is the failure result; callers must check it before touching any field.
    return null;
  }
}
