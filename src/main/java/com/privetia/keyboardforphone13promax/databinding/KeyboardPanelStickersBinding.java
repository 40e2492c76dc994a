/*
 * Collects eighteen views of the stickers panel into final fields, among them two
 * RecyclerView-based lists, a ConstraintLayout and several LinearLayout containers. inflate adds
 * the panel layout into a non-null parent and then binds that parent, so the parent is the root
 * that getRoot returns. bind walks the ids in a fixed order and leaves the labeled block at the
 * first lookup that returns null, then reports that id's resource name. Otherwise it passes all
 * eighteen views to the private constructor.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorThrower;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.Custom.CustomOuterRecyclerView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class KeyboardPanelStickersBinding {
  @NonNull
  public final CardView cardStickerContainer;

  /**
   * Declared as CustomOuterRecyclerView, so the view under emojiRV must be of that class for the
   * lookup's result to be assigned here.
   */
  @NonNull
  public final CustomOuterRecyclerView emojiRV;

  @NonNull
  public final LinearLayout get;

  @NonNull
  public final ImageView iconGetPremium;

  @NonNull
  public final ImageView iconUnlockFree;

  @NonNull
  public final ImageView imgThemeThumbnail;

  @NonNull
  public final LinearLayout layoutUnlockAll;

  @NonNull
  public final LinearLayout layoutUnlockButtons;

  @NonNull
  public final ConstraintLayout layoutUnlockDialog;

  @NonNull
  public final LinearLayout layoutWatchAd;

  @NonNull
  public final LinearLayout llGetSticker;

  /**
   * Bound from the id rl_headertext and typed as LinearLayout; the lookup follows this declared
   * type, whatever the id text says.
   */
  @NonNull
  public final LinearLayout rlHeadertext;

  @NonNull
  public final RecyclerView stickerType;

  @NonNull
  public final CustomTextView tvStickerSubTitle;

  @NonNull
  public final TextView tvThemeName;

  @NonNull
  public final CustomTextView tvUnlockAll;

  @NonNull
  public final CustomTextView tvWatchAd;

  @NonNull
  public final View viewClickBlocker;

  /**
   * Only bind calls this, after each of the eighteen views has been found.
   */
  private KeyboardPanelStickersBinding(@NonNull View rootView,
      @NonNull CardView cardStickerContainer, @NonNull CustomOuterRecyclerView emojiRV,
      @NonNull LinearLayout get, @NonNull ImageView iconGetPremium,
      @NonNull ImageView iconUnlockFree, @NonNull ImageView imgThemeThumbnail,
      @NonNull LinearLayout layoutUnlockAll, @NonNull LinearLayout layoutUnlockButtons,
      @NonNull ConstraintLayout layoutUnlockDialog, @NonNull LinearLayout layoutWatchAd,
      @NonNull LinearLayout llGetSticker, @NonNull LinearLayout rlHeadertext,
      @NonNull RecyclerView stickerType, @NonNull CustomTextView tvStickerSubTitle,
      @NonNull TextView tvThemeName, @NonNull CustomTextView tvUnlockAll,
      @NonNull CustomTextView tvWatchAd, @NonNull View viewClickBlocker) {
    this.rootView = rootView;
    this.cardStickerContainer = cardStickerContainer;
    this.emojiRV = emojiRV;
    this.get = get;
    this.iconGetPremium = iconGetPremium;
    this.iconUnlockFree = iconUnlockFree;
    this.imgThemeThumbnail = imgThemeThumbnail;
    this.layoutUnlockAll = layoutUnlockAll;
    this.layoutUnlockButtons = layoutUnlockButtons;
    this.layoutUnlockDialog = layoutUnlockDialog;
    this.layoutWatchAd = layoutWatchAd;
    this.llGetSticker = llGetSticker;
    this.rlHeadertext = rlHeadertext;
    this.stickerType = stickerType;
    this.tvStickerSubTitle = tvStickerSubTitle;
    this.tvThemeName = tvThemeName;
    this.tvUnlockAll = tvUnlockAll;
    this.tvWatchAd = tvWatchAd;
    this.viewClickBlocker = viewClickBlocker;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardPanelStickersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave the inflated views unattached, and bind would be handed null as
    // its root.
    if (parent == null) ErrorThrower.fail("parent");
    inflater.inflate(R.layout.keyboard_panel_stickers, parent);
    return bind(parent);
  }

  @NonNull
  public static KeyboardPanelStickersBinding bind(@NonNull View rootView) {
    // Records the id under test so the failure path can name it.
    int id;
    missingId: {
      // Lookups run in field order, and that order decides which id is reported when several are
      // absent; for example, with both stickerType and tvWatchAd missing, stickerType is named.
      id = R.id.cardStickerContainer;
      CardView cardStickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardStickerContainer == null) {
        break missingId;
      }

      id = R.id.emojiRV;
      // The generic lookup result is cast to CustomOuterRecyclerView at this assignment, so a view
      // of another class under emojiRV fails here instead of producing null.
      CustomOuterRecyclerView emojiRV = ViewBindings.findChildViewById(rootView, id);
      if (emojiRV == null) {
        break missingId;
      }

      id = R.id.get;
      LinearLayout get = ViewBindings.findChildViewById(rootView, id);
      if (get == null) {
        break missingId;
      }

      id = R.id.iconGetPremium;
      ImageView iconGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (iconGetPremium == null) {
        break missingId;
      }

      id = R.id.iconUnlockFree;
      ImageView iconUnlockFree = ViewBindings.findChildViewById(rootView, id);
      if (iconUnlockFree == null) {
        break missingId;
      }

      id = R.id.imgThemeThumbnail;
      ImageView imgThemeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThemeThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutUnlockAll;
      LinearLayout layoutUnlockAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockAll == null) {
        break missingId;
      }

      id = R.id.layoutUnlockButtons;
      LinearLayout layoutUnlockButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockButtons == null) {
        break missingId;
      }

      id = R.id.layoutUnlockDialog;
      ConstraintLayout layoutUnlockDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockDialog == null) {
        break missingId;
      }

      id = R.id.layoutWatchAd;
      LinearLayout layoutWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatchAd == null) {
        break missingId;
      }

      id = R.id.llGetSticker;
      LinearLayout llGetSticker = ViewBindings.findChildViewById(rootView, id);
      if (llGetSticker == null) {
        break missingId;
      }

      id = R.id.rl_headertext;
      LinearLayout rlHeadertext = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadertext == null) {
        break missingId;
      }

      id = R.id.stickerType;
      RecyclerView stickerType = ViewBindings.findChildViewById(rootView, id);
      if (stickerType == null) {
        break missingId;
      }

      id = R.id.tvStickerSubTitle;
      CustomTextView tvStickerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStickerSubTitle == null) {
        break missingId;
      }

      id = R.id.tvThemeName;
      TextView tvThemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeName == null) {
        break missingId;
      }

      id = R.id.tvUnlockAll;
      CustomTextView tvUnlockAll = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockAll == null) {
        break missingId;
      }

      id = R.id.tvWatchAd;
      CustomTextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      id = R.id.viewClickBlocker;
      View viewClickBlocker = ViewBindings.findChildViewById(rootView, id);
      if (viewClickBlocker == null) {
        break missingId;
      }

      // All eighteen references are non-null here. The argument order must match the constructor's
      // parameters, because several share a type, such as the LinearLayouts, and a swap would
      // still compile.
      return new KeyboardPanelStickersBinding(rootView, cardStickerContainer, emojiRV, get,
          iconGetPremium, iconUnlockFree, imgThemeThumbnail, layoutUnlockAll, layoutUnlockButtons,
          layoutUnlockDialog, layoutWatchAd, llGetSticker, rlHeadertext, stickerType,
          tvStickerSubTitle, tvThemeName, tvUnlockAll, tvWatchAd, viewClickBlocker);
    }
    // The resource name of the first missing id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }

  /**
   * Declared last, yet assigned first in the constructor.
   */
  private final View rootView;
}
