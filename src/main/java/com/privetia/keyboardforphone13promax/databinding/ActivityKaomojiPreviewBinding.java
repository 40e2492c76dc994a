/*
 * Binds the kaomoji preview layout, rooted in a LinearLayout, to typed fields. Either inflate
 * overload expands R.layout.activity_kaomoji_preview and routes the root through bind. bind checks
 * each required child before creating the holder, and getRoot then gives the view to show.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class ActivityKaomojiPreviewBinding implements ViewBinding {
  /**
   * Exposed through getRoot and, as the same object, through main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAddKaomoji;

  @NonNull
  public final LinearLayout btnRemoveKaomoji;

  @NonNull
  public final FrameLayout framSmall;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final RecyclerView kaomojiPreviewRecycleview;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final CustomTextView tvActivityName;

  /**
   * Arguments must arrive in declaration order. btnAddKaomoji and btnRemoveKaomoji share a type,
   * so swapping them would still compile but point each field at the other view.
   */
  private ActivityKaomojiPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddKaomoji, @NonNull LinearLayout btnRemoveKaomoji,
      @NonNull FrameLayout framSmall, @NonNull ImageView imgBackButton,
      @NonNull RecyclerView kaomojiPreviewRecycleview, @NonNull LinearLayout main,
      @NonNull RelativeLayout rlBanner, @NonNull RelativeLayout toolbar,
      @NonNull CustomTextView tvActivityName) {
    this.rootView = rootView;
    this.btnAddKaomoji = btnAddKaomoji;
    this.btnRemoveKaomoji = btnRemoveKaomoji;
    this.framSmall = framSmall;
    this.imgBackButton = imgBackButton;
    this.kaomojiPreviewRecycleview = kaomojiPreviewRecycleview;
    this.main = main;
    this.rlBanner = rlBanner;
    this.toolbar = toolbar;
    this.tvActivityName = tvActivityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityKaomojiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, producing a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityKaomojiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // bind needs that root. addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_kaomoji_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityKaomojiPreviewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported and null returned.
    int id;
    // The labeled block lets any failed check break out to the report below, with id still set to
    // the view that was missing.
    missingId: {
      id = R.id.btnAddKaomoji;
      LinearLayout btnAddKaomoji = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnAddKaomoji == null) {
        break missingId;
      }

      id = R.id.btnRemoveKaomoji;
      LinearLayout btnRemoveKaomoji = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveKaomoji == null) {
        break missingId;
      }

      id = R.id.framSmall;
      FrameLayout framSmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framSmall == null) {
        break missingId;
      }

      id = R.id.img_back_button;
      ImageView imgBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      id = R.id.kaomojiPreviewRecycleview;
      // If this ID belongs to a view that is not a RecyclerView, the cast throws instead of
      // reaching the report.
      RecyclerView kaomojiPreviewRecycleview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (kaomojiPreviewRecycleview == null) {
        break missingId;
      }

      // The root is reused as main rather than searched for, so the root must be a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rlBanner;
      RelativeLayout rlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvActivityName;
      CustomTextView tvActivityName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null.
      return new ActivityKaomojiPreviewBinding((LinearLayout) rootView, btnAddKaomoji,
          btnRemoveKaomoji, framSmall, imgBackButton, kaomojiPreviewRecycleview, main, rlBanner,
          toolbar, tvActivityName);
    }
    // Example: a layout without the toolbar passes the six lookups before it and breaks at
    // toolbar, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers must handle null.
    return null;
  }
}
