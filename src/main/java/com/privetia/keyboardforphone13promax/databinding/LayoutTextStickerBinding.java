/*
 * Wraps a sticker layout made of a FrameLayout root and six required children: a CardView, a
 * rounded image, three ImageViews and a Lottie animation view. inflate creates
 * R.layout.layout_text_sticker, optionally adds it to a parent, and hands the root to bind. bind
 * resolves each child by id in a fixed order and passes them to the private constructor. If any
 * child is missing, bind names its resource to ErrorReporter.report and returns null instead of a
 * binding.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.R;

public final class LayoutTextStickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIc;

  @NonNull
  public final RoundedImageView imgTextSticker;

  @NonNull
  public final ImageView leftArrowIc;

  @NonNull
  public final LottieAnimationView lottieHandTap;

  @NonNull
  public final ImageView rightArrowIc;

  @NonNull
  public final CardView textStickerView;

  private LayoutTextStickerBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIc,
      @NonNull RoundedImageView imgTextSticker, @NonNull ImageView leftArrowIc,
      @NonNull LottieAnimationView lottieHandTap, @NonNull ImageView rightArrowIc,
      @NonNull CardView textStickerView) {
    this.rootView = rootView;
    this.closeIc = closeIc;
    this.imgTextSticker = imgTextSticker;
    this.leftArrowIc = leftArrowIc;
    this.lottieHandTap = lottieHandTap;
    this.rightArrowIc = rightArrowIc;
    this.textStickerView = textStickerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than
    // parent. Parent still supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_text_sticker, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly; the
    // one-argument inflate passes null with false and never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextStickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    // Example: if closeIc is found but imgTextSticker is not, the block exits with id set to
    // R.id.imgTextSticker, and leftArrowIc through textStickerView are never looked up.
    missingId: {
      id = R.id.closeIc;
      ImageView closeIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIc == null) {
        break missingId;
      }

      id = R.id.imgTextSticker;
      RoundedImageView imgTextSticker = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTextSticker == null) {
        break missingId;
      }

      id = R.id.leftArrowIc;
      ImageView leftArrowIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftArrowIc == null) {
        break missingId;
      }

      id = R.id.lottieHandTap;
      LottieAnimationView lottieHandTap = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieHandTap == null) {
        break missingId;
      }

      id = R.id.rightArrowIc;
      ImageView rightArrowIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIc == null) {
        break missingId;
      }

      id = R.id.textStickerView;
      CardView textStickerView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (textStickerView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for any other root type, even
      // when all six children were found.
      return new LayoutTextStickerBinding((FrameLayout) rootView, closeIc, imgTextSticker,
          leftArrowIc, lottieHandTap, rightArrowIc, textStickerView);
    }
    // getResourceName gives the package:type/entry form of id for the message, and throws
    // Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
