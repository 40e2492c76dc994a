/*
 * Wraps the views of the activity_clipboard_setting layout in one object whose public final fields
 * each hold a required child, so callers reach them without their own id lookups. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind finds every child
 * by id, casts it to its declared type and hands all of them to the private constructor. When a
 * lookup comes back empty, bind reports the missing id's resource name through ErrorReporter and
 * returns null instead of a binding.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds one reference per required view. The fields are final and set once in the constructor, so
 * a binding stays tied to the single tree it was built from.
 */
public final class ActivityClipboardSettingBinding implements ViewBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final FrameLayout clickBlockerFrame;

  @NonNull
  public final FrameLayout clipSettingContainerFrame;

  @NonNull
  public final LinearLayout floatingPreviewKeyboard;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final LinearLayout layoutAutoDelete;

  @NonNull
  public final LinearLayout layoutClipboardHistory;

  @NonNull
  public final LinearLayout layoutCopiedItem;

  @NonNull
  public final LinearLayout layoutPinnedShortcuts;

  @NonNull
  public final LinearLayout layoutRecentItems;

  @NonNull
  public final LinearLayout layoutSaveScreenShots;

  @NonNull
  public final LinearLayout layoutUndoRedo;

  /**
   * The layout's root rather than a child. bind fills it by casting the root itself, so it is the
   * same object as rootView.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View spacerView;

  @NonNull
  public final FrameLayout suggestionBlockerFrame;

  /**
   * Declared as plain View, so bind assigns it without a cast. Code that needs widget-specific
   * calls has to cast it itself. The same holds for the other three toggle fields.
   */
  @NonNull
  public final View toggleClipboardHistory;

  @NonNull
  public final View toggleSaveScreenShots;

  @NonNull
  public final View toggleShowClipSuggestion;

  @NonNull
  public final View toggleShowUndoRedo;

  @NonNull
  public final CustomTextView tvAutoDeleteConfidenceValue;

  @NonNull
  public final CustomTextView tvRecentLimitValue;

  @NonNull
  public final TextView tvShortCutCount;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Returned by getRoot. It refers to the same RelativeLayout as main.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityClipboardSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull BlurView blurView, @NonNull FrameLayout clickBlockerFrame,
      @NonNull FrameLayout clipSettingContainerFrame, @NonNull LinearLayout floatingPreviewKeyboard,
      @NonNull ImageView imgBackButton, @NonNull LinearLayout layoutAutoDelete,
      @NonNull LinearLayout layoutClipboardHistory, @NonNull LinearLayout layoutCopiedItem,
      @NonNull LinearLayout layoutPinnedShortcuts, @NonNull LinearLayout layoutRecentItems,
      @NonNull LinearLayout layoutSaveScreenShots, @NonNull LinearLayout layoutUndoRedo,
      @NonNull RelativeLayout main, @NonNull NestedScrollView nestedScrollView,
      @NonNull View spacerView, @NonNull FrameLayout suggestionBlockerFrame,
      @NonNull View toggleClipboardHistory, @NonNull View toggleSaveScreenShots,
      @NonNull View toggleShowClipSuggestion, @NonNull View toggleShowUndoRedo,
      @NonNull CustomTextView tvAutoDeleteConfidenceValue, @NonNull CustomTextView tvRecentLimitValue,
      @NonNull TextView tvShortCutCount, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.clickBlockerFrame = clickBlockerFrame;
    this.clipSettingContainerFrame = clipSettingContainerFrame;
    this.floatingPreviewKeyboard = floatingPreviewKeyboard;
    this.imgBackButton = imgBackButton;
    this.layoutAutoDelete = layoutAutoDelete;
    this.layoutClipboardHistory = layoutClipboardHistory;
    this.layoutCopiedItem = layoutCopiedItem;
    this.layoutPinnedShortcuts = layoutPinnedShortcuts;
    this.layoutRecentItems = layoutRecentItems;
    this.layoutSaveScreenShots = layoutSaveScreenShots;
    this.layoutUndoRedo = layoutUndoRedo;
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.spacerView = spacerView;
    this.suggestionBlockerFrame = suggestionBlockerFrame;
    this.toggleClipboardHistory = toggleClipboardHistory;
    this.toggleSaveScreenShots = toggleSaveScreenShots;
    this.toggleShowClipSuggestion = toggleShowClipSuggestion;
    this.toggleShowUndoRedo = toggleShowUndoRedo;
    this.tvAutoDeleteConfidenceValue = tvAutoDeleteConfidenceValue;
    this.tvRecentLimitValue = tvRecentLimitValue;
    this.tvShortCutCount = tvShortCutCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent. The caller is left to add getRoot() to a window or container.
   */
  @NonNull
  public static ActivityClipboardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipboardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent then only supplies layout
    // parameters, and bind receives the layout's own root rather than the parent. Inflating with
    // true would return the parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.activity_clipboard_setting, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, since it is cast to one for main and for the constructor. A
   * differently typed root throws ClassCastException once the cast runs, instead of taking the
   * report path.
   */
  @NonNull
  public static ActivityClipboardSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // id is declared outside this labeled block so that after any break it still holds the id of
    // the view that failed. Success leaves the block only through its return statement.
    missingId: {
      id = R.id.blurView;
      // findChildViewById searches the root's descendants. The cast throws ClassCastException if
      // the layout gives this id a different view class.
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.clickBlockerFrame;
      FrameLayout clickBlockerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (clickBlockerFrame == null) {
        break missingId;
      }

      id = R.id.clipSettingContainerFrame;
      FrameLayout clipSettingContainerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (clipSettingContainerFrame == null) {
        break missingId;
      }

      id = R.id.floatingPreviewKeyboard;
      LinearLayout floatingPreviewKeyboard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (floatingPreviewKeyboard == null) {
        break missingId;
      }

      // The layout id is img_back_button while the field is imgBackButton. A rename on either side
      // must keep this R.id reference in step.
      id = R.id.img_back_button;
      ImageView imgBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      id = R.id.layoutAutoDelete;
      LinearLayout layoutAutoDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoDelete == null) {
        break missingId;
      }

      id = R.id.layoutClipboardHistory;
      LinearLayout layoutClipboardHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutClipboardHistory == null) {
        break missingId;
      }

      id = R.id.layoutCopiedItem;
      LinearLayout layoutCopiedItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCopiedItem == null) {
        break missingId;
      }

      id = R.id.layoutPinnedShortcuts;
      LinearLayout layoutPinnedShortcuts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPinnedShortcuts == null) {
        break missingId;
      }

      id = R.id.layoutRecentItems;
      LinearLayout layoutRecentItems = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentItems == null) {
        break missingId;
      }

      id = R.id.layoutSaveScreenShots;
      LinearLayout layoutSaveScreenShots = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveScreenShots == null) {
        break missingId;
      }

      id = R.id.layoutUndoRedo;
      LinearLayout layoutUndoRedo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUndoRedo == null) {
        break missingId;
      }

      // No lookup is needed because main is the root itself. This line runs only after the twelve
      // lookups above have succeeded.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.spacerView;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.suggestionBlockerFrame;
      FrameLayout suggestionBlockerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (suggestionBlockerFrame == null) {
        break missingId;
      }

      id = R.id.toggleClipboardHistory;
      // Fetched as plain View with no cast, so any view class the layout puts under this id is
      // accepted.
      View toggleClipboardHistory = ViewBindings.findChildViewById(rootView, id);
      if (toggleClipboardHistory == null) {
        break missingId;
      }

      id = R.id.toggleSaveScreenShots;
      View toggleSaveScreenShots = ViewBindings.findChildViewById(rootView, id);
      if (toggleSaveScreenShots == null) {
        break missingId;
      }

      id = R.id.toggleShowClipSuggestion;
      View toggleShowClipSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (toggleShowClipSuggestion == null) {
        break missingId;
      }

      id = R.id.toggleShowUndoRedo;
      View toggleShowUndoRedo = ViewBindings.findChildViewById(rootView, id);
      if (toggleShowUndoRedo == null) {
        break missingId;
      }

      id = R.id.tvAutoDeleteConfidenceValue;
      CustomTextView tvAutoDeleteConfidenceValue = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDeleteConfidenceValue == null) {
        break missingId;
      }

      id = R.id.tvRecentLimitValue;
      CustomTextView tvRecentLimitValue = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecentLimitValue == null) {
        break missingId;
      }

      id = R.id.tvShortCutCount;
      TextView tvShortCutCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortCutCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is passed twice: once as
      // rootView and once as main.
      return new ActivityClipboardSettingBinding((RelativeLayout) rootView, blurView,
          clickBlockerFrame, clipSettingContainerFrame, floatingPreviewKeyboard, imgBackButton,
          layoutAutoDelete, layoutClipboardHistory, layoutCopiedItem, layoutPinnedShortcuts,
          layoutRecentItems, layoutSaveScreenShots, layoutUndoRedo, main, nestedScrollView,
          spacerView, suggestionBlockerFrame, toggleClipboardHistory, toggleSaveScreenShots,
          toggleShowClipSuggestion, toggleShowUndoRedo, tvAutoDeleteConfidenceValue,
          tvRecentLimitValue, tvShortCutCount, tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing blurView yields a name
    // ending in id/blurView. Only the first missing view in lookup order is named. For example, if
    // both blurView and tvTitle are absent, only blurView appears in the report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers of bind and of both inflate overloads receive null on this path rather than a
    // binding.
    return null;
  }
}
