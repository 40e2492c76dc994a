/*
 * Holds typed references to the seven id-bearing child views of the bottom_sheet_theme_picker
 * layout, whose root is a LinearLayout. inflate builds the tree and passes its root to bind, which
 * looks up each id in turn. It returns a binding only if none is missing; otherwise it logs the
 * first missing id and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLogger;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class BottomSheetThemePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCardView cardSheetType;

  @NonNull
  public final ImageView icDone;

  @NonNull
  public final ImageView ivSeetType;

  @NonNull
  public final RecyclerView rvThemes;

  @NonNull
  public final TextView tvSheetSubtitle;

  @NonNull
  public final CustomTextView tvSheetType;

  @NonNull
  public final CardView viewDragHandle;

  /**
   * Reached only from bind once all seven lookups have returned views.
   */
  private BottomSheetThemePickerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCardView cardSheetType, @NonNull ImageView icDone,
      @NonNull ImageView ivSeetType, @NonNull RecyclerView rvThemes,
      @NonNull TextView tvSheetSubtitle, @NonNull CustomTextView tvSheetType,
      @NonNull CardView viewDragHandle) {
    this.rootView = rootView;
    this.cardSheetType = cardSheetType;
    this.icDone = icDone;
    this.ivSeetType = ivSeetType;
    this.rvThemes = rvThemes;
    this.tvSheetSubtitle = tvSheetSubtitle;
    this.tvSheetType = tvSheetType;
    this.viewDragHandle = viewDragHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetThemePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetThemePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back and goes to bind; a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_theme_picker, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetThemePickerBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the failing id can be reported after the break.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.cardSheetType;
      CustomCardView cardSheetType = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardSheetType == null) {
        break missingId;
      }

      id = R.id.icDone;
      ImageView icDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icDone == null) {
        break missingId;
      }

      id = R.id.ivSeetType;
      ImageView ivSeetType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSeetType == null) {
        break missingId;
      }

      id = R.id.rvThemes;
      // If the view under this id is not a RecyclerView, the cast throws ClassCastException rather
      // than producing null.
      RecyclerView rvThemes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvThemes == null) {
        break missingId;
      }

      id = R.id.tvSheetSubtitle;
      TextView tvSheetSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSheetSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSheetType;
      CustomTextView tvSheetType = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSheetType == null) {
        break missingId;
      }

      id = R.id.viewDragHandle;
      CardView viewDragHandle = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (viewDragHandle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here,
      // after every lookup has passed.
      return new BottomSheetThemePickerBinding((LinearLayout) rootView, cardSheetType, icDone,
          ivSeetType, rvThemes, tvSheetSubtitle, tvSheetType, viewDragHandle);
    }
    // Only the first gap is named. With rvThemes and viewDragHandle both absent, id holds
    // R.id.rvThemes, so the log shows a name of the form package:id/rvThemes.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.log("Missing required view with ID: ".concat(missingId));
    // null reaches the caller of bind, and through it the caller of inflate.
    return null;
  }
}
