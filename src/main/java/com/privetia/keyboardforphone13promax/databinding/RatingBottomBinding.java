/*
 * Links the rating_bottom layout to typed view references. inflate builds the tree from
 * R.layout.rating_bottom, can add it to a parent, and passes the root to bind. bind looks up each
 * required child by its R.id in field order and casts it to the declared widget class. Only if
 * every lookup succeeds does it build an instance whose public final fields hold those views, with
 * the root serving as both getRoot and bottomSheetLayout. If a lookup returns null, bind stops at
 * that id, sends a message naming it to ErrorReporter.report and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import helpers.ErrorReporter;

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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Implements ViewBinding, so callers can reach the tree through getRoot. The only constructor is
 * private and is called only from bind after every lookup has passed, so every field of an
 * instance holds a view. The fields are final and are never reassigned after construction.
 */
public final class RatingBottomBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. bind stores the object it was given, cast to
     * RelativeLayout, so this is the same instance as bottomSheetLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * adAppName, adAppName1 and adAppName11 are separate CustomTextView fields bound from the ids
     * of the same names. The suffix is the only thing that tells the ids apart, so renaming one in
     * the layout needs the matching id in bind changed too.
     */
    @NonNull
    public final CustomTextView adAppName;

    @NonNull
    public final CustomTextView adAppName1;

    @NonNull
    public final CustomTextView adAppName11;

    /**
     * Same pattern as the adAppName fields: three CustomTextViews from R.id.adAppNameDesc,
     * adAppNameDesc1 and adAppNameDesc11, each required.
     */
    @NonNull
    public final CustomTextView adAppNameDesc;

    @NonNull
    public final CustomTextView adAppNameDesc1;

    @NonNull
    public final CustomTextView adAppNameDesc11;

    /**
     * Three ImageViews from R.id.adImage, adImage1 and adImage11. The cast in bind accepts an
     * ImageView or any subclass under these ids.
     */
    @NonNull
    public final ImageView adImage;

    @NonNull
    public final ImageView adImage1;

    @NonNull
    public final ImageView adImage11;

    /**
     * Found under R.id.adbarrelative. Like every field except bottomSheetLayout, it must exist
     * somewhere below the root or bind fails at this id.
     */
    @NonNull
    public final RelativeLayout adbarrelative;

    /**
     * afterAd and beforeAd are distinct RelativeLayouts, and both must be in the layout at once
     * for bind to succeed. Their visibility is not checked, only their presence and class.
     */
    @NonNull
    public final RelativeLayout afterAd;

    @NonNull
    public final RelativeLayout beforeAd;

    /**
     * Not looked up by id. bind assigns the root view itself here, so this field always equals
     * getRoot, and any android:id on the root plays no part in binding.
     */
    @NonNull
    public final RelativeLayout bottomSheetLayout;

    /**
     * Bound from R.id.btn_cancel, the only id in this binding whose name differs from its field
     * name. Search for btn_cancel, not btnCancel, when changing the layout.
     */
    @NonNull
    public final CustomTextView btnCancel;

    /**
     * Declared as CustomTextView rather than a button class. The layout element under R.id.btnExit
     * must be that class or a subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final CustomTextView btnExit;

    /**
     * btnLater and btnRate are androidx AppCompatButton. A plain platform Button under these ids
     * would fail the cast unless it is an AppCompatButton subclass.
     */
    @NonNull
    public final AppCompatButton btnLater;

    @NonNull
    public final AppCompatButton btnRate;

    /**
     * A FrameLayout that bind only checks for presence and class. Its children are not bound, so
     * views placed inside it at runtime are outside this binding.
     */
    @NonNull
    public final FrameLayout framMedium;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final RelativeLayout layoutAdInfo;

    @NonNull
    public final RelativeLayout layoutExit;

    /**
     * Typed as androidx CardView, so the element under R.id.layoutInstall must be that class or
     * extend it.
     */
    @NonNull
    public final CardView layoutInstall;

    @NonNull
    public final RelativeLayout layoutOurAd2;

    /**
     * A LottieAnimationView from the Lottie library. bind casts the found view to it, so the
     * layout must declare that widget or a subclass here.
     */
    @NonNull
    public final LottieAnimationView lottie5Star;

    @NonNull
    public final ImageView rateImg;

    @NonNull
    public final RelativeLayout ratingLayout;

    @NonNull
    public final RelativeLayout rlNative;

    /**
     * A ScaleRatingBar from the com.willy.ratingbar library, cast the same way as the other
     * fields. A different rating widget under this id would throw ClassCastException in bind.
     */
    @NonNull
    public final ScaleRatingBar scaleRateBar;

    @NonNull
    public final ImageView starRate;

    @NonNull
    public final ImageView starRate1;

    /**
     * The one LinearLayout in this binding. bind checks only that it exists and has this class.
     */
    @NonNull
    public final LinearLayout subtextlay;

    /**
     * textHint, textSubtitle and textTitle are plain TextViews. The cast accepts a TextView or any
     * subclass, so the layout may use a derived text widget under these ids.
     */
    @NonNull
    public final TextView textHint;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final RelativeLayout topAdLayoutOur;

    @NonNull
    public final TextView txtFree;

    @NonNull
    public final TextView txtFree1;

    /**
     * Despite the txt prefix, txtInstall, txtInstall1 and txtInstall11 are RelativeLayouts. A
     * TextView under these ids would throw ClassCastException in bind instead of binding.
     */
    @NonNull
    public final RelativeLayout txtInstall;

    @NonNull
    public final RelativeLayout txtInstall1;

    @NonNull
    public final RelativeLayout txtInstall11;

    @NonNull
    public final TextView txtRate;

    @NonNull
    public final TextView txtRate1;

    /**
     * view and view1 are typed as plain View, so bind does no cast for them and any widget class
     * under R.id.view and R.id.view1 is accepted.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View view1;

    /**
     * Private, so bind is the only way to build an instance. It does no checks of its own and
     * relies on bind having already rejected every null lookup. Several parameters share a type,
     * so a swapped argument in the call from bind would still compile.
     */
    private RatingBottomBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView adAppName,
            @NonNull CustomTextView adAppName1, @NonNull CustomTextView adAppName11,
            @NonNull CustomTextView adAppNameDesc, @NonNull CustomTextView adAppNameDesc1,
            @NonNull CustomTextView adAppNameDesc11, @NonNull ImageView adImage, @NonNull ImageView adImage1,
            @NonNull ImageView adImage11, @NonNull RelativeLayout adbarrelative, @NonNull RelativeLayout afterAd,
            @NonNull RelativeLayout beforeAd, @NonNull RelativeLayout bottomSheetLayout,
            @NonNull CustomTextView btnCancel, @NonNull CustomTextView btnExit, @NonNull AppCompatButton btnLater,
            @NonNull AppCompatButton btnRate, @NonNull FrameLayout framMedium, @NonNull ImageView imgArrow,
            @NonNull RelativeLayout layoutAdInfo, @NonNull RelativeLayout layoutExit, @NonNull CardView layoutInstall,
            @NonNull RelativeLayout layoutOurAd2, @NonNull LottieAnimationView lottie5Star,
            @NonNull ImageView rateImg, @NonNull RelativeLayout ratingLayout, @NonNull RelativeLayout rlNative,
            @NonNull ScaleRatingBar scaleRateBar, @NonNull ImageView starRate, @NonNull ImageView starRate1,
            @NonNull LinearLayout subtextlay, @NonNull TextView textHint, @NonNull TextView textSubtitle,
            @NonNull TextView textTitle, @NonNull RelativeLayout topAdLayoutOur, @NonNull TextView txtFree,
            @NonNull TextView txtFree1, @NonNull RelativeLayout txtInstall, @NonNull RelativeLayout txtInstall1,
            @NonNull RelativeLayout txtInstall11, @NonNull TextView txtRate, @NonNull TextView txtRate1,
            @NonNull View view, @NonNull View view1) {
        this.rootView = rootView;
        this.adAppName = adAppName;
        this.adAppName1 = adAppName1;
        this.adAppName11 = adAppName11;
        this.adAppNameDesc = adAppNameDesc;
        this.adAppNameDesc1 = adAppNameDesc1;
        this.adAppNameDesc11 = adAppNameDesc11;
        this.adImage = adImage;
        this.adImage1 = adImage1;
        this.adImage11 = adImage11;
        this.adbarrelative = adbarrelative;
        this.afterAd = afterAd;
        this.beforeAd = beforeAd;
        this.bottomSheetLayout = bottomSheetLayout;
        this.btnCancel = btnCancel;
        this.btnExit = btnExit;
        this.btnLater = btnLater;
        this.btnRate = btnRate;
        this.framMedium = framMedium;
        this.imgArrow = imgArrow;
        this.layoutAdInfo = layoutAdInfo;
        this.layoutExit = layoutExit;
        this.layoutInstall = layoutInstall;
        this.layoutOurAd2 = layoutOurAd2;
        this.lottie5Star = lottie5Star;
        this.rateImg = rateImg;
        this.ratingLayout = ratingLayout;
        this.rlNative = rlNative;
        this.scaleRateBar = scaleRateBar;
        this.starRate = starRate;
        this.starRate1 = starRate1;
        this.subtextlay = subtextlay;
        this.textHint = textHint;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
        this.topAdLayoutOur = topAdLayoutOur;
        this.txtFree = txtFree;
        this.txtFree1 = txtFree1;
        this.txtInstall = txtInstall;
        this.txtInstall1 = txtInstall1;
        this.txtInstall11 = txtInstall11;
        this.txtRate = txtRate;
        this.txtRate1 = txtRate1;
        this.view = view;
        this.view1 = view1;
    }

    /**
     * Returns the view that bind received, narrowed to RelativeLayout, which is the same object as
     * bottomSheetLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach. The root's layout_* attributes get no container
     * to resolve against, and the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static RatingBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the attach step calls addView on
     * it directly.
     */
    @NonNull
    public static RatingBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build LayoutParams for the root from parent. Passing
        // false keeps inflate returning the root rather than parent, which bind needs for its
        // RelativeLayout cast.
        View root = inflater.inflate(R.layout.rating_bottom, parent, false);
        // addView with a single argument appends the root as the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach step, so when a lookup fails the root is already added to
        // parent even though null is returned.
        return bind(root);
    }

    /**
     * Expects the root of an inflated rating_bottom tree. The lookups are nested in field order,
     * so the first null skips all later lookups and control falls through to the report below the
     * nest.
     */
    @NonNull
    public static RatingBottomBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so once the nest is left it holds the last id
        // tried, which is the missing one. For example, if adAppName and adAppName1 are found but
        // adAppName11 is not, id equals R.id.adAppName11 when the message is built.
        int id;
        id = R.id.adAppName;
        // findChildViewById searches the views below rootView, not rootView itself. The cast
        // happens before the null check, so an element of the wrong class throws rather than being
        // reported as missing.
        CustomTextView adAppName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
        if (adAppName != null) {
            id = R.id.adAppName1;
            CustomTextView adAppName1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (adAppName1 != null) {
                id = R.id.adAppName11;
                CustomTextView adAppName11 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                if (adAppName11 != null) {
                    id = R.id.adAppNameDesc;
                    CustomTextView adAppNameDesc = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                    if (adAppNameDesc != null) {
                        id = R.id.adAppNameDesc1;
                        CustomTextView adAppNameDesc1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                        if (adAppNameDesc1 != null) {
                            id = R.id.adAppNameDesc11;
                            CustomTextView adAppNameDesc11 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                            if (adAppNameDesc11 != null) {
                                id = R.id.adImage;
                                ImageView adImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (adImage != null) {
                                    id = R.id.adImage1;
                                    ImageView adImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (adImage1 != null) {
                                        id = R.id.adImage11;
                                        ImageView adImage11 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (adImage11 != null) {
                                            id = R.id.adbarrelative;
                                            RelativeLayout adbarrelative = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (adbarrelative != null) {
                                                id = R.id.afterAd;
                                                RelativeLayout afterAd = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (afterAd != null) {
                                                    id = R.id.beforeAd;
                                                    RelativeLayout beforeAd = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (beforeAd != null) {
                                                        // Taken by casting rootView instead of by lookup, so
                                                        // it cannot end the null chain. A root that is not a
                                                        // RelativeLayout throws ClassCastException here,
                                                        // after the earlier lookups have passed.
                                                        RelativeLayout bottomSheetLayout = (RelativeLayout) rootView;
                                                        // The cancel view is looked up by the underscored id
                                                        // btn_cancel, so a failure here is reported under
                                                        // that resource name.
                                                        id = R.id.btn_cancel;
                                                        CustomTextView btnCancel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (btnCancel != null) {
                                                            id = R.id.btnExit;
                                                            CustomTextView btnExit = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (btnExit != null) {
                                                                id = R.id.btnLater;
                                                                AppCompatButton btnLater = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                                                if (btnLater != null) {
                                                                    id = R.id.btnRate;
                                                                    AppCompatButton btnRate = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                                                    if (btnRate != null) {
                                                                        id = R.id.framMedium;
                                                                        FrameLayout framMedium = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (framMedium != null) {
                                                                            id = R.id.imgArrow;
                                                                            ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (imgArrow != null) {
                                                                                id = R.id.layoutAdInfo;
                                                                                RelativeLayout layoutAdInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (layoutAdInfo != null) {
                                                                                    id = R.id.layoutExit;
                                                                                    RelativeLayout layoutExit = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (layoutExit != null) {
                                                                                        id = R.id.layoutInstall;
                                                                                        CardView layoutInstall = (CardView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (layoutInstall != null) {
                                                                                            id = R.id.layoutOurAd2;
                                                                                            RelativeLayout layoutOurAd2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (layoutOurAd2 != null) {
                                                                                                id = R.id.lottie5Star;
                                                                                                LottieAnimationView lottie5Star = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (lottie5Star != null) {
                                                                                                    id = R.id.rateImg;
                                                                                                    ImageView rateImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (rateImg != null) {
                                                                                                        id = R.id.ratingLayout;
                                                                                                        RelativeLayout ratingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (ratingLayout != null) {
                                                                                                            id = R.id.rlNative;
                                                                                                            RelativeLayout rlNative = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (rlNative != null) {
                                                                                                                id = R.id.scaleRateBar;
                                                                                                                ScaleRatingBar scaleRateBar = (ScaleRatingBar) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (scaleRateBar != null) {
                                                                                                                    id = R.id.starRate;
                                                                                                                    ImageView starRate = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (starRate != null) {
                                                                                                                        id = R.id.starRate1;
                                                                                                                        ImageView starRate1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (starRate1 != null) {
                                                                                                                            id = R.id.subtextlay;
                                                                                                                            LinearLayout subtextlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (subtextlay != null) {
                                                                                                                                id = R.id.textHint;
                                                                                                                                TextView textHint = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (textHint != null) {
                                                                                                                                    id = R.id.textSubtitle;
                                                                                                                                    TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (textSubtitle != null) {
                                                                                                                                        id = R.id.textTitle;
                                                                                                                                        TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (textTitle != null) {
                                                                                                                                            id = R.id.topAdLayoutOur;
                                                                                                                                            RelativeLayout topAdLayoutOur = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (topAdLayoutOur != null) {
                                                                                                                                                id = R.id.txtFree;
                                                                                                                                                TextView txtFree = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (txtFree != null) {
                                                                                                                                                    id = R.id.txtFree1;
                                                                                                                                                    TextView txtFree1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (txtFree1 != null) {
                                                                                                                                                        id = R.id.txtInstall;
                                                                                                                                                        RelativeLayout txtInstall = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (txtInstall != null) {
                                                                                                                                                            id = R.id.txtInstall1;
                                                                                                                                                            RelativeLayout txtInstall1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (txtInstall1 != null) {
                                                                                                                                                                id = R.id.txtInstall11;
                                                                                                                                                                RelativeLayout txtInstall11 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (txtInstall11 != null) {
                                                                                                                                                                    id = R.id.txtRate;
                                                                                                                                                                    TextView txtRate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (txtRate != null) {
                                                                                                                                                                        id = R.id.txtRate1;
                                                                                                                                                                        TextView txtRate1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (txtRate1 != null) {
                                                                                                                                                                            id = R.id.view;
                                                                                                                                                                            // No cast is needed here, because findChildViewById
                                                                                                                                                                            // already returns View.
                                                                                                                                                                            View view = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (view != null) {
                                                                                                                                                                                id = R.id.view1;
                                                                                                                                                                                View view1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (view1 != null) {
                                                                                                                                                                                    // Reached only when every lookup returned non-null.
                                                                                                                                                                                    // rootView is cast to RelativeLayout again; it is
                                                                                                                                                                                    // the same object already passed as
                                                                                                                                                                                    // bottomSheetLayout. The argument order must match
                                                                                                                                                                                    // the constructor's parameter order exactly.
                                                                                                                                                                                    return new RatingBottomBinding((RelativeLayout) rootView, adAppName, adAppName1,
                                                                                                                                                                                            adAppName11, adAppNameDesc, adAppNameDesc1, adAppNameDesc11, adImage, adImage1, adImage11,
                                                                                                                                                                                            adbarrelative, afterAd, beforeAd, bottomSheetLayout, btnCancel, btnExit, btnLater, btnRate,
                                                                                                                                                                                            framMedium, imgArrow, layoutAdInfo, layoutExit, layoutInstall, layoutOurAd2, lottie5Star,
                                                                                                                                                                                            rateImg, ratingLayout, rlNative, scaleRateBar, starRate, starRate1, subtextlay, textHint,
                                                                                                                                                                                            textSubtitle, textTitle, topAdLayoutOur, txtFree, txtFree1, txtInstall, txtInstall1,
                                                                                                                                                                                            txtInstall11, txtRate, txtRate1, view, view1);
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
        // Reports the id of the first view that could not be found
        ErrorReporter.report("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
        // After the report, callers of bind and of both inflate methods get null, so any code that
        // uses a failed binding must handle that before touching getRoot or a field.
        return null;
    }
}
