/*
 * Wraps the typing-settings screen's inflated view tree in one object that holds a typed reference
 * to each named child, so callers reach views through fields instead of repeated lookups. Callers
 * go through inflate, which inflates the layout resource and hands the root to bind, or they call
 * bind directly on a tree inflated elsewhere. bind resolves every id in a fixed order and builds
 * the object only when all of them are found. Otherwise it reports the first missing id and
 * returns null. The fields are final and set once in the private constructor, so a binding never
 * changes which views it points to.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.LiquidSliderView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

import eightbitlab.com.blurview.BlurView;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. The constructor is
 * private, so the only way to get an instance is bind or one of the inflate overloads.
 */
public final class ActivityTypingSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. The public field main
   * holds the same object under another name.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is required: bind returns null, with no binding built, if any one of
   * them is absent from the tree.
   */
  @NonNull
  public final FrameLayout admobBanner;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout cardBAnner;

  @NonNull
  public final LinearLayout doneBtn;

  @NonNull
  public final TextView doneedit;

  @NonNull
  public final TextView editlan;

  @NonNull
  public final FrameLayout framSmall;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Typed as the app's CustomTextView, so the view with this id in the layout must be that class
   * or a subclass, or the cast in bind throws.
   */
  @NonNull
  public final CustomTextView headerTitle;

  @NonNull
  public final ImageView htu;

  @NonNull
  public final ImageView imgAddLanguage;

  @NonNull
  public final ImageView keyBoardCheck;

  /**
   * The settings rows from here through layoutWordPrediction are all LinearLayouts. None of them
   * is optional; each one is looked up and null-checked in bind.
   */
  @NonNull
  public final LinearLayout layoutAlwaysShowSuggestions;

  @NonNull
  public final LinearLayout layoutAlwaysUseMiddleSuggestions;

  @NonNull
  public final LinearLayout layoutAutoCapitalization;

  @NonNull
  public final LinearLayout layoutAutoCorrect;

  @NonNull
  public final LinearLayout layoutAutoCorrectConfidence;

  @NonNull
  public final LinearLayout layoutAutoSpaceAfterPunctuation;

  @NonNull
  public final LinearLayout layoutDoubleSpaceFullStop;

  @NonNull
  public final LinearLayout layoutNextWordSuggestions;

  @NonNull
  public final LinearLayout layoutPersonalizedSuggestions;

  @NonNull
  public final LinearLayout layoutSuggestAppNames;

  @NonNull
  public final LinearLayout layoutSuggestContactNames;

  @NonNull
  public final LinearLayout layoutWordPrediction;

  /**
   * LiquidSliderView is the app's own view class, and bind casts the found view to it.
   */
  @NonNull
  public final LiquidSliderView liquidSlider;

  /**
   * Same object as rootView: bind takes it by casting the root itself, not by an id lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final CustomTextView textOfDone;

  @NonNull
  public final CustomTextView textOfset;

  /**
   * The toggles are held as plain View, with no cast in bind, so the layout may use any view class
   * for them. Code that needs a narrower type must cast it itself.
   */
  @NonNull
  public final View toggleAlwaysShowSuggestions;

  @NonNull
  public final View toggleAlwaysUseMiddleSuggestions;

  @NonNull
  public final View toggleAutoCapitalization;

  @NonNull
  public final View toggleAutoCorrection;

  @NonNull
  public final View toggleAutoSpaceAfterPunctuation;

  @NonNull
  public final View toggleDoubleSpaceFullStop;

  @NonNull
  public final View toggleNextWordSuggestions;

  @NonNull
  public final View togglePersonalizedSuggestions;

  @NonNull
  public final View toggleSuggestAppNames;

  @NonNull
  public final View toggleSuggestContactNames;

  @NonNull
  public final View toggleWordPrediction;

  /**
   * BlurView comes from the blurview library, and bind casts the found view to that class.
   */
  @NonNull
  public final BlurView topBlurView;

  /**
   * The three auto-correct confidence labels are CustomTextViews and are the last views looked up
   * in bind.
   */
  @NonNull
  public final CustomTextView tvAutoCorrectConfidenceHigh;

  @NonNull
  public final CustomTextView tvAutoCorrectConfidenceLow;

  @NonNull
  public final CustomTextView tvAutoCorrectConfidenceValue;

  /**
   * Private, so bind is the only caller. It receives every view already resolved and non-null, and
   * only stores them, with no lookup or checking of its own.
   */
  private ActivityTypingSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout admobBanner, @NonNull ImageView backBtn,
      @NonNull RelativeLayout cardBAnner, @NonNull LinearLayout doneBtn,
      @NonNull TextView doneedit, @NonNull TextView editlan, @NonNull FrameLayout framSmall,
      @NonNull RelativeLayout headerLayout, @NonNull CustomTextView headerTitle,
      @NonNull ImageView htu, @NonNull ImageView imgAddLanguage, @NonNull ImageView keyBoardCheck,
      @NonNull LinearLayout layoutAlwaysShowSuggestions,
      @NonNull LinearLayout layoutAlwaysUseMiddleSuggestions,
      @NonNull LinearLayout layoutAutoCapitalization, @NonNull LinearLayout layoutAutoCorrect,
      @NonNull LinearLayout layoutAutoCorrectConfidence,
      @NonNull LinearLayout layoutAutoSpaceAfterPunctuation,
      @NonNull LinearLayout layoutDoubleSpaceFullStop,
      @NonNull LinearLayout layoutNextWordSuggestions,
      @NonNull LinearLayout layoutPersonalizedSuggestions,
      @NonNull LinearLayout layoutSuggestAppNames,
      @NonNull LinearLayout layoutSuggestContactNames, @NonNull LinearLayout layoutWordPrediction,
      @NonNull LiquidSliderView liquidSlider, @NonNull LinearLayout main,
      @NonNull RelativeLayout rlBanner, @NonNull CustomTextView textOfDone,
      @NonNull CustomTextView textOfset, @NonNull View toggleAlwaysShowSuggestions,
      @NonNull View toggleAlwaysUseMiddleSuggestions, @NonNull View toggleAutoCapitalization,
      @NonNull View toggleAutoCorrection, @NonNull View toggleAutoSpaceAfterPunctuation,
      @NonNull View toggleDoubleSpaceFullStop, @NonNull View toggleNextWordSuggestions,
      @NonNull View togglePersonalizedSuggestions, @NonNull View toggleSuggestAppNames,
      @NonNull View toggleSuggestContactNames, @NonNull View toggleWordPrediction,
      @NonNull BlurView topBlurView, @NonNull CustomTextView tvAutoCorrectConfidenceHigh,
      @NonNull CustomTextView tvAutoCorrectConfidenceLow,
      @NonNull CustomTextView tvAutoCorrectConfidenceValue) {
    this.rootView = rootView;
    this.admobBanner = admobBanner;
    this.backBtn = backBtn;
    this.cardBAnner = cardBAnner;
    this.doneBtn = doneBtn;
    this.doneedit = doneedit;
    this.editlan = editlan;
    this.framSmall = framSmall;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.htu = htu;
    this.imgAddLanguage = imgAddLanguage;
    this.keyBoardCheck = keyBoardCheck;
    this.layoutAlwaysShowSuggestions = layoutAlwaysShowSuggestions;
    this.layoutAlwaysUseMiddleSuggestions = layoutAlwaysUseMiddleSuggestions;
    this.layoutAutoCapitalization = layoutAutoCapitalization;
    this.layoutAutoCorrect = layoutAutoCorrect;
    this.layoutAutoCorrectConfidence = layoutAutoCorrectConfidence;
    this.layoutAutoSpaceAfterPunctuation = layoutAutoSpaceAfterPunctuation;
    this.layoutDoubleSpaceFullStop = layoutDoubleSpaceFullStop;
    this.layoutNextWordSuggestions = layoutNextWordSuggestions;
    this.layoutPersonalizedSuggestions = layoutPersonalizedSuggestions;
    this.layoutSuggestAppNames = layoutSuggestAppNames;
    this.layoutSuggestContactNames = layoutSuggestContactNames;
    this.layoutWordPrediction = layoutWordPrediction;
    this.liquidSlider = liquidSlider;
    this.main = main;
    this.rlBanner = rlBanner;
    this.textOfDone = textOfDone;
    this.textOfset = textOfset;
    this.toggleAlwaysShowSuggestions = toggleAlwaysShowSuggestions;
    this.toggleAlwaysUseMiddleSuggestions = toggleAlwaysUseMiddleSuggestions;
    this.toggleAutoCapitalization = toggleAutoCapitalization;
    this.toggleAutoCorrection = toggleAutoCorrection;
    this.toggleAutoSpaceAfterPunctuation = toggleAutoSpaceAfterPunctuation;
    this.toggleDoubleSpaceFullStop = toggleDoubleSpaceFullStop;
    this.toggleNextWordSuggestions = toggleNextWordSuggestions;
    this.togglePersonalizedSuggestions = togglePersonalizedSuggestions;
    this.toggleSuggestAppNames = toggleSuggestAppNames;
    this.toggleSuggestContactNames = toggleSuggestContactNames;
    this.toggleWordPrediction = toggleWordPrediction;
    this.topBlurView = topBlurView;
    this.tvAutoCorrectConfidenceHigh = tvAutoCorrectConfidenceHigh;
    this.tvAutoCorrectConfidenceLow = tvAutoCorrectConfidenceLow;
    this.tvAutoCorrectConfidenceValue = tvAutoCorrectConfidenceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTypingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards when asked. This way
    // bind runs on the layout's own root rather than on the parent, which LayoutInflater returns
    // when it attaches.
    View root = inflater.inflate(R.layout.activity_typing_setting, parent, false);
    // parent is used only in this branch. With attachToParent false, a null parent is accepted;
    // with it true, a parent must be passed.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already added to parent before bind runs, so a null result from bind does not
    // undo the attach.
    return bind(root);
  }

  @Nullable
  public static ActivityTypingSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // The labelled block is a single exit for all failures. A break skips the constructor call and
    // lands on the report below, with id still set to the lookup that failed.
    missingId: {
      // id is assigned before each lookup, not after, so when the lookup fails the error names
      // that view. For example, if admobBanner is absent, id stays R.id.admobBanner and the report
      // names that resource.
      id = R.id.admobBanner;
      // findChildViewById searches below the root and returns null when nothing there has the id.
      // A view that exists but has another class is not null: it fails the cast with
      // ClassCastException instead of being reported.
      FrameLayout admobBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (admobBanner == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cardBAnner;
      RelativeLayout cardBAnner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardBAnner == null) {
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

      id = R.id.framSmall;
      FrameLayout framSmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framSmall == null) {
        break missingId;
      }

      // The layout id is snake case while the field is camel case. It is the id, not the field
      // name, that must match the layout.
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

      id = R.id.layoutAlwaysShowSuggestions;
      LinearLayout layoutAlwaysShowSuggestions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAlwaysShowSuggestions == null) {
        break missingId;
      }

      id = R.id.layoutAlwaysUseMiddleSuggestions;
      LinearLayout layoutAlwaysUseMiddleSuggestions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAlwaysUseMiddleSuggestions == null) {
        break missingId;
      }

      id = R.id.layoutAutoCapitalization;
      LinearLayout layoutAutoCapitalization = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoCapitalization == null) {
        break missingId;
      }

      // If this row is missing, the lookups before it have succeeded and their results are simply
      // dropped. id holds R.id.layoutAutoCorrect, the report names that id, and bind returns null.
      id = R.id.layoutAutoCorrect;
      LinearLayout layoutAutoCorrect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoCorrect == null) {
        break missingId;
      }

      id = R.id.layoutAutoCorrectConfidence;
      LinearLayout layoutAutoCorrectConfidence = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoCorrectConfidence == null) {
        break missingId;
      }

      id = R.id.layoutAutoSpaceAfterPunctuation;
      LinearLayout layoutAutoSpaceAfterPunctuation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoSpaceAfterPunctuation == null) {
        break missingId;
      }

      id = R.id.layoutDoubleSpaceFullStop;
      LinearLayout layoutDoubleSpaceFullStop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDoubleSpaceFullStop == null) {
        break missingId;
      }

      id = R.id.layoutNextWordSuggestions;
      LinearLayout layoutNextWordSuggestions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNextWordSuggestions == null) {
        break missingId;
      }

      id = R.id.layoutPersonalizedSuggestions;
      LinearLayout layoutPersonalizedSuggestions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalizedSuggestions == null) {
        break missingId;
      }

      id = R.id.layoutSuggestAppNames;
      LinearLayout layoutSuggestAppNames = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSuggestAppNames == null) {
        break missingId;
      }

      id = R.id.layoutSuggestContactNames;
      LinearLayout layoutSuggestContactNames = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSuggestContactNames == null) {
        break missingId;
      }

      id = R.id.layoutWordPrediction;
      LinearLayout layoutWordPrediction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutWordPrediction == null) {
        break missingId;
      }

      id = R.id.liquidSlider;
      // A view with this id that is not a LiquidSliderView throws here rather than reaching the
      // report.
      LiquidSliderView liquidSlider = (LiquidSliderView) ViewBindings.findChildViewById(rootView, id);
      if (liquidSlider == null) {
        break missingId;
      }

      // main needs no lookup and sets no id because it is the root itself. A root that is not a
      // LinearLayout throws ClassCastException at this cast instead of being reported.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rlBanner;
      RelativeLayout rlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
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

      id = R.id.toggleAlwaysShowSuggestions;
      // No cast on the toggles, so only absence, never the view's class, can make these lookups
      // fail.
      View toggleAlwaysShowSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (toggleAlwaysShowSuggestions == null) {
        break missingId;
      }

      id = R.id.toggleAlwaysUseMiddleSuggestions;
      View toggleAlwaysUseMiddleSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (toggleAlwaysUseMiddleSuggestions == null) {
        break missingId;
      }

      id = R.id.toggleAutoCapitalization;
      View toggleAutoCapitalization = ViewBindings.findChildViewById(rootView, id);
      if (toggleAutoCapitalization == null) {
        break missingId;
      }

      id = R.id.toggleAutoCorrection;
      View toggleAutoCorrection = ViewBindings.findChildViewById(rootView, id);
      if (toggleAutoCorrection == null) {
        break missingId;
      }

      id = R.id.toggleAutoSpaceAfterPunctuation;
      View toggleAutoSpaceAfterPunctuation = ViewBindings.findChildViewById(rootView, id);
      if (toggleAutoSpaceAfterPunctuation == null) {
        break missingId;
      }

      id = R.id.toggleDoubleSpaceFullStop;
      View toggleDoubleSpaceFullStop = ViewBindings.findChildViewById(rootView, id);
      if (toggleDoubleSpaceFullStop == null) {
        break missingId;
      }

      id = R.id.toggleNextWordSuggestions;
      View toggleNextWordSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (toggleNextWordSuggestions == null) {
        break missingId;
      }

      id = R.id.togglePersonalizedSuggestions;
      View togglePersonalizedSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (togglePersonalizedSuggestions == null) {
        break missingId;
      }

      id = R.id.toggleSuggestAppNames;
      View toggleSuggestAppNames = ViewBindings.findChildViewById(rootView, id);
      if (toggleSuggestAppNames == null) {
        break missingId;
      }

      id = R.id.toggleSuggestContactNames;
      View toggleSuggestContactNames = ViewBindings.findChildViewById(rootView, id);
      if (toggleSuggestContactNames == null) {
        break missingId;
      }

      id = R.id.toggleWordPrediction;
      View toggleWordPrediction = ViewBindings.findChildViewById(rootView, id);
      if (toggleWordPrediction == null) {
        break missingId;
      }

      id = R.id.topBlurView;
      // Cast to BlurView, so the layout must use that class, or a subclass, for this id.
      BlurView topBlurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (topBlurView == null) {
        break missingId;
      }

      id = R.id.tvAutoCorrectConfidenceHigh;
      CustomTextView tvAutoCorrectConfidenceHigh = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoCorrectConfidenceHigh == null) {
        break missingId;
      }

      id = R.id.tvAutoCorrectConfidenceLow;
      CustomTextView tvAutoCorrectConfidenceLow = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoCorrectConfidenceLow == null) {
        break missingId;
      }

      id = R.id.tvAutoCorrectConfidenceValue;
      // Last lookup: once this view is found, every required view has been resolved.
      CustomTextView tvAutoCorrectConfidenceValue = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoCorrectConfidenceValue == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast again here for the
      // rootView field, so rootView and main end up as the same object.
      return new ActivityTypingSettingBinding((LinearLayout) rootView, admobBanner, backBtn,
          cardBAnner, doneBtn, doneedit, editlan, framSmall, headerLayout, headerTitle, htu,
          imgAddLanguage, keyBoardCheck, layoutAlwaysShowSuggestions,
          layoutAlwaysUseMiddleSuggestions, layoutAutoCapitalization, layoutAutoCorrect,
          layoutAutoCorrectConfidence, layoutAutoSpaceAfterPunctuation, layoutDoubleSpaceFullStop,
          layoutNextWordSuggestions, layoutPersonalizedSuggestions, layoutSuggestAppNames,
          layoutSuggestContactNames, layoutWordPrediction, liquidSlider, main, rlBanner,
          textOfDone, textOfset, toggleAlwaysShowSuggestions, toggleAlwaysUseMiddleSuggestions,
          toggleAutoCapitalization, toggleAutoCorrection, toggleAutoSpaceAfterPunctuation,
          toggleDoubleSpaceFullStop, toggleNextWordSuggestions, togglePersonalizedSuggestions,
          toggleSuggestAppNames, toggleSuggestContactNames, toggleWordPrediction, topBlurView,
          tvAutoCorrectConfidenceHigh, tvAutoCorrectConfidenceLow, tvAutoCorrectConfidenceValue);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the view, for example ending in id/rlBanner if
    // that view was absent.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // null signals that the tree does not match the layout, so callers of bind must check for it
    // before using any field.
    return null;
  }
}
