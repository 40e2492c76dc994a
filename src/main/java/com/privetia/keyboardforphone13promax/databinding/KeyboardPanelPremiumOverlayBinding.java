/*
 * Looks up the eleven views of the premium overlay panel and keeps them in final fields, so
 * callers reach them without their own findViewById calls. inflate adds the layout's views
 * straight into a caller-supplied parent and then runs bind on that parent, so the parent itself
 * becomes the root. bind checks each required id in a fixed order and builds the holder only when
 * every one is found. Otherwise it reports the resource name of the first id that was missing.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorThrower;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class KeyboardPanelPremiumOverlayBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was handed to bind; it is not one of the
   * looked-up children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout btnInBoardGetPrem;

  @NonNull
  public final LinearLayout btnInBoardPremLater;

  @NonNull
  public final CustomCardView cardBtnInBoardGetPrem;

  @NonNull
  public final CardView cardPremiumContainer;

  @NonNull
  public final View inBoardPremClose;

  @NonNull
  public final LottieAnimationView lottiePremium;

  @NonNull
  public final LinearLayout premiumButtonRow;

  @NonNull
  public final FrameLayout premiumContentRoot;

  @NonNull
  public final ImageView premiumCrownIcon;

  @NonNull
  public final CustomTextView premiumGetPremText;

  @NonNull
  public final CustomTextView premiumLaterText;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private KeyboardPanelPremiumOverlayBinding(@NonNull View rootView,
      @NonNull LinearLayout btnInBoardGetPrem, @NonNull LinearLayout btnInBoardPremLater,
      @NonNull CustomCardView cardBtnInBoardGetPrem, @NonNull CardView cardPremiumContainer,
      @NonNull View inBoardPremClose, @NonNull LottieAnimationView lottiePremium,
      @NonNull LinearLayout premiumButtonRow, @NonNull FrameLayout premiumContentRoot,
      @NonNull ImageView premiumCrownIcon, @NonNull CustomTextView premiumGetPremText,
      @NonNull CustomTextView premiumLaterText) {
    this.rootView = rootView;
    this.btnInBoardGetPrem = btnInBoardGetPrem;
    this.btnInBoardPremLater = btnInBoardPremLater;
    this.cardBtnInBoardGetPrem = cardBtnInBoardGetPrem;
    this.cardPremiumContainer = cardPremiumContainer;
    this.inBoardPremClose = inBoardPremClose;
    this.lottiePremium = lottiePremium;
    this.premiumButtonRow = premiumButtonRow;
    this.premiumContentRoot = premiumContentRoot;
    this.premiumCrownIcon = premiumCrownIcon;
    this.premiumGetPremText = premiumGetPremText;
    this.premiumLaterText = premiumLaterText;
  }

  /**
   * Returns the view bind was called with; after inflate that is the caller's parent, not a
   * freshly inflated view.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardPanelPremiumOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the two-argument inflate attaches only when its root is
    // non-null, and bind then searches inside this same parent.
    if (parent == null) ErrorThrower.fail("parent");
    // With a non-null root this call adds the inflated views to parent itself, so they sit beside
    // any children parent already had.
    inflater.inflate(R.layout.keyboard_panel_premium_overlay, parent);
    // bind searches all of parent's descendants, so a view with a matching id that parent held
    // before this call can be matched as well.
    return bind(parent);
  }

  /**
   * Works on any view whose descendants carry these ids; it neither inflates nor attaches
   * anything.
   */
  @NonNull
  public static KeyboardPanelPremiumOverlayBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that was not found.
    int id;
    // Any failed lookup breaks out of this block, which skips the constructor and falls through to
    // the error report below.
    missingId: {
      id = R.id.btnInBoardGetPrem;
      LinearLayout btnInBoardGetPrem = ViewBindings.findChildViewById(rootView, id);
      if (btnInBoardGetPrem == null) {
        break missingId;
      }

      id = R.id.btnInBoardPremLater;
      LinearLayout btnInBoardPremLater = ViewBindings.findChildViewById(rootView, id);
      if (btnInBoardPremLater == null) {
        break missingId;
      }

      id = R.id.cardBtnInBoardGetPrem;
      CustomCardView cardBtnInBoardGetPrem = ViewBindings.findChildViewById(rootView, id);
      if (cardBtnInBoardGetPrem == null) {
        break missingId;
      }

      id = R.id.cardPremiumContainer;
      CardView cardPremiumContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardPremiumContainer == null) {
        break missingId;
      }

      id = R.id.inBoardPremClose;
      View inBoardPremClose = ViewBindings.findChildViewById(rootView, id);
      if (inBoardPremClose == null) {
        break missingId;
      }

      id = R.id.lottiePremium;
      LottieAnimationView lottiePremium = ViewBindings.findChildViewById(rootView, id);
      if (lottiePremium == null) {
        break missingId;
      }

      id = R.id.premiumButtonRow;
      LinearLayout premiumButtonRow = ViewBindings.findChildViewById(rootView, id);
      if (premiumButtonRow == null) {
        break missingId;
      }

      id = R.id.premiumContentRoot;
      FrameLayout premiumContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (premiumContentRoot == null) {
        break missingId;
      }

      id = R.id.premiumCrownIcon;
      ImageView premiumCrownIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumCrownIcon == null) {
        break missingId;
      }

      id = R.id.premiumGetPremText;
      CustomTextView premiumGetPremText = ViewBindings.findChildViewById(rootView, id);
      if (premiumGetPremText == null) {
        break missingId;
      }

      id = R.id.premiumLaterText;
      CustomTextView premiumLaterText = ViewBindings.findChildViewById(rootView, id);
      if (premiumLaterText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new KeyboardPanelPremiumOverlayBinding(rootView, btnInBoardGetPrem,
          btnInBoardPremLater, cardBtnInBoardGetPrem, cardPremiumContainer, inBoardPremClose,
          lottiePremium, premiumButtonRow, premiumContentRoot, premiumCrownIcon, premiumGetPremText,
          premiumLaterText);
    }
    // getResourceName gives the package:type/entry form; for example, if btnInBoardGetPrem was
    // found but btnInBoardPremLater was not, the name ends in id/btnInBoardPremLater.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in check order is reported, even when later ones are missing too.
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
