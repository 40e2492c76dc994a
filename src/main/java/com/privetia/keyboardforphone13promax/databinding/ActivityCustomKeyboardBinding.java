/*
 * Gives typed, final references to the views of the activity_custom_keyboard layout so callers
 * need no per-view lookups. An instance comes from either inflate overload, which inflates the
 * layout and hands its root to bind, or from calling bind directly on a root that is already
 * inflated. bind finds each required child id in a fixed order and passes them all to the private
 * constructor. At the first id that is not found, it reports that id's resource name and returns
 * null instead of a binding. previewKeyboard holds a nested binding built from the included
 * subtree, and main is the root view itself.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.AlphaSeekBar;
import com.privetia.keyboardforphone13promax.myViews.ColorSeekBar;
import com.privetia.keyboardforphone13promax.myViews.ShadowView;
import com.privetia.keyboardforphone13promax.slidingTabLayout.SlidingTabLayout;
import com.privetia.keyboardforphone13promax.utilClass.CustomSeekBar;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class ActivityCustomKeyboardBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot. bind assigns the same object to main, so both
   * fields point at one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout admobBanner;

  @NonNull
  public final LinearLayout bgAlphaLayout;

  @NonNull
  public final ShadowView bottomBar;

  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final RelativeLayout cardBAnner;

  @NonNull
  public final CardView doneBtn;

  @NonNull
  public final CustomTextView headerTitle;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final LinearLayout keyAlphaLayout;

  /**
   * Each of the six ConstraintLayout fields from here on is a separate required lookup in bind, so
   * removing any one of them from the layout makes bind return null.
   */
  @NonNull
  public final ConstraintLayout layoutSeekBarBlurryBG;

  @NonNull
  public final ConstraintLayout layoutSeekBarColor;

  @NonNull
  public final ConstraintLayout layoutSeekBarColorAlpha;

  @NonNull
  public final ConstraintLayout layoutSeekBarDarkness;

  @NonNull
  public final ConstraintLayout layoutSeekBarOpacity;

  @NonNull
  public final ConstraintLayout layoutSeekBarVolume;

  /**
   * Same object as rootView. It is not looked up by id because the child search used in bind only
   * examines views below the root.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout mainSeekbarLayout;

  /**
   * Typed only as View because bind looks it up without a cast.
   */
  @NonNull
  public final View paddingView;

  /**
   * Not a View but the binding object for the included preview layout, so the views of that
   * subtree are reached through this object rather than through fields here.
   */
  @NonNull
  public final LayoutPreviewKeyboardBinding previewKeyboard;

  @NonNull
  public final LinearLayout previewKeyboardWrapper;

  @NonNull
  public final CustomSeekBar seekBarBlurryBG;

  @NonNull
  public final ColorSeekBar seekBarColor;

  @NonNull
  public final AlphaSeekBar seekBarColorAlpha;

  @NonNull
  public final CustomSeekBar seekBarDarkness;

  @NonNull
  public final CustomSeekBar seekBarKeyOpacity;

  @NonNull
  public final CustomSeekBar seekBarVolume;

  /**
   * Unlike the CustomSeekBar fields above, this field and the next are platform SeekBar widgets,
   * and bind casts them only to that class.
   */
  @NonNull
  public final SeekBar seekbarBgAlpha;

  @NonNull
  public final SeekBar seekbarKeyAlpha;

  /**
   * The tab layout and the view pager are only located by this binding; nothing here connects them
   * to each other.
   */
  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final TextView textOfDone;

  @NonNull
  public final CustomTextView textView;

  @NonNull
  public final CustomTextView textView1;

  @NonNull
  public final CustomTextView textView2;

  @NonNull
  public final CustomTextView textView3;

  @NonNull
  public final TextView tvBgAlpha;

  @NonNull
  public final CustomTextView tvColor;

  @NonNull
  public final CustomTextView tvColorAlpha;

  @NonNull
  public final TextView tvKeyAlpha;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Also a plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View viewShowHideKeyboard;

  /**
   * Private, so bind is the only way to build an instance. Every argument has already been found
   * and checked against null before this runs, and each is stored once in a final field.
   */
  private ActivityCustomKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout admobBanner, @NonNull LinearLayout bgAlphaLayout,
      @NonNull ShadowView bottomBar, @NonNull FrameLayout btnNext,
      @NonNull RelativeLayout cardBAnner, @NonNull CardView doneBtn,
      @NonNull CustomTextView headerTitle, @NonNull ImageView imgBackButton,
      @NonNull LinearLayout keyAlphaLayout, @NonNull ConstraintLayout layoutSeekBarBlurryBG,
      @NonNull ConstraintLayout layoutSeekBarColor, @NonNull ConstraintLayout layoutSeekBarColorAlpha,
      @NonNull ConstraintLayout layoutSeekBarDarkness, @NonNull ConstraintLayout layoutSeekBarOpacity,
      @NonNull ConstraintLayout layoutSeekBarVolume, @NonNull LinearLayout main,
      @NonNull RelativeLayout mainSeekbarLayout, @NonNull View paddingView,
      @NonNull LayoutPreviewKeyboardBinding previewKeyboard,
      @NonNull LinearLayout previewKeyboardWrapper, @NonNull CustomSeekBar seekBarBlurryBG,
      @NonNull ColorSeekBar seekBarColor, @NonNull AlphaSeekBar seekBarColorAlpha,
      @NonNull CustomSeekBar seekBarDarkness, @NonNull CustomSeekBar seekBarKeyOpacity,
      @NonNull CustomSeekBar seekBarVolume, @NonNull SeekBar seekbarBgAlpha,
      @NonNull SeekBar seekbarKeyAlpha, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull TextView textOfDone, @NonNull CustomTextView textView,
      @NonNull CustomTextView textView1, @NonNull CustomTextView textView2,
      @NonNull CustomTextView textView3, @NonNull TextView tvBgAlpha,
      @NonNull CustomTextView tvColor, @NonNull CustomTextView tvColorAlpha,
      @NonNull TextView tvKeyAlpha, @NonNull ViewPager viewPager,
      @NonNull View viewShowHideKeyboard) {
    this.rootView = rootView;
    this.admobBanner = admobBanner;
    this.bgAlphaLayout = bgAlphaLayout;
    this.bottomBar = bottomBar;
    this.btnNext = btnNext;
    this.cardBAnner = cardBAnner;
    this.doneBtn = doneBtn;
    this.headerTitle = headerTitle;
    this.imgBackButton = imgBackButton;
    this.keyAlphaLayout = keyAlphaLayout;
    this.layoutSeekBarBlurryBG = layoutSeekBarBlurryBG;
    this.layoutSeekBarColor = layoutSeekBarColor;
    this.layoutSeekBarColorAlpha = layoutSeekBarColorAlpha;
    this.layoutSeekBarDarkness = layoutSeekBarDarkness;
    this.layoutSeekBarOpacity = layoutSeekBarOpacity;
    this.layoutSeekBarVolume = layoutSeekBarVolume;
    this.main = main;
    this.mainSeekbarLayout = mainSeekbarLayout;
    this.paddingView = paddingView;
    this.previewKeyboard = previewKeyboard;
    this.previewKeyboardWrapper = previewKeyboardWrapper;
    this.seekBarBlurryBG = seekBarBlurryBG;
    this.seekBarColor = seekBarColor;
    this.seekBarColorAlpha = seekBarColorAlpha;
    this.seekBarDarkness = seekBarDarkness;
    this.seekBarKeyOpacity = seekBarKeyOpacity;
    this.seekBarVolume = seekBarVolume;
    this.seekbarBgAlpha = seekbarBgAlpha;
    this.seekbarKeyAlpha = seekbarKeyAlpha;
    this.slidingTabLayout = slidingTabLayout;
    this.textOfDone = textOfDone;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvBgAlpha = tvBgAlpha;
    this.tvColor = tvColor;
    this.tvColorAlpha = tvColorAlpha;
    this.tvKeyAlpha = tvKeyAlpha;
    this.viewPager = viewPager;
    this.viewShowHideKeyboard = viewShowHideKeyboard;
  }

  /**
   * Returns the same root view that bind received, so with the inflate overloads it is the newly
   * inflated layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no container supplies layout params and the
   * caller must place getRoot itself.
   */
  @NonNull
  public static ActivityCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching is requested, then adds the root
   * afterwards. This way parent only supplies layout params during inflation, and bind receives
   * the layout's own root rather than the parent that an attaching inflate would return.
   */
  @NonNull
  public static ActivityCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_keyboard, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, the addView call below
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in a fixed order inside the labelled block, so the first null breaks out to
   * the reporting code and later ids are never looked up. A view with the right id but a different
   * class makes its cast throw ClassCastException instead of taking the missing path.
   */
  @NonNull
  public static ActivityCustomKeyboardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return at its end; reaching that return means every
    // required view was found.
    missingId: {
      id = R.id.admobBanner;
      // findChildViewById searches only below rootView and returns null when rootView is not a
      // ViewGroup, in which case this first lookup already takes the missing path.
      FrameLayout admobBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (admobBanner == null) {
        break missingId;
      }

      // If admobBanner is found but this lookup returns null, id still holds R.id.bg_alpha_layout
      // when the break happens, so that is the name reported below.
      id = R.id.bg_alpha_layout;
      LinearLayout bgAlphaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgAlphaLayout == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      ShadowView bottomBar = (ShadowView) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnNext;
      FrameLayout btnNext = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cardBAnner;
      RelativeLayout cardBAnner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardBAnner == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      CardView doneBtn = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      CustomTextView headerTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.img_back_button;
      ImageView imgBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      id = R.id.key_alpha_layout;
      LinearLayout keyAlphaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (keyAlphaLayout == null) {
        break missingId;
      }

      id = R.id.layoutSeekBarBlurryBG;
      ConstraintLayout layoutSeekBarBlurryBG = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekBarBlurryBG == null) {
        break missingId;
      }

      id = R.id.layoutSeekBarColor;
      ConstraintLayout layoutSeekBarColor = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekBarColor == null) {
        break missingId;
      }

      id = R.id.layoutSeekBarColorAlpha;
      ConstraintLayout layoutSeekBarColorAlpha = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekBarColorAlpha == null) {
        break missingId;
      }

      id = R.id.layoutSeekBarDarkness;
      ConstraintLayout layoutSeekBarDarkness = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekBarDarkness == null) {
        break missingId;
      }

      id = R.id.layoutSeekBarOpacity;
      ConstraintLayout layoutSeekBarOpacity = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekBarOpacity == null) {
        break missingId;
      }

      id = R.id.layoutSeekBarVolume;
      ConstraintLayout layoutSeekBarVolume = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekBarVolume == null) {
        break missingId;
      }

      // The root itself becomes main by a cast rather than a lookup, so it can never take the
      // missing path. A root that is not a LinearLayout throws ClassCastException here, after all
      // the lookups above have succeeded.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.main_seekbar_layout;
      RelativeLayout mainSeekbarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainSeekbarLayout == null) {
        break missingId;
      }

      id = R.id.paddingView;
      // Looked up as a plain View, so any view class with this id is accepted and no cast can
      // fail.
      View paddingView = ViewBindings.findChildViewById(rootView, id);
      if (paddingView == null) {
        break missingId;
      }

      id = R.id.preview_keyboard;
      // The include's root is found as a plain View first, so a missing include is reported by
      // name like any other id.
      View previewKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (previewKeyboard == null) {
        break missingId;
      }
      // The subtree is handed to the nested binding's bind, and only the resulting binding object,
      // not the raw view, reaches the constructor.
      LayoutPreviewKeyboardBinding binding_previewKeyboard = LayoutPreviewKeyboardBinding.bind(previewKeyboard);

      id = R.id.previewKeyboardWrapper;
      LinearLayout previewKeyboardWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewKeyboardWrapper == null) {
        break missingId;
      }

      id = R.id.seekBarBlurryBG;
      CustomSeekBar seekBarBlurryBG = (CustomSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarBlurryBG == null) {
        break missingId;
      }

      id = R.id.seekBarColor;
      ColorSeekBar seekBarColor = (ColorSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarColor == null) {
        break missingId;
      }

      id = R.id.seekBarColorAlpha;
      AlphaSeekBar seekBarColorAlpha = (AlphaSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarColorAlpha == null) {
        break missingId;
      }

      id = R.id.seekBarDarkness;
      CustomSeekBar seekBarDarkness = (CustomSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarDarkness == null) {
        break missingId;
      }

      id = R.id.seekBarKeyOpacity;
      CustomSeekBar seekBarKeyOpacity = (CustomSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarKeyOpacity == null) {
        break missingId;
      }

      id = R.id.seekBarVolume;
      CustomSeekBar seekBarVolume = (CustomSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolume == null) {
        break missingId;
      }

      id = R.id.seekbar_bg_alpha;
      SeekBar seekbarBgAlpha = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbarBgAlpha == null) {
        break missingId;
      }

      id = R.id.seekbar_key_alpha;
      SeekBar seekbarKeyAlpha = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbarKeyAlpha == null) {
        break missingId;
      }

      id = R.id.sliding_tab_layout;
      SlidingTabLayout slidingTabLayout = (SlidingTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.textOfDone;
      TextView textOfDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOfDone == null) {
        break missingId;
      }

      id = R.id.textView;
      CustomTextView textView = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      CustomTextView textView1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      CustomTextView textView2 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      CustomTextView textView3 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_bg_alpha;
      TextView tvBgAlpha = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBgAlpha == null) {
        break missingId;
      }

      id = R.id.tvColor;
      CustomTextView tvColor = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvColorAlpha;
      CustomTextView tvColorAlpha = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColorAlpha == null) {
        break missingId;
      }

      id = R.id.tv_key_alpha;
      TextView tvKeyAlpha = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyAlpha == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewShowHideKeyboard;
      // The last lookup: a missing view here is reported only when every earlier id was found.
      View viewShowHideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (viewShowHideKeyboard == null) {
        break missingId;
      }

      // All lookups succeeded. The root is cast once more for the rootView argument, so rootView
      // and main end up as the same object.
      return new ActivityCustomKeyboardBinding((LinearLayout) rootView, admobBanner, bgAlphaLayout,
          bottomBar, btnNext, cardBAnner, doneBtn, headerTitle, imgBackButton, keyAlphaLayout,
          layoutSeekBarBlurryBG, layoutSeekBarColor, layoutSeekBarColorAlpha, layoutSeekBarDarkness,
          layoutSeekBarOpacity, layoutSeekBarVolume, main, mainSeekbarLayout, paddingView,
          binding_previewKeyboard, previewKeyboardWrapper, seekBarBlurryBG, seekBarColor,
          seekBarColorAlpha, seekBarDarkness, seekBarKeyOpacity, seekBarVolume, seekbarBgAlpha,
          seekbarKeyAlpha, slidingTabLayout, textOfDone, textView, textView1, textView2, textView3,
          tvBgAlpha, tvColor, tvColorAlpha, tvKeyAlpha, viewPager, viewShowHideKeyboard);
    }
    // Reached only through a break. getResourceName turns the id of the failed lookup into a
    // package:type/entry name, such as the package followed by :id/textOfDone when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // No binding is built on this path; the caller receives null after the report.
    return null;
  }
}
