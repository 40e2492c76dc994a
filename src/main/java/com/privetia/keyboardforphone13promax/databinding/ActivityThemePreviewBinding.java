/*
 * Gives typed access to the views of the activity_theme_preview layout, so callers avoid repeated
 * id lookups and casts. An inflate overload inflates the layout and passes its root to bind, or a
 * caller hands bind a root that is already inflated. bind resolves twenty-eight children by id,
 * one after another, casts each to its declared type, and takes the root itself as main, then
 * passes all of them to the private constructor. The object keeps only final view references and
 * no other state, and getRoot returns the same LinearLayout as main.
 */
package com.privetia.keyboardforphone13promax.databinding;

import support.Errors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

import eightbitlab.com.blurview.BlurView;

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * once bind returns a binding.
 */
public final class ActivityThemePreviewBinding implements ViewBinding {
    public final FrameLayout admobBannerCol;
    public final AppBarLayout appBarLayout;
    public final BlurView blurView;
    public final ImageView btnCheckPreviewLay;
    /**
     * One of seven CustomCardView fields, together with btnUnlock, btnUnlockAll, cardNameChip,
     * cardThemeType, cardThumbContainer and cardTopCoins, which bind fills in that order.
     */
    public final CustomCardView btnFreeApply;
    public final CustomCardView btnUnlock;
    public final CustomCardView btnUnlockAll;
    public final RelativeLayout cardBAnnerCol;
    public final CustomCardView cardNameChip;
    public final CustomCardView cardThemeType;
    public final CustomCardView cardThumbContainer;
    public final CustomCardView cardTopCoins;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * One of five ImageView fields, with btnCheckPreviewLay, imgBgBlur, ivUnlock and tick; their
     * layout ids differ from the field names in some cases, such as img_back_button here.
     */
    public final ImageView imgBackButton;
    public final ImageView imgBgBlur;
    public final RoundedImageView imgPreview;
    public final ImageView ivUnlock;
    public final LinearLayout layoutPremiumApply;
    public final LottieAnimationView lottiePreviewLoader;
    /**
     * Refers to the same object as rootView, because bind passes the cast root for both
     * parameters.
     */
    public final LinearLayout main;
    public final RecyclerView suggestionRecyclerView;
    public final ImageView tick;
    public final Toolbar toolbar;
    /**
     * Declared as plain View, so bind accepts any view type under this id without a cast.
     */
    public final View toolbarSpacer;
    /**
     * One of three CustomTextView fields, with tvTitle and tvUnlock; tvThemeName and tvTotalPoints
     * are plain TextView.
     */
    public final CustomTextView tvFree;
    public final TextView tvThemeName;
    public final CustomTextView tvTitle;
    public final TextView tvTotalPoints;
    public final CustomTextView tvUnlock;
    /**
     * Typed as LinearLayout so getRoot can return that type without the caller casting.
     */
    private final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only stores references, so the thirty arguments must keep the order used in bind; seven
     * share CustomCardView, five share ImageView and three share CustomTextView, so swapping two
     * of the same type would still compile but wire each field to the other's view.
     */
    private ActivityThemePreviewBinding(LinearLayout rootView, FrameLayout admobBannerCol, AppBarLayout appBarLayout, BlurView blurView, ImageView btnCheckPreviewLay, CustomCardView btnFreeApply, CustomCardView btnUnlock, CustomCardView btnUnlockAll, RelativeLayout cardBAnnerCol, CustomCardView cardNameChip, CustomCardView cardThemeType, CustomCardView cardThumbContainer, CustomCardView cardTopCoins, CollapsingToolbarLayout collapsingToolbar, ImageView imgBackButton, ImageView imgBgBlur, RoundedImageView imgPreview, ImageView ivUnlock, LinearLayout layoutPremiumApply, LottieAnimationView lottiePreviewLoader, LinearLayout main, RecyclerView suggestionRecyclerView, ImageView tick, Toolbar toolbar, View toolbarSpacer, CustomTextView tvFree, TextView tvThemeName, CustomTextView tvTitle, TextView tvTotalPoints, CustomTextView tvUnlock) {
        this.rootView = rootView;
        this.admobBannerCol = admobBannerCol;
        this.appBarLayout = appBarLayout;
        this.blurView = blurView;
        this.btnCheckPreviewLay = btnCheckPreviewLay;
        this.btnFreeApply = btnFreeApply;
        this.btnUnlock = btnUnlock;
        this.btnUnlockAll = btnUnlockAll;
        this.cardBAnnerCol = cardBAnnerCol;
        this.cardNameChip = cardNameChip;
        this.cardThemeType = cardThemeType;
        this.cardThumbContainer = cardThumbContainer;
        this.cardTopCoins = cardTopCoins;
        this.collapsingToolbar = collapsingToolbar;
        this.imgBackButton = imgBackButton;
        this.imgBgBlur = imgBgBlur;
        this.imgPreview = imgPreview;
        this.ivUnlock = ivUnlock;
        this.layoutPremiumApply = layoutPremiumApply;
        this.lottiePreviewLoader = lottiePreviewLoader;
        this.main = main;
        this.suggestionRecyclerView = suggestionRecyclerView;
        this.tick = tick;
        this.toolbar = toolbar;
        this.toolbarSpacer = toolbarSpacer;
        this.tvFree = tvFree;
        this.tvThemeName = tvThemeName;
        this.tvTitle = tvTitle;
        this.tvTotalPoints = tvTotalPoints;
        this.tvUnlock = tvUnlock;
    }

    /**
     * Inflates with no parent and attachToParent false, so the root gets no layout params from a
     * parent and is left detached for the caller to place.
     */
    public static ActivityThemePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since parent.addView would otherwise
     * throw NullPointerException.
     */
    public static ActivityThemePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for parent without
        // attaching, so attachment happens only through the explicit addView below and never
        // twice.
        View root = inflater.inflate(R.layout.activity_theme_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound whether or not it was attached, so attaching changes only where the
        // view sits, not what bind checks.
        return bind(root);
    }

    // Looks up each required child view; the first missing id is reported.
    public static ActivityThemePreviewBinding bind(View rootView) {
        // id is reassigned before each lookup, so when one returns null it still holds the id that
        // failed, for the message after the nested checks.
        int id = R.id.admobBannerCol;
        // findChildViewById searches the root's children and their subtrees, so views nested
        // inside the app bar or toolbar are found too; it returns null when no view has the id.
        FrameLayout admobBannerCol = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (admobBannerCol != null) {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = R.id.blurView;
                BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
                if (blurView != null) {
                    // Layout ids here use underscores while the field is camel case, so a failure
                    // message names btn_check_preview_lay, not btnCheckPreviewLay.
                    id = R.id.btn_check_preview_lay;
                    ImageView btnCheckPreviewLay = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (btnCheckPreviewLay != null) {
                        id = R.id.btn_free_apply;
                        // Each cast throws ClassCastException if the view found under this id is
                        // not a CustomCardView, so a changed view type in the layout surfaces here
                        // rather than as null.
                        CustomCardView btnFreeApply = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
                        if (btnFreeApply != null) {
                            id = R.id.btn_unlock;
                            CustomCardView btnUnlock = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
                            if (btnUnlock != null) {
                                id = R.id.btn_unlock_all;
                                CustomCardView btnUnlockAll = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
                                if (btnUnlockAll != null) {
                                    id = R.id.cardBAnnerCol;
                                    RelativeLayout cardBAnnerCol = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (cardBAnnerCol != null) {
                                        id = R.id.cardNameChip;
                                        CustomCardView cardNameChip = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
                                        if (cardNameChip != null) {
                                            id = R.id.cardThemeType;
                                            CustomCardView cardThemeType = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
                                            if (cardThemeType != null) {
                                                id = R.id.card_thumb_container;
                                                CustomCardView cardThumbContainer = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
                                                if (cardThumbContainer != null) {
                                                    id = R.id.cardTopCoins;
                                                    CustomCardView cardTopCoins = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
                                                    if (cardTopCoins != null) {
                                                        id = R.id.collapsingToolbar;
                                                        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (collapsingToolbar != null) {
                                                            id = R.id.img_back_button;
                                                            ImageView imgBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (imgBackButton != null) {
                                                                id = R.id.img_bg_blur;
                                                                ImageView imgBgBlur = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (imgBgBlur != null) {
                                                                    id = R.id.img_preview;
                                                                    RoundedImageView imgPreview = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (imgPreview != null) {
                                                                        id = R.id.ivUnlock;
                                                                        ImageView ivUnlock = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (ivUnlock != null) {
                                                                            id = R.id.layout_premium_apply;
                                                                            LinearLayout layoutPremiumApply = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (layoutPremiumApply != null) {
                                                                                id = R.id.lottiePreviewLoader;
                                                                                LottieAnimationView lottiePreviewLoader = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (lottiePreviewLoader != null) {
                                                                                    // The root is cast rather than looked up, since the
                                                                                    // lookup covers only its children; this cast runs
                                                                                    // only after the nineteen lookups above succeed and
                                                                                    // throws ClassCastException if the root is not a
                                                                                    // LinearLayout.
                                                                                    LinearLayout main = (LinearLayout) rootView;
                                                                                    // Lookups continue after the cast, so a root of the
                                                                                    // wrong type is reported by exception before any of
                                                                                    // the remaining nine ids are checked.
                                                                                    id = R.id.suggestion_recycler_view;
                                                                                    RecyclerView suggestionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (suggestionRecyclerView != null) {
                                                                                        id = R.id.tick;
                                                                                        ImageView tick = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tick != null) {
                                                                                            id = R.id.toolbar;
                                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (toolbar != null) {
                                                                                                id = R.id.toolbar_spacer;
                                                                                                // No cast, so this check fails only when the id is
                                                                                                // absent, never because of the view's type.
                                                                                                View toolbarSpacer = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (toolbarSpacer != null) {
                                                                                                    id = R.id.tv_free;
                                                                                                    CustomTextView tvFree = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvFree != null) {
                                                                                                        id = R.id.tv_theme_name;
                                                                                                        TextView tvThemeName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvThemeName != null) {
                                                                                                            id = R.id.tv_title;
                                                                                                            CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvTitle != null) {
                                                                                                                id = R.id.tvTotalPoints;
                                                                                                                TextView tvTotalPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvTotalPoints != null) {
                                                                                                                    id = R.id.tvUnlock;
                                                                                                                    CustomTextView tvUnlock = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvUnlock != null) {
                                                                                                                        // main fills both the rootView and main parameters,
                                                                                                                        // so getRoot and the main field return the same
                                                                                                                        // view.
                                                                                                                        return new ActivityThemePreviewBinding(main, admobBannerCol, appBarLayout, blurView, btnCheckPreviewLay, btnFreeApply, btnUnlock, btnUnlockAll, cardBAnnerCol, cardNameChip, cardThemeType, cardThumbContainer, cardTopCoins, collapsingToolbar, imgBackButton, imgBgBlur, imgPreview, ivUnlock, layoutPremiumApply, lottiePreviewLoader, main, suggestionRecyclerView, tick, toolbar, toolbarSpacer, tvFree, tvThemeName, tvTitle, tvTotalPoints, tvUnlock);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; for example, if the view with id tv_free is
        // absent, id still holds R.id.tv_free and getResourceName turns it into its full
        // package:type/entry name, so the message names tv_free rather than the field tvFree.
        Errors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if Errors.fail returns normally, in which case the caller gets null instead
        // of a binding and must not read its fields.
        return null;
    }
}
