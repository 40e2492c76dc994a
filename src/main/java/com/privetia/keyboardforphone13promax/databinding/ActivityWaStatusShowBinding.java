/*
 * Gives typed access to the children of a layout whose root is a LinearLayout, among them a
 * RecyclerView, a CardView, a ConstraintLayout, icons and a title. inflate inflates the layout and
 * passes the root to bind. bind looks up each id in turn and either returns a binding holding all
 * of them, or reports the first missing id and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

/**
 * Instances come only from bind, through the private constructor, and every view field is final.
 */
public final class ActivityWaStatusShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CardView bottomHowToWork;

  @NonNull
  public final ConstraintLayout emptyStatusLinear;

  @NonNull
  public final FrameLayout framSmall;

  @NonNull
  public final ImageView imageView;

  /**
   * Not looked up by id: bind sets this to the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final ImageView statusInfoIcon;

  /**
   * Only the view is bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView statusRecyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityWaStatusShowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull ImageView backIcon,
      @NonNull CardView bottomHowToWork, @NonNull ConstraintLayout emptyStatusLinear,
      @NonNull FrameLayout framSmall, @NonNull ImageView imageView, @NonNull LinearLayout main,
      @NonNull RelativeLayout rlBanner, @NonNull ImageView statusInfoIcon,
      @NonNull RecyclerView statusRecyclerView, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.backIcon = backIcon;
    this.bottomHowToWork = bottomHowToWork;
    this.emptyStatusLinear = emptyStatusLinear;
    this.framSmall = framSmall;
    this.imageView = imageView;
    this.main = main;
    this.rlBanner = rlBanner;
    this.statusInfoIcon = statusInfoIcon;
    this.statusRecyclerView = statusRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaStatusShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaStatusShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards when asked, so bind receives the
    // layout root, not the parent. A parent must be passed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wa_status_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ActivityWaStatusShowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Any break leaves this block with id naming the view that was not found, skipping the
    // constructor call.
    missingId: {
      id = R.id.adsContainer;
      FrameLayout adsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      // Ids such as back_icon, empty_status_linear, status_info_icon and tv_title are snake case
      // in the layout while the fields are camel case. The lookup uses the id.
      id = R.id.back_icon;
      ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bottomHowToWork;
      CardView bottomHowToWork = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (bottomHowToWork == null) {
        break missingId;
      }

      id = R.id.empty_status_linear;
      ConstraintLayout emptyStatusLinear = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusLinear == null) {
        break missingId;
      }

      id = R.id.framSmall;
      FrameLayout framSmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framSmall == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than being
      // reported.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rlBanner;
      RelativeLayout rlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.status_info_icon;
      ImageView statusInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusInfoIcon == null) {
        break missingId;
      }

      id = R.id.statusRecyclerView;
      RecyclerView statusRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (statusRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, and the root is passed twice, as rootView and
      // as main.
      return new ActivityWaStatusShowBinding((LinearLayout) rootView, adsContainer, backIcon,
          bottomHowToWork, emptyStatusLinear, framSmall, imageView, main, rlBanner, statusInfoIcon,
          statusRecyclerView, tvTitle);
    }
    // For example, if statusRecyclerView is absent, the lookups before it have succeeded, id still
    // holds R.id.statusRecyclerView, and the message ends with that resource's name.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // Callers must check for null before touching any field.
    return null;
  }
}
