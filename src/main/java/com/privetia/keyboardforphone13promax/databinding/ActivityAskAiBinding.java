/*
 * Wraps the view tree of the R.layout.activity_ask_ai screen in one object whose final fields
 * point straight at its named views, so callers skip repeated findViewById calls. Control runs
 * from either inflate overload into bind. Each inflate overload inflates the layout and can attach
 * it to a parent. bind looks up each child by id in a fixed order and hands them all to the
 * private constructor. bind can also be called directly on a root that is already inflated. If a
 * child is absent, bind stops at the first gap, reports that view's resource name through
 * MissingViewReporter and returns null instead of a binding.
 */
package com.privetia.keyboardforphone13promax.databinding;

import helpers.MissingViewReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

/**
 * Every field is final and assigned once in the private constructor, so a binding keeps pointing
 * at the same views for its whole life and holds no other state.
 */
public final class ActivityAskAiBinding {
  /**
   * The root handed to bind, kept private and reached through getRoot or getRootAsView; it is the
   * very same object stored in main.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is a view found beneath the root by the id of the matching name in bind, and
   * is non-null in any binding that bind returns.
   */
  @NonNull
  public final FrameLayout admobBanner;

  @NonNull
  public final RecyclerView aiChatRecyclerView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final RelativeLayout bannerviews;

  @NonNull
  public final CardView btnErrorAction;

  @NonNull
  public final CardView btnMoreInfo;

  @NonNull
  public final CardView btnRetry;

  @NonNull
  public final CardView btnScrollToEnd;

  @NonNull
  public final CardView btnStart;

  @NonNull
  public final RelativeLayout cardBAnner;

  @NonNull
  public final CardView cardExpandText;

  @NonNull
  public final CardView cardFixGrammar;

  @NonNull
  public final CardView cardLimitReached;

  @NonNull
  public final CardView cardSomethingGettingWrong;

  @NonNull
  public final CardView cardStepWise;

  @NonNull
  public final CardView cardSummarizeText;

  @NonNull
  public final CardView cardTranslate;

  @NonNull
  public final RelativeLayout chatContainer;

  /**
   * Filled from R.id.et_test_text: ids written in snake case, like chat_container, header_layout,
   * option_layout and iv_Play_button, land in camel-case fields, so search the layout by the id,
   * not by the field name.
   */
  @NonNull
  public final EditText etTestText;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * headerTitle and tvErrorAction are typed CustomTextView, so bind's cast needs the layout to
   * declare that exact class (or a subclass) for those ids, not a plain TextView.
   */
  @NonNull
  public final CustomTextView headerTitle;

  @NonNull
  public final CardView improveWriting;

  @NonNull
  public final ImageView ivPlayButton;

  @NonNull
  public final LinearLayout layoutStart;

  @NonNull
  public final LinearLayout linearOf;

  /**
   * Unlike the other fields, this is not a looked-up child but the root itself cast to
   * LinearLayout, so main and getRoot() return the same view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final CardView send;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvCurrentUsage;

  @NonNull
  public final TextView tvDailyTotalLimit;

  @NonNull
  public final CustomTextView tvErrorAction;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null; the body only stores the references.
   */
  private ActivityAskAiBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout admobBanner,
      @NonNull RecyclerView aiChatRecyclerView, @NonNull LinearLayout backBtn,
      @NonNull RelativeLayout bannerviews, @NonNull CardView btnErrorAction,
      @NonNull CardView btnMoreInfo, @NonNull CardView btnRetry, @NonNull CardView btnScrollToEnd,
      @NonNull CardView btnStart, @NonNull RelativeLayout cardBAnner,
      @NonNull CardView cardExpandText, @NonNull CardView cardFixGrammar,
      @NonNull CardView cardLimitReached, @NonNull CardView cardSomethingGettingWrong,
      @NonNull CardView cardStepWise, @NonNull CardView cardSummarizeText,
      @NonNull CardView cardTranslate, @NonNull RelativeLayout chatContainer,
      @NonNull EditText etTestText, @NonNull RelativeLayout headerLayout,
      @NonNull CustomTextView headerTitle, @NonNull CardView improveWriting,
      @NonNull ImageView ivPlayButton, @NonNull LinearLayout layoutStart,
      @NonNull LinearLayout linearOf, @NonNull LinearLayout main,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout optionLayout,
      @NonNull CardView send, @NonNull TextView tvCurrentDate, @NonNull TextView tvCurrentUsage,
      @NonNull TextView tvDailyTotalLimit, @NonNull CustomTextView tvErrorAction) {
    this.rootView = rootView;
    this.admobBanner = admobBanner;
    this.aiChatRecyclerView = aiChatRecyclerView;
    this.backBtn = backBtn;
    this.bannerviews = bannerviews;
    this.btnErrorAction = btnErrorAction;
    this.btnMoreInfo = btnMoreInfo;
    this.btnRetry = btnRetry;
    this.btnScrollToEnd = btnScrollToEnd;
    this.btnStart = btnStart;
    this.cardBAnner = cardBAnner;
    this.cardExpandText = cardExpandText;
    this.cardFixGrammar = cardFixGrammar;
    this.cardLimitReached = cardLimitReached;
    this.cardSomethingGettingWrong = cardSomethingGettingWrong;
    this.cardStepWise = cardStepWise;
    this.cardSummarizeText = cardSummarizeText;
    this.cardTranslate = cardTranslate;
    this.chatContainer = chatContainer;
    this.etTestText = etTestText;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.improveWriting = improveWriting;
    this.ivPlayButton = ivPlayButton;
    this.layoutStart = layoutStart;
    this.linearOf = linearOf;
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.optionLayout = optionLayout;
    this.send = send;
    this.tvCurrentDate = tvCurrentDate;
    this.tvCurrentUsage = tvCurrentUsage;
    this.tvDailyTotalLimit = tvDailyTotalLimit;
    this.tvErrorAction = tvErrorAction;
  }

  /**
   * Returns the root stored at construction, the view to hand to setContentView or to add to a
   * parent.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the inflated root gets no LayoutParams from a
   * parent and stays detached until the caller places it.
   */
  @NonNull
  public static ActivityAskAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds its children; the result is
   * whatever bind returns for the new root.
   */
  @NonNull
  public static ActivityAskAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose: with true, LayoutInflater returns the parent
    // instead of the inflated view, and bind would then search and cast the wrong root. Passing
    // parent still lets the root take the parent's LayoutParams.
    View root = inflater.inflate(R.layout.activity_ask_ai, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException after the inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns null rather than throwing when any expected child is missing, so a caller that passes
   * a view from another layout must check the result before use.
   */
  @Nullable
  public static ActivityAskAiBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id of the failed lookup after a
    // break jumps past the block.
    int id;
    // Any break out of this block skips the return at its end and falls through to the reporting
    // code below it; normal completion never reaches that code.
    missingId: {
      // The lookups run in a fixed order and id is set before each one. For example, if
      // admobBanner is found but aiChatRecyclerView is not, the second break fires while id equals
      // R.id.aiChatRecyclerView, and that is the name reported.
      id = R.id.admobBanner;
      // A view that exists under this id but has a different class fails the cast with a
      // ClassCastException, which is thrown rather than reported, since only null triggers the
      // break.
      FrameLayout admobBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (admobBanner == null) {
        break missingId;
      }

      id = R.id.aiChatRecyclerView;
      RecyclerView aiChatRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (aiChatRecyclerView == null) {
        break missingId;
      }

      id = R.id.backBtn;
      LinearLayout backBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bannerviews;
      RelativeLayout bannerviews = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerviews == null) {
        break missingId;
      }

      id = R.id.btnErrorAction;
      CardView btnErrorAction = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnErrorAction == null) {
        break missingId;
      }

      id = R.id.btnMoreInfo;
      CardView btnMoreInfo = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      CardView btnRetry = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnScrollToEnd;
      CardView btnScrollToEnd = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnScrollToEnd == null) {
        break missingId;
      }

      id = R.id.btnStart;
      CardView btnStart = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cardBAnner;
      RelativeLayout cardBAnner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardBAnner == null) {
        break missingId;
      }

      id = R.id.cardExpandText;
      CardView cardExpandText = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardExpandText == null) {
        break missingId;
      }

      id = R.id.cardFixGrammar;
      CardView cardFixGrammar = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardFixGrammar == null) {
        break missingId;
      }

      id = R.id.cardLimitReached;
      CardView cardLimitReached = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardLimitReached == null) {
        break missingId;
      }

      id = R.id.cardSomethingGettingWrong;
      CardView cardSomethingGettingWrong = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardSomethingGettingWrong == null) {
        break missingId;
      }

      id = R.id.cardStepWise;
      CardView cardStepWise = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardStepWise == null) {
        break missingId;
      }

      id = R.id.cardSummarizeText;
      CardView cardSummarizeText = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardSummarizeText == null) {
        break missingId;
      }

      id = R.id.cardTranslate;
      CardView cardTranslate = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardTranslate == null) {
        break missingId;
      }

      id = R.id.chat_container;
      RelativeLayout chatContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.et_test_text;
      EditText etTestText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etTestText == null) {
        break missingId;
      }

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

      id = R.id.improveWriting;
      CardView improveWriting = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (improveWriting == null) {
        break missingId;
      }

      id = R.id.iv_Play_button;
      ImageView ivPlayButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = R.id.layoutStart;
      LinearLayout layoutStart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.linearOf;
      LinearLayout linearOf = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearOf == null) {
        break missingId;
      }

      // The root is used directly with no lookup or null check; a root that is not a LinearLayout
      // throws a ClassCastException here, before the remaining lookups run.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.option_layout;
      LinearLayout optionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.send;
      CardView send = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tvCurrentDate;
      TextView tvCurrentDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tvCurrentUsage;
      TextView tvCurrentUsage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentUsage == null) {
        break missingId;
      }

      id = R.id.tvDailyTotalLimit;
      TextView tvDailyTotalLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTotalLimit == null) {
        break missingId;
      }

      id = R.id.tvErrorAction;
      CustomTextView tvErrorAction = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorAction == null) {
        break missingId;
      }

      // The same cast of rootView to LinearLayout supplies both the private root field and,
      // through main, the public one.
      return new ActivityAskAiBinding((LinearLayout) rootView, admobBanner, aiChatRecyclerView,
          backBtn, bannerviews, btnErrorAction, btnMoreInfo, btnRetry, btnScrollToEnd, btnStart,
          cardBAnner, cardExpandText, cardFixGrammar, cardLimitReached, cardSomethingGettingWrong,
          cardStepWise, cardSummarizeText, cardTranslate, chatContainer, etTestText, headerLayout,
          headerTitle, improveWriting, ivPlayButton, layoutStart, linearOf, main, nestedScrollView,
          optionLayout, send, tvCurrentDate, tvCurrentUsage, tvDailyTotalLimit, tvErrorAction);
    }
    // Resources.getResourceName yields the full package:type/entry form, so a missing send view
    // gives "com.privetia.keyboardforphone13promax:id/send".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat from a fixed prefix and the resource name, then passed to
    // MissingViewReporter.report.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only after a break, meaning one of the required children was not found under
    // rootView.
    return null;
  }

  // Returns the root layout typed as a plain View.
  @NonNull
  public View getRootAsView() {
    // Delegates to getRoot, so both accessors always give back the one root stored at
    // construction.
    return getRoot();
  }
}
