/*
 * Binds the activity_gestures_setting layout to typed fields. inflate builds the tree without
 * attaching it, optionally appends it to a parent, then calls bind. bind resolves each child by ID
 * in a fixed order and stops at the first absent one; otherwise it passes all of them to the
 * private constructor. The root must be a LinearLayout, which is stored both as rootView and as
 * main. Five toggle fields are kept as plain View, while the rest carry their concrete widget
 * types, including Lottie animation views and a BlurView.
 */
package com.privetia.keyboardforphone13promax.databinding;

import helpers.ErrorReporter;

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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

import eightbitlab.com.blurview.BlurView;

public final class ActivityGesturesSettingBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot; main points to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ImageView fields backBtn, htu, imgAddLanguage and keyBoardCheck are each matched to an ID
   * of the same spelling.
   */
  @NonNull
  public final ImageView backBtn;

  /**
   * Typed as LinearLayout; if the layout puts another widget class under this ID, the cast in bind
   * throws.
   */
  @NonNull
  public final LinearLayout doneBtn;

  @NonNull
  public final TextView doneedit;

  @NonNull
  public final TextView editlan;

  /**
   * Filled from R.id.header_layout; the snake_case ID becomes a camelCase field name.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CustomTextView headerTitle;

  @NonNull
  public final ImageView htu;

  @NonNull
  public final ImageView imgAddLanguage;

  @NonNull
  public final ImageView keyBoardCheck;

  /**
   * The seven layout* fields are LinearLayout containers, each matched to an ID of the same
   * spelling.
   */
  @NonNull
  public final LinearLayout layoutChangeInputMethod;

  @NonNull
  public final LinearLayout layoutDeleteSwipe;

  @NonNull
  public final LinearLayout layoutGestureTyping;

  @NonNull
  public final LinearLayout layoutHorizontalSwipe;

  @NonNull
  public final LinearLayout layoutKeyLongPressDelay;

  @NonNull
  public final LinearLayout layoutLongPressForNumberPad;

  @NonNull
  public final LinearLayout layoutVerticalSwipe;

  /**
   * The five lottie* fields are LottieAnimationView instances from the Lottie library; this class
   * only stores them and starts no animation.
   */
  @NonNull
  public final LottieAnimationView lottieChangeInputMethod;

  @NonNull
  public final LottieAnimationView lottieDeleteSwipe;

  @NonNull
  public final LottieAnimationView lottieHorizontalSwipe;

  @NonNull
  public final LottieAnimationView lottieNumberPad;

  @NonNull
  public final LottieAnimationView lottieVerticalSwipe;

  /**
   * Alias for the root: bind casts rootView instead of searching for an ID.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * A NestedScrollView found under R.id.scrollView, separate from the root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView textOfDone;

  @NonNull
  public final CustomTextView textOfset;

  /**
   * The five toggle* fields are declared as plain View, and bind does not cast them, so any widget
   * class is accepted under these IDs; callers must cast them to use anything beyond View methods.
   */
  @NonNull
  public final View toggleChangeInputMethod;

  @NonNull
  public final View toggleDeleteSwipe;

  @NonNull
  public final View toggleGestureTyping;

  @NonNull
  public final View toggleLongPressForNumberPad;

  @NonNull
  public final View toggleVerticalSwipe;

  /**
   * A BlurView from the blurview library; it is only found and stored here, and this class does no
   * blur setup.
   */
  @NonNull
  public final BlurView topBlurView;

  /**
   * txtHorizontalSwipeValue and txtKeyLongPressDelayValue are CustomTextViews; no text is written
   * to them here.
   */
  @NonNull
  public final CustomTextView txtHorizontalSwipeValue;

  @NonNull
  public final CustomTextView txtKeyLongPressDelayValue;

  /**
   * Private, so the only way to get an instance is bind, after all thirty-two lookups have passed;
   * it assigns each argument to the matching field with no checks.
   */
  private ActivityGesturesSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull LinearLayout doneBtn, @NonNull TextView doneedit,
      @NonNull TextView editlan, @NonNull RelativeLayout headerLayout,
      @NonNull CustomTextView headerTitle, @NonNull ImageView htu, @NonNull ImageView imgAddLanguage,
      @NonNull ImageView keyBoardCheck, @NonNull LinearLayout layoutChangeInputMethod,
      @NonNull LinearLayout layoutDeleteSwipe, @NonNull LinearLayout layoutGestureTyping,
      @NonNull LinearLayout layoutHorizontalSwipe, @NonNull LinearLayout layoutKeyLongPressDelay,
      @NonNull LinearLayout layoutLongPressForNumberPad, @NonNull LinearLayout layoutVerticalSwipe,
      @NonNull LottieAnimationView lottieChangeInputMethod,
      @NonNull LottieAnimationView lottieDeleteSwipe,
      @NonNull LottieAnimationView lottieHorizontalSwipe, @NonNull LottieAnimationView lottieNumberPad,
      @NonNull LottieAnimationView lottieVerticalSwipe, @NonNull LinearLayout main,
      @NonNull NestedScrollView scrollView, @NonNull CustomTextView textOfDone,
      @NonNull CustomTextView textOfset, @NonNull View toggleChangeInputMethod,
      @NonNull View toggleDeleteSwipe, @NonNull View toggleGestureTyping,
      @NonNull View toggleLongPressForNumberPad, @NonNull View toggleVerticalSwipe,
      @NonNull BlurView topBlurView, @NonNull CustomTextView txtHorizontalSwipeValue,
      @NonNull CustomTextView txtKeyLongPressDelayValue) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.doneBtn = doneBtn;
    this.doneedit = doneedit;
    this.editlan = editlan;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.htu = htu;
    this.imgAddLanguage = imgAddLanguage;
    this.keyBoardCheck = keyBoardCheck;
    this.layoutChangeInputMethod = layoutChangeInputMethod;
    this.layoutDeleteSwipe = layoutDeleteSwipe;
    this.layoutGestureTyping = layoutGestureTyping;
    this.layoutHorizontalSwipe = layoutHorizontalSwipe;
    this.layoutKeyLongPressDelay = layoutKeyLongPressDelay;
    this.layoutLongPressForNumberPad = layoutLongPressForNumberPad;
    this.layoutVerticalSwipe = layoutVerticalSwipe;
    this.lottieChangeInputMethod = lottieChangeInputMethod;
    this.lottieDeleteSwipe = lottieDeleteSwipe;
    this.lottieHorizontalSwipe = lottieHorizontalSwipe;
    this.lottieNumberPad = lottieNumberPad;
    this.lottieVerticalSwipe = lottieVerticalSwipe;
    this.main = main;
    this.scrollView = scrollView;
    this.textOfDone = textOfDone;
    this.textOfset = textOfset;
    this.toggleChangeInputMethod = toggleChangeInputMethod;
    this.toggleDeleteSwipe = toggleDeleteSwipe;
    this.toggleGestureTyping = toggleGestureTyping;
    this.toggleLongPressForNumberPad = toggleLongPressForNumberPad;
    this.toggleVerticalSwipe = toggleVerticalSwipe;
    this.topBlurView = topBlurView;
    this.txtHorizontalSwipeValue = txtHorizontalSwipeValue;
    this.txtKeyLongPressDelayValue = txtKeyLongPressDelayValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding by returning the stored root.
    return rootView;
  }

  @NonNull
  public static ActivityGesturesSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: nothing is attached, and the root's XML layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGesturesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_gestures_setting, parent, false);
    if (attachToParent) {
      // Manual attach appends the root as the parent's last child; parent must be non-null when
      // attachToParent is true.
      parent.addView(root);
    }
    // Passes bind's result through, including null when a child is missing.
    return bind(root);
  }

  @NonNull
  public static ActivityGesturesSettingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported and null returned.
    int id;
    // Each lookup sets id before searching, so on break id names exactly the view that was absent.
    // For example, with no topBlurView present, id is R.id.topBlurView when the block exits.
    missingId: {
      id = R.id.backBtn;
      // A view present under this ID but of another class fails the cast with ClassCastException
      // rather than reaching the report below.
      ImageView backBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      LinearLayout doneBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.doneedit;
      TextView doneedit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doneedit == null) {
        break missingId;
      }

      id = R.id.editlan;
      TextView editlan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editlan == null) {
        break missingId;
      }

      // The ID is header_layout while the variable is headerLayout; both spellings refer to the
      // same view.
      id = R.id.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      CustomTextView headerTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.htu;
      ImageView htu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (htu == null) {
        break missingId;
      }

      id = R.id.imgAddLanguage;
      ImageView imgAddLanguage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAddLanguage == null) {
        break missingId;
      }

      id = R.id.keyBoardCheck;
      ImageView keyBoardCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (keyBoardCheck == null) {
        break missingId;
      }

      id = R.id.layoutChangeInputMethod;
      LinearLayout layoutChangeInputMethod = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeInputMethod == null) {
        break missingId;
      }

      id = R.id.layoutDeleteSwipe;
      LinearLayout layoutDeleteSwipe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteSwipe == null) {
        break missingId;
      }

      id = R.id.layoutGestureTyping;
      LinearLayout layoutGestureTyping = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGestureTyping == null) {
        break missingId;
      }

      id = R.id.layoutHorizontalSwipe;
      LinearLayout layoutHorizontalSwipe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHorizontalSwipe == null) {
        break missingId;
      }

      id = R.id.layoutKeyLongPressDelay;
      LinearLayout layoutKeyLongPressDelay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyLongPressDelay == null) {
        break missingId;
      }

      id = R.id.layoutLongPressForNumberPad;
      LinearLayout layoutLongPressForNumberPad = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLongPressForNumberPad == null) {
        break missingId;
      }

      id = R.id.layoutVerticalSwipe;
      LinearLayout layoutVerticalSwipe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVerticalSwipe == null) {
        break missingId;
      }

      id = R.id.lottieChangeInputMethod;
      LottieAnimationView lottieChangeInputMethod = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieChangeInputMethod == null) {
        break missingId;
      }

      id = R.id.lottieDeleteSwipe;
      LottieAnimationView lottieDeleteSwipe = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieDeleteSwipe == null) {
        break missingId;
      }

      id = R.id.lottieHorizontalSwipe;
      LottieAnimationView lottieHorizontalSwipe = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieHorizontalSwipe == null) {
        break missingId;
      }

      id = R.id.lottieNumberPad;
      LottieAnimationView lottieNumberPad = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieNumberPad == null) {
        break missingId;
      }

      id = R.id.lottieVerticalSwipe;
      LottieAnimationView lottieVerticalSwipe = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieVerticalSwipe == null) {
        break missingId;
      }

      // No lookup: main is the root cast to LinearLayout, so id keeps its previous value until the
      // next lookup overwrites it.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textOfDone;
      CustomTextView textOfDone = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOfDone == null) {
        break missingId;
      }

      id = R.id.textOfset;
      CustomTextView textOfset = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOfset == null) {
        break missingId;
      }

      id = R.id.toggleChangeInputMethod;
      // No cast here, so whatever widget sits under this ID is accepted; only its absence counts
      // as a failure.
      View toggleChangeInputMethod = ViewBindings.findChildViewById(rootView, id);
      if (toggleChangeInputMethod == null) {
        break missingId;
      }

      id = R.id.toggleDeleteSwipe;
      View toggleDeleteSwipe = ViewBindings.findChildViewById(rootView, id);
      if (toggleDeleteSwipe == null) {
        break missingId;
      }

      id = R.id.toggleGestureTyping;
      View toggleGestureTyping = ViewBindings.findChildViewById(rootView, id);
      if (toggleGestureTyping == null) {
        break missingId;
      }

      id = R.id.toggleLongPressForNumberPad;
      View toggleLongPressForNumberPad = ViewBindings.findChildViewById(rootView, id);
      if (toggleLongPressForNumberPad == null) {
        break missingId;
      }

      id = R.id.toggleVerticalSwipe;
      View toggleVerticalSwipe = ViewBindings.findChildViewById(rootView, id);
      if (toggleVerticalSwipe == null) {
        break missingId;
      }

      id = R.id.topBlurView;
      BlurView topBlurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (topBlurView == null) {
        break missingId;
      }

      id = R.id.txtHorizontalSwipeValue;
      CustomTextView txtHorizontalSwipeValue = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHorizontalSwipeValue == null) {
        break missingId;
      }

      id = R.id.txtKeyLongPressDelayValue;
      CustomTextView txtKeyLongPressDelayValue = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtKeyLongPressDelayValue == null) {
        break missingId;
      }

      // Only reached when all thirty-two lookups found a view. Arguments must stay in the
      // constructor's order, because many share a type and a swap would still compile.
      return new ActivityGesturesSettingBinding((LinearLayout) rootView, backBtn, doneBtn, doneedit,
          editlan, headerLayout, headerTitle, htu, imgAddLanguage, keyBoardCheck,
          layoutChangeInputMethod, layoutDeleteSwipe, layoutGestureTyping, layoutHorizontalSwipe,
          layoutKeyLongPressDelay, layoutLongPressForNumberPad, layoutVerticalSwipe,
          lottieChangeInputMethod, lottieDeleteSwipe, lottieHorizontalSwipe, lottieNumberPad,
          lottieVerticalSwipe, main, scrollView, textOfDone, textOfset, toggleChangeInputMethod,
          toggleDeleteSwipe, toggleGestureTyping, toggleLongPressForNumberPad,
          toggleVerticalSwipe, topBlurView, txtHorizontalSwipeValue, txtKeyLongPressDelayValue);
    }
    // Resolves the failing numeric ID to its resource name for the report message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Null signals failure; callers should test for it before using getRoot or any field.
    return null;
  }
}
