/*
 * Connects the sticker preview layout to typed references: inflate builds the tree from
 * R.layout.activity_sticker_preview, and bind looks up each required child by id in a fixed order.
 * The first lookup that finds nothing stops the search, its resource name is reported through
 * ErrorLog, and null is returned. The LinearLayout root is not searched for; it is cast and stored
 * both as the root and as main. Fields are assigned once in the private constructor.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLog;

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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class ActivityStickerPreviewBinding implements ViewBinding {
  /**
   * The same object as main, since bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout admobBanner;

  @NonNull
  public final CustomCardView btnUnlockAll;

  @NonNull
  public final CustomCardView btnUnlockCoins;

  @NonNull
  public final CardView cardAddOrRemove;

  @NonNull
  public final RelativeLayout cardBAnner;

  @NonNull
  public final CustomCardView cardThemeType;

  @NonNull
  public final ImageView iconUnlockCoins;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final ImageView imgCategory;

  @NonNull
  public final LinearLayout layoutUnlockButtons;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView stickerPreviewRecyclerView;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final CustomTextView tvAddOrRemove;

  @NonNull
  public final CustomTextView tvHelperText;

  @NonNull
  public final CustomTextView tvPositiveBtn;

  @NonNull
  public final TextView tvThemeCategory;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUnlockCoins;

  /**
   * Reached only from bind once all nineteen child views have been found.
   */
  private ActivityStickerPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout admobBanner, @NonNull CustomCardView btnUnlockAll,
      @NonNull CustomCardView btnUnlockCoins, @NonNull CardView cardAddOrRemove,
      @NonNull RelativeLayout cardBAnner, @NonNull CustomCardView cardThemeType,
      @NonNull ImageView iconUnlockCoins, @NonNull ImageView imgBackButton,
      @NonNull ImageView imgCategory, @NonNull LinearLayout layoutUnlockButtons,
      @NonNull LinearLayout main, @NonNull RecyclerView stickerPreviewRecyclerView,
      @NonNull RelativeLayout toolbar, @NonNull CustomTextView tvAddOrRemove,
      @NonNull CustomTextView tvHelperText, @NonNull CustomTextView tvPositiveBtn,
      @NonNull TextView tvThemeCategory, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvUnlockCoins) {
    this.rootView = rootView;
    this.admobBanner = admobBanner;
    this.btnUnlockAll = btnUnlockAll;
    this.btnUnlockCoins = btnUnlockCoins;
    this.cardAddOrRemove = cardAddOrRemove;
    this.cardBAnner = cardBAnner;
    this.cardThemeType = cardThemeType;
    this.iconUnlockCoins = iconUnlockCoins;
    this.imgBackButton = imgBackButton;
    this.imgCategory = imgCategory;
    this.layoutUnlockButtons = layoutUnlockButtons;
    this.main = main;
    this.stickerPreviewRecyclerView = stickerPreviewRecyclerView;
    this.toolbar = toolbar;
    this.tvAddOrRemove = tvAddOrRemove;
    this.tvHelperText = tvHelperText;
    this.tvPositiveBtn = tvPositiveBtn;
    this.tvThemeCategory = tvThemeCategory;
    this.tvTitle = tvTitle;
    this.tvUnlockCoins = tvUnlockCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that every field was found under.
    return rootView;
  }

  @NonNull
  public static ActivityStickerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout params have no parent to resolve against, and the
    // result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attach set to false gives parent-based layout params; the view
    // is added to parent only through the addView call below.
    View root = inflater.inflate(R.layout.activity_sticker_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickerPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Code after this block runs only after a break, so id there always names the view that could
    // not be found.
    missingId: {
      // The order of these lookups decides which id gets logged when several views are missing,
      // because only the first failure is reported.
      id = R.id.admobBanner;
      FrameLayout admobBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (admobBanner == null) {
        break missingId;
      }

      id = R.id.btnUnlockAll;
      // A view with this id but a different class throws ClassCastException instead of giving
      // null.
      CustomCardView btnUnlockAll = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockAll == null) {
        break missingId;
      }

      id = R.id.btnUnlockCoins;
      CustomCardView btnUnlockCoins = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockCoins == null) {
        break missingId;
      }

      id = R.id.cardAddOrRemove;
      CardView cardAddOrRemove = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardAddOrRemove == null) {
        break missingId;
      }

      id = R.id.cardBAnner;
      RelativeLayout cardBAnner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardBAnner == null) {
        break missingId;
      }

      id = R.id.cardThemeType;
      CustomCardView cardThemeType = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardThemeType == null) {
        break missingId;
      }

      id = R.id.iconUnlockCoins;
      ImageView iconUnlockCoins = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconUnlockCoins == null) {
        break missingId;
      }

      // Several ids here use snake_case, such as img_back_button, img_category and
      // tv_theme_category, while their fields are camelCase, so renaming one side does not rename
      // the other.
      id = R.id.img_back_button;
      ImageView imgBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      id = R.id.img_category;
      ImageView imgCategory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.layoutUnlockButtons;
      LinearLayout layoutUnlockButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockButtons == null) {
        break missingId;
      }

      // The root needs no lookup or null check. The cast throws if the layout's root is not a
      // LinearLayout, and it runs before the remaining children are checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.stickerPreviewRecyclerView;
      // Only the RecyclerView itself is bound here; its items come from whatever adapter is later
      // attached to it.
      RecyclerView stickerPreviewRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stickerPreviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddOrRemove;
      CustomTextView tvAddOrRemove = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddOrRemove == null) {
        break missingId;
      }

      id = R.id.tvHelperText;
      CustomTextView tvHelperText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHelperText == null) {
        break missingId;
      }

      id = R.id.tvPositiveBtn;
      CustomTextView tvPositiveBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveBtn == null) {
        break missingId;
      }

      id = R.id.tv_theme_category;
      TextView tvThemeCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThemeCategory == null) {
        break missingId;
      }

      // This uses the same tv_title id as the rewards layout; the ids are looked up per root, so
      // one name in two layouts does not clash.
      id = R.id.tv_title;
      CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnlockCoins;
      CustomTextView tvUnlockCoins = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockCoins == null) {
        break missingId;
      }

      // rootView appears twice, as the root and as main, matching the cast above.
      return new ActivityStickerPreviewBinding((LinearLayout) rootView, admobBanner, btnUnlockAll,
          btnUnlockCoins, cardAddOrRemove, cardBAnner, cardThemeType, iconUnlockCoins,
          imgBackButton, imgCategory, layoutUnlockButtons, main, stickerPreviewRecyclerView, toolbar,
          tvAddOrRemove, tvHelperText, tvPositiveBtn, tvThemeCategory, tvTitle, tvUnlockCoins);
    }
    // Logs the full package:type/entry name of the first missing view, then returns null to the
    // caller instead of a binding.
    ErrorLog.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
