/*
 * Builds a typed handle over the main keyboard frame layout: inflate creates
 * R.layout.main_keyboard_frame and hands its root to bind, which resolves 40 child views by id and
 * passes them with the root to the private constructor. The strip_container child is not stored as
 * a view; it is bound through StripContainerBinding.bind and kept as that nested binding. Lookups
 * run in a fixed order and stop at the first id with no matching view, which is then named to
 * ErrorReporter.report, and null is returned. Every field is final and set once, so a binding
 * reflects the views present when bind ran.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.MainKeyboardView;
import com.privetia.keyboardforphone13promax.keyboard.latin.KeyboardWrapperView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

/**
 * Callers reach children through the public final fields and the root through getRoot; none of the
 * methods here change the views themselves.
 */
public final class MainKeyboardFrameBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout; getRoot narrows the ViewBinding return type to
   * FrameLayout, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout aiChatLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageButton btnResizeOneHandedMode;

  @NonNull
  public final ImageButton btnStopOneHandedMode;

  @NonNull
  public final ImageButton btnSwitchOneHandedMode;

  @NonNull
  public final RelativeLayout clipboardView;

  @NonNull
  public final RelativeLayout customMenulay;

  @NonNull
  public final RelativeLayout emojiView;

  @NonNull
  public final FrameLayout frameEditOption;

  @NonNull
  public final FrameLayout frameOptionBackBtn;

  @NonNull
  public final FrameLayout framePremOptionContainer;

  @NonNull
  public final FrameLayout frameSearchOption;

  @NonNull
  public final FrameLayout framebgsetting;

  @NonNull
  public final FrameLayout framebgtopai;

  @NonNull
  public final ImageView imgBackBG;

  @NonNull
  public final ImageView imgOptionEdit;

  @NonNull
  public final ImageView imgOptionEditBG;

  @NonNull
  public final ImageView imgOptionSearch;

  @NonNull
  public final ImageView imgOptionSearchBG;

  @NonNull
  public final ImageView imgTopAI;

  @NonNull
  public final ImageView imgTopAIBG;

  @NonNull
  public final ImageView imgTopSetting;

  @NonNull
  public final ImageView imgTopSettingBG;

  @NonNull
  public final FrameLayout keyboardBannerFrame;

  @NonNull
  public final RelativeLayout keyboardBannerParent;

  @NonNull
  public final FrameLayout keyboardMainLayout;

  /**
   * Typed as the project's MainKeyboardView, so bind casts the found view to that class; the
   * layout must declare that class or a subclass of it under keyboard_view.
   */
  @NonNull
  public final MainKeyboardView keyboardView;

  @NonNull
  public final KeyboardWrapperView keyboardViewWrapper;

  /**
   * Inflating a ViewStub removes it from its parent, so after that this field still points at the
   * detached stub, not at the layout it produced. The same holds for
   * portraitTextStickerLayoutStub.
   */
  @NonNull
  public final ViewStub landscapeTextStickerLayoutStub;

  @NonNull
  public final LinearLayout optionAllTools;

  @NonNull
  public final RelativeLayout optionFonts;

  @NonNull
  public final RelativeLayout optionKaomoji;

  @NonNull
  public final RelativeLayout optionQuickMessage;

  @NonNull
  public final ConstraintLayout optionStickers;

  /**
   * Both stubs must be present in the layout when bind runs, since either one being absent makes
   * bind return null.
   */
  @NonNull
  public final ViewStub portraitTextStickerLayoutStub;

  @NonNull
  public final ConstraintLayout relTopbarOptions;

  /**
   * Barrier is a View subclass from ConstraintLayout, so it is found and cast like any other
   * child.
   */
  @NonNull
  public final Barrier rightOptionsBarrier;

  /**
   * Holds a nested binding rather than a view; it is built in bind from the strip_container child.
   */
  @NonNull
  public final StripContainerBinding stripContainer;

  /**
   * bind casts the textMenu view to CustomTextView, so a plain TextView declared under that id
   * throws ClassCastException.
   */
  @NonNull
  public final CustomTextView textMenu;

  @NonNull
  public final TextView tvCurrentOptionName;

  /**
   * Private, so bind is the only way to build one. Arguments are positional and many share a type
   * (ten ImageView, eight FrameLayout, eight RelativeLayout), so a swapped pair in the call from
   * bind still compiles and puts the wrong view in a field. Keep the parameter order and the
   * call's argument order in step.
   */
  private MainKeyboardFrameBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout aiChatLayout, @NonNull ImageView backBtn,
      @NonNull ImageButton btnResizeOneHandedMode, @NonNull ImageButton btnStopOneHandedMode,
      @NonNull ImageButton btnSwitchOneHandedMode, @NonNull RelativeLayout clipboardView,
      @NonNull RelativeLayout customMenulay, @NonNull RelativeLayout emojiView,
      @NonNull FrameLayout frameEditOption, @NonNull FrameLayout frameOptionBackBtn,
      @NonNull FrameLayout framePremOptionContainer, @NonNull FrameLayout frameSearchOption,
      @NonNull FrameLayout framebgsetting, @NonNull FrameLayout framebgtopai,
      @NonNull ImageView imgBackBG, @NonNull ImageView imgOptionEdit,
      @NonNull ImageView imgOptionEditBG, @NonNull ImageView imgOptionSearch,
      @NonNull ImageView imgOptionSearchBG, @NonNull ImageView imgTopAI,
      @NonNull ImageView imgTopAIBG, @NonNull ImageView imgTopSetting,
      @NonNull ImageView imgTopSettingBG, @NonNull FrameLayout keyboardBannerFrame,
      @NonNull RelativeLayout keyboardBannerParent, @NonNull FrameLayout keyboardMainLayout,
      @NonNull MainKeyboardView keyboardView, @NonNull KeyboardWrapperView keyboardViewWrapper,
      @NonNull ViewStub landscapeTextStickerLayoutStub, @NonNull LinearLayout optionAllTools,
      @NonNull RelativeLayout optionFonts, @NonNull RelativeLayout optionKaomoji,
      @NonNull RelativeLayout optionQuickMessage, @NonNull ConstraintLayout optionStickers,
      @NonNull ViewStub portraitTextStickerLayoutStub,
      @NonNull ConstraintLayout relTopbarOptions, @NonNull Barrier rightOptionsBarrier,
      @NonNull StripContainerBinding stripContainer, @NonNull CustomTextView textMenu,
      @NonNull TextView tvCurrentOptionName) {
    this.rootView = rootView;
    this.aiChatLayout = aiChatLayout;
    this.backBtn = backBtn;
    this.btnResizeOneHandedMode = btnResizeOneHandedMode;
    this.btnStopOneHandedMode = btnStopOneHandedMode;
    this.btnSwitchOneHandedMode = btnSwitchOneHandedMode;
    this.clipboardView = clipboardView;
    this.customMenulay = customMenulay;
    this.emojiView = emojiView;
    this.frameEditOption = frameEditOption;
    this.frameOptionBackBtn = frameOptionBackBtn;
    this.framePremOptionContainer = framePremOptionContainer;
    this.frameSearchOption = frameSearchOption;
    this.framebgsetting = framebgsetting;
    this.framebgtopai = framebgtopai;
    this.imgBackBG = imgBackBG;
    this.imgOptionEdit = imgOptionEdit;
    this.imgOptionEditBG = imgOptionEditBG;
    this.imgOptionSearch = imgOptionSearch;
    this.imgOptionSearchBG = imgOptionSearchBG;
    this.imgTopAI = imgTopAI;
    this.imgTopAIBG = imgTopAIBG;
    this.imgTopSetting = imgTopSetting;
    this.imgTopSettingBG = imgTopSettingBG;
    this.keyboardBannerFrame = keyboardBannerFrame;
    this.keyboardBannerParent = keyboardBannerParent;
    this.keyboardMainLayout = keyboardMainLayout;
    this.keyboardView = keyboardView;
    this.keyboardViewWrapper = keyboardViewWrapper;
    this.landscapeTextStickerLayoutStub = landscapeTextStickerLayoutStub;
    this.optionAllTools = optionAllTools;
    this.optionFonts = optionFonts;
    this.optionKaomoji = optionKaomoji;
    this.optionQuickMessage = optionQuickMessage;
    this.optionStickers = optionStickers;
    this.portraitTextStickerLayoutStub = portraitTextStickerLayoutStub;
    this.relTopbarOptions = relTopbarOptions;
    this.rightOptionsBarrier = rightOptionsBarrier;
    this.stripContainer = stripContainer;
    this.textMenu = textMenu;
    this.tvCurrentOptionName = tvCurrentOptionName;
  }

  /**
   * Returns the same root view that was passed to bind, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no container to apply to, and
   * the view is left detached for the caller to add.
   */
  @NonNull
  public static MainKeyboardFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainKeyboardFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always attachToRoot false: parent is used only to generate layout
    // parameters for the root, and inflate then returns the frame's own root instead of parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.main_keyboard_frame, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child is reported only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static MainKeyboardFrameBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    // Each step stores the next id in id before its lookup, so on exit id holds the failing one.
    // Example: if every view up to keyboardView is found but keyboard_view_wrapper is missing, id
    // ends as R.id.keyboard_view_wrapper, and the ids after it, such as
    // landscapeTextStickerLayoutStub, are never looked up.
    missingId: {
      id = R.id.ai_chat_layout;
      // A found view whose class differs from the cast type throws ClassCastException here instead
      // of taking the missing-id path; the same holds for every cast below.
      RelativeLayout aiChatLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (aiChatLayout == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_resize_one_handed_mode;
      // ImageButton extends ImageView, so these three ids fail the cast if the layout uses a plain
      // ImageView, while the ImageView lookups would also accept ImageButtons.
      ImageButton btnResizeOneHandedMode = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnResizeOneHandedMode == null) {
        break missingId;
      }

      id = R.id.btn_stop_one_handed_mode;
      ImageButton btnStopOneHandedMode = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnStopOneHandedMode == null) {
        break missingId;
      }

      id = R.id.btn_switch_one_handed_mode;
      ImageButton btnSwitchOneHandedMode = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchOneHandedMode == null) {
        break missingId;
      }

      id = R.id.clipboard_view;
      RelativeLayout clipboardView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (clipboardView == null) {
        break missingId;
      }

      id = R.id.customMenulay;
      RelativeLayout customMenulay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (customMenulay == null) {
        break missingId;
      }

      id = R.id.emoji_view;
      RelativeLayout emojiView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.frameEditOption;
      FrameLayout frameEditOption = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameEditOption == null) {
        break missingId;
      }

      id = R.id.frameOptionBackBtn;
      FrameLayout frameOptionBackBtn = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameOptionBackBtn == null) {
        break missingId;
      }

      id = R.id.framePremOptionContainer;
      FrameLayout framePremOptionContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framePremOptionContainer == null) {
        break missingId;
      }

      id = R.id.frameSearchOption;
      FrameLayout frameSearchOption = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameSearchOption == null) {
        break missingId;
      }

      id = R.id.framebgsetting;
      FrameLayout framebgsetting = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framebgsetting == null) {
        break missingId;
      }

      id = R.id.framebgtopai;
      FrameLayout framebgtopai = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framebgtopai == null) {
        break missingId;
      }

      id = R.id.imgBackBG;
      ImageView imgBackBG = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackBG == null) {
        break missingId;
      }

      id = R.id.imgOptionEdit;
      ImageView imgOptionEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOptionEdit == null) {
        break missingId;
      }

      id = R.id.imgOptionEditBG;
      ImageView imgOptionEditBG = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOptionEditBG == null) {
        break missingId;
      }

      id = R.id.imgOptionSearch;
      ImageView imgOptionSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOptionSearch == null) {
        break missingId;
      }

      id = R.id.imgOptionSearchBG;
      ImageView imgOptionSearchBG = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOptionSearchBG == null) {
        break missingId;
      }

      id = R.id.imgTopAI;
      ImageView imgTopAI = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTopAI == null) {
        break missingId;
      }

      id = R.id.imgTopAIBG;
      ImageView imgTopAIBG = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTopAIBG == null) {
        break missingId;
      }

      id = R.id.imgTopSetting;
      ImageView imgTopSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTopSetting == null) {
        break missingId;
      }

      id = R.id.imgTopSettingBG;
      ImageView imgTopSettingBG = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTopSettingBG == null) {
        break missingId;
      }

      id = R.id.keyboardBannerFrame;
      FrameLayout keyboardBannerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (keyboardBannerFrame == null) {
        break missingId;
      }

      id = R.id.keyboardBannerParent;
      RelativeLayout keyboardBannerParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (keyboardBannerParent == null) {
        break missingId;
      }

      id = R.id.keyboard_main_layout;
      FrameLayout keyboardMainLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (keyboardMainLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      MainKeyboardView keyboardView = (MainKeyboardView) ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.keyboard_view_wrapper;
      KeyboardWrapperView keyboardViewWrapper = (KeyboardWrapperView) ViewBindings.findChildViewById(rootView, id);
      if (keyboardViewWrapper == null) {
        break missingId;
      }

      id = R.id.landscapeTextStickerLayoutStub;
      // A ViewStub is an invisible, zero-size placeholder until inflated, but it is still a child
      // view with this id, so the lookup finds it like any other.
      ViewStub landscapeTextStickerLayoutStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (landscapeTextStickerLayoutStub == null) {
        break missingId;
      }

      id = R.id.optionAllTools;
      LinearLayout optionAllTools = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionAllTools == null) {
        break missingId;
      }

      id = R.id.option_fonts;
      RelativeLayout optionFonts = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionFonts == null) {
        break missingId;
      }

      id = R.id.option_kaomoji;
      RelativeLayout optionKaomoji = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionKaomoji == null) {
        break missingId;
      }

      id = R.id.option_quick_message;
      RelativeLayout optionQuickMessage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionQuickMessage == null) {
        break missingId;
      }

      id = R.id.optionStickers;
      ConstraintLayout optionStickers = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionStickers == null) {
        break missingId;
      }

      id = R.id.portraitTextStickerLayoutStub;
      ViewStub portraitTextStickerLayoutStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (portraitTextStickerLayoutStub == null) {
        break missingId;
      }

      id = R.id.relTopbarOptions;
      ConstraintLayout relTopbarOptions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (relTopbarOptions == null) {
        break missingId;
      }

      id = R.id.rightOptionsBarrier;
      Barrier rightOptionsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (rightOptionsBarrier == null) {
        break missingId;
      }

      id = R.id.strip_container;
      // Fetched as a plain View with no cast, because its type is left to
      // StripContainerBinding.bind; only its presence is checked here.
      View stripContainer = ViewBindings.findChildViewById(rootView, id);
      if (stripContainer == null) {
        break missingId;
      }
      // The nested bind runs before textMenu and tvCurrentOptionName are checked, so it happens
      // even when one of those is missing and bind later returns null.
      StripContainerBinding binding_stripContainer = StripContainerBinding.bind(stripContainer);

      id = R.id.textMenu;
      CustomTextView textMenu = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textMenu == null) {
        break missingId;
      }

      id = R.id.tvCurrentOptionName;
      TextView tvCurrentOptionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentOptionName == null) {
        break missingId;
      }

      // Reached only when all 40 lookups succeeded. The root is cast to FrameLayout here, so a
      // root of another ViewGroup type throws ClassCastException even with every child present.
      return new MainKeyboardFrameBinding((FrameLayout) rootView, aiChatLayout, backBtn,
          btnResizeOneHandedMode, btnStopOneHandedMode, btnSwitchOneHandedMode, clipboardView,
          customMenulay, emojiView, frameEditOption, frameOptionBackBtn, framePremOptionContainer,
          frameSearchOption, framebgsetting, framebgtopai, imgBackBG, imgOptionEdit, imgOptionEditBG,
          imgOptionSearch, imgOptionSearchBG, imgTopAI, imgTopAIBG, imgTopSetting, imgTopSettingBG,
          keyboardBannerFrame, keyboardBannerParent, keyboardMainLayout, keyboardView,
          keyboardViewWrapper, landscapeTextStickerLayoutStub, optionAllTools, optionFonts,
          optionKaomoji, optionQuickMessage, optionStickers, portraitTextStickerLayoutStub,
          relTopbarOptions, rightOptionsBarrier, binding_stripContainer, textMenu, tvCurrentOptionName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is not in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Returns null after reporting, so the caller gets no binding and no exception from this path.
    return null;
  }
}
