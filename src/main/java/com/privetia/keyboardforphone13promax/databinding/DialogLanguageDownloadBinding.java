/*
 * Holds typed references to the nine child views of the dialog_language_download layout. Among
 * them are a CircularProgressBar, a LottieAnimationView and a CustomCardView used as btnCancel.
 * inflate loads the layout and forwards the root to bind, which looks each view up by id in
 * declaration order. When every view is found, bind builds an instance with all fields filled.
 * When one is missing, it reports that id and returns null, so callers must check for null before
 * touching any field. The binding keeps no state beyond these references and drives neither the
 * progress bar nor the animation itself.
 */
package com.privetia.keyboardforphone13promax.databinding;

import reporting.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CircularProgressBar;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogLanguageDownloadBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as CustomCardView rather than a button class, so listeners are set on the card view
   * itself.
   */
  public final CustomCardView btnCancel;

  public final CircularProgressBar circularProgressBar;

  public final FrameLayout framMedium;

  public final LinearLayout layoutHio;

  public final LottieAnimationView lottieAnimationView;

  public final RelativeLayout rlNative;

  public final CustomTextView tvBottomBtn;

  public final CustomTextView tvDialogSubtitle;

  public final CustomTextView tvStatus;

  /**
   * Called only from bind once all nine lookups succeeded, so none of the final fields can be
   * null.
   */
  private DialogLanguageDownloadBinding(RelativeLayout rootView,
      CustomCardView btnCancel, CircularProgressBar circularProgressBar,
      FrameLayout framMedium, LinearLayout layoutHio,
      LottieAnimationView lottieAnimationView, RelativeLayout rlNative,
      CustomTextView tvBottomBtn, CustomTextView tvDialogSubtitle,
      CustomTextView tvStatus) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.circularProgressBar = circularProgressBar;
    this.framMedium = framMedium;
    this.layoutHio = layoutHio;
    this.lottieAnimationView = lottieAnimationView;
    this.rlNative = rlNative;
    this.tvBottomBtn = tvBottomBtn;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvStatus = tvStatus;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container provides layout params and nothing is attached.
   */
  public static DialogLanguageDownloadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLanguageDownloadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only shapes the layout params. When
    // attachToParent is true, the attach happens just below, and a null parent would throw there.
    View root = inflater.inflate(R.layout.dialog_language_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may return null here even though the root was already added to parent.
    return bind(root);
  }

  public static DialogLanguageDownloadBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported and null is returned.
    int id;
    // Any null lookup breaks out of this labeled block with id set to the id that failed. Only the
    // first gap is reported: if framMedium and tvStatus are both missing, the message names
    // framMedium, because it is checked third.
    missingId: {
      id = R.id.btnCancel;
      CustomCardView btnCancel = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      // The cast only succeeds if the view with this id is this project's CircularProgressBar; a
      // view of another type throws ClassCastException rather than taking the missing-view path.
      CircularProgressBar circularProgressBar = (CircularProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.framMedium;
      FrameLayout framMedium = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framMedium == null) {
        break missingId;
      }

      id = R.id.layoutHio;
      LinearLayout layoutHio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHio == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.rlNative;
      RelativeLayout rlNative = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNative == null) {
        break missingId;
      }

      id = R.id.tvBottomBtn;
      CustomTextView tvBottomBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtn == null) {
        break missingId;
      }

      id = R.id.tvDialogSubtitle;
      CustomTextView tvDialogSubtitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      CustomTextView tvStatus = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, otherwise the cast throws ClassCastException. The
      // arguments must follow the constructor's order, because the three CustomTextViews share a
      // type and a swap would still compile.
      return new DialogLanguageDownloadBinding((RelativeLayout) rootView, btnCancel,
          circularProgressBar, framMedium, layoutHio, lottieAnimationView, rlNative, tvBottomBtn,
          tvDialogSubtitle, tvStatus);
    }
    // Converts the failed id into its resource name for the report text.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }

  /**
   * Returns the getRoot object widened to View.
   */
  public View getRootView() {
    return getRoot();
  }
}
