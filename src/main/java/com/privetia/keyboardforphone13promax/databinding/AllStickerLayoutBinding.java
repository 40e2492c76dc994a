/*
 * Holds typed references to the id-bearing views of the all_sticker_layout layout, whose root is a
 * ConstraintLayout. inflate builds that tree and hands its root to bind. bind resolves thirteen
 * child ids one after another and builds the binding only if every one is present; otherwise it
 * logs the first absent id and returns null. mainLayout is not looked up but is the root itself,
 * so it and getRoot() return the same view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class AllStickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout apped;

  @NonNull
  public final CustomCardView cardAddRemove;

  @NonNull
  public final ImageView checkBoxLang;

  @NonNull
  public final View clickOverlay;

  @NonNull
  public final LinearLayout get;

  @NonNull
  public final ImageView iconPremium;

  @NonNull
  public final ImageView imgAddNowIcon;

  @NonNull
  public final ImageView imgUnlockIcon;

  /**
   * Same object as the private root; bind fills it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView stickerRec;

  @NonNull
  public final TextView stickername;

  @NonNull
  public final LinearLayout topLay;

  @NonNull
  public final CustomTextView tvAddRemove;

  @NonNull
  public final TextView tvMoreCount;

  /**
   * Only bind calls this, after checking each lookup for null; it stores the references and
   * nothing else.
   */
  private AllStickerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout apped,
      @NonNull CustomCardView cardAddRemove, @NonNull ImageView checkBoxLang,
      @NonNull View clickOverlay, @NonNull LinearLayout get, @NonNull ImageView iconPremium,
      @NonNull ImageView imgAddNowIcon, @NonNull ImageView imgUnlockIcon,
      @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView stickerRec,
      @NonNull TextView stickername, @NonNull LinearLayout topLay,
      @NonNull CustomTextView tvAddRemove, @NonNull TextView tvMoreCount) {
    this.rootView = rootView;
    this.apped = apped;
    this.cardAddRemove = cardAddRemove;
    this.checkBoxLang = checkBoxLang;
    this.clickOverlay = clickOverlay;
    this.get = get;
    this.iconPremium = iconPremium;
    this.imgAddNowIcon = imgAddNowIcon;
    this.imgUnlockIcon = imgUnlockIcon;
    this.mainLayout = mainLayout;
    this.stickerRec = stickerRec;
    this.stickername = stickername;
    this.topLay = topLay;
    this.tvAddRemove = tvAddRemove;
    this.tvMoreCount = tvMoreCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllStickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params from a container
    // until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllStickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done below so that
    // inflate yields the layout root, which bind requires, instead of the parent.
    View root = inflater.inflate(R.layout.all_sticker_layout, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllStickerLayoutBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup survives the break and can be
    // named in the log.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.apped;
      LinearLayout apped = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (apped == null) {
        break missingId;
      }

      id = R.id.cardAddRemove;
      CustomCardView cardAddRemove = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardAddRemove == null) {
        break missingId;
      }

      id = R.id.checkBoxLang;
      ImageView checkBoxLang = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLang == null) {
        break missingId;
      }

      id = R.id.clickOverlay;
      // No cast here, so a view of any type carrying this id is accepted.
      View clickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickOverlay == null) {
        break missingId;
      }

      id = R.id.get;
      LinearLayout get = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (get == null) {
        break missingId;
      }

      id = R.id.iconPremium;
      ImageView iconPremium = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconPremium == null) {
        break missingId;
      }

      id = R.id.imgAddNowIcon;
      ImageView imgAddNowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAddNowIcon == null) {
        break missingId;
      }

      id = R.id.imgUnlockIcon;
      ImageView imgUnlockIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgUnlockIcon == null) {
        break missingId;
      }

      // This is a cast, not a lookup, and id keeps R.id.imgUnlockIcon. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than reaching the log.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.sticker_rec;
      // The id is sticker_rec while the field is stickerRec; only the id name appears in the
      // failure message.
      RecyclerView stickerRec = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stickerRec == null) {
        break missingId;
      }

      id = R.id.stickername;
      TextView stickername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stickername == null) {
        break missingId;
      }

      id = R.id.topLay;
      LinearLayout topLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.tvAddRemove;
      CustomTextView tvAddRemove = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddRemove == null) {
        break missingId;
      }

      id = R.id.tvMoreCount;
      TextView tvMoreCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCount == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups returned views; the root goes in both as the
      // private root and as mainLayout.
      return new AllStickerLayoutBinding((ConstraintLayout) rootView, apped, cardAddRemove,
          checkBoxLang, clickOverlay, get, iconPremium, imgAddNowIcon, imgUnlockIcon, mainLayout,
          stickerRec, stickername, topLay, tvAddRemove, tvMoreCount);
    }
    // Checks stop at the first null. If topLay and tvMoreCount are both absent, id holds
    // R.id.topLay, so only a name of the form package:id/topLay is logged.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.log("Missing required view with ID: ".concat(missingId));
    // Callers of bind or inflate get null in this case and must check for it before using the
    // result.
    return null;
  }
}
