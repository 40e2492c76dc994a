/*
 * Turns the fragment_setting tree into a binding with 25 typed public fields. inflate builds the
 * tree under a FrameLayout root, optionally attaches it, and passes it to bind. bind checks 24
 * required child ids in a fixed order, each lookup nested inside the success of the one before.
 * Only when every one is found does it call the private constructor; otherwise it reports the id
 * that failed and returns null. The root is held twice, as rootView for getRoot() and as the
 * public main field, and no field changes after construction.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.MissingViewReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;

public final class FragmentSettingBinding
  implements ViewBinding
{
  @NonNull
  public final FrameLayout admobBanner;
  
  /**
   * btnSticker and layoutSticker come from distinct ids, btn_sticker and layout_sticker. Both are
   * required, so removing either from the layout makes bind fail.
   */
  @NonNull
  public final LinearLayout btnSticker;
  
  @NonNull
  public final RelativeLayout cardBAnner;
  
  /**
   * Typed as the app's CustomCardView, so the layout must put that class or a subclass under
   * cardDayNightMode, or the cast in bind throws.
   */
  @NonNull
  public final CustomCardView cardDayNightMode;
  
  /**
   * framSmall, rlBanner and nestedScrollView reuse id names from the kaomoji and sticker bindings.
   * Lookups search only below the view passed to bind, so a shared id does not pick up views from
   * another layout.
   */
  @NonNull
  public final FrameLayout framSmall;
  
  @NonNull
  public final LinearLayout layoutAppLanguage;
  
  @NonNull
  public final LinearLayout layoutAppearance;
  
  @NonNull
  public final LinearLayout layoutBannerBottom;
  
  @NonNull
  public final LinearLayout layoutClipboard;
  
  @NonNull
  public final LinearLayout layoutFeedback;
  
  @NonNull
  public final LinearLayout layoutGestures;
  
  @NonNull
  public final LinearLayout layoutHowToUse;
  
  @NonNull
  public final LinearLayout layoutKeyboardLanguage;
  
  @NonNull
  public final LinearLayout layoutPrivacyPolicy;
  
  @NonNull
  public final LinearLayout layoutPrivacySecurity;
  
  @NonNull
  public final LinearLayout layoutRateUs;
  
  @NonNull
  public final LinearLayout layoutShare;
  
  @NonNull
  public final LinearLayout layoutSoundKeypress;
  
  @NonNull
  public final LinearLayout layoutSticker;
  
  @NonNull
  public final LinearLayout layoutTyping;
  
  @NonNull
  public final LinearLayout layoutVibrateKeypress;
  
  /**
   * The same object as rootView. bind fills it by casting the root itself rather than by a lookup,
   * so it is never reported missing.
   */
  @NonNull
  public final FrameLayout main;
  
  /**
   * Found by id below the root rather than being the root, so it is checked like any other child.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;
  
  @NonNull
  public final RelativeLayout rlBanner;
  
  @NonNull
  private final FrameLayout rootView;
  
  /**
   * Typed as plain View, so the layout may use any widget class under toggle_vibration without
   * breaking bind.
   */
  @NonNull
  public final View toggleVibration;
  
  /**
   * Seventeen parameters are LinearLayouts and four are FrameLayouts. A misordered argument in
   * bind still compiles and silently binds one row's field to another row's view, so change these
   * parameters and that call together.
   */
  private FragmentSettingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout admobBanner, @NonNull LinearLayout btnSticker, @NonNull RelativeLayout cardBAnner, @NonNull CustomCardView cardDayNightMode, @NonNull FrameLayout framSmall, @NonNull LinearLayout layoutAppLanguage, @NonNull LinearLayout layoutAppearance, @NonNull LinearLayout layoutBannerBottom, @NonNull LinearLayout layoutClipboard, @NonNull LinearLayout layoutFeedback, @NonNull LinearLayout layoutGestures, @NonNull LinearLayout layoutHowToUse, @NonNull LinearLayout layoutKeyboardLanguage, @NonNull LinearLayout layoutPrivacyPolicy, @NonNull LinearLayout layoutPrivacySecurity, @NonNull LinearLayout layoutRateUs, @NonNull LinearLayout layoutShare, @NonNull LinearLayout layoutSoundKeypress, @NonNull LinearLayout layoutSticker, @NonNull LinearLayout layoutTyping, @NonNull LinearLayout layoutVibrateKeypress, @NonNull FrameLayout main, @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlBanner, @NonNull View toggleVibration)
  {
    this.rootView = rootView;
    this.admobBanner = admobBanner;
    this.btnSticker = btnSticker;
    this.cardBAnner = cardBAnner;
    this.cardDayNightMode = cardDayNightMode;
    this.framSmall = framSmall;
    this.layoutAppLanguage = layoutAppLanguage;
    this.layoutAppearance = layoutAppearance;
    this.layoutBannerBottom = layoutBannerBottom;
    this.layoutClipboard = layoutClipboard;
    this.layoutFeedback = layoutFeedback;
    this.layoutGestures = layoutGestures;
    this.layoutHowToUse = layoutHowToUse;
    this.layoutKeyboardLanguage = layoutKeyboardLanguage;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutPrivacySecurity = layoutPrivacySecurity;
    this.layoutRateUs = layoutRateUs;
    this.layoutShare = layoutShare;
    this.layoutSoundKeypress = layoutSoundKeypress;
    this.layoutSticker = layoutSticker;
    this.layoutTyping = layoutTyping;
    this.layoutVibrateKeypress = layoutVibrateKeypress;
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.rlBanner = rlBanner;
    this.toggleVibration = toggleVibration;
  }
  
  @NonNull
  public FrameLayout getRoot()
  {
    return this.rootView;
  }
  
  /**
   * id is overwritten just before each lookup, so on failure it holds the id whose lookup returned
   * null, and the report names the first missing view in check order. For example, if
   * layout_clipboard and layoutShare are both absent, checking stops at layout_clipboard and only
   * it is reported.
   */
  public static FragmentSettingBinding bind(@NonNull View view)
  {
    int id = R.id.admobBanner;
    // findChildViewById searches below view, not view itself. The cast lets null through, so the
    // null check still works, while a view of a different class under this id throws
    // ClassCastException instead of being reported.
    FrameLayout admobBanner = ((FrameLayout)ViewBindings.findChildViewById(view, id));
    if (admobBanner != null)
    {
      // Resource names here mix snake_case and camelCase, so the R.id name cannot be derived
      // from the field name. Check it when adding or renaming a view.
      id = R.id.btn_sticker;
      LinearLayout btnSticker = ((LinearLayout)ViewBindings.findChildViewById(view, id));
      if (btnSticker != null)
      {
        id = R.id.cardBAnner;
        RelativeLayout cardBAnner = ((RelativeLayout)ViewBindings.findChildViewById(view, id));
        if (cardBAnner != null)
        {
          id = R.id.cardDayNightMode;
          CustomCardView cardDayNightMode = ((CustomCardView)ViewBindings.findChildViewById(view, id));
          if (cardDayNightMode != null)
          {
            id = R.id.framSmall;
            FrameLayout framSmall = ((FrameLayout)ViewBindings.findChildViewById(view, id));
            if (framSmall != null)
            {
              id = R.id.layout_app_language;
              LinearLayout layoutAppLanguage = ((LinearLayout)ViewBindings.findChildViewById(view, id));
              if (layoutAppLanguage != null)
              {
                id = R.id.layout_appearance;
                LinearLayout layoutAppearance = ((LinearLayout)ViewBindings.findChildViewById(view, id));
                if (layoutAppearance != null)
                {
                  // Each step below repeats the same pattern. Adding a required view means another
                  // level of nesting, an id assignment before its lookup, and a constructor
                  // argument in the matching position.
                  id = R.id.layoutBannerBottom;
                  LinearLayout layoutBannerBottom = ((LinearLayout)ViewBindings.findChildViewById(view, id));
                  if (layoutBannerBottom != null)
                  {
                    id = R.id.layout_clipboard;
                    LinearLayout layoutClipboard = ((LinearLayout)ViewBindings.findChildViewById(view, id));
                    if (layoutClipboard != null)
                    {
                      id = R.id.layoutFeedback;
                      LinearLayout layoutFeedback = ((LinearLayout)ViewBindings.findChildViewById(view, id));
                      if (layoutFeedback != null)
                      {
                        id = R.id.layout_gestures;
                        LinearLayout layoutGestures = ((LinearLayout)ViewBindings.findChildViewById(view, id));
                        if (layoutGestures != null)
                        {
                          id = R.id.layout_how_to_use;
                          LinearLayout layoutHowToUse = ((LinearLayout)ViewBindings.findChildViewById(view, id));
                          if (layoutHowToUse != null)
                          {
                            id = R.id.layout_keyboard_language;
                            LinearLayout layoutKeyboardLanguage = ((LinearLayout)ViewBindings.findChildViewById(view, id));
                            if (layoutKeyboardLanguage != null)
                            {
                              id = R.id.layoutPrivacyPolicy;
                              LinearLayout layoutPrivacyPolicy = ((LinearLayout)ViewBindings.findChildViewById(view, id));
                              if (layoutPrivacyPolicy != null)
                              {
                                id = R.id.layout_privacy_security;
                                LinearLayout layoutPrivacySecurity = ((LinearLayout)ViewBindings.findChildViewById(view, id));
                                if (layoutPrivacySecurity != null)
                                {
                                  id = R.id.layoutRateUs;
                                  LinearLayout layoutRateUs = ((LinearLayout)ViewBindings.findChildViewById(view, id));
                                  if (layoutRateUs != null)
                                  {
                                    id = R.id.layoutShare;
                                    LinearLayout layoutShare = ((LinearLayout)ViewBindings.findChildViewById(view, id));
                                    if (layoutShare != null)
                                    {
                                      id = R.id.layout_sound_keypress;
                                      LinearLayout layoutSoundKeypress = ((LinearLayout)ViewBindings.findChildViewById(view, id));
                                      if (layoutSoundKeypress != null)
                                      {
                                        id = R.id.layout_sticker;
                                        LinearLayout layoutSticker = ((LinearLayout)ViewBindings.findChildViewById(view, id));
                                        if (layoutSticker != null)
                                        {
                                          id = R.id.layout_typing;
                                          LinearLayout layoutTyping = ((LinearLayout)ViewBindings.findChildViewById(view, id));
                                          if (layoutTyping != null)
                                          {
                                            id = R.id.layout_vibrate_keypress;
                                            LinearLayout layoutVibrateKeypress = ((LinearLayout)ViewBindings.findChildViewById(view, id));
                                            if (layoutVibrateKeypress != null)
                                            {
                                              // Cast before the last three lookups run, so a root
                                              // of the wrong type throws here even when a later
                                              // child would otherwise have been reported missing.
                                              FrameLayout main = ((FrameLayout)view);
                                              id = R.id.nestedScrollView;
                                              NestedScrollView nestedScrollView = ((NestedScrollView)ViewBindings.findChildViewById(view, id));
                                              if (nestedScrollView != null)
                                              {
                                                id = R.id.rlBanner;
                                                RelativeLayout rlBanner = ((RelativeLayout)ViewBindings.findChildViewById(view, id));
                                                if (rlBanner != null)
                                                {
                                                  id = R.id.toggle_vibration;
                                                  // No cast, so this lookup can fail only by returning
                                                  // null.
                                                  View toggleVibration = ViewBindings.findChildViewById(view, id);
                                                  if (toggleVibration != null) {
                                                    // The root is cast a second time for rootView, so
                                                    // rootView and main refer to the same view.
                                                    return new FragmentSettingBinding((FrameLayout)view, admobBanner, btnSticker, cardBAnner, cardDayNightMode, framSmall, layoutAppLanguage, layoutAppearance, layoutBannerBottom, layoutClipboard, layoutFeedback, layoutGestures, layoutHowToUse, layoutKeyboardLanguage, layoutPrivacyPolicy, layoutPrivacySecurity, layoutRateUs, layoutShare, layoutSoundKeypress, layoutSticker, layoutTyping, layoutVibrateKeypress, main, nestedScrollView, rlBanner, toggleVibration);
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
    // Reached by falling out of any failed check. getResourceName turns the stored id into its
    // full resource name for the message. If report returns, bind yields null, so callers must
    // handle a null binding.
    MissingViewReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }
  
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater)
  {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not applied and
    // the view stays detached.
    return inflate(inflater, null, false);
  }
  
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // The inflater gets false here, so it only uses parent to build the root's layout params.
    // Attaching is done afterwards by addView, which needs a non-null parent whenever
    // attachToParent is true, and bind then runs on the attached view.
    View view = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
