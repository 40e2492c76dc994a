/*
 * Links the raw_point_row layout, whose root is a FrameLayout, to typed fields. inflate builds it
 * and passes the root to bind, which looks up two CardViews, a CustomCardView, an icon, a
 * bonus-point LinearLayout and four text views by id in field order. The binding is built only
 * when all are found. Otherwise the first missing id is named to ErrorReporter.report and bind
 * returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import helpers.ErrorReporter;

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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

/**
 * Instances come only from bind through the private constructor, so each public final field holds
 * a view that was found in the layout.
 */
public final class RawPointRowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView badgeHotTop;

    @NonNull
    public final CardView cardPriceContainer;

    /**
     * Typed as the app's own CustomCardView from myViews, so the element under R.id.containerCard
     * must be that class or a subclass, unlike the two plain androidx CardViews above it.
     */
    @NonNull
    public final CustomCardView containerCard;

    @NonNull
    public final ImageView imgPlanIcon;

    @NonNull
    public final LinearLayout layoutBonusPoint;

    /**
     * The only CustomTextView here; tvBonusPoints, tvPrice and tvTotalPoints are plain TextViews
     * and accept any TextView subclass.
     */
    @NonNull
    public final CustomTextView tvBadgeYearlyTop;

    @NonNull
    public final TextView tvBonusPoints;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTotalPoints;

    /**
     * Stores the views bind passes and checks nothing itself. Several CardView and TextView
     * parameters share a type, so their order in the call from bind must match.
     */
    private RawPointRowBinding(@NonNull FrameLayout rootView, @NonNull CardView badgeHotTop,
            @NonNull CardView cardPriceContainer, @NonNull CustomCardView containerCard,
            @NonNull ImageView imgPlanIcon, @NonNull LinearLayout layoutBonusPoint,
            @NonNull CustomTextView tvBadgeYearlyTop, @NonNull TextView tvBonusPoints, @NonNull TextView tvPrice,
            @NonNull TextView tvTotalPoints) {
        this.rootView = rootView;
        this.badgeHotTop = badgeHotTop;
        this.cardPriceContainer = cardPriceContainer;
        this.containerCard = containerCard;
        this.imgPlanIcon = imgPlanIcon;
        this.layoutBonusPoint = layoutBonusPoint;
        this.tvBadgeYearlyTop = tvBadgeYearlyTop;
        this.tvBonusPoints = tvBonusPoints;
        this.tvPrice = tvPrice;
        this.tvTotalPoints = tvTotalPoints;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RawPointRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller must add getRoot to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RawPointRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the FrameLayout root rather than parent. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.raw_point_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RawPointRowBinding bind(@NonNull View rootView) {
        // Holds the last id tried. For example, if tvPrice is missing, id equals R.id.tvPrice when
        // the report is built.
        int id;
        id = R.id.badgeHotTop;
        CardView badgeHotTop = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (badgeHotTop != null) {
            id = R.id.cardPriceContainer;
            CardView cardPriceContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardPriceContainer != null) {
                id = R.id.containerCard;
                CustomCardView containerCard = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
                if (containerCard != null) {
                    id = R.id.imgPlanIcon;
                    ImageView imgPlanIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgPlanIcon != null) {
                        id = R.id.layoutBonusPoint;
                        LinearLayout layoutBonusPoint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutBonusPoint != null) {
                            id = R.id.tvBadgeYearlyTop;
                            CustomTextView tvBadgeYearlyTop = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvBadgeYearlyTop != null) {
                                id = R.id.tvBonusPoints;
                                TextView tvBonusPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvBonusPoints != null) {
                                    id = R.id.tvPrice;
                                    TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvPrice != null) {
                                        id = R.id.tvTotalPoints;
                                        TextView tvTotalPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvTotalPoints != null) {
                                            // Reached only after all lookups succeed. A root that
                                            // is not a FrameLayout throws ClassCastException here.
                                            return new RawPointRowBinding((FrameLayout) rootView, badgeHotTop,
                                                    cardPriceContainer, containerCard, imgPlanIcon,
                                                    layoutBonusPoint, tvBadgeYearlyTop, tvBonusPoints, tvPrice,
                                                    tvTotalPoints);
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
        // Callers of bind and inflate receive null after the report and must handle it.
        return null;
    }
}
