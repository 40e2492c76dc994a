/*
 * Holds typed references to the views of the activity_faqs layout, whose root is a FrameLayout.
 * Both inflate overloads inflate the layout detached and pass its root to bind. bind finds the
 * four child views in order and uses the root itself as main. It reports the first missing id by
 * name and then returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

import eightbitlab.com.blurview.BlurView;

public final class ActivityFaqsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Comes from the blurview library; this binding only locates it and performs no blur setup.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final RecyclerView rvFaqs;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityFaqsBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull ImageView imgBackButton, @NonNull FrameLayout main, @NonNull RecyclerView rvFaqs,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.imgBackButton = imgBackButton;
    this.main = main;
    this.rvFaqs = rvFaqs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets parent supply layout params for the root
    // without the parent being returned in its place.
    View root = inflater.inflate(R.layout.activity_faqs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.img_back_button;
      ImageView imgBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      // Taken from the root itself with a cast to FrameLayout, so a different root class throws
      // ClassCastException after blurView and img_back_button were found.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.rvFaqs;
      RecyclerView rvFaqs = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFaqs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityFaqsBinding((FrameLayout) rootView, blurView, imgBackButton, main, rvFaqs,
          tvTitle);
    }
    // Reached only through a break, with id holding the lookup that failed, for example
    // R.id.rvFaqs when the list view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
