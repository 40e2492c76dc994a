/*
 * Binds the activity_key_sound layout, rooted in a RelativeLayout, to typed fields, including a
 * BlurView, a RecyclerView, a NestedScrollView and a CustomSeekBar. inflate expands the layout and
 * passes the root to bind. bind resolves every child by ID in a fixed order and builds the holder
 * only when none is missing. The fields are final, so each binding stays tied to the tree it was
 * created from, and getRoot returns that tree's root.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomSeekBar;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

import eightbitlab.com.blurview.BlurView;

public final class ActivityKeySoundBinding implements ViewBinding {
  /**
   * Returned by getRoot; main holds this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout admobBanner;

  @NonNull
  public final LinearLayout blocker;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final RelativeLayout cardBAnner;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final FrameLayout layoutItemContainer;

  @NonNull
  public final LinearLayout layoutOptionContainer;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Not found by ID: bind assigns the root here.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerSound;

  @NonNull
  public final LinearLayout sLayout4;

  /**
   * Declared as plain View, so bind accepts any view class under this ID without a cast.
   */
  @NonNull
  public final View settingSoundKeyIcon;

  @NonNull
  public final CustomTextView soundTextView;

  /**
   * Also plain View; only its presence is checked.
   */
  @NonNull
  public final View spacerView;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final TextView txtEnableStatus;

  @NonNull
  public final TextView txtVolume;

  @NonNull
  public final CustomSeekBar volumeSeekBar;

  /**
   * Parameter order must match the call in bind. Several parameters share a type (ImageView,
   * LinearLayout, FrameLayout, View, TextView), so a swapped pair compiles but links fields to the
   * wrong views.
   */
  private ActivityKeySoundBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout admobBanner, @NonNull LinearLayout blocker,
      @NonNull BlurView blurView, @NonNull RelativeLayout cardBAnner,
      @NonNull ImageView imageView, @NonNull ImageView imgBackButton,
      @NonNull FrameLayout layoutItemContainer, @NonNull LinearLayout layoutOptionContainer,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout main,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerSound,
      @NonNull LinearLayout sLayout4, @NonNull View settingSoundKeyIcon,
      @NonNull CustomTextView soundTextView, @NonNull View spacerView,
      @NonNull CustomTextView tvTitle, @NonNull TextView txtEnableStatus,
      @NonNull TextView txtVolume, @NonNull CustomSeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.admobBanner = admobBanner;
    this.blocker = blocker;
    this.blurView = blurView;
    this.cardBAnner = cardBAnner;
    this.imageView = imageView;
    this.imgBackButton = imgBackButton;
    this.layoutItemContainer = layoutItemContainer;
    this.layoutOptionContainer = layoutOptionContainer;
    this.linearLayout = linearLayout;
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.recyclerSound = recyclerSound;
    this.sLayout4 = sLayout4;
    this.settingSoundKeyIcon = settingSoundKeyIcon;
    this.soundTextView = soundTextView;
    this.spacerView = spacerView;
    this.tvTitle = tvTitle;
    this.txtEnableStatus = txtEnableStatus;
    this.txtVolume = txtVolume;
    this.volumeSeekBar = volumeSeekBar;
  }

  /**
   * The return type narrows ViewBinding's View to RelativeLayout, so callers get layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityKeySoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityKeySoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root instead of the parent. addView
    // attaches it afterward, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_key_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind is used for views that already exist, so inflated and pre-existing trees are
    // validated identically.
    return bind(root);
  }

  public static ActivityKeySoundBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported and null returned.
    int id;
    // Every failed check breaks to the code after the block, skipping the return, while id keeps
    // the value of the lookup that failed.
    missingId: {
      id = R.id.admobBanner;
      FrameLayout admobBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (admobBanner == null) {
        break missingId;
      }

      id = R.id.blocker;
      LinearLayout blocker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (blocker == null) {
        break missingId;
      }

      id = R.id.blurView;
      // BlurView comes from an external library. Like every other cast here, a view of the wrong
      // class under this ID throws ClassCastException rather than being reported.
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cardBAnner;
      RelativeLayout cardBAnner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardBAnner == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_back_button;
      ImageView imgBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      id = R.id.layoutItemContainer;
      FrameLayout layoutItemContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutItemContainer == null) {
        break missingId;
      }

      id = R.id.layoutOptionContainer;
      LinearLayout layoutOptionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is taken as main with a cast, not a lookup, so a root of any other class throws
      // here.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerSound;
      RecyclerView recyclerSound = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerSound == null) {
        break missingId;
      }

      // The resource entry is s_layout_4 while the field is sLayout4; error messages use the
      // resource form.
      id = R.id.s_layout_4;
      LinearLayout sLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sLayout4 == null) {
        break missingId;
      }

      id = R.id.setting_sound_key_icon;
      // No cast is needed because the field type is View.
      View settingSoundKeyIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingSoundKeyIcon == null) {
        break missingId;
      }

      id = R.id.soundTextView;
      CustomTextView soundTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (soundTextView == null) {
        break missingId;
      }

      id = R.id.spacerView;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtEnableStatus;
      TextView txtEnableStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEnableStatus == null) {
        break missingId;
      }

      id = R.id.txtVolume;
      // txtEnableStatus and txtVolume are plain TextView while nearby labels are CustomTextView;
      // each cast must match the class declared in the layout.
      TextView txtVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVolume == null) {
        break missingId;
      }

      id = R.id.volumeSeekBar;
      // Last lookup, so its failure is reported only when all earlier views were found.
      CustomSeekBar volumeSeekBar = (CustomSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the root passed twice: once as
      // rootView and once as main.
      return new ActivityKeySoundBinding((RelativeLayout) rootView, admobBanner, blocker, blurView,
          cardBAnner, imageView, imgBackButton, layoutItemContainer, layoutOptionContainer,
          linearLayout, main, nestedScrollView, recyclerSound, sLayout4, settingSoundKeyIcon,
          soundTextView, spacerView, tvTitle, txtEnableStatus, txtVolume, volumeSeekBar);
    }
    // Example: if both blocker and tv_title are absent, blocker is checked second and is the one
    // reported; tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers must test for null before touching any field.
    return null;
  }
}
