/*
 * Looks up forty-eight child views of the tools panel layout by resource ID and keeps them in
 * public final fields, so keyboard code can reach each one without searching again. The views come
 * in sixteen groups of three: a LinearLayout container, an icon and a CustomTextView label. Only
 * the stickers icon is a LottieAnimationView instead of an ImageView. inflate adds the layout's
 * views to a parent the caller supplies, then hands that parent to bind, which searches beneath it
 * in a fixed order and builds the binding only when every ID resolves. One int records the ID
 * being looked up, so a failed search can report exactly which view was absent.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.Preconditions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

/**
 * Each field is assigned once in the private constructor, and bind is the only place that
 * constructor is called. So bind and inflate are the only ways to get an instance, and any
 * instance they return has no null view field, because bind checks each reference before
 * construction.
 */
public final class KeyboardPanelAllToolsBinding {
    /**
     * Holds the view passed to bind. For a binding made by inflate this is the caller's parent
     * ViewGroup, not a view created from the layout, because inflate binds against the parent. It
     * is exposed only through getRoot.
     */
    private final View rootView;
    /**
     * All sixteen field groups use one naming pattern: the bare name is the LinearLayout
     * container, the Icon suffix its image and the Text suffix its label. Declaration order
     * matches constructor parameter order and the lookup order in bind. Adding or removing a tool
     * means editing all three places consistently.
     */
    public final LinearLayout btnAiTools;
    /**
     * Fifteen of the sixteen icons use this plain ImageView type. bind casts the found view to it,
     * so the layout element with the matching ID must be an ImageView or a subclass of it.
     */
    public final ImageView btnAiToolsIcon;
    /**
     * Labels use CustomTextView, a class from this project. bind casts every Text lookup to it, so
     * a layout element of another class with one of these IDs fails the cast instead of being
     * reported as missing.
     */
    public final CustomTextView btnAiToolsText;
    public final LinearLayout btnClipboard;
    public final ImageView btnClipboardIcon;
    public final CustomTextView btnClipboardText;
    public final LinearLayout btnDiy;
    public final ImageView btnDiyIcon;
    public final CustomTextView btnDiyText;
    public final LinearLayout btnFonts;
    public final ImageView btnFontsIcon;
    public final CustomTextView btnFontsText;
    public final LinearLayout btnHowToUse;
    public final ImageView btnHowToUseIcon;
    public final CustomTextView btnHowToUseText;
    public final LinearLayout btnKaomoji;
    public final ImageView btnKaomojiIcon;
    public final CustomTextView btnKaomojiText;
    public final LinearLayout btnKeyResize;
    public final ImageView btnKeyResizeIcon;
    public final CustomTextView btnKeyResizeText;
    public final LinearLayout btnKeySound;
    public final ImageView btnKeySoundIcon;
    public final CustomTextView btnKeySoundText;
    public final LinearLayout btnLanguages;
    public final ImageView btnLanguagesIcon;
    public final CustomTextView btnLanguagesText;
    public final LinearLayout btnOneHanded;
    public final ImageView btnOneHandedIcon;
    public final CustomTextView btnOneHandedText;
    public final LinearLayout btnQuickMessage;
    public final ImageView btnQuickMessageIcon;
    public final CustomTextView btnQuickMessageText;
    public final LinearLayout btnSettings;
    public final ImageView btnSettingsIcon;
    public final CustomTextView btnSettingsText;
    /**
     * The stickers group keeps the container-icon-label pattern but differs in the type of its
     * middle member, declared next.
     */
    public final LinearLayout btnStickers;
    /**
     * Unlike the other fifteen icons, this one is typed LottieAnimationView. bind casts the view
     * found for btn_stickers_icon to that type, so the layout element must be a
     * LottieAnimationView or a subclass, or the cast throws ClassCastException.
     */
    public final LottieAnimationView btnStickersIcon;
    public final CustomTextView btnStickersText;
    public final LinearLayout btnTextStickers;
    public final ImageView btnTextStickersIcon;
    public final CustomTextView btnTextStickersText;
    public final LinearLayout btnTheme;
    public final ImageView btnThemeIcon;
    public final CustomTextView btnThemeText;
    public final LinearLayout btnTranslator;
    public final ImageView btnTranslatorIcon;
    public final CustomTextView btnTranslatorText;

    /**
     * Takes the root followed by the forty-eight views in fixed triples. Every triple except
     * stickers has the same types (LinearLayout, ImageView, CustomTextView). Swapping two
     * same-typed arguments would compile without complaint and wire a field to the wrong view, so
     * the single call in bind must keep the exact order.
     */
    private KeyboardPanelAllToolsBinding(View view, LinearLayout btnAiTools, ImageView btnAiToolsIcon, CustomTextView btnAiToolsText, LinearLayout btnClipboard, ImageView btnClipboardIcon, CustomTextView btnClipboardText, LinearLayout btnDiy, ImageView btnDiyIcon, CustomTextView btnDiyText, LinearLayout btnFonts, ImageView btnFontsIcon, CustomTextView btnFontsText, LinearLayout btnHowToUse, ImageView btnHowToUseIcon, CustomTextView btnHowToUseText, LinearLayout btnKaomoji, ImageView btnKaomojiIcon, CustomTextView btnKaomojiText, LinearLayout btnKeyResize, ImageView btnKeyResizeIcon, CustomTextView btnKeyResizeText, LinearLayout btnKeySound, ImageView btnKeySoundIcon, CustomTextView btnKeySoundText, LinearLayout btnLanguages, ImageView btnLanguagesIcon, CustomTextView btnLanguagesText, LinearLayout btnOneHanded, ImageView btnOneHandedIcon, CustomTextView btnOneHandedText, LinearLayout btnQuickMessage, ImageView btnQuickMessageIcon, CustomTextView btnQuickMessageText, LinearLayout btnSettings, ImageView btnSettingsIcon, CustomTextView btnSettingsText, LinearLayout btnStickers, LottieAnimationView btnStickersIcon, CustomTextView btnStickersText, LinearLayout btnTextStickers, ImageView btnTextStickersIcon, CustomTextView btnTextStickersText, LinearLayout btnTheme, ImageView btnThemeIcon, CustomTextView btnThemeText, LinearLayout btnTranslator, ImageView btnTranslatorIcon, CustomTextView btnTranslatorText) {
        // References are stored as given, with no null checks. This relies on bind having
        // confirmed that every one of them is non-null before calling.
        this.rootView = view;
        this.btnAiTools = btnAiTools;
        this.btnAiToolsIcon = btnAiToolsIcon;
        this.btnAiToolsText = btnAiToolsText;
        this.btnClipboard = btnClipboard;
        this.btnClipboardIcon = btnClipboardIcon;
        this.btnClipboardText = btnClipboardText;
        this.btnDiy = btnDiy;
        this.btnDiyIcon = btnDiyIcon;
        this.btnDiyText = btnDiyText;
        this.btnFonts = btnFonts;
        this.btnFontsIcon = btnFontsIcon;
        this.btnFontsText = btnFontsText;
        this.btnHowToUse = btnHowToUse;
        this.btnHowToUseIcon = btnHowToUseIcon;
        this.btnHowToUseText = btnHowToUseText;
        this.btnKaomoji = btnKaomoji;
        this.btnKaomojiIcon = btnKaomojiIcon;
        this.btnKaomojiText = btnKaomojiText;
        this.btnKeyResize = btnKeyResize;
        this.btnKeyResizeIcon = btnKeyResizeIcon;
        this.btnKeyResizeText = btnKeyResizeText;
        this.btnKeySound = btnKeySound;
        this.btnKeySoundIcon = btnKeySoundIcon;
        this.btnKeySoundText = btnKeySoundText;
        this.btnLanguages = btnLanguages;
        this.btnLanguagesIcon = btnLanguagesIcon;
        this.btnLanguagesText = btnLanguagesText;
        this.btnOneHanded = btnOneHanded;
        this.btnOneHandedIcon = btnOneHandedIcon;
        this.btnOneHandedText = btnOneHandedText;
        this.btnQuickMessage = btnQuickMessage;
        this.btnQuickMessageIcon = btnQuickMessageIcon;
        this.btnQuickMessageText = btnQuickMessageText;
        this.btnSettings = btnSettings;
        this.btnSettingsIcon = btnSettingsIcon;
        this.btnSettingsText = btnSettingsText;
        this.btnStickers = btnStickers;
        // This is the one assignment whose argument is a LottieAnimationView; it matches the
        // stickers slot in the call from bind.
        this.btnStickersIcon = btnStickersIcon;
        this.btnStickersText = btnStickersText;
        this.btnTextStickers = btnTextStickers;
        this.btnTextStickersIcon = btnTextStickersIcon;
        this.btnTextStickersText = btnTextStickersText;
        this.btnTheme = btnTheme;
        this.btnThemeIcon = btnThemeIcon;
        this.btnThemeText = btnThemeText;
        this.btnTranslator = btnTranslator;
        this.btnTranslatorIcon = btnTranslatorIcon;
        // This is the last assignment. The constructor keeps no other state and every field is
        // final, so the binding never changes after creation.
        this.btnTranslatorText = btnTranslatorText;
    }

    /**
     * Returns the view bind was called with. For a binding made by inflate that is the parent
     * passed in, so the returned view already has whatever parent that ViewGroup had, and it holds
     * the parent's other children as well as this panel's.
     */
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Resolves each required ID beneath view one after another, placing each next lookup inside
     * the null check of the previous one. If every lookup succeeds, the innermost branch returns a
     * new binding. At the first missing ID, control falls out of all the nested blocks to the
     * failure line, with i still holding that ID. Later IDs are never searched and the views
     * already found are dropped. Example: if the layout lacks btn_fonts_icon, ten views are found
     * first (the AiTools, Clipboard and Diy triples plus btn_fonts), and i equals
     * R.id.btn_fonts_icon when the failure line runs.
     */
    public static KeyboardPanelAllToolsBinding bind(View view) {
        // i is reassigned before every lookup, which lets the failure message name whichever ID
        // was missing. Moving an assignment below its findChildViewById call would make a failure
        // report the previous view's ID instead.
        int i = R.id.btn_ai_tools;
        // findChildViewById searches beneath the children of view and returns null when nothing
        // has this ID. The cast is not checked at compile time, so a view of an unrelated class
        // carrying this ID throws ClassCastException here rather than taking the missing-view
        // path.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        // A null result skips every nested block below. Because each further lookup sits inside
        // this block, all the views found so far stay in scope for the single constructor call at
        // the innermost level.
        if (linearLayout != null) {
            i = R.id.btn_ai_tools_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.btn_ai_tools_text;
                CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, i);
                if (customTextView != null) {
                    // The second triple starts here. The same container, icon and label steps,
                    // each with its own null check, repeat for the remaining tools in declaration
                    // order.
                    i = R.id.btn_clipboard;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout2 != null) {
                        i = R.id.btn_clipboard_icon;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            i = R.id.btn_clipboard_text;
                            CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                            if (customTextView2 != null) {
                                i = R.id.btn_diy;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout3 != null) {
                                    i = R.id.btn_diy_icon;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView3 != null) {
                                        i = R.id.btn_diy_text;
                                        CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                        if (customTextView3 != null) {
                                            i = R.id.btn_fonts;
                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                            if (linearLayout4 != null) {
                                                i = R.id.btn_fonts_icon;
                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView4 != null) {
                                                    i = R.id.btn_fonts_text;
                                                    CustomTextView customTextView4 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                    if (customTextView4 != null) {
                                                        i = R.id.btn_how_to_use;
                                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                        if (linearLayout5 != null) {
                                                            i = R.id.btn_how_to_use_icon;
                                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                            if (imageView5 != null) {
                                                                i = R.id.btn_how_to_use_text;
                                                                CustomTextView customTextView5 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                if (customTextView5 != null) {
                                                                    i = R.id.btn_kaomoji;
                                                                    LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (linearLayout6 != null) {
                                                                        i = R.id.btn_kaomoji_icon;
                                                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                        if (imageView6 != null) {
                                                                            i = R.id.btn_kaomoji_text;
                                                                            CustomTextView customTextView6 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                            if (customTextView6 != null) {
                                                                                i = R.id.btn_key_resize;
                                                                                LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                if (linearLayout7 != null) {
                                                                                    i = R.id.btn_key_resize_icon;
                                                                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                    if (imageView7 != null) {
                                                                                        i = R.id.btn_key_resize_text;
                                                                                        CustomTextView customTextView7 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (customTextView7 != null) {
                                                                                            // The key sound triple follows the same pattern. By
                                                                                            // this point twenty-one views have been found, so a
                                                                                            // failure here leaves i holding one of the key sound
                                                                                            // IDs.
                                                                                            i = R.id.btn_key_sound;
                                                                                            LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                            if (linearLayout8 != null) {
                                                                                                i = R.id.btn_key_sound_icon;
                                                                                                ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                if (imageView8 != null) {
                                                                                                    i = R.id.btn_key_sound_text;
                                                                                                    CustomTextView customTextView8 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (customTextView8 != null) {
                                                                                                        i = R.id.btn_languages;
                                                                                                        LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                        if (linearLayout9 != null) {
                                                                                                            i = R.id.btn_languages_icon;
                                                                                                            ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (imageView9 != null) {
                                                                                                                i = R.id.btn_languages_text;
                                                                                                                CustomTextView customTextView9 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (customTextView9 != null) {
                                                                                                                    i = R.id.btn_one_handed;
                                                                                                                    LinearLayout linearLayout10 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (linearLayout10 != null) {
                                                                                                                        i = R.id.btn_one_handed_icon;
                                                                                                                        ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (imageView10 != null) {
                                                                                                                            i = R.id.btn_one_handed_text;
                                                                                                                            CustomTextView customTextView10 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (customTextView10 != null) {
                                                                                                                                i = R.id.btn_quick_message;
                                                                                                                                LinearLayout linearLayout11 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (linearLayout11 != null) {
                                                                                                                                    i = R.id.btn_quick_message_icon;
                                                                                                                                    ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (imageView11 != null) {
                                                                                                                                        i = R.id.btn_quick_message_text;
                                                                                                                                        CustomTextView customTextView11 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (customTextView11 != null) {
                                                                                                                                            i = R.id.btn_settings;
                                                                                                                                            LinearLayout linearLayout12 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                            if (linearLayout12 != null) {
                                                                                                                                                i = R.id.btn_settings_icon;
                                                                                                                                                ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                if (imageView12 != null) {
                                                                                                                                                    i = R.id.btn_settings_text;
                                                                                                                                                    CustomTextView customTextView12 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                    if (customTextView12 != null) {
                                                                                                                                                        i = R.id.btn_stickers;
                                                                                                                                                        LinearLayout linearLayout13 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                        if (linearLayout13 != null) {
                                                                                                                                                            // In the stickers triple, the icon lookup is the
                                                                                                                                                            // only one in the method cast to
                                                                                                                                                            // LottieAnimationView.
                                                                                                                                                            i = R.id.btn_stickers_icon;
                                                                                                                                                            // If the view found for this ID is an ImageView but
                                                                                                                                                            // not a LottieAnimationView, the cast throws here,
                                                                                                                                                            // even though the other icons of that type pass.
                                                                                                                                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                            if (lottieAnimationView != null) {
                                                                                                                                                                i = R.id.btn_stickers_text;
                                                                                                                                                                CustomTextView customTextView13 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                if (customTextView13 != null) {
                                                                                                                                                                    i = R.id.btn_text_stickers;
                                                                                                                                                                    LinearLayout linearLayout14 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                    if (linearLayout14 != null) {
                                                                                                                                                                        i = R.id.btn_text_stickers_icon;
                                                                                                                                                                        ImageView imageView13 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                        if (imageView13 != null) {
                                                                                                                                                                            i = R.id.btn_text_stickers_text;
                                                                                                                                                                            CustomTextView customTextView14 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                            if (customTextView14 != null) {
                                                                                                                                                                                i = R.id.btn_theme;
                                                                                                                                                                                LinearLayout linearLayout15 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                if (linearLayout15 != null) {
                                                                                                                                                                                    i = R.id.btn_theme_icon;
                                                                                                                                                                                    ImageView imageView14 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                    if (imageView14 != null) {
                                                                                                                                                                                        i = R.id.btn_theme_text;
                                                                                                                                                                                        CustomTextView customTextView15 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                        if (customTextView15 != null) {
                                                                                                                                                                                            // This is the last triple. Finding
                                                                                                                                                                                            // btn_translator_text is the final condition that
                                                                                                                                                                                            // must hold before the binding is built.
                                                                                                                                                                                            i = R.id.btn_translator;
                                                                                                                                                                                            LinearLayout linearLayout16 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                            if (linearLayout16 != null) {
                                                                                                                                                                                                i = R.id.btn_translator_icon;
                                                                                                                                                                                                ImageView imageView15 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                if (imageView15 != null) {
                                                                                                                                                                                                    i = R.id.btn_translator_text;
                                                                                                                                                                                                    CustomTextView customTextView16 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                    if (customTextView16 != null) {
                                                                                                                                                                                                        // Reached only after all forty-eight lookups
                                                                                                                                                                                                        // returned non-null. Arguments follow the same
                                                                                                                                                                                                        // triple order as the fields, with the
                                                                                                                                                                                                        // LottieAnimationView in the stickers icon slot, and
                                                                                                                                                                                                        // view passed first as the root.
                                                                                                                                                                                                        return new KeyboardPanelAllToolsBinding(view, linearLayout, imageView, customTextView, linearLayout2, imageView2, customTextView2, linearLayout3, imageView3, customTextView3, linearLayout4, imageView4, customTextView4, linearLayout5, imageView5, customTextView5, linearLayout6, imageView6, customTextView6, linearLayout7, imageView7, customTextView7, linearLayout8, imageView8, customTextView8, linearLayout9, imageView9, customTextView9, linearLayout10, imageView10, customTextView10, linearLayout11, imageView11, customTextView11, linearLayout12, imageView12, customTextView12, linearLayout13, lottieAnimationView, customTextView13, linearLayout14, imageView13, customTextView14, linearLayout15, imageView14, customTextView15, linearLayout16, imageView15, customTextView16);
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
                        }
                    }
                }
            }
        }
        // Builds the message from the ID left in i by the last attempted lookup. getResourceName
        // turns that int back into its full resource name, read from the resources of the view
        // passed in, so the text names the missing view rather than a raw number. The message is
        // then handed to Preconditions.fail.
        Preconditions.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Reached only if fail returns normally. The caller then gets null rather than a binding
        // for a partly matching layout, and dereferencing that result without a check would throw
        // NullPointerException.
        return null;
    }

    /**
     * Inflates the panel layout straight into viewGroup and then binds against that same parent.
     * This method offers no attach flag, so the panel's views always end up as children of the
     * parent supplied.
     */
    public static KeyboardPanelAllToolsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null parent is turned away before anything is inflated. The two-argument inflate needs
        // a root to attach the views to, and bind would have nothing to search beneath without
        // one.
        if (viewGroup == null) {
            // The message is just the argument name parent, identifying which input was null.
            Preconditions.fail("parent");
            // If fail returns, null is returned and no views have been inflated or added anywhere.
            return null;
        }
        // With a non-null root, LayoutInflater.inflate(int, ViewGroup) attaches the inflated views
        // to viewGroup and returns viewGroup. The return value is ignored here because bind is
        // given the parent directly.
        layoutInflater.inflate(R.layout.keyboard_panel_all_tools, viewGroup);
        // Binds against the parent, so lookups cover all of viewGroup's children, including any
        // added before this call. findChildViewById checks children in order, so if an earlier
        // child already holds a view with one of these IDs, that older view can be returned
        // instead of the newly inflated one.
        return bind(viewGroup);
    }
}
