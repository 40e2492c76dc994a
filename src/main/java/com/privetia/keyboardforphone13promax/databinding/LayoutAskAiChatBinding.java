/*
 * Wraps the view tree of layout_ask_ai_chat in an object holding typed references to its root
 * LinearLayout and fifteen child views. These include standard widgets, a Lottie animation view, a
 * RoundedImageView and the app's own MaxWidthLinearLayout and CustomTextView types. Either inflate
 * overload inflates the layout and calls bind, which looks up each child by resource ID and builds
 * the binding only after all fifteen are found. A missing child makes bind report that ID's
 * resource name through ErrorReporter and return null. All references are final, so each binding
 * stays tied to the one tree it was built from.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.MaxWidthLinearLayout;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

/**
 * Holds one final reference per required view; an instance comes only from bind, after every
 * lookup has succeeded.
 */
public final class LayoutAskAiChatBinding implements ViewBinding {
  /**
   * Root of the chat item layout, returned by getRoot and not exposed as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aiResponseTell;

  @NonNull
  public final RoundedImageView assistantImage;

  /**
   * Here btnCopy is a RelativeLayout, while the response-card binding's btnCopy is an ImageView,
   * so each bind casts it to a different type.
   */
  @NonNull
  public final RelativeLayout btnCopy;

  @NonNull
  public final RelativeLayout btnShare;

  /**
   * Filled from R.id.imageView_sent; the underscore in the ID is dropped in this field name.
   */
  @NonNull
  public final ImageView imageViewSent;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgRegenerate;

  @NonNull
  public final LinearLayout layoutChatContent;

  @NonNull
  public final RelativeLayout layoutChatSent;

  @NonNull
  public final MaxWidthLinearLayout layoutReceivedChat;

  @NonNull
  public final MaxWidthLinearLayout layoutSuccessResponse;

  @NonNull
  public final LinearLayout layoutTextResponse;

  /**
   * Fully qualified here but the same LottieAnimationView type that bind imports and casts to.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieGeneratingText;

  @NonNull
  public final TextView tvChatSent;

  @NonNull
  public final CustomTextView tvCopy;

  /**
   * Private, so bind is the only caller, and it passes nothing it has not first checked for null.
   */
  private LayoutAskAiChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView aiResponseTell,
      @NonNull RoundedImageView assistantImage, @NonNull RelativeLayout btnCopy,
      @NonNull RelativeLayout btnShare, @NonNull ImageView imageViewSent,
      @NonNull ImageView imgCopy, @NonNull ImageView imgRegenerate,
      @NonNull LinearLayout layoutChatContent, @NonNull RelativeLayout layoutChatSent,
      @NonNull MaxWidthLinearLayout layoutReceivedChat,
      @NonNull MaxWidthLinearLayout layoutSuccessResponse, @NonNull LinearLayout layoutTextResponse,
      @NonNull com.airbnb.lottie.LottieAnimationView lottieGeneratingText,
      @NonNull TextView tvChatSent, @NonNull CustomTextView tvCopy) {
    this.rootView = rootView;
    this.aiResponseTell = aiResponseTell;
    this.assistantImage = assistantImage;
    this.btnCopy = btnCopy;
    this.btnShare = btnShare;
    this.imageViewSent = imageViewSent;
    this.imgCopy = imgCopy;
    this.imgRegenerate = imgRegenerate;
    this.layoutChatContent = layoutChatContent;
    this.layoutChatSent = layoutChatSent;
    this.layoutReceivedChat = layoutReceivedChat;
    this.layoutSuccessResponse = layoutSuccessResponse;
    this.layoutTextResponse = layoutTextResponse;
    this.lottieGeneratingText = lottieGeneratingText;
    this.tvChatSent = tvChatSent;
    this.tvCopy = tvCopy;
  }

  /**
   * Gives the LinearLayout that bind cast from its argument, for adding to a list or other
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller attaches the root later.
   */
  @NonNull
  public static LayoutAskAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAskAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater does not attach; a non-null parent only supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.layout_ask_ai_chat, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, searching its descendants for each required ID.
    return bind(root);
  }

  @NonNull
  public static LayoutAskAiChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id at the ID that failed so the code after the block can name it; falling
    // through to the return means all fifteen were found.
    missingId: {
      id = R.id.aiResponseTell;
      ImageView aiResponseTell = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (aiResponseTell == null) {
        break missingId;
      }

      id = R.id.assistantImage;
      // The cast holds only if the layout declares a RoundedImageView under this ID; another type
      // throws ClassCastException, not a missing-view report.
      RoundedImageView assistantImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (assistantImage == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      RelativeLayout btnCopy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnShare;
      RelativeLayout btnShare = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // Looked up under R.id.imageView_sent, the only ID here containing an underscore.
      id = R.id.imageView_sent;
      ImageView imageViewSent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewSent == null) {
        break missingId;
      }

      id = R.id.imgCopy;
      ImageView imgCopy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.imgRegenerate;
      ImageView imgRegenerate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRegenerate == null) {
        break missingId;
      }

      id = R.id.layoutChatContent;
      LinearLayout layoutChatContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChatContent == null) {
        break missingId;
      }

      id = R.id.layoutChatSent;
      RelativeLayout layoutChatSent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChatSent == null) {
        break missingId;
      }

      id = R.id.layoutReceivedChat;
      MaxWidthLinearLayout layoutReceivedChat = (MaxWidthLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutReceivedChat == null) {
        break missingId;
      }

      id = R.id.layoutSuccessResponse;
      MaxWidthLinearLayout layoutSuccessResponse = (MaxWidthLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccessResponse == null) {
        break missingId;
      }

      id = R.id.layoutTextResponse;
      LinearLayout layoutTextResponse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTextResponse == null) {
        break missingId;
      }

      id = R.id.lottieGeneratingText;
      // The casts to the app's own view types, here and for the MaxWidthLinearLayout and
      // CustomTextView lookups, must match the layout's tag types exactly.
      LottieAnimationView lottieGeneratingText = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieGeneratingText == null) {
        break missingId;
      }

      id = R.id.tvChatSent;
      TextView tvChatSent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatSent == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      CustomTextView tvCopy = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind expects the layout's root to be one.
      return new LayoutAskAiChatBinding((LinearLayout) rootView, aiResponseTell, assistantImage,
          btnCopy, btnShare, imageViewSent, imgCopy, imgRegenerate, layoutChatContent,
          layoutChatSent, layoutReceivedChat, layoutSuccessResponse, layoutTextResponse,
          lottieGeneratingText, tvChatSent, tvCopy);
    }
    // getResourceName turns the numeric ID into its package:id/entry form, so a missing tvCopy is
    // reported with a name ending in id/tvCopy.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only after a break, once the failure has been reported; the caller receives null in
    // place of a binding.
    return null;
  }
}
