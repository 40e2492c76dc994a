/*
 * Wraps the views of the activity_clipboard_shortcuts layout, whose root is a LinearLayout, in one
 * object with a final field per required child. Both inflate overloads build that layout and pass
 * its root to bind. bind looks up each child by id, casts it and passes all of them to the private
 * constructor. A missing child is reported by resource name through ErrorReporter, and bind then
 * returns null in place of a binding.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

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

/**
 * Uses the same lookup-then-construct sequence as the clipboard setting binding, with fewer views
 * and a LinearLayout root.
 */
public final class ActivityClipboardShortcutsBinding implements ViewBinding {
  /**
   * Typed as the app's CustomCardView rather than CardView, so the layout must declare that class
   * or a subclass under badgeCount, or the cast in bind fails.
   */
  @NonNull
  public final CustomCardView badgeCount;

  @NonNull
  public final CardView cardAddShortcut;

  @NonNull
  public final CardView cardClipboardSetting;

  @NonNull
  public final CardView cardEmptyState;

  @NonNull
  public final CardView cardSampleSuggestions;

  @NonNull
  public final CardView cardShortcutsList;

  @NonNull
  public final LinearLayout floatingBtnAdd;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final ImageView ivClipboardSetting;

  @NonNull
  public final LinearLayout layoutSampleItems;

  /**
   * The root layout itself rather than a child. It is the same object as rootView.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvSampleSuggestions;

  @NonNull
  public final RecyclerView rvShortcuts;

  @NonNull
  public final CustomTextView tvSampleHeader;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final TextView tvWordCount;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityClipboardShortcutsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCardView badgeCount, @NonNull CardView cardAddShortcut,
      @NonNull CardView cardClipboardSetting, @NonNull CardView cardEmptyState,
      @NonNull CardView cardSampleSuggestions, @NonNull CardView cardShortcutsList,
      @NonNull LinearLayout floatingBtnAdd, @NonNull ImageView imgBackButton,
      @NonNull ImageView ivClipboardSetting, @NonNull LinearLayout layoutSampleItems,
      @NonNull LinearLayout main, @NonNull RecyclerView rvSampleSuggestions,
      @NonNull RecyclerView rvShortcuts, @NonNull CustomTextView tvSampleHeader,
      @NonNull CustomTextView tvTitle, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.badgeCount = badgeCount;
    this.cardAddShortcut = cardAddShortcut;
    this.cardClipboardSetting = cardClipboardSetting;
    this.cardEmptyState = cardEmptyState;
    this.cardSampleSuggestions = cardSampleSuggestions;
    this.cardShortcutsList = cardShortcutsList;
    this.floatingBtnAdd = floatingBtnAdd;
    this.imgBackButton = imgBackButton;
    this.ivClipboardSetting = ivClipboardSetting;
    this.layoutSampleItems = layoutSampleItems;
    this.main = main;
    this.rvSampleSuggestions = rvSampleSuggestions;
    this.rvShortcuts = rvShortcuts;
    this.tvSampleHeader = tvSampleHeader;
    this.tvTitle = tvTitle;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipboardShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipboardShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout parameters. bind then gets the
    // layout's own LinearLayout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_clipboard_shortcuts, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. The cast for main runs after ten lookups and throws
   * ClassCastException for any other root type, rather than reporting.
   */
  @NonNull
  public static ActivityClipboardShortcutsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // id lives outside the labeled block so that after a break it still names the view that
    // failed. The only exit on success is the return at the end of the block.
    missingId: {
      id = R.id.badgeCount;
      CustomCardView badgeCount = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      id = R.id.cardAddShortcut;
      CardView cardAddShortcut = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardAddShortcut == null) {
        break missingId;
      }

      id = R.id.cardClipboardSetting;
      CardView cardClipboardSetting = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardClipboardSetting == null) {
        break missingId;
      }

      id = R.id.cardEmptyState;
      CardView cardEmptyState = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardEmptyState == null) {
        break missingId;
      }

      id = R.id.cardSampleSuggestions;
      CardView cardSampleSuggestions = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardSampleSuggestions == null) {
        break missingId;
      }

      id = R.id.cardShortcutsList;
      CardView cardShortcutsList = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardShortcutsList == null) {
        break missingId;
      }

      id = R.id.floatingBtnAdd;
      LinearLayout floatingBtnAdd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (floatingBtnAdd == null) {
        break missingId;
      }

      id = R.id.img_back_button;
      ImageView imgBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      id = R.id.ivClipboardSetting;
      ImageView ivClipboardSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClipboardSetting == null) {
        break missingId;
      }

      // The layout id is layout_sample_items while the field is layoutSampleItems, so a rename
      // must keep this reference in step.
      id = R.id.layout_sample_items;
      LinearLayout layoutSampleItems = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSampleItems == null) {
        break missingId;
      }

      // main needs no lookup because it is the root, cast once here and again when the constructor
      // is called.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rvSampleSuggestions;
      RecyclerView rvSampleSuggestions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSampleSuggestions == null) {
        break missingId;
      }

      id = R.id.rvShortcuts;
      RecyclerView rvShortcuts = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShortcuts == null) {
        break missingId;
      }

      id = R.id.tvSampleHeader;
      CustomTextView tvSampleHeader = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSampleHeader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWordCount;
      TextView tvWordCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new ActivityClipboardShortcutsBinding((LinearLayout) rootView, badgeCount,
          cardAddShortcut, cardClipboardSetting, cardEmptyState, cardSampleSuggestions,
          cardShortcutsList, floatingBtnAdd, imgBackButton, ivClipboardSetting, layoutSampleItems,
          main, rvSampleSuggestions, rvShortcuts, tvSampleHeader, tvTitle, tvWordCount);
    }
    // The name comes back in package:type/entry form. If badgeCount and tvWordCount are both
    // missing, only badgeCount's name is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers of bind and of both inflate overloads get null here, with no binding object.
    return null;
  }
}
