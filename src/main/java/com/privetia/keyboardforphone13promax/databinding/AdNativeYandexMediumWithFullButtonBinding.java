/*
 * Holds typed references to the id-bearing views of the ad_native_yandex_medium_with_full_button
 * layout, whose root is a Yandex NativeAdView. Both inflate overloads build the view tree from
 * that layout and pass its root to bind, which can also be called on a tree that already exists.
 * bind looks up each view by id in a fixed order and constructs the binding only when all of them
 * are found. Otherwise it logs the first id it could not find and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorLogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

public final class AdNativeYandexMediumWithFullButtonBinding implements ViewBinding {
  /**
   * Top of the view tree, returned by getRoot; bind stores the same object in nativeAdContainer,
   * so the two always match.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final LinearLayout adsallcontent;

  @NonNull
  public final TextView age;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final TextView body;

  @NonNull
  public final AppCompatButton callToAction;

  @NonNull
  public final TextView domain;

  @NonNull
  public final ImageView favicon;

  @NonNull
  public final AppCompatImageView feedback;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MediaView media;

  /**
   * Not found by id like the others: bind fills it by casting the root view itself.
   */
  @NonNull
  public final NativeAdView nativeAdContainer;

  @NonNull
  public final TextView nativeAdSponsoredLabel;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView sponsored;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView warning;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup; the
   * constructor just stores each reference.
   */
  private AdNativeYandexMediumWithFullButtonBinding(@NonNull NativeAdView rootView,
      @NonNull LinearLayout adsallcontent, @NonNull TextView age, @NonNull Barrier barrierTop,
      @NonNull TextView body, @NonNull AppCompatButton callToAction, @NonNull TextView domain,
      @NonNull ImageView favicon, @NonNull AppCompatImageView feedback, @NonNull ImageView icon,
      @NonNull MediaView media, @NonNull NativeAdView nativeAdContainer,
      @NonNull TextView nativeAdSponsoredLabel, @NonNull TextView price,
      @NonNull TextView sponsored, @NonNull TextView title, @NonNull TextView warning) {
    this.rootView = rootView;
    this.adsallcontent = adsallcontent;
    this.age = age;
    this.barrierTop = barrierTop;
    this.body = body;
    this.callToAction = callToAction;
    this.domain = domain;
    this.favicon = favicon;
    this.feedback = feedback;
    this.icon = icon;
    this.media = media;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.price = price;
    this.sponsored = sponsored;
    this.title = title;
    this.warning = warning;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeYandexMediumWithFullButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container, and the root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeYandexMediumWithFullButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because inflating with true would
    // return the parent instead of the layout root that bind needs; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.ad_native_yandex_medium_with_full_button, parent, false);
    // Adding by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeYandexMediumWithFullButtonBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.adsallcontent;
      // findChildViewById searches below rootView, not rootView itself; the cast throws
      // ClassCastException if the view with this id is not a LinearLayout.
      LinearLayout adsallcontent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adsallcontent == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.barrier_top;
      Barrier barrierTop = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.call_to_action;
      AppCompatButton callToAction = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.domain;
      TextView domain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.favicon;
      ImageView favicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (favicon == null) {
        break missingId;
      }

      id = R.id.feedback;
      AppCompatImageView feedback = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.media;
      MediaView media = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      // This is a cast rather than a lookup, and id is left unchanged; a root that is not a
      // NativeAdView throws ClassCastException here instead of taking the logging path.
      NativeAdView nativeAdContainer = (NativeAdView) rootView;

      id = R.id.native_ad_sponsored_label;
      TextView nativeAdSponsoredLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSponsoredLabel == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.sponsored;
      TextView sponsored = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sponsored == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the root is passed twice, as the private
      // root and as nativeAdContainer.
      return new AdNativeYandexMediumWithFullButtonBinding((NativeAdView) rootView, adsallcontent,
          age, barrierTop, body, callToAction, domain, favicon, feedback, icon, media,
          nativeAdContainer, nativeAdSponsoredLabel, price, sponsored, title, warning);
    }
    // Only the first absent view is reported. If body and title are both missing, the block is
    // left at the body check, id still holds R.id.body, and getResourceName gives a name of the
    // form package:id/body.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.log("Missing required view with ID: ".concat(missingId));
    // A missing view therefore makes bind, and any inflate call that reached it, return null
    // rather than a binding.
    return null;
  }
}
