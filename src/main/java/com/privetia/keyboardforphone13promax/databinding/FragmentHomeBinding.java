/*
 * Keeps typed references to the views of the fragment_home layout so callers can reach them
 * without doing their own lookups. The two inflate overloads build the view tree from that layout
 * and pass its root to bind. bind looks up each required child by id, checks that it is present,
 * casts it to its field type, and wraps the six theme-row children in RawThemeRowBinding objects.
 * Only when every lookup succeeds does bind call the private constructor, which fills the final
 * fields. On the first missing id, bind resolves that id's resource name, reports it through
 * ErrorUtils and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.myViews.fliptimerviewlibrary.CountDownClock;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

import util.ErrorUtils;

/**
 * Every instance comes from bind, either directly or through inflate, and the constructor runs
 * only after all lookups have succeeded. So each field refers to a view found under the given
 * root. The fields are final, so these references never change after construction, although the
 * views themselves stay mutable.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to FrameLayout; it stays private and is reached through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout admobBanner;

  @NonNull
  public final CustomTextView btnEnableKeyboardHome;

  @NonNull
  public final RelativeLayout cardBAnner;

  /**
   * Each field's type is the class that bind casts the found view to. If the layout puts a
   * different view class under this id, the cast throws ClassCastException instead of reaching the
   * missing-id report.
   */
  @NonNull
  public final CustomCardView cardCustomKeyboard;

  /**
   * Typed as the AndroidX CardView rather than CustomCardView like the neighbouring cards, so only
   * CardView members are available here without a cast.
   */
  @NonNull
  public final CardView cardDictionaryDownload;

  @NonNull
  public final CustomCardView cardKaomojiKeyboard;

  @NonNull
  public final CustomCardView cardPremiumCounter;

  @NonNull
  public final CustomCardView cardShowAllFonts;

  @NonNull
  public final CustomCardView cardStatusSaver;

  @NonNull
  public final CustomCardView cardStickerKeyboard;

  @NonNull
  public final ImageView checkBoldItalic;

  @NonNull
  public final ImageView checkCursive;

  @NonNull
  public final ImageView checkDefault;

  @NonNull
  public final ImageView checkFraktur;

  @NonNull
  public final FrameLayout framSmall;

  /**
   * The six theme-row fields hold nested RawThemeRowBinding objects rather than views. bind finds
   * each row's root view by its id and binds it, so the row's own children are reached through the
   * nested binding's fields.
   */
  @NonNull
  public final RawThemeRowBinding iosThemeRow1;

  @NonNull
  public final RawThemeRowBinding iosThemeRow2;

  @NonNull
  public final LinearLayout itemClipboard;

  @NonNull
  public final LinearLayout itemCustomKeyboard;

  @NonNull
  public final LinearLayout itemGetPremium;

  @NonNull
  public final LinearLayout itemKaomoji;

  @NonNull
  public final LinearLayout itemKeySound;

  @NonNull
  public final LinearLayout itemQuickMessage;

  @NonNull
  public final LinearLayout itemSticker;

  @NonNull
  public final LinearLayout itemStylishFonts;

  @NonNull
  public final ImageView ivDownloadDone;

  @NonNull
  public final LinearLayout layoutBannerBottom;

  @NonNull
  public final CustomCardView layoutFontBoldItalic;

  @NonNull
  public final CustomCardView layoutFontCursive;

  @NonNull
  public final CustomCardView layoutFontDefault;

  @NonNull
  public final CustomCardView layoutFontFraktur;

  @NonNull
  public final LinearLayout linNoPermissionHome;

  @NonNull
  public final LinearLayout llClipboard;

  @NonNull
  public final LinearLayout llKeySound;

  @NonNull
  public final LinearLayout llQuickMsg;

  @NonNull
  public final LinearLayout llWhatsNew;

  @NonNull
  public final LottieAnimationView lottiePremiumAnimationView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar pbDictionaryDownload;

  @NonNull
  public final LinearLayout premiumThemeContainer;

  @NonNull
  public final RawThemeRowBinding premiumThemeRow1;

  @NonNull
  public final RawThemeRowBinding premiumThemeRow2;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final LinearLayout seeMoreIOS;

  @NonNull
  public final CustomCardView seeMorePremium;

  @NonNull
  public final LinearLayout seeMoreTreading;

  /**
   * Typed as the CountDownClock from this app's myViews package, so bind's cast requires that
   * class, or a subclass, under this id.
   */
  @NonNull
  public final CountDownClock timerProgramCountdown;

  @NonNull
  public final LinearLayout treadingThemeContainer;

  @NonNull
  public final RawThemeRowBinding treadingThemeRow1;

  @NonNull
  public final RawThemeRowBinding treadingThemeRow2;

  @NonNull
  public final CustomTextView tvDictDownloadOrProgress;

  @NonNull
  public final CustomTextView tvPremiumState;

  /**
   * Typed as plain View, so bind stores it without a cast and any view class may sit under this
   * id; only View members are available on it.
   */
  @NonNull
  public final View viewHeightManager;

  /**
   * Private, so bind is the only way to build an instance. Arguments are positional and many share
   * a type, such as the LinearLayout items, so swapping two of them here or in the call in bind
   * would still compile but wire fields to the wrong views. The parameter order must match that
   * call.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout admobBanner,
      @NonNull CustomTextView btnEnableKeyboardHome, @NonNull RelativeLayout cardBAnner,
      @NonNull CustomCardView cardCustomKeyboard, @NonNull CardView cardDictionaryDownload,
      @NonNull CustomCardView cardKaomojiKeyboard, @NonNull CustomCardView cardPremiumCounter,
      @NonNull CustomCardView cardShowAllFonts, @NonNull CustomCardView cardStatusSaver,
      @NonNull CustomCardView cardStickerKeyboard, @NonNull ImageView checkBoldItalic,
      @NonNull ImageView checkCursive, @NonNull ImageView checkDefault,
      @NonNull ImageView checkFraktur, @NonNull FrameLayout framSmall,
      @NonNull RawThemeRowBinding iosThemeRow1, @NonNull RawThemeRowBinding iosThemeRow2,
      @NonNull LinearLayout itemClipboard, @NonNull LinearLayout itemCustomKeyboard,
      @NonNull LinearLayout itemGetPremium, @NonNull LinearLayout itemKaomoji,
      @NonNull LinearLayout itemKeySound, @NonNull LinearLayout itemQuickMessage,
      @NonNull LinearLayout itemSticker, @NonNull LinearLayout itemStylishFonts,
      @NonNull ImageView ivDownloadDone, @NonNull LinearLayout layoutBannerBottom,
      @NonNull CustomCardView layoutFontBoldItalic, @NonNull CustomCardView layoutFontCursive,
      @NonNull CustomCardView layoutFontDefault, @NonNull CustomCardView layoutFontFraktur,
      @NonNull LinearLayout linNoPermissionHome, @NonNull LinearLayout llClipboard,
      @NonNull LinearLayout llKeySound, @NonNull LinearLayout llQuickMsg,
      @NonNull LinearLayout llWhatsNew, @NonNull LottieAnimationView lottiePremiumAnimationView,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar pbDictionaryDownload,
      @NonNull LinearLayout premiumThemeContainer, @NonNull RawThemeRowBinding premiumThemeRow1,
      @NonNull RawThemeRowBinding premiumThemeRow2, @NonNull RelativeLayout rlBanner,
      @NonNull LinearLayout seeMoreIOS, @NonNull CustomCardView seeMorePremium,
      @NonNull LinearLayout seeMoreTreading, @NonNull CountDownClock timerProgramCountdown,
      @NonNull LinearLayout treadingThemeContainer, @NonNull RawThemeRowBinding treadingThemeRow1,
      @NonNull RawThemeRowBinding treadingThemeRow2,
      @NonNull CustomTextView tvDictDownloadOrProgress, @NonNull CustomTextView tvPremiumState,
      @NonNull View viewHeightManager) {
    // Plain assignments with no checks; the values are non-null because bind calls this only after
    // every lookup has returned a view.
    this.rootView = rootView;
    this.admobBanner = admobBanner;
    this.btnEnableKeyboardHome = btnEnableKeyboardHome;
    this.cardBAnner = cardBAnner;
    this.cardCustomKeyboard = cardCustomKeyboard;
    this.cardDictionaryDownload = cardDictionaryDownload;
    this.cardKaomojiKeyboard = cardKaomojiKeyboard;
    this.cardPremiumCounter = cardPremiumCounter;
    this.cardShowAllFonts = cardShowAllFonts;
    this.cardStatusSaver = cardStatusSaver;
    this.cardStickerKeyboard = cardStickerKeyboard;
    this.checkBoldItalic = checkBoldItalic;
    this.checkCursive = checkCursive;
    this.checkDefault = checkDefault;
    this.checkFraktur = checkFraktur;
    this.framSmall = framSmall;
    this.iosThemeRow1 = iosThemeRow1;
    this.iosThemeRow2 = iosThemeRow2;
    this.itemClipboard = itemClipboard;
    this.itemCustomKeyboard = itemCustomKeyboard;
    this.itemGetPremium = itemGetPremium;
    this.itemKaomoji = itemKaomoji;
    this.itemKeySound = itemKeySound;
    this.itemQuickMessage = itemQuickMessage;
    this.itemSticker = itemSticker;
    this.itemStylishFonts = itemStylishFonts;
    this.ivDownloadDone = ivDownloadDone;
    this.layoutBannerBottom = layoutBannerBottom;
    this.layoutFontBoldItalic = layoutFontBoldItalic;
    this.layoutFontCursive = layoutFontCursive;
    this.layoutFontDefault = layoutFontDefault;
    this.layoutFontFraktur = layoutFontFraktur;
    this.linNoPermissionHome = linNoPermissionHome;
    this.llClipboard = llClipboard;
    this.llKeySound = llKeySound;
    this.llQuickMsg = llQuickMsg;
    this.llWhatsNew = llWhatsNew;
    this.lottiePremiumAnimationView = lottiePremiumAnimationView;
    this.nestedScrollView = nestedScrollView;
    this.pbDictionaryDownload = pbDictionaryDownload;
    this.premiumThemeContainer = premiumThemeContainer;
    this.premiumThemeRow1 = premiumThemeRow1;
    this.premiumThemeRow2 = premiumThemeRow2;
    this.rlBanner = rlBanner;
    this.seeMoreIOS = seeMoreIOS;
    this.seeMorePremium = seeMorePremium;
    this.seeMoreTreading = seeMoreTreading;
    this.timerProgramCountdown = timerProgramCountdown;
    this.treadingThemeContainer = treadingThemeContainer;
    this.treadingThemeRow1 = treadingThemeRow1;
    this.treadingThemeRow2 = treadingThemeRow2;
    this.tvDictDownloadOrProgress = tvDictDownloadOrProgress;
    this.tvPremiumState = tvPremiumState;
    this.viewHeightManager = viewHeightManager;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to FrameLayout, so callers get the root as a
   * FrameLayout without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from
   * one and is left detached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it receives the root through
   * addView.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. attachToRoot is
    // always false so the call returns the inflated root itself rather than parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching by hand happens before bind, so the root is already in parent even when bind then
    // finds a view missing and returns null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Can be null when a required view is absent; see bind.
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order inside the labeled block missingId, keeping each
   * found view in a local. A null result breaks out of the block to the error path, so at most one
   * id is reported. The constructor runs only when all fifty-three lookups pass.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id whose lookup failed,
    // which the error path turns into a name.
    int id;
    // Control cannot leave this block by falling off its end: the success path returns from inside
    // it, so the code after it is reached only through a break.
    missingId: {
      // Each step sets id before its lookup. For example, if admobBanner is found but
      // btnEnableKeyboardHome is not, id is R.id.btnEnableKeyboardHome at the break, and that is
      // the name reported.
      id = R.id.admobBanner;
      // findChildViewById searches the views below rootView; a null result means no view with this
      // id was found there.
      FrameLayout admobBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (admobBanner == null) {
        break missingId;
      }

      id = R.id.btnEnableKeyboardHome;
      CustomTextView btnEnableKeyboardHome = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEnableKeyboardHome == null) {
        break missingId;
      }

      id = R.id.cardBAnner;
      RelativeLayout cardBAnner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardBAnner == null) {
        break missingId;
      }

      id = R.id.cardCustomKeyboard;
      CustomCardView cardCustomKeyboard = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardCustomKeyboard == null) {
        break missingId;
      }

      id = R.id.cardDictionaryDownload;
      CardView cardDictionaryDownload = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardDictionaryDownload == null) {
        break missingId;
      }

      id = R.id.cardKaomojiKeyboard;
      CustomCardView cardKaomojiKeyboard = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardKaomojiKeyboard == null) {
        break missingId;
      }

      id = R.id.cardPremiumCounter;
      CustomCardView cardPremiumCounter = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardPremiumCounter == null) {
        break missingId;
      }

      id = R.id.cardShowAllFonts;
      CustomCardView cardShowAllFonts = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardShowAllFonts == null) {
        break missingId;
      }

      id = R.id.cardStatusSaver;
      CustomCardView cardStatusSaver = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardStatusSaver == null) {
        break missingId;
      }

      id = R.id.cardStickerKeyboard;
      CustomCardView cardStickerKeyboard = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardStickerKeyboard == null) {
        break missingId;
      }

      id = R.id.checkBoldItalic;
      ImageView checkBoldItalic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkBoldItalic == null) {
        break missingId;
      }

      id = R.id.checkCursive;
      ImageView checkCursive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkCursive == null) {
        break missingId;
      }

      id = R.id.checkDefault;
      ImageView checkDefault = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkDefault == null) {
        break missingId;
      }

      id = R.id.checkFraktur;
      ImageView checkFraktur = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkFraktur == null) {
        break missingId;
      }

      id = R.id.framSmall;
      FrameLayout framSmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framSmall == null) {
        break missingId;
      }

      // Row roots are looked up without a cast, and the null check comes first so
      // RawThemeRowBinding.bind is only ever given a found view.
      id = R.id.iosThemeRow1;
      View iosThemeRow1 = ViewBindings.findChildViewById(rootView, id);
      if (iosThemeRow1 == null) {
        break missingId;
      }
      // The row's own children are bound by RawThemeRowBinding.bind, so this method checks only
      // the row's root id.
      RawThemeRowBinding binding_iosThemeRow1 = RawThemeRowBinding.bind(iosThemeRow1);

      id = R.id.iosThemeRow2;
      View iosThemeRow2 = ViewBindings.findChildViewById(rootView, id);
      if (iosThemeRow2 == null) {
        break missingId;
      }
      RawThemeRowBinding binding_iosThemeRow2 = RawThemeRowBinding.bind(iosThemeRow2);

      id = R.id.itemClipboard;
      LinearLayout itemClipboard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemClipboard == null) {
        break missingId;
      }

      id = R.id.itemCustomKeyboard;
      LinearLayout itemCustomKeyboard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemCustomKeyboard == null) {
        break missingId;
      }

      id = R.id.itemGetPremium;
      LinearLayout itemGetPremium = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemGetPremium == null) {
        break missingId;
      }

      id = R.id.itemKaomoji;
      LinearLayout itemKaomoji = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemKaomoji == null) {
        break missingId;
      }

      id = R.id.itemKeySound;
      LinearLayout itemKeySound = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemKeySound == null) {
        break missingId;
      }

      id = R.id.itemQuickMessage;
      LinearLayout itemQuickMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemQuickMessage == null) {
        break missingId;
      }

      id = R.id.itemSticker;
      LinearLayout itemSticker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemSticker == null) {
        break missingId;
      }

      id = R.id.itemStylishFonts;
      LinearLayout itemStylishFonts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemStylishFonts == null) {
        break missingId;
      }

      // Lookups run in the order of the fields. That order only decides which id is reported when
      // several are absent, since the first miss ends the block.
      id = R.id.ivDownloadDone;
      ImageView ivDownloadDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadDone == null) {
        break missingId;
      }

      id = R.id.layoutBannerBottom;
      LinearLayout layoutBannerBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerBottom == null) {
        break missingId;
      }

      id = R.id.layoutFontBoldItalic;
      CustomCardView layoutFontBoldItalic = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutFontBoldItalic == null) {
        break missingId;
      }

      id = R.id.layoutFontCursive;
      CustomCardView layoutFontCursive = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutFontCursive == null) {
        break missingId;
      }

      id = R.id.layoutFontDefault;
      CustomCardView layoutFontDefault = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutFontDefault == null) {
        break missingId;
      }

      id = R.id.layoutFontFraktur;
      CustomCardView layoutFontFraktur = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutFontFraktur == null) {
        break missingId;
      }

      id = R.id.linNoPermissionHome;
      LinearLayout linNoPermissionHome = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linNoPermissionHome == null) {
        break missingId;
      }

      id = R.id.llClipboard;
      LinearLayout llClipboard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClipboard == null) {
        break missingId;
      }

      id = R.id.llKeySound;
      LinearLayout llKeySound = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llKeySound == null) {
        break missingId;
      }

      id = R.id.llQuickMsg;
      LinearLayout llQuickMsg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llQuickMsg == null) {
        break missingId;
      }

      id = R.id.llWhatsNew;
      LinearLayout llWhatsNew = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWhatsNew == null) {
        break missingId;
      }

      id = R.id.lottiePremiumAnimationView;
      LottieAnimationView lottiePremiumAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottiePremiumAnimationView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pbDictionaryDownload;
      ProgressBar pbDictionaryDownload = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbDictionaryDownload == null) {
        break missingId;
      }

      id = R.id.premiumThemeContainer;
      LinearLayout premiumThemeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (premiumThemeContainer == null) {
        break missingId;
      }

      id = R.id.premiumThemeRow1;
      View premiumThemeRow1 = ViewBindings.findChildViewById(rootView, id);
      if (premiumThemeRow1 == null) {
        break missingId;
      }
      RawThemeRowBinding binding_premiumThemeRow1 = RawThemeRowBinding.bind(premiumThemeRow1);

      id = R.id.premiumThemeRow2;
      View premiumThemeRow2 = ViewBindings.findChildViewById(rootView, id);
      if (premiumThemeRow2 == null) {
        break missingId;
      }
      RawThemeRowBinding binding_premiumThemeRow2 = RawThemeRowBinding.bind(premiumThemeRow2);

      id = R.id.rlBanner;
      RelativeLayout rlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.seeMoreIOS;
      LinearLayout seeMoreIOS = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (seeMoreIOS == null) {
        break missingId;
      }

      id = R.id.seeMorePremium;
      CustomCardView seeMorePremium = (CustomCardView) ViewBindings.findChildViewById(rootView, id);
      if (seeMorePremium == null) {
        break missingId;
      }

      id = R.id.seeMoreTreading;
      LinearLayout seeMoreTreading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (seeMoreTreading == null) {
        break missingId;
      }

      id = R.id.timerProgramCountdown;
      CountDownClock timerProgramCountdown = (CountDownClock) ViewBindings.findChildViewById(rootView, id);
      if (timerProgramCountdown == null) {
        break missingId;
      }

      id = R.id.treadingThemeContainer;
      LinearLayout treadingThemeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (treadingThemeContainer == null) {
        break missingId;
      }

      // These two rows follow the same two-step pattern, lookup then nested bind, so all six row
      // roots must be present before the constructor call is reached.
      id = R.id.treadingThemeRow1;
      View treadingThemeRow1 = ViewBindings.findChildViewById(rootView, id);
      if (treadingThemeRow1 == null) {
        break missingId;
      }
      RawThemeRowBinding binding_treadingThemeRow1 = RawThemeRowBinding.bind(treadingThemeRow1);

      id = R.id.treadingThemeRow2;
      View treadingThemeRow2 = ViewBindings.findChildViewById(rootView, id);
      if (treadingThemeRow2 == null) {
        break missingId;
      }
      RawThemeRowBinding binding_treadingThemeRow2 = RawThemeRowBinding.bind(treadingThemeRow2);

      id = R.id.tvDictDownloadOrProgress;
      CustomTextView tvDictDownloadOrProgress = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDictDownloadOrProgress == null) {
        break missingId;
      }

      id = R.id.tvPremiumState;
      CustomTextView tvPremiumState = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumState == null) {
        break missingId;
      }

      // The only lookup outside the theme rows that is kept without a cast, matching the plain
      // View field.
      id = R.id.viewHeightManager;
      View viewHeightManager = ViewBindings.findChildViewById(rootView, id);
      if (viewHeightManager == null) {
        break missingId;
      }

      // Reached only after all fifty-three views are found. The cast of rootView to FrameLayout
      // happens here, last, so a root of another class passes every lookup and then throws
      // ClassCastException.
      return new FragmentHomeBinding((FrameLayout) rootView, admobBanner, btnEnableKeyboardHome,
          cardBAnner, cardCustomKeyboard, cardDictionaryDownload, cardKaomojiKeyboard,
          cardPremiumCounter, cardShowAllFonts, cardStatusSaver, cardStickerKeyboard,
          checkBoldItalic, checkCursive, checkDefault, checkFraktur, framSmall,
          binding_iosThemeRow1, binding_iosThemeRow2, itemClipboard, itemCustomKeyboard,
          itemGetPremium, itemKaomoji, itemKeySound, itemQuickMessage, itemSticker, itemStylishFonts,
          ivDownloadDone, layoutBannerBottom, layoutFontBoldItalic, layoutFontCursive,
          layoutFontDefault, layoutFontFraktur, linNoPermissionHome, llClipboard, llKeySound,
          llQuickMsg, llWhatsNew, lottiePremiumAnimationView, nestedScrollView, pbDictionaryDownload,
          premiumThemeContainer, binding_premiumThemeRow1, binding_premiumThemeRow2, rlBanner,
          seeMoreIOS, seeMorePremium, seeMoreTreading, timerProgramCountdown,
          treadingThemeContainer, binding_treadingThemeRow1, binding_treadingThemeRow2,
          tvDictDownloadOrProgress, tvPremiumState, viewHeightManager);
    }
    // getResourceName gives the package:type/entry form, which is easier to read in the report
    // than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing btnEnableKeyboardHome, the message reads "Missing required view with ID:
    // com.privetia.keyboardforphone13promax:id/btnEnableKeyboardHome".
    ErrorUtils.reportError("Missing required view with ID: ".concat(missingId));
    // Callers of bind and of both inflate overloads therefore get null on this path and must check
    // the result before using any field.
    return null;
  }
}
