/*
 * Binds the R.layout.activity_auto_day_night screen into one object of final view references,
 * covering theme preview images, schedule time cards, theme mode cards and a banner container.
 * Either inflate overload inflates the layout and can add it to a parent, then hands the new root
 * to bind. bind fills the fields through a chain of id lookups under the root, in a fixed order,
 * and builds the binding through the private constructor. The first lookup that comes back null
 * ends the chain. bind then reports that id's resource name through MissingViewReporter and
 * returns null. No state besides the view references is kept, and they never change once set.
 */
package com.privetia.keyboardforphone13promax.databinding;

import helpers.MissingViewReporter;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

/**
 * All fields are final and are set only by the private constructor, which only bind calls, so
 * every instance reflects one fully checked view tree.
 */
public final class ActivityAutoDayNightBinding {
  /**
   * The root passed to bind, exposed through getRoot and getRootAsView and also stored again as
   * the public field main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout admobBanner;

  /**
   * Typed as plain View, so bind takes whatever class the layout uses for this id without a cast;
   * callers must cast it themselves to reach class-specific methods.
   */
  @NonNull
  public final View blocker;

  /**
   * Typed as CustomCardView, not CardView, so bind's cast requires the layout to use that class
   * for this id.
   */
  @NonNull
  public final CustomCardView btnChangeDarkTheme;

  @NonNull
  public final CustomCardView btnChangeLightTheme;

  @NonNull
  public final RelativeLayout cardBAnner;

  @NonNull
  public final CardView cardCustomThemeModes;

  @NonNull
  public final CardView cardNightEndTime;

  @NonNull
  public final CardView cardNightStartTime;

  @NonNull
  public final CardView cardScheduleTheme;

  @NonNull
  public final CardView cardScheduleTimePicker;

  @NonNull
  public final CardView cardSystemTheme;

  /**
   * checkBoxScheduleTheme, checkBoxSystemTheme and switchAutoTheme are also plain View fields, so
   * changing their widget class in the layout needs no change here.
   */
  @NonNull
  public final View checkBoxScheduleTheme;

  @NonNull
  public final View checkBoxSystemTheme;

  @NonNull
  public final ImageView imgBack;

  /**
   * The RoundedImageView type comes from the com.makeramen.roundedimageview library, so the layout
   * must declare that class for this id or the cast in bind fails.
   */
  @NonNull
  public final RoundedImageView imgDarkPreview;

  @NonNull
  public final RoundedImageView imgLightPreview;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutSelectDark;

  @NonNull
  public final LinearLayout layoutThemeSelectionContent;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is always the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final View switchAutoTheme;

  @NonNull
  public final TextView tvDarkPreviewName;

  @NonNull
  public final TextView tvLightPreviewName;

  @NonNull
  public final TextView tvNightEndTime;

  @NonNull
  public final TextView tvNightStartTime;

  @NonNull
  public final CustomTextView tvSelectedDarkName;

  @NonNull
  public final CustomTextView tvSelectedLightName;

  /**
   * Filled from R.id.tv_title; the snake-case id becomes a camel-case field name.
   */
  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so bind is the only entry point; by the time it runs, bind has confirmed every
   * reference non-null, and the constructor only assigns them.
   */
  private ActivityAutoDayNightBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout admobBanner, @NonNull View blocker,
      @NonNull CustomCardView btnChangeDarkTheme, @NonNull CustomCardView btnChangeLightTheme,
      @NonNull RelativeLayout cardBAnner, @NonNull CardView cardCustomThemeModes,
      @NonNull CardView cardNightEndTime, @NonNull CardView cardNightStartTime,
      @NonNull CardView cardScheduleTheme, @NonNull CardView cardScheduleTimePicker,
      @NonNull CardView cardSystemTheme, @NonNull View checkBoxScheduleTheme,
      @NonNull View checkBoxSystemTheme, @NonNull ImageView imgBack,
      @NonNull RoundedImageView imgDarkPreview, @NonNull RoundedImageView imgLightPreview,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutSelectDark,
      @NonNull LinearLayout layoutThemeSelectionContent, @NonNull LinearLayout main,
      @NonNull View switchAutoTheme, @NonNull TextView tvDarkPreviewName,
      @NonNull TextView tvLightPreviewName, @NonNull TextView tvNightEndTime,
      @NonNull TextView tvNightStartTime, @NonNull CustomTextView tvSelectedDarkName,
      @NonNull CustomTextView tvSelectedLightName, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.admobBanner = admobBanner;
    this.blocker = blocker;
    this.btnChangeDarkTheme = btnChangeDarkTheme;
    this.btnChangeLightTheme = btnChangeLightTheme;
    this.cardBAnner = cardBAnner;
    this.cardCustomThemeModes = cardCustomThemeModes;
    this.cardNightEndTime = cardNightEndTime;
    this.cardNightStartTime = cardNightStartTime;
    this.cardScheduleTheme = cardScheduleTheme;
    this.cardScheduleTimePicker = cardScheduleTimePicker;
    this.cardSystemTheme = cardSystemTheme;
    this.checkBoxScheduleTheme = checkBoxScheduleTheme;
    this.checkBoxSystemTheme = checkBoxSystemTheme;
    this.imgBack = imgBack;
    this.imgDarkPreview = imgDarkPreview;
    this.imgLightPreview = imgLightPreview;
    this.layoutContent = layoutContent;
    this.layoutSelectDark = layoutSelectDark;
    this.layoutThemeSelectionContent = layoutThemeSelectionContent;
    this.main = main;
    this.switchAutoTheme = switchAutoTheme;
    this.tvDarkPreviewName = tvDarkPreviewName;
    this.tvLightPreviewName = tvLightPreviewName;
    this.tvNightEndTime = tvNightEndTime;
    this.tvNightStartTime = tvNightStartTime;
    this.tvSelectedDarkName = tvSelectedDarkName;
    this.tvSelectedLightName = tvSelectedLightName;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the LinearLayout root, the view a caller shows or attaches.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching, so the root is left
   * detached and without parent LayoutParams.
   */
  @NonNull
  public static ActivityAutoDayNightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoDayNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root instead
    // of parent, which bind needs; parent, when given, still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_auto_day_night, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for each required child and returns a binding, or null if one is
   * missing; callers that bind an existing view must handle the null.
   */
  @Nullable
  public static ActivityAutoDayNightBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value, the id of the lookup that failed, is still
    // available to the reporting code after a break.
    int id;
    // A break anywhere inside jumps past the block, skipping the constructor call and landing on
    // the reporting lines.
    missingId: {
      id = R.id.admobBanner;
      FrameLayout admobBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (admobBanner == null) {
        break missingId;
      }

      id = R.id.blocker;
      // No cast here because the field is typed View, so a missing view is the only way this
      // lookup can fail.
      View blocker = ViewBindings.findChildViewById(rootView, id);
      if (blocker == null) {
        break missingId;
      }

      id = R.id.btnChangeDarkTheme;
      // If a view with this id exists but is not a CustomCardView, the cast throws a
      // ClassCastException instead of taking the null path that reports the id.
      CustomCardView btnChangeDarkTheme = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnChangeDarkTheme == null) {
        break missingId;
      }

      id = R.id.btnChangeLightTheme;
      CustomCardView btnChangeLightTheme = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnChangeLightTheme == null) {
        break missingId;
      }

      id = R.id.cardBAnner;
      RelativeLayout cardBAnner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardBAnner == null) {
        break missingId;
      }

      id = R.id.cardCustomThemeModes;
      CardView cardCustomThemeModes = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardCustomThemeModes == null) {
        break missingId;
      }

      id = R.id.cardNightEndTime;
      CardView cardNightEndTime = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardNightEndTime == null) {
        break missingId;
      }

      id = R.id.cardNightStartTime;
      CardView cardNightStartTime = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardNightStartTime == null) {
        break missingId;
      }

      id = R.id.cardScheduleTheme;
      CardView cardScheduleTheme = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleTheme == null) {
        break missingId;
      }

      id = R.id.cardScheduleTimePicker;
      CardView cardScheduleTimePicker = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleTimePicker == null) {
        break missingId;
      }

      id = R.id.cardSystemTheme;
      CardView cardSystemTheme = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardSystemTheme == null) {
        break missingId;
      }

      id = R.id.checkBoxScheduleTheme;
      View checkBoxScheduleTheme = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxScheduleTheme == null) {
        break missingId;
      }

      id = R.id.checkBoxSystemTheme;
      View checkBoxSystemTheme = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSystemTheme == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDarkPreview;
      RoundedImageView imgDarkPreview = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDarkPreview == null) {
        break missingId;
      }

      id = R.id.imgLightPreview;
      RoundedImageView imgLightPreview = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLightPreview == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutSelectDark;
      LinearLayout layoutSelectDark = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectDark == null) {
        break missingId;
      }

      id = R.id.layoutThemeSelectionContent;
      LinearLayout layoutThemeSelectionContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutThemeSelectionContent == null) {
        break missingId;
      }

      // The root is cast without any null check or lookup; a non-LinearLayout root fails here with
      // a ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.switchAutoTheme;
      View switchAutoTheme = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoTheme == null) {
        break missingId;
      }

      id = R.id.tvDarkPreviewName;
      TextView tvDarkPreviewName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDarkPreviewName == null) {
        break missingId;
      }

      id = R.id.tvLightPreviewName;
      TextView tvLightPreviewName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLightPreviewName == null) {
        break missingId;
      }

      id = R.id.tvNightEndTime;
      TextView tvNightEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNightEndTime == null) {
        break missingId;
      }

      id = R.id.tvNightStartTime;
      TextView tvNightStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNightStartTime == null) {
        break missingId;
      }

      id = R.id.tvSelectedDarkName;
      CustomTextView tvSelectedDarkName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDarkName == null) {
        break missingId;
      }

      id = R.id.tvSelectedLightName;
      CustomTextView tvSelectedLightName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLightName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so the root field and main end up
      // holding the same view.
      return new ActivityAutoDayNightBinding((LinearLayout) rootView, admobBanner, blocker,
          btnChangeDarkTheme, btnChangeLightTheme, cardBAnner, cardCustomThemeModes,
          cardNightEndTime, cardNightStartTime, cardScheduleTheme, cardScheduleTimePicker,
          cardSystemTheme, checkBoxScheduleTheme, checkBoxSystemTheme, imgBack, imgDarkPreview,
          imgLightPreview, layoutContent, layoutSelectDark, layoutThemeSelectionContent, main,
          switchAutoTheme, tvDarkPreviewName, tvLightPreviewName, tvNightEndTime, tvNightStartTime,
          tvSelectedDarkName, tvSelectedLightName, tvTitle);
    }
    // For example, if switchAutoTheme is missing, id still equals R.id.switchAutoTheme, and
    // getResourceName gives "com.privetia.keyboardforphone13promax:id/switchAutoTheme".
    String missingId = rootView.getResources().getResourceName(id);
    // Prefixes the resource name with a fixed message and passes the result to
    // MissingViewReporter.report.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only through a break, so a null result always follows a report of the first missing
    // id.
    return null;
  }

  // Returns the root layout typed as a plain View.
  @NonNull
  public View getRootAsView() {
    // Delegates to getRoot, returning the root stored at construction.
    return getRoot();
  }
}
