/*
 * Wraps the view tree inflated from R.layout.layout_chat_with_ai in an object whose 39 public
 * final fields each hold one required child view, plus the RelativeLayout root returned by
 * getRoot. Both inflate overloads lead into bind. bind looks up every child by id, stops at the
 * first one it cannot find and reports that id through ViewBindingErrors.fail; otherwise it hands
 * all the views to the private constructor. Because the constructor is private and every field is
 * final, bind is the only way to get an instance, and the references stay tied to the one tree
 * that was bound.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ViewBindingErrors;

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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * class; each field below holds the view that bind found under the id named in its matching
 * lookup.
 */
public final class LayoutChatWithAiBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed RelativeLayout because bind casts
   * the view it is given to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomActionContainer;

  @NonNull
  public final CardView btnBackToLanguages;

  @NonNull
  public final CardView btnErrorAction;

  @NonNull
  public final CardView btnGetPremium;

  @NonNull
  public final CardView btnMoreInfo;

  @NonNull
  public final CardView btnNextCard;

  @NonNull
  public final CardView btnRetry;

  @NonNull
  public final ImageView ivGeneratingHeaderIcon;

  /**
   * Filled from the id iv_Play_button, which is spelled differently from this field.
   */
  @NonNull
  public final ImageView ivPlayButton;

  @NonNull
  public final CardView layoutAiResponseFailed;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final CardView layoutErrorLimit;

  @NonNull
  public final LinearLayout layoutErrorResponse;

  @NonNull
  public final CardView layoutGeneratingLimit;

  @NonNull
  public final FrameLayout layoutGeneratingText;

  @NonNull
  public final LinearLayout layoutMultiResponse;

  @NonNull
  public final CardView layoutOtherErrors;

  @NonNull
  public final LinearLayout layoutPageIndicator;

  @NonNull
  public final RelativeLayout layoutPagination;

  /**
   * The cast in bind needs the layout to declare LottieAnimationView, or a subclass, at this id.
   */
  @NonNull
  public final LottieAnimationView lottieError;

  @NonNull
  public final LottieAnimationView lottieErrorFailed;

  @NonNull
  public final LottieAnimationView lottieGeneratingStars;

  @NonNull
  public final LottieAnimationView lottieGeneratingTextBG;

  @NonNull
  public final LottieAnimationView lottieSkeleton;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final RecyclerView recyclerviewAIMultiResponse;

  @NonNull
  public final RecyclerView subOptionBottomRecyclerView;

  @NonNull
  public final RecyclerView subOptionRecyclerView;

  @NonNull
  public final TextView tvErrorAction;

  @NonNull
  public final TextView tvErrorDailyLimit;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvGeneratingCurrentUsage;

  @NonNull
  public final TextView tvGeneratingDailyLimit;

  @NonNull
  public final TextView tvGeneratingHeaderTitle;

  @NonNull
  public final TextView tvPaginationCount;

  @NonNull
  public final TextView tvTapToApply;

  @NonNull
  public final TextView tvWaitMoment;

  /**
   * Takes the root and then the 39 children in the same order as the field declarations, and bind
   * passes them by position. Many neighbours share a type: six CardViews run from
   * btnBackToLanguages to btnRetry, and ten TextViews sit at the end. Swapping two parameters of
   * the same type, here or in bind, would still compile and would quietly put the wrong view in a
   * field.
   */
  private LayoutChatWithAiBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomActionContainer, @NonNull CardView btnBackToLanguages,
      @NonNull CardView btnErrorAction, @NonNull CardView btnGetPremium,
      @NonNull CardView btnMoreInfo, @NonNull CardView btnNextCard, @NonNull CardView btnRetry,
      @NonNull ImageView ivGeneratingHeaderIcon, @NonNull ImageView ivPlayButton,
      @NonNull CardView layoutAiResponseFailed, @NonNull LinearLayout layoutBottomBar,
      @NonNull FrameLayout layoutContent, @NonNull CardView layoutErrorLimit,
      @NonNull LinearLayout layoutErrorResponse, @NonNull CardView layoutGeneratingLimit,
      @NonNull FrameLayout layoutGeneratingText, @NonNull LinearLayout layoutMultiResponse,
      @NonNull CardView layoutOtherErrors, @NonNull LinearLayout layoutPageIndicator,
      @NonNull RelativeLayout layoutPagination, @NonNull LottieAnimationView lottieError,
      @NonNull LottieAnimationView lottieErrorFailed,
      @NonNull LottieAnimationView lottieGeneratingStars,
      @NonNull LottieAnimationView lottieGeneratingTextBG,
      @NonNull LottieAnimationView lottieSkeleton, @NonNull FrameLayout mainContainer,
      @NonNull RecyclerView recyclerviewAIMultiResponse,
      @NonNull RecyclerView subOptionBottomRecyclerView,
      @NonNull RecyclerView subOptionRecyclerView, @NonNull TextView tvErrorAction,
      @NonNull TextView tvErrorDailyLimit, @NonNull TextView tvErrorDescription,
      @NonNull TextView tvErrorTitle, @NonNull TextView tvGeneratingCurrentUsage,
      @NonNull TextView tvGeneratingDailyLimit, @NonNull TextView tvGeneratingHeaderTitle,
      @NonNull TextView tvPaginationCount, @NonNull TextView tvTapToApply,
      @NonNull TextView tvWaitMoment) {
    // Only assignments: no view is checked here, because bind has already rejected every lookup
    // that came back null before it calls this constructor.
    this.rootView = rootView;
    this.bottomActionContainer = bottomActionContainer;
    this.btnBackToLanguages = btnBackToLanguages;
    this.btnErrorAction = btnErrorAction;
    this.btnGetPremium = btnGetPremium;
    this.btnMoreInfo = btnMoreInfo;
    this.btnNextCard = btnNextCard;
    this.btnRetry = btnRetry;
    this.ivGeneratingHeaderIcon = ivGeneratingHeaderIcon;
    this.ivPlayButton = ivPlayButton;
    this.layoutAiResponseFailed = layoutAiResponseFailed;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutContent = layoutContent;
    this.layoutErrorLimit = layoutErrorLimit;
    this.layoutErrorResponse = layoutErrorResponse;
    this.layoutGeneratingLimit = layoutGeneratingLimit;
    this.layoutGeneratingText = layoutGeneratingText;
    this.layoutMultiResponse = layoutMultiResponse;
    this.layoutOtherErrors = layoutOtherErrors;
    this.layoutPageIndicator = layoutPageIndicator;
    this.layoutPagination = layoutPagination;
    this.lottieError = lottieError;
    this.lottieErrorFailed = lottieErrorFailed;
    this.lottieGeneratingStars = lottieGeneratingStars;
    this.lottieGeneratingTextBG = lottieGeneratingTextBG;
    this.lottieSkeleton = lottieSkeleton;
    this.mainContainer = mainContainer;
    this.recyclerviewAIMultiResponse = recyclerviewAIMultiResponse;
    this.subOptionBottomRecyclerView = subOptionBottomRecyclerView;
    this.subOptionRecyclerView = subOptionRecyclerView;
    this.tvErrorAction = tvErrorAction;
    this.tvErrorDailyLimit = tvErrorDailyLimit;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorTitle = tvErrorTitle;
    this.tvGeneratingCurrentUsage = tvGeneratingCurrentUsage;
    this.tvGeneratingDailyLimit = tvGeneratingDailyLimit;
    this.tvGeneratingHeaderTitle = tvGeneratingHeaderTitle;
    this.tvPaginationCount = tvPaginationCount;
    this.tvTapToApply = tvTapToApply;
    this.tvWaitMoment = tvWaitMoment;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, so adding getRoot to a parent adds
   * the whole bound tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no LayoutParams from the root's layout_
   * attributes, and the caller must attach getRoot itself.
   */
  @NonNull
  public static LayoutChatWithAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent is used to add the view. With
   * false, parent may be null and only shapes the root's LayoutParams.
   */
  @NonNull
  public static LayoutChatWithAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. With true, LayoutInflater returns
    // the parent rather than the layout root, and bind would then search and cast the wrong view.
    // Passing parent still lets the inflater build LayoutParams of the parent's type for the root.
    View root = inflater.inflate(R.layout.layout_chat_with_ai, parent, false);
    if (attachToParent) {
      // Added before bind runs, so if a view is missing, the error is reported after the tree is
      // already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all 39 ids with matching classes, not only one made by
   * inflate, but the root itself must be a RelativeLayout. Children are searched in a fixed order,
   * alphabetical by field name. Only the first id that yields no view is reported, so when several
   * views are missing, fixing one may expose the next.
   */
  @NonNull
  public static LayoutChatWithAiBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error path below; the
    // block can be left normally only through its final return.
    missingId: {
      // id is set before each lookup so that, at the moment of a break, it already holds the id of
      // the view that was not found.
      id = R.id.bottomActionContainer;
      // findChildViewById returns null when no view under rootView carries the id. Casting null
      // succeeds in Java, so the null test below still catches the miss. A view that exists but
      // has another class throws ClassCastException at this cast instead, before any message is
      // built.
      FrameLayout bottomActionContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomActionContainer == null) {
        break missingId;
      }

      id = R.id.btnBackToLanguages;
      CardView btnBackToLanguages = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnBackToLanguages == null) {
        break missingId;
      }

      id = R.id.btnErrorAction;
      CardView btnErrorAction = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnErrorAction == null) {
        break missingId;
      }

      id = R.id.btnGetPremium;
      CardView btnGetPremium = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = R.id.btnMoreInfo;
      CardView btnMoreInfo = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.btnNextCard;
      CardView btnNextCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnNextCard == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      CardView btnRetry = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivGeneratingHeaderIcon;
      ImageView ivGeneratingHeaderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGeneratingHeaderIcon == null) {
        break missingId;
      }

      // The resource id here is iv_Play_button while the field is ivPlayButton, so searching the
      // layout for the field's spelling will not find this view.
      id = R.id.iv_Play_button;
      ImageView ivPlayButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = R.id.layoutAiResponseFailed;
      CardView layoutAiResponseFailed = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutAiResponseFailed == null) {
        break missingId;
      }

      id = R.id.layoutBottomBar;
      LinearLayout layoutBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutErrorLimit;
      CardView layoutErrorLimit = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorLimit == null) {
        break missingId;
      }

      id = R.id.layoutErrorResponse;
      LinearLayout layoutErrorResponse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorResponse == null) {
        break missingId;
      }

      id = R.id.layoutGeneratingLimit;
      CardView layoutGeneratingLimit = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutGeneratingLimit == null) {
        break missingId;
      }

      id = R.id.layoutGeneratingText;
      FrameLayout layoutGeneratingText = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGeneratingText == null) {
        break missingId;
      }

      id = R.id.layoutMultiResponse;
      LinearLayout layoutMultiResponse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiResponse == null) {
        break missingId;
      }

      id = R.id.layoutOtherErrors;
      CardView layoutOtherErrors = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherErrors == null) {
        break missingId;
      }

      id = R.id.layoutPageIndicator;
      LinearLayout layoutPageIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPageIndicator == null) {
        break missingId;
      }

      id = R.id.layoutPagination;
      RelativeLayout layoutPagination = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPagination == null) {
        break missingId;
      }

      id = R.id.lottieError;
      LottieAnimationView lottieError = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieError == null) {
        break missingId;
      }

      id = R.id.lottieErrorFailed;
      LottieAnimationView lottieErrorFailed = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieErrorFailed == null) {
        break missingId;
      }

      id = R.id.lottieGeneratingStars;
      LottieAnimationView lottieGeneratingStars = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieGeneratingStars == null) {
        break missingId;
      }

      id = R.id.lottieGeneratingTextBG;
      LottieAnimationView lottieGeneratingTextBG = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieGeneratingTextBG == null) {
        break missingId;
      }

      id = R.id.lottieSkeleton;
      LottieAnimationView lottieSkeleton = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieSkeleton == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FrameLayout mainContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The three RecyclerView lookups only find the views; this class sets no adapter or layout
      // manager on them.
      id = R.id.recyclerviewAIMultiResponse;
      RecyclerView recyclerviewAIMultiResponse = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAIMultiResponse == null) {
        break missingId;
      }

      id = R.id.subOptionBottomRecyclerView;
      RecyclerView subOptionBottomRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (subOptionBottomRecyclerView == null) {
        break missingId;
      }

      id = R.id.subOptionRecyclerView;
      RecyclerView subOptionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (subOptionRecyclerView == null) {
        break missingId;
      }

      // Worked case: if the first 29 lookups succeed and no view carries tvErrorAction, id holds
      // R.id.tvErrorAction when the break below runs. The nine TextView lookups after it are never
      // tried.
      id = R.id.tvErrorAction;
      TextView tvErrorAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorAction == null) {
        break missingId;
      }

      id = R.id.tvErrorDailyLimit;
      TextView tvErrorDailyLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDailyLimit == null) {
        break missingId;
      }

      id = R.id.tvErrorDescription;
      TextView tvErrorDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvGeneratingCurrentUsage;
      TextView tvGeneratingCurrentUsage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratingCurrentUsage == null) {
        break missingId;
      }

      id = R.id.tvGeneratingDailyLimit;
      TextView tvGeneratingDailyLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratingDailyLimit == null) {
        break missingId;
      }

      id = R.id.tvGeneratingHeaderTitle;
      TextView tvGeneratingHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratingHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvPaginationCount;
      TextView tvPaginationCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaginationCount == null) {
        break missingId;
      }

      id = R.id.tvTapToApply;
      TextView tvTapToApply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTapToApply == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all 39 children were found with the expected
      // classes.
      id = R.id.tvWaitMoment;
      TextView tvWaitMoment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWaitMoment == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root of another class throws
      // ClassCastException here even though all the lookups passed.
      return new LayoutChatWithAiBinding((RelativeLayout) rootView, bottomActionContainer,
          btnBackToLanguages, btnErrorAction, btnGetPremium, btnMoreInfo, btnNextCard, btnRetry,
          ivGeneratingHeaderIcon, ivPlayButton, layoutAiResponseFailed, layoutBottomBar,
          layoutContent, layoutErrorLimit, layoutErrorResponse, layoutGeneratingLimit,
          layoutGeneratingText, layoutMultiResponse, layoutOtherErrors, layoutPageIndicator,
          layoutPagination, lottieError, lottieErrorFailed, lottieGeneratingStars,
          lottieGeneratingTextBG, lottieSkeleton, mainContainer, recyclerviewAIMultiResponse,
          subOptionBottomRecyclerView, subOptionRecyclerView, tvErrorAction, tvErrorDailyLimit,
          tvErrorDescription, tvErrorTitle, tvGeneratingCurrentUsage, tvGeneratingDailyLimit,
          tvGeneratingHeaderTitle, tvPaginationCount, tvTapToApply, tvWaitMoment);
    }
    // id still holds the value from the lookup that broke out. getResourceName formats it as
    // package:type/entry, for example
    // com.privetia.keyboardforphone13promax:id/btnRetry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name. fail receives it, since
    // nothing else in bind handles the error.
    ViewBindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Runs only if fail returns normally; no binding is built on this path.
    return null;
  }
}
