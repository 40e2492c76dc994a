/*
 * Binds the main screen's layout to typed view references. inflate builds the tree from
 * R.layout.activity_main and passes its root to bind. bind finds each required child by id, casts
 * it to its expected class and passes all of them to the private constructor. The root must be a
 * DrawerLayout, and it is kept both for getRoot and in the drawerLayout field. If any required
 * child is absent, bind stops at the first gap, reports that child's resource name through
 * ErrorReporter and returns null instead of a binding.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

import eightbitlab.com.blurview.BlurView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which hands back the same view object that bind
   * received and cast to DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Each public field below is final and non-null: bind calls the constructor only after every
   * lookup has returned a view, so callers can use these fields without null checks.
   */
  @NonNull
  public final BlurView blure;

  @NonNull
  public final LinearLayout bottomBtnHome;

  @NonNull
  public final LinearLayout bottomBtnTheme;

  @NonNull
  public final LinearLayout btnCustomThemeLay;

  @NonNull
  public final LinearLayout btnFonts;

  @NonNull
  public final LinearLayout btnSetting;

  @NonNull
  public final CustomCardView cardTopCoins;

  @NonNull
  public final LinearLayout drawerAppAd;

  @NonNull
  public final LinearLayout drawerAppLanguage;

  @NonNull
  public final LinearLayout drawerAskAi;

  @NonNull
  public final LinearLayout drawerCustomTheme;

  @NonNull
  public final LinearLayout drawerFeedback;

  @NonNull
  public final LinearLayout drawerGetPremium;

  @NonNull
  public final LinearLayout drawerHTU;

  @NonNull
  public final ImageView drawerIcon;

  @NonNull
  public final LinearLayout drawerKeySound;

  /**
   * This is the same object as rootView, because bind casts the root to DrawerLayout instead of
   * searching for it, so the two fields can never point at different views.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerMoreApps;

  @NonNull
  public final NestedScrollView drawerNestedScroll;

  @NonNull
  public final LinearLayout drawerPP;

  @NonNull
  public final LinearLayout drawerRateUs;

  @NonNull
  public final LinearLayout drawerSetting;

  @NonNull
  public final LinearLayout drawerShare;

  @NonNull
  public final LinearLayout drawerShareFeedback;

  @NonNull
  public final LinearLayout drawerTheme;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imSearchButton;

  @NonNull
  public final ImageView ivAskAI;

  @NonNull
  public final ImageView ivHomeFrag;

  @NonNull
  public final ImageView ivPreviewKeyboard;

  @NonNull
  public final ImageView ivSettingFrag;

  @NonNull
  public final ImageView ivStoreFrag;

  @NonNull
  public final ImageView ivThemeFrag;

  @NonNull
  public final LinearLayout layoutBottomContainer;

  @NonNull
  public final LinearLayout layoutBottomOptions;

  @NonNull
  public final LottieAnimationView lottieAd;

  /**
   * Unlike drawerLayout, this field is found by searching beneath the root for R.id.main, so it is
   * a FrameLayout nested inside the drawer, not the root itself.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final NavigationView navview;

  @NonNull
  public final LinearLayout rel1;

  @NonNull
  public final BlurView topBlurView;

  @NonNull
  public final CustomTextView tvAppName;

  @NonNull
  public final CustomTextView tvHomeFrag;

  @NonNull
  public final CustomTextView tvSettingFrag;

  @NonNull
  public final CustomTextView tvStoreFrag;

  @NonNull
  public final CustomTextView tvThemeFrag;

  @NonNull
  public final CustomTextView tvTopAppName;

  @NonNull
  public final TextView tvTotalPoints;

  /**
   * Declared as plain View, so bind does no cast for it and a view of any class carrying this id
   * is accepted.
   */
  @NonNull
  public final View viewScreenDim;

  @NonNull
  public final TextView viewTxtVersionName;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which supplies
   * a non-null value for every parameter.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull BlurView blure,
      @NonNull LinearLayout bottomBtnHome, @NonNull LinearLayout bottomBtnTheme,
      @NonNull LinearLayout btnCustomThemeLay, @NonNull LinearLayout btnFonts,
      @NonNull LinearLayout btnSetting, @NonNull CustomCardView cardTopCoins,
      @NonNull LinearLayout drawerAppAd, @NonNull LinearLayout drawerAppLanguage,
      @NonNull LinearLayout drawerAskAi, @NonNull LinearLayout drawerCustomTheme,
      @NonNull LinearLayout drawerFeedback, @NonNull LinearLayout drawerGetPremium,
      @NonNull LinearLayout drawerHTU, @NonNull ImageView drawerIcon,
      @NonNull LinearLayout drawerKeySound, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout drawerMoreApps, @NonNull NestedScrollView drawerNestedScroll,
      @NonNull LinearLayout drawerPP, @NonNull LinearLayout drawerRateUs,
      @NonNull LinearLayout drawerSetting, @NonNull LinearLayout drawerShare,
      @NonNull LinearLayout drawerShareFeedback, @NonNull LinearLayout drawerTheme,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView imSearchButton,
      @NonNull ImageView ivAskAI, @NonNull ImageView ivHomeFrag, @NonNull ImageView ivPreviewKeyboard,
      @NonNull ImageView ivSettingFrag, @NonNull ImageView ivStoreFrag, @NonNull ImageView ivThemeFrag,
      @NonNull LinearLayout layoutBottomContainer, @NonNull LinearLayout layoutBottomOptions,
      @NonNull LottieAnimationView lottieAd, @NonNull FrameLayout main,
      @NonNull NavigationView navview, @NonNull LinearLayout rel1, @NonNull BlurView topBlurView,
      @NonNull CustomTextView tvAppName, @NonNull CustomTextView tvHomeFrag,
      @NonNull CustomTextView tvSettingFrag, @NonNull CustomTextView tvStoreFrag,
      @NonNull CustomTextView tvThemeFrag, @NonNull CustomTextView tvTopAppName,
      @NonNull TextView tvTotalPoints, @NonNull View viewScreenDim,
      @NonNull TextView viewTxtVersionName) {
    this.rootView = rootView;
    this.blure = blure;
    this.bottomBtnHome = bottomBtnHome;
    this.bottomBtnTheme = bottomBtnTheme;
    this.btnCustomThemeLay = btnCustomThemeLay;
    this.btnFonts = btnFonts;
    this.btnSetting = btnSetting;
    this.cardTopCoins = cardTopCoins;
    this.drawerAppAd = drawerAppAd;
    this.drawerAppLanguage = drawerAppLanguage;
    this.drawerAskAi = drawerAskAi;
    this.drawerCustomTheme = drawerCustomTheme;
    this.drawerFeedback = drawerFeedback;
    this.drawerGetPremium = drawerGetPremium;
    this.drawerHTU = drawerHTU;
    this.drawerIcon = drawerIcon;
    this.drawerKeySound = drawerKeySound;
    this.drawerLayout = drawerLayout;
    this.drawerMoreApps = drawerMoreApps;
    this.drawerNestedScroll = drawerNestedScroll;
    this.drawerPP = drawerPP;
    this.drawerRateUs = drawerRateUs;
    this.drawerSetting = drawerSetting;
    this.drawerShare = drawerShare;
    this.drawerShareFeedback = drawerShareFeedback;
    this.drawerTheme = drawerTheme;
    this.fragmentContainer = fragmentContainer;
    this.imSearchButton = imSearchButton;
    this.ivAskAI = ivAskAI;
    this.ivHomeFrag = ivHomeFrag;
    this.ivPreviewKeyboard = ivPreviewKeyboard;
    this.ivSettingFrag = ivSettingFrag;
    this.ivStoreFrag = ivStoreFrag;
    this.ivThemeFrag = ivThemeFrag;
    this.layoutBottomContainer = layoutBottomContainer;
    this.layoutBottomOptions = layoutBottomOptions;
    this.lottieAd = lottieAd;
    this.main = main;
    this.navview = navview;
    this.rel1 = rel1;
    this.topBlurView = topBlurView;
    this.tvAppName = tvAppName;
    this.tvHomeFrag = tvHomeFrag;
    this.tvSettingFrag = tvSettingFrag;
    this.tvStoreFrag = tvStoreFrag;
    this.tvThemeFrag = tvThemeFrag;
    this.tvTopAppName = tvTopAppName;
    this.tvTotalPoints = tvTotalPoints;
    this.viewScreenDim = viewScreenDim;
    this.viewTxtVersionName = viewTxtVersionName;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the outermost view of the inflated layout, the same DrawerLayout that is also stored
    // in drawerLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent container and is not
    // attached anywhere; the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned View is the layout's own root rather
    // than parent; parent only supplies layout params, and attaching is done by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the root whether or not it was attached, so both paths give the
    // same field lookups.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Look up every required child view; leave the block at the first one that is missing.
    int id;
    // This is a labeled block: each break jumps past the return at its end with id still holding
    // the id of the lookup that failed. For example, if only R.id.btnFonts is absent, the checks
    // for blure through btnSetting pass, the btnFonts check breaks, and the code after the block
    // reports btnFonts.
    missingId: {
      id = R.id.blure;
      // The cast expects the exact class the field declares; a view of some other class under this
      // id throws ClassCastException instead of taking the missing-view path.
      BlurView blure = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blure == null) {
        break missingId;
      }

      // The resource id uses underscores while the field uses camelCase; the lookup key is the id,
      // so renaming the field alone does not change which view is found.
      id = R.id.bottom_btnHome;
      LinearLayout bottomBtnHome = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnHome == null) {
        break missingId;
      }

      id = R.id.bottom_btnTheme;
      LinearLayout bottomBtnTheme = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnTheme == null) {
        break missingId;
      }

      id = R.id.btn_custom_theme_lay;
      LinearLayout btnCustomThemeLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCustomThemeLay == null) {
        break missingId;
      }

      id = R.id.btnFonts;
      LinearLayout btnFonts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnFonts == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      LinearLayout btnSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.cardTopCoins;
      CustomCardView cardTopCoins = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardTopCoins == null) {
        break missingId;
      }

      // Lookups run in the alphabetical order of the field names, so when several views are
      // missing, only the first in this order is reported; for example, blure is reported before
      // main.
      id = R.id.drawerAppAd;
      LinearLayout drawerAppAd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerAppAd == null) {
        break missingId;
      }

      id = R.id.drawerAppLanguage;
      LinearLayout drawerAppLanguage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerAppLanguage == null) {
        break missingId;
      }

      id = R.id.drawerAskAi;
      LinearLayout drawerAskAi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerAskAi == null) {
        break missingId;
      }

      id = R.id.drawerCustomTheme;
      LinearLayout drawerCustomTheme = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerCustomTheme == null) {
        break missingId;
      }

      id = R.id.drawerFeedback;
      LinearLayout drawerFeedback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerFeedback == null) {
        break missingId;
      }

      id = R.id.drawerGetPremium;
      LinearLayout drawerGetPremium = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerGetPremium == null) {
        break missingId;
      }

      id = R.id.drawerHTU;
      LinearLayout drawerHTU = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerHTU == null) {
        break missingId;
      }

      id = R.id.drawer_icon;
      ImageView drawerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (drawerIcon == null) {
        break missingId;
      }

      id = R.id.drawerKeySound;
      LinearLayout drawerKeySound = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerKeySound == null) {
        break missingId;
      }

      // The drawer is the root itself, so it needs no lookup and no null check; this cast and the
      // one in the final constructor call both throw ClassCastException if the root is not a
      // DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerMoreApps;
      LinearLayout drawerMoreApps = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerMoreApps == null) {
        break missingId;
      }

      // The drawer's scroll container is required like every other child; without it, the whole
      // binding fails, even though the other views were found.
      id = R.id.drawerNestedScroll;
      NestedScrollView drawerNestedScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (drawerNestedScroll == null) {
        break missingId;
      }

      id = R.id.drawerPP;
      LinearLayout drawerPP = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerPP == null) {
        break missingId;
      }

      id = R.id.drawerRateUs;
      LinearLayout drawerRateUs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerRateUs == null) {
        break missingId;
      }

      id = R.id.drawerSetting;
      LinearLayout drawerSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerSetting == null) {
        break missingId;
      }

      id = R.id.drawerShare;
      LinearLayout drawerShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerShare == null) {
        break missingId;
      }

      id = R.id.drawerShareFeedback;
      LinearLayout drawerShareFeedback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerShareFeedback == null) {
        break missingId;
      }

      id = R.id.drawerTheme;
      LinearLayout drawerTheme = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerTheme == null) {
        break missingId;
      }

      // The fragment host is looked up like the other views, so a layout without
      // R.id.fragmentContainer makes bind return null rather than a binding with an empty slot.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imSearchButton;
      ImageView imSearchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imSearchButton == null) {
        break missingId;
      }

      id = R.id.ivAskAI;
      ImageView ivAskAI = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAskAI == null) {
        break missingId;
      }

      id = R.id.ivHomeFrag;
      ImageView ivHomeFrag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFrag == null) {
        break missingId;
      }

      id = R.id.ivPreviewKeyboard;
      ImageView ivPreviewKeyboard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewKeyboard == null) {
        break missingId;
      }

      id = R.id.ivSettingFrag;
      ImageView ivSettingFrag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettingFrag == null) {
        break missingId;
      }

      id = R.id.ivStoreFrag;
      ImageView ivStoreFrag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStoreFrag == null) {
        break missingId;
      }

      id = R.id.ivThemeFrag;
      ImageView ivThemeFrag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThemeFrag == null) {
        break missingId;
      }

      id = R.id.layoutBottomContainer;
      LinearLayout layoutBottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomContainer == null) {
        break missingId;
      }

      id = R.id.layoutBottomOptions;
      LinearLayout layoutBottomOptions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomOptions == null) {
        break missingId;
      }

      // Here, too, the underscored id lottie_ad maps to the camelCase field lottieAd; the lookup
      // uses the id.
      id = R.id.lottie_ad;
      LottieAnimationView lottieAd = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAd == null) {
        break missingId;
      }

      // The search starts beneath rootView, so this id must belong to a descendant; the root
      // itself is not matched.
      id = R.id.main;
      FrameLayout main = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.navview;
      NavigationView navview = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navview == null) {
        break missingId;
      }

      id = R.id.rel1;
      LinearLayout rel1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.topBlurView;
      BlurView topBlurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (topBlurView == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      CustomTextView tvAppName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvHomeFrag;
      CustomTextView tvHomeFrag = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFrag == null) {
        break missingId;
      }

      id = R.id.tvSettingFrag;
      CustomTextView tvSettingFrag = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingFrag == null) {
        break missingId;
      }

      id = R.id.tvStoreFrag;
      CustomTextView tvStoreFrag = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStoreFrag == null) {
        break missingId;
      }

      id = R.id.tvThemeFrag;
      CustomTextView tvThemeFrag = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThemeFrag == null) {
        break missingId;
      }

      id = R.id.tvTopAppName;
      CustomTextView tvTopAppName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopAppName == null) {
        break missingId;
      }

      // Cast to TextView, not CustomTextView, so the layout may place any TextView subclass under
      // this id.
      id = R.id.tvTotalPoints;
      TextView tvTotalPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoints == null) {
        break missingId;
      }

      id = R.id.viewScreenDim;
      // There is no cast, matching the plain View type of the field.
      View viewScreenDim = ViewBindings.findChildViewById(rootView, id);
      if (viewScreenDim == null) {
        break missingId;
      }

      // This is the last lookup in the chain; passing it means every required view was found.
      id = R.id.viewTxtVersionName;
      TextView viewTxtVersionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewTxtVersionName == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The arguments must stay in the constructor's
      // parameter order: many share the LinearLayout or ImageView type, so a swap would still
      // compile but bind the wrong views.
      return new ActivityMainBinding((DrawerLayout) rootView, blure, bottomBtnHome, bottomBtnTheme,
          btnCustomThemeLay, btnFonts, btnSetting, cardTopCoins, drawerAppAd, drawerAppLanguage,
          drawerAskAi, drawerCustomTheme, drawerFeedback, drawerGetPremium, drawerHTU, drawerIcon,
          drawerKeySound, drawerLayout, drawerMoreApps, drawerNestedScroll, drawerPP, drawerRateUs,
          drawerSetting, drawerShare, drawerShareFeedback, drawerTheme, fragmentContainer,
          imSearchButton, ivAskAI, ivHomeFrag, ivPreviewKeyboard, ivSettingFrag, ivStoreFrag,
          ivThemeFrag, layoutBottomContainer, layoutBottomOptions, lottieAd, main, navview, rel1,
          topBlurView, tvAppName, tvHomeFrag, tvSettingFrag, tvStoreFrag, tvThemeFrag,
          tvTopAppName, tvTotalPoints, viewScreenDim, viewTxtVersionName);
    }
    // getResourceName turns the numeric id left by the failed lookup into a name of the form
    // package:id/entry, so the report names the view, for example id/drawerHTU, rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported first, and then null is returned; inflate passes this null on to its
    // own caller.
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
