/*
 * Collects the nineteen views of the keyboard_panel_emoji layout into final public fields so
 * callers use fields instead of id lookups. inflate attaches that layout to a required parent and
 * then calls bind on the parent. bind resolves the ids one after another and calls the private
 * constructor only when every one is present. The constructor copies its arguments into fields by
 * position, so the argument order in bind is all that ties each view to its field. A missing id
 * stops the chain and is named through Preconditions.fail.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.Preconditions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.Custom.CustomOuterRecyclerView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class KeyboardPanelEmojiBinding {
    public final ImageView btnBackEmojiSearch;

    /**
     * This field is filled from R.id.btn_switch_abc; several fields here pair a camel-case name
     * with a snake_case id, which matters when matching them to the layout.
     */
    public final TextView btnSwitchAbc;

    public final CardView cardEmojiSearch;

    public final RelativeLayout closeBtn;

    /**
     * This field is filled from R.id.delete_1_emoji.
     */
    public final ImageView delete1Emoji;

    public final FrameLayout emojiContainer;

    public final FrameLayout frameBackBtn;

    public final FrameLayout framebgsearch;

    public final ImageView imgEmojiBackBG;

    /**
     * This field is filled from R.id.img_emoji_search, not from an id spelled imgEmojiSearch.
     */
    public final ImageView imgEmojiSearch;

    public final ImageView imgSearchBG;

    /**
     * This field is typed CardView and filled from R.id.ll_search_emoji, so the layout element
     * must be a CardView or a subclass for the cast in bind to succeed.
     */
    public final CardView llSearchEmoji;

    public final RecyclerView mostUsedEmojiRV;

    /**
     * This field is filled from R.id.my_emoji_recycler_view, and the cast in bind requires that
     * element to be a CustomOuterRecyclerView, not just any RecyclerView.
     */
    public final CustomOuterRecyclerView myEmojiRecyclerView;

    /**
     * This field is typed LinearLayout and filled from R.id.rl_headertext_1.
     */
    public final LinearLayout rlHeadertext1;

    public final RecyclerView rvEmojiType;

    public final ConstraintLayout searchContainer;

    public final ImageView searchEmojiIcon;

    public final CustomTextView textEmojiname;

    /**
     * This is the view handed to bind; when created through inflate, it is the parent container
     * rather than a view produced by the inflation.
     */
    private final View rootView;

    /**
     * The parameters have generic names, so the mapping to fields rests only on position: the nth
     * argument in bind's return lands in the field assigned from the nth parameter. For example,
     * imageView3 becomes imgEmojiBackBG and imageView4 becomes imgEmojiSearch. Swapping two
     * arguments of the same type would still compile and bind the wrong views.
     */
    private KeyboardPanelEmojiBinding(View view, ImageView imageView, TextView textView,
            CardView cardView, RelativeLayout relativeLayout, ImageView imageView2,
            FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3,
            ImageView imageView3, ImageView imageView4, ImageView imageView5, CardView cardView2,
            RecyclerView recyclerView, CustomOuterRecyclerView customOuterRecyclerView,
            LinearLayout linearLayout, RecyclerView recyclerView2, ConstraintLayout constraintLayout,
            ImageView imageView6, CustomTextView customTextView) {
        this.rootView = view;
        this.btnBackEmojiSearch = imageView;
        this.btnSwitchAbc = textView;
        this.cardEmojiSearch = cardView;
        this.closeBtn = relativeLayout;
        this.delete1Emoji = imageView2;
        this.emojiContainer = frameLayout;
        this.frameBackBtn = frameLayout2;
        this.framebgsearch = frameLayout3;
        this.imgEmojiBackBG = imageView3;
        this.imgEmojiSearch = imageView4;
        this.imgSearchBG = imageView5;
        this.llSearchEmoji = cardView2;
        this.mostUsedEmojiRV = recyclerView;
        this.myEmojiRecyclerView = customOuterRecyclerView;
        this.rlHeadertext1 = linearLayout;
        this.rvEmojiType = recyclerView2;
        this.searchContainer = constraintLayout;
        this.searchEmojiIcon = imageView6;
        this.textEmojiname = customTextView;
    }

    /**
     * Returns the view bind received, which after inflate is the caller's parent rather than a
     * separate panel view.
     */
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Checks ids in field order, each through ViewBindings.findChildViewById, which looks only
     * among descendants of view and returns null for an absent id. Because the checks nest, the
     * constructor call is reachable only when all nineteen are non-null. A view of the wrong class
     * under a correct id throws ClassCastException at its cast instead of reaching the failure
     * message.
     */
    public static KeyboardPanelEmojiBinding bind(View view) {
        // i tracks the id currently being looked up; if the first four ids resolve but closeBtn is
        // absent, the chain exits with i equal to R.id.closeBtn and the message names
        // ...:id/closeBtn.
        int i = R.id.btnBackEmojiSearch;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.btn_switch_abc;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.cardEmojiSearch;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
                if (cardView != null) {
                    i = R.id.closeBtn;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        i = R.id.delete_1_emoji;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            i = R.id.emojiContainer;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                            if (frameLayout != null) {
                                i = R.id.frameBackBtn;
                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                if (frameLayout2 != null) {
                                    i = R.id.framebgsearch;
                                    FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                    if (frameLayout3 != null) {
                                        i = R.id.imgEmojiBackBG;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView3 != null) {
                                            i = R.id.img_emoji_search;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView4 != null) {
                                                i = R.id.imgSearchBG;
                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView5 != null) {
                                                    i = R.id.ll_search_emoji;
                                                    CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, i);
                                                    if (cardView2 != null) {
                                                        i = R.id.mostUsedEmojiRV;
                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                        if (recyclerView != null) {
                                                            i = R.id.my_emoji_recycler_view;
                                                            CustomOuterRecyclerView customOuterRecyclerView = (CustomOuterRecyclerView) ViewBindings.findChildViewById(view, i);
                                                            if (customOuterRecyclerView != null) {
                                                                i = R.id.rl_headertext_1;
                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (linearLayout != null) {
                                                                    i = R.id.rvEmojiType;
                                                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                                    if (recyclerView2 != null) {
                                                                        i = R.id.searchContainer;
                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (constraintLayout != null) {
                                                                            i = R.id.searchEmojiIcon;
                                                                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                            if (imageView6 != null) {
                                                                                i = R.id.textEmojiname;
                                                                                CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                                if (customTextView != null) {
                                                                                    return new KeyboardPanelEmojiBinding(view, imageView, textView, cardView, relativeLayout, imageView2, frameLayout, frameLayout2, frameLayout3, imageView3, imageView4, imageView5, cardView2, recyclerView, customOuterRecyclerView, linearLayout, recyclerView2, constraintLayout, imageView6, customTextView);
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
        // This line is reached only after a null lookup; getResourceName converts the int id into
        // a package:type/entry string for the message, and the null return matters only if
        // Preconditions.fail comes back normally.
        Preconditions.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * The two-argument LayoutInflater.inflate adds the layout's views to viewGroup and returns
     * viewGroup, which is why bind is applied to viewGroup rather than to a separate inflated
     * view.
     */
    public static KeyboardPanelEmojiBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.keyboard_panel_emoji, viewGroup);
            return bind(viewGroup);
        }
        // A null parent leaves nowhere to attach the layout and nothing for bind to search, so it
        // is rejected with the message "parent".
        Preconditions.fail("parent");
        return null;
    }
}
