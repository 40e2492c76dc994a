/*
 * Holds direct references to the views of the keyboard_panel_clipboard layout so callers reach
 * them through fields instead of repeated id lookups. inflate attaches that layout to a non-null
 * parent and then hands the parent to bind. bind looks up fifteen required ids below the view it
 * is given, in a fixed order, and passes them with that view to the private constructor. Every
 * field is final and set once there, so a returned binding keeps pointing at the views found at
 * bind time. When an id is absent, the chain stops at that id and its resource name is reported
 * through Preconditions.fail.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.Preconditions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class KeyboardPanelClipboardBinding {
    /**
     * This is the view passed to bind; when the binding comes from inflate, it is the caller's
     * parent ViewGroup rather than a view created by the inflation.
     */
    private final View rootView;

    public final LinearLayout btnDelete;

    public final LinearLayout btnPaste;

    public final LinearLayout btnShare;

    public final LinearLayout empty;

    public final ImageView ivEmptyItem;

    public final LinearLayout layoutLongPressed;

    public final LinearLayout llLongPressedOptionsBg;

    public final LinearLayout llLongPressedTvBg;

    public final RecyclerView mainClipboardRV;

    public final CustomTextView tvEmptyItem;

    public final TextView tvLongPressed;

    /**
     * This field is filled from R.id.undo_btn_cardview, and the three undo fields after it come
     * from undo_btn_textview, undo_cardview and undo_main_text, so a search of the layout must use
     * the snake_case ids.
     */
    public final CardView undoBtnCardview;

    public final CustomTextView undoBtnTextview;

    public final CardView undoCardview;

    public final CustomTextView undoMainText;

    /**
     * Only bind calls this, and only after every argument has been checked non-null; the order of
     * these sixteen parameters must match the argument list in bind's return statement.
     */
    private KeyboardPanelClipboardBinding(View view, LinearLayout btnDelete,
            LinearLayout btnPaste, LinearLayout btnShare, LinearLayout empty, ImageView ivEmptyItem,
            LinearLayout layoutLongPressed, LinearLayout llLongPressedOptionsBg,
            LinearLayout llLongPressedTvBg, RecyclerView mainClipboardRV,
            CustomTextView tvEmptyItem, TextView tvLongPressed, CardView undoBtnCardview,
            CustomTextView undoBtnTextview, CardView undoCardview, CustomTextView undoMainText) {
        this.rootView = view;
        this.btnDelete = btnDelete;
        this.btnPaste = btnPaste;
        this.btnShare = btnShare;
        this.empty = empty;
        this.ivEmptyItem = ivEmptyItem;
        this.layoutLongPressed = layoutLongPressed;
        this.llLongPressedOptionsBg = llLongPressedOptionsBg;
        this.llLongPressedTvBg = llLongPressedTvBg;
        this.mainClipboardRV = mainClipboardRV;
        this.tvEmptyItem = tvEmptyItem;
        this.tvLongPressed = tvLongPressed;
        this.undoBtnCardview = undoBtnCardview;
        this.undoBtnTextview = undoBtnTextview;
        this.undoCardview = undoCardview;
        this.undoMainText = undoMainText;
    }

    public View getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of view and
     * yields null for an absent id. A null ends the nested checks, so the constructor runs only
     * when all fifteen views were found. A view found under the right id but of another class
     * makes its cast throw ClassCastException instead of reaching the failure message.
     */
    public static KeyboardPanelClipboardBinding bind(View view) {
        // i is reassigned before each lookup, so on failure it still holds the id that was
        // missing; if btnDelete and btnPaste resolve but btnShare does not, i is R.id.btnShare and
        // the message ends in ...:id/btnShare.
        int i = R.id.btnDelete;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.btnPaste;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout2 != null) {
                i = R.id.btnShare;
                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout3 != null) {
                    i = R.id.empty;
                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout4 != null) {
                        i = R.id.ivEmptyItem;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = R.id.layoutLongPressed;
                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout5 != null) {
                                i = R.id.llLongPressedOptionsBg;
                                LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout6 != null) {
                                    i = R.id.llLongPressedTvBg;
                                    LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout7 != null) {
                                        i = R.id.mainClipboardRV;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                        if (recyclerView != null) {
                                            i = R.id.tvEmptyItem;
                                            CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                            if (customTextView != null) {
                                                i = R.id.tvLongPressed;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView != null) {
                                                    i = R.id.undo_btn_cardview;
                                                    CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
                                                    if (cardView != null) {
                                                        i = R.id.undo_btn_textview;
                                                        CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                        if (customTextView2 != null) {
                                                            i = R.id.undo_cardview;
                                                            CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, i);
                                                            if (cardView2 != null) {
                                                                i = R.id.undo_main_text;
                                                                CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                                if (customTextView3 != null) {
                                                                    return new KeyboardPanelClipboardBinding(view, linearLayout, linearLayout2, linearLayout3, linearLayout4, imageView, linearLayout5, linearLayout6, linearLayout7, recyclerView, customTextView, textView, cardView, customTextView2, cardView2, customTextView3);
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
        // This line is reached only after a null lookup, and getResourceName turns the int id into
        // its package:type/entry name; null is returned only if Preconditions.fail comes back
        // normally.
        Preconditions.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * The two-argument inflate attaches the layout to viewGroup, then bind searches viewGroup
     * itself. The result's root is therefore the parent, and lookups run over every child of that
     * parent, including ones it held before.
     */
    public static KeyboardPanelClipboardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.keyboard_panel_clipboard, viewGroup);
            return bind(viewGroup);
        }
        // Without a parent there is nowhere to attach the layout and nothing for bind to search,
        // so a null parent is reported with the message "parent".
        Preconditions.fail("parent");
        return null;
    }
}
