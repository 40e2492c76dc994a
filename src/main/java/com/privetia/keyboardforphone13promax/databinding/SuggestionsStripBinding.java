/*
 * Gives typed access to the views of the suggestions_strip layout, so callers do not repeat id
 * lookups. inflate adds that layout's views to a required parent group and then binds against that
 * group. bind works on any view tree that already holds the views. bind looks up 38 child views in
 * one fixed order, each only after the one before it was found, and builds the binding only when
 * all are present. When a view is missing, it reports that view's resource name through
 * NullCheck.fail. Every field is final and is set once by the private constructor, which only bind
 * calls.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.NullCheck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.myViews.CustomCardView;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

/**
 * Instances hold only the final view references collected by bind, so a binding always points at
 * the hierarchy it was built from; binding another hierarchy needs another bind call.
 */
public final class SuggestionsStripBinding {
   /**
    * The view handed to bind, stored with no cast, which is why it is a plain View; for a binding
    * made by inflate it is the parent group, not a view created from the layout.
    */
   private final View rootView;

   /**
    * Looked up first by bind; if a layout lacks R.id.aiChatOptionRecyclerView, no other lookup
    * runs and the failure message names this id.
    */
   public final RecyclerView aiChatOptionRecyclerView;

   /**
    * Bound from the snake_case id R.id.ai_chat_options_wrapper, so searching the layout for the
    * field name will not find it.
    */
   public final RelativeLayout aiChatOptionsWrapper;

   public final ImageView allTool;

   /**
    * Cast to LottieAnimationView from the Lottie library; a view of another class under
    * R.id.btnChatAILottie makes bind throw ClassCastException instead of reporting a missing view.
    */
   public final LottieAnimationView btnChatAILottie;

   /**
    * btnTopClipboard, btnTopSetting, btnTopSticker and btnTopTheme are all FrameLayouts, so the
    * compiler cannot catch two of them being swapped in bind or in the constructor call.
    */
   public final FrameLayout btnTopClipboard;

   public final FrameLayout btnTopSetting;

   public final FrameLayout btnTopSticker;

   public final FrameLayout btnTopTheme;

   public final ImageView btnvoice;

   /**
    * Typed as the project's CustomCardView, so the layout must use that class or a subclass under
    * R.id.cardWAStatusDownloader for the cast in bind to pass.
    */
   public final CustomCardView cardWAStatusDownloader;

   /**
    * Bound from the snake_case id R.id.emoji_search_option_wrapper, like several other wrapper
    * fields here.
    */
   public final LinearLayout emojiSearchOptionWrapper;

   public final RelativeLayout fontLayout;

   public final FrameLayout frameOptions;

   public final ImageView imgAllToolsBG;

   /**
    * imgIconTopClipboard, imgIconTopSetting, imgIconTopSticker and imgIconTopTheme are looked up
    * one after another in bind, in the same order as the four btnTop fields, and all are plain
    * ImageViews.
    */
   public final ImageView imgIconTopClipboard;

   public final ImageView imgIconTopSetting;

   public final ImageView imgIconTopSticker;

   public final ImageView imgIconTopTheme;

   public final ImageView imgMicBG;

   public final ImageView imgSwitchKeyboard;

   public final ImageView ivDownloadIcon;

   /**
    * Bound from R.id.iv_ic_sticker; the field name is that id turned into camelCase.
    */
   public final ImageView ivIcSticker;

   public final LinearLayout layoutSwitchKeyboard;

   public final LinearLayout layoutTopMenusList;

   public final LinearLayout layoutTranslatorWrapper;

   public final FrameLayout leftItem;

   /**
    * Distinct from suggestionsStrip: this one comes from R.id.llSuggestionStrip, while
    * suggestionsStrip comes from R.id.suggestions_strip, and bind requires both.
    */
   public final LinearLayout llSuggestionStrip;

   public final LinearLayout mainLinearLayout;

   /**
    * Bound from the snake_case id R.id.main_strip_wrapper.
    */
   public final FrameLayout mainStripWrapper;

   /**
    * Bound from R.id.quick_message_wrapper, while its neighbour quickMessagesRecyclerView uses the
    * camelCase id R.id.quickMessagesRecyclerView.
    */
   public final RelativeLayout quickMessageWrapper;

   public final RecyclerView quickMessagesRecyclerView;

   public final FrameLayout rightItem;

   public final FrameLayout stickerItem;

   public final LinearLayout suggestionsStrip;

   /**
    * The one ConstraintLayout in the binding, bound from R.id.suggestions_strip_wrapper; the
    * layout must use the androidx ConstraintLayout class here for the cast to pass.
    */
   public final ConstraintLayout suggestionsStripWrapper;

   /**
    * One of three RecyclerView fields, with aiChatOptionRecyclerView and
    * quickMessagesRecyclerView; this class only finds them and sets no adapter or layout manager.
    */
   public final RecyclerView topFontRecyclerView;

   /**
    * Typed as the project's CustomTextView and bound from R.id.tvDownload, the second-to-last
    * lookup in bind.
    */
   public final CustomTextView tvDownload;

   /**
    * The last view bind checks; finding it leads straight to the constructor, so a layout missing
    * only this id still fails the whole bind.
    */
   public final RelativeLayout voiceInputLayout;

   /**
    * Within this class only bind calls it, and only after each of the 38 views was found non-null.
    * Parameters follow bind's lookup order, so adding a view means adding a field, a parameter, an
    * assignment and a lookup in matching places.
    */
   private SuggestionsStripBinding(View rootView, RecyclerView aiChatOptionRecyclerView, RelativeLayout aiChatOptionsWrapper, ImageView allTool, LottieAnimationView btnChatAILottie, FrameLayout btnTopClipboard, FrameLayout btnTopSetting, FrameLayout btnTopSticker, FrameLayout btnTopTheme, ImageView btnvoice, CustomCardView cardWAStatusDownloader, LinearLayout emojiSearchOptionWrapper, RelativeLayout fontLayout, FrameLayout frameOptions, ImageView imgAllToolsBG, ImageView imgIconTopClipboard, ImageView imgIconTopSetting, ImageView imgIconTopSticker, ImageView imgIconTopTheme, ImageView imgMicBG, ImageView imgSwitchKeyboard, ImageView ivDownloadIcon, ImageView ivIcSticker, LinearLayout layoutSwitchKeyboard, LinearLayout layoutTopMenusList, LinearLayout layoutTranslatorWrapper, FrameLayout leftItem, LinearLayout llSuggestionStrip, LinearLayout mainLinearLayout, FrameLayout mainStripWrapper, RelativeLayout quickMessageWrapper, RecyclerView quickMessagesRecyclerView, FrameLayout rightItem, FrameLayout stickerItem, LinearLayout suggestionsStrip, ConstraintLayout suggestionsStripWrapper, RecyclerView topFontRecyclerView, CustomTextView tvDownload, RelativeLayout voiceInputLayout) {
      this.rootView = rootView;
      this.aiChatOptionRecyclerView = aiChatOptionRecyclerView;
      this.aiChatOptionsWrapper = aiChatOptionsWrapper;
      this.allTool = allTool;
      this.btnChatAILottie = btnChatAILottie;
      this.btnTopClipboard = btnTopClipboard;
      this.btnTopSetting = btnTopSetting;
      this.btnTopSticker = btnTopSticker;
      this.btnTopTheme = btnTopTheme;
      this.btnvoice = btnvoice;
      this.cardWAStatusDownloader = cardWAStatusDownloader;
      this.emojiSearchOptionWrapper = emojiSearchOptionWrapper;
      this.fontLayout = fontLayout;
      this.frameOptions = frameOptions;
      this.imgAllToolsBG = imgAllToolsBG;
      this.imgIconTopClipboard = imgIconTopClipboard;
      this.imgIconTopSetting = imgIconTopSetting;
      this.imgIconTopSticker = imgIconTopSticker;
      this.imgIconTopTheme = imgIconTopTheme;
      this.imgMicBG = imgMicBG;
      this.imgSwitchKeyboard = imgSwitchKeyboard;
      this.ivDownloadIcon = ivDownloadIcon;
      this.ivIcSticker = ivIcSticker;
      this.layoutSwitchKeyboard = layoutSwitchKeyboard;
      this.layoutTopMenusList = layoutTopMenusList;
      this.layoutTranslatorWrapper = layoutTranslatorWrapper;
      this.leftItem = leftItem;
      this.llSuggestionStrip = llSuggestionStrip;
      this.mainLinearLayout = mainLinearLayout;
      this.mainStripWrapper = mainStripWrapper;
      this.quickMessageWrapper = quickMessageWrapper;
      this.quickMessagesRecyclerView = quickMessagesRecyclerView;
      this.rightItem = rightItem;
      this.stickerItem = stickerItem;
      this.suggestionsStrip = suggestionsStrip;
      this.suggestionsStripWrapper = suggestionsStripWrapper;
      this.topFontRecyclerView = topFontRecyclerView;
      this.tvDownload = tvDownload;
      this.voiceInputLayout = voiceInputLayout;
   }

   /**
    * Resolves each view with ViewBindings.findChildViewById, which searches the tree below the
    * given view by id and yields null when nothing matches. Each lookup sits inside the previous
    * null check, so the first missing view ends the search, and control drops out of every nested
    * block to the failure report. For example, if the first two views exist but R.id.allTool does
    * not, id was last set to R.id.allTool, the third check fails, and the message names that id. A
    * view found under an id but of the wrong class fails its cast with ClassCastException instead.
    */
   public static SuggestionsStripBinding bind(View view) {
      // id always holds the view looked up last, so the failure message names the missing one
      int id = R.id.aiChatOptionRecyclerView;
      // The cast is checked only at run time; the type written here must match the class the
      // layout uses for this id.
      RecyclerView aiChatOptionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (aiChatOptionRecyclerView != null) {
         id = R.id.ai_chat_options_wrapper;
         RelativeLayout aiChatOptionsWrapper = (RelativeLayout) ViewBindings.findChildViewById(view, id);
         if (aiChatOptionsWrapper != null) {
            id = R.id.allTool;
            ImageView allTool = (ImageView) ViewBindings.findChildViewById(view, id);
            if (allTool != null) {
               id = R.id.btnChatAILottie;
               LottieAnimationView btnChatAILottie = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
               if (btnChatAILottie != null) {
                  id = R.id.btnTopClipboard;
                  FrameLayout btnTopClipboard = (FrameLayout) ViewBindings.findChildViewById(view, id);
                  if (btnTopClipboard != null) {
                     id = R.id.btnTopSetting;
                     FrameLayout btnTopSetting = (FrameLayout) ViewBindings.findChildViewById(view, id);
                     if (btnTopSetting != null) {
                        id = R.id.btnTopSticker;
                        FrameLayout btnTopSticker = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (btnTopSticker != null) {
                           id = R.id.btnTopTheme;
                           FrameLayout btnTopTheme = (FrameLayout) ViewBindings.findChildViewById(view, id);
                           if (btnTopTheme != null) {
                              id = R.id.btnvoice;
                              // Fetched as a plain ImageView, so any ImageView subclass in the
                              // layout also passes this cast.
                              ImageView btnvoice = (ImageView) ViewBindings.findChildViewById(view, id);
                              if (btnvoice != null) {
                                 id = R.id.cardWAStatusDownloader;
                                 // Casts to the project's CustomCardView; a plain CardView under
                                 // this id would pass the lookup but fail here.
                                 CustomCardView cardWAStatusDownloader = (CustomCardView) ViewBindings.findChildViewById(view, id);
                                 if (cardWAStatusDownloader != null) {
                                    id = R.id.emoji_search_option_wrapper;
                                    LinearLayout emojiSearchOptionWrapper = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (emojiSearchOptionWrapper != null) {
                                       id = R.id.fontLayout;
                                       RelativeLayout fontLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                       if (fontLayout != null) {
                                          id = R.id.frameOptions;
                                          FrameLayout frameOptions = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                          if (frameOptions != null) {
                                             id = R.id.imgAllToolsBG;
                                             ImageView imgAllToolsBG = (ImageView) ViewBindings.findChildViewById(view, id);
                                             if (imgAllToolsBG != null) {
                                                id = R.id.imgIconTopClipboard;
                                                ImageView imgIconTopClipboard = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imgIconTopClipboard != null) {
                                                   id = R.id.imgIconTopSetting;
                                                   ImageView imgIconTopSetting = (ImageView) ViewBindings.findChildViewById(view, id);
                                                   if (imgIconTopSetting != null) {
                                                      id = R.id.imgIconTopSticker;
                                                      ImageView imgIconTopSticker = (ImageView) ViewBindings.findChildViewById(view, id);
                                                      if (imgIconTopSticker != null) {
                                                         id = R.id.imgIconTopTheme;
                                                         ImageView imgIconTopTheme = (ImageView) ViewBindings.findChildViewById(view, id);
                                                         if (imgIconTopTheme != null) {
                                                            id = R.id.imgMicBG;
                                                            ImageView imgMicBG = (ImageView) ViewBindings.findChildViewById(view, id);
                                                            if (imgMicBG != null) {
                                                               id = R.id.imgSwitchKeyboard;
                                                               ImageView imgSwitchKeyboard = (ImageView) ViewBindings.findChildViewById(view, id);
                                                               if (imgSwitchKeyboard != null) {
                                                                  id = R.id.ivDownloadIcon;
                                                                  ImageView ivDownloadIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                  if (ivDownloadIcon != null) {
                                                                     id = R.id.iv_ic_sticker;
                                                                     ImageView ivIcSticker = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                     if (ivIcSticker != null) {
                                                                        id = R.id.layoutSwitchKeyboard;
                                                                        LinearLayout layoutSwitchKeyboard = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (layoutSwitchKeyboard != null) {
                                                                           id = R.id.layoutTopMenusList;
                                                                           LinearLayout layoutTopMenusList = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                           if (layoutTopMenusList != null) {
                                                                              id = R.id.layoutTranslatorWrapper;
                                                                              LinearLayout layoutTranslatorWrapper = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                              if (layoutTranslatorWrapper != null) {
                                                                                 id = R.id.leftItem;
                                                                                 FrameLayout leftItem = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                 if (leftItem != null) {
                                                                                    id = R.id.llSuggestionStrip;
                                                                                    LinearLayout llSuggestionStrip = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                    if (llSuggestionStrip != null) {
                                                                                       id = R.id.mainLinearLayout;
                                                                                       LinearLayout mainLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                       if (mainLinearLayout != null) {
                                                                                          id = R.id.main_strip_wrapper;
                                                                                          // id is reassigned to R.id.main_strip_wrapper before
                                                                                          // the lookup, so a missing wrapper is reported by
                                                                                          // its snake_case resource name, not by the field
                                                                                          // name.
                                                                                          FrameLayout mainStripWrapper = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                          if (mainStripWrapper != null) {
                                                                                             id = R.id.quick_message_wrapper;
                                                                                             RelativeLayout quickMessageWrapper = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                             if (quickMessageWrapper != null) {
                                                                                                id = R.id.quickMessagesRecyclerView;
                                                                                                // Second of the three RecyclerView lookups; finding
                                                                                                // it depends on quick_message_wrapper having been
                                                                                                // found first.
                                                                                                RecyclerView quickMessagesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                                if (quickMessagesRecyclerView != null) {
                                                                                                   id = R.id.rightItem;
                                                                                                   FrameLayout rightItem = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                   if (rightItem != null) {
                                                                                                      id = R.id.stickerItem;
                                                                                                      FrameLayout stickerItem = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                      if (stickerItem != null) {
                                                                                                         id = R.id.suggestions_strip;
                                                                                                         // Separate from llSuggestionStrip found earlier.
                                                                                                         // Both must exist, so a layout that keeps only one
                                                                                                         // of the two ids fails either here or at
                                                                                                         // R.id.llSuggestionStrip.
                                                                                                         LinearLayout suggestionsStrip = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                         if (suggestionsStrip != null) {
                                                                                                            id = R.id.suggestions_strip_wrapper;
                                                                                                            // The only lookup cast to ConstraintLayout;
                                                                                                            // switching the layout's wrapper to another class
                                                                                                            // breaks bind here at run time.
                                                                                                            ConstraintLayout suggestionsStripWrapper = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                            if (suggestionsStripWrapper != null) {
                                                                                                               id = R.id.topFontRecyclerView;
                                                                                                               // Third RecyclerView lookup; like the others, it
                                                                                                               // only needs the id to exist and the view to be a
                                                                                                               // RecyclerView.
                                                                                                               RecyclerView topFontRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                                               if (topFontRecyclerView != null) {
                                                                                                                  id = R.id.tvDownload;
                                                                                                                  CustomTextView tvDownload = (CustomTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                  if (tvDownload != null) {
                                                                                                                     id = R.id.voiceInputLayout;
                                                                                                                     // Final lookup; passing this check is the only path
                                                                                                                     // to the constructor.
                                                                                                                     RelativeLayout voiceInputLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                     if (voiceInputLayout != null) {
                                                                                                                        // Passes view itself as the root, uncast, followed
                                                                                                                        // by the 38 found views in the constructor's
                                                                                                                        // parameter order. Swapping two same-typed
                                                                                                                        // arguments, such as two of the FrameLayout buttons,
                                                                                                                        // would compile but store each view under the wrong
                                                                                                                        // field.
                                                                                                                        return new SuggestionsStripBinding(
                                                                                                                           view,
                                                                                                                           aiChatOptionRecyclerView,
                                                                                                                           aiChatOptionsWrapper,
                                                                                                                           allTool,
                                                                                                                           btnChatAILottie,
                                                                                                                           btnTopClipboard,
                                                                                                                           btnTopSetting,
                                                                                                                           btnTopSticker,
                                                                                                                           btnTopTheme,
                                                                                                                           btnvoice,
                                                                                                                           cardWAStatusDownloader,
                                                                                                                           emojiSearchOptionWrapper,
                                                                                                                           fontLayout,
                                                                                                                           frameOptions,
                                                                                                                           imgAllToolsBG,
                                                                                                                           imgIconTopClipboard,
                                                                                                                           imgIconTopSetting,
                                                                                                                           imgIconTopSticker,
                                                                                                                           imgIconTopTheme,
                                                                                                                           imgMicBG,
                                                                                                                           imgSwitchKeyboard,
                                                                                                                           ivDownloadIcon,
                                                                                                                           ivIcSticker,
                                                                                                                           layoutSwitchKeyboard,
                                                                                                                           layoutTopMenusList,
                                                                                                                           layoutTranslatorWrapper,
                                                                                                                           leftItem,
                                                                                                                           llSuggestionStrip,
                                                                                                                           mainLinearLayout,
                                                                                                                           mainStripWrapper,
                                                                                                                           quickMessageWrapper,
                                                                                                                           quickMessagesRecyclerView,
                                                                                                                           rightItem,
                                                                                                                           stickerItem,
                                                                                                                           suggestionsStrip,
                                                                                                                           suggestionsStripWrapper,
                                                                                                                           topFontRecyclerView,
                                                                                                                           tvDownload,
                                                                                                                           voiceInputLayout
                                                                                                                        );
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

      // Reached when any lookup returned null. id still holds that lookup's id, and
      // getResourceName turns it into the package-qualified resource name, for example one ending
      // in id/allTool, which concat appends to the fixed prefix.
      NullCheck.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      // Only reached if NullCheck.fail returns normally; the caller then gets null instead of a
      // binding.
      return null;
   }

   /**
    * Requires a non-null group. The two-argument LayoutInflater.inflate with a non-null root
    * attaches the inflated views to group. Its return value is not used, and bind runs on group
    * itself.
    */
   public static SuggestionsStripBinding inflate(LayoutInflater inflater, ViewGroup group) {
      if (group != null) {
         inflater.inflate(R.layout.suggestions_strip, group);
         // Binding against group means getRoot returns the parent, and the lookups search
         // everything below it, including children group held before this call.
         return bind(group);
      } else {
         // A null parent is reported before any inflation, so no views are created.
         NullCheck.fail("parent");
         // Result when NullCheck.fail returns normally for the null parent.
         return null;
      }
   }

   /**
    * Returns the exact view bind received; for a binding made by inflate, that is the parent
    * group.
    */
   public View getRoot() {
      return this.rootView;
   }
}
