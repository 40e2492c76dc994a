/*
 * Binds the activity_permission layout, exposing its LinearLayout root and twelve looked-up
 * children, among them a LottieAnimationView and several CustomTextView labels, as final typed
 * fields. Both inflate overloads inflate the layout and hand the tree to bind. Bind looks up each
 * child in a fixed order inside a labeled block and reaches the constructor only when all are
 * found. On the first missing child it leaves the block, reports that id's resource name through
 * ErrorLogger and returns null, so callers must null-check the result before touching any field.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.ErrorLogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout admobBanner;

  @NonNull
  public final RelativeLayout cardBAnner;

  @NonNull
  public final ImageView enableBg;

  @NonNull
  public final LinearLayout enableBgLay;

  @NonNull
  public final LinearLayout imgSwitch1EnableKeyboard;

  /**
   * Typed as CustomTextView while imgSwitch1EnableKeyboard is a LinearLayout; bind casts each to
   * its declared type, so a view of another type under this id throws ClassCastException.
   */
  @NonNull
  public final CustomTextView imgSwitch2SetDefaultKeyboard;

  @NonNull
  public final LinearLayout layoutSetupDone;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Same object as the private rootView, filled in bind from the root cast rather than from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CustomTextView stepTextName;

  @NonNull
  public final CustomTextView txtSubTitlePermi;

  @NonNull
  public final CustomTextView txtTitlePermission;

  @NonNull
  public final ImageView viewTick1;

  /**
   * Private and called only from bind after every lookup has succeeded, so each field receives a
   * non-null view.
   */
  private ActivityPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout admobBanner, @NonNull RelativeLayout cardBAnner,
      @NonNull ImageView enableBg, @NonNull LinearLayout enableBgLay,
      @NonNull LinearLayout imgSwitch1EnableKeyboard,
      @NonNull CustomTextView imgSwitch2SetDefaultKeyboard,
      @NonNull LinearLayout layoutSetupDone, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull LinearLayout main, @NonNull CustomTextView stepTextName,
      @NonNull CustomTextView txtSubTitlePermi, @NonNull CustomTextView txtTitlePermission,
      @NonNull ImageView viewTick1) {
    this.rootView = rootView;
    this.admobBanner = admobBanner;
    this.cardBAnner = cardBAnner;
    this.enableBg = enableBg;
    this.enableBgLay = enableBgLay;
    this.imgSwitch1EnableKeyboard = imgSwitch1EnableKeyboard;
    this.imgSwitch2SetDefaultKeyboard = imgSwitch2SetDefaultKeyboard;
    this.layoutSetupDone = layoutSetupDone;
    this.lottieAnimationView = lottieAnimationView;
    this.main = main;
    this.stepTextName = stepTextName;
    this.txtSubTitlePermi = txtSubTitlePermi;
    this.txtTitlePermission = txtTitlePermission;
    this.viewTick1 = viewTick1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is attached
   * nowhere.
   */
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens through the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step first stores its id in the shared id variable and then tests the lookup; that order
   * lets the error path name exactly the view that was absent.
   */
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in field-name order rather than layout order: if both cardBAnner and viewTick1
      // were absent, the report would name cardBAnner because its check comes first.
      id = R.id.admobBanner;
      FrameLayout admobBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (admobBanner == null) {
        break missingId;
      }

      id = R.id.cardBAnner;
      RelativeLayout cardBAnner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardBAnner == null) {
        break missingId;
      }

      id = R.id.enable_bg;
      ImageView enableBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (enableBg == null) {
        break missingId;
      }

      id = R.id.enable_bg_lay;
      LinearLayout enableBgLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (enableBgLay == null) {
        break missingId;
      }

      id = R.id.imgSwitch1EnableKeyboard;
      LinearLayout imgSwitch1EnableKeyboard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch1EnableKeyboard == null) {
        break missingId;
      }

      id = R.id.imgSwitch2SetDefaultKeyboard;
      CustomTextView imgSwitch2SetDefaultKeyboard = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch2SetDefaultKeyboard == null) {
        break missingId;
      }

      id = R.id.layout_setup_done;
      LinearLayout layoutSetupDone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSetupDone == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // No id is assigned here, so this step cannot trigger the report; a root that is not a
      // LinearLayout throws ClassCastException instead.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.stepTextName;
      CustomTextView stepTextName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (stepTextName == null) {
        break missingId;
      }

      id = R.id.txtSubTitlePermi;
      CustomTextView txtSubTitlePermi = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitlePermi == null) {
        break missingId;
      }

      id = R.id.txtTitlePermission;
      CustomTextView txtTitlePermission = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitlePermission == null) {
        break missingId;
      }

      id = R.id.viewTick1;
      ImageView viewTick1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewTick1 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; rootView is passed twice, once as the root
      // and once as main.
      return new ActivityPermissionBinding((LinearLayout) rootView, admobBanner, cardBAnner,
          enableBg, enableBgLay, imgSwitch1EnableKeyboard, imgSwitch2SetDefaultKeyboard,
          layoutSetupDone, lottieAnimationView, main, stepTextName, txtSubTitlePermi,
          txtTitlePermission, viewTick1);
    }
    // getResourceName turns the numeric id in id into its package:type/name form for the message;
    // the method then returns null rather than throwing.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
