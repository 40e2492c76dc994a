/*
 * Wraps one inflated keyboard-preview layout and exposes its key, suggestion, toolbar, spacer and
 * divider views as final fields, so callers reach them without repeated ID lookups. Either inflate
 * overload inflates the layout resource and hands the root to bind. bind looks up every required
 * child by ID in a fixed order and calls the private constructor only after all of them are found,
 * so any binding it returns has every field filled. The first ID not found ends the lookup and is
 * reported by resource name through BindingErrors.fail. The root itself must be a LinearLayout,
 * and it also serves as mainPreviewBoard.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.BindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

/**
 * The constructor is private, so instances come only from bind. The fields are final and set once,
 * so a binding keeps pointing at the same view objects for its whole life, even if those views are
 * later removed from the tree.
 */
public final class LayoutPreviewKeyboardBinding implements ViewBinding {
    /**
     * Required ImageView found under R.id.allTool; like every view field, it is non-null on any
     * binding that bind returns.
     */
    public final ImageView allTool;

    /**
     * The inflated root returned by getRoot; bind stores this same object in mainPreviewBoard as
     * well.
     */
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * barrierRow1 to barrierRow3 are ConstraintLayout Barrier helpers. bind requires all three, so
     * removing one from the layout makes bind fail even when no caller reads the field.
     */
    public final Barrier barrierRow1;
    
    public final Barrier barrierRow2;
    
    public final Barrier barrierRow3;
    
    public final ImageView btnChatAI;
    
    public final ImageView btnvoice;
    
    public final ImageView ivIcSticker;
    
    /**
     * The letter keys keyA to keyZ are TextViews, while keyAction, keyBackspace, keyEmoji and
     * keyShift are ImageViews. bind casts each found view to these types, so changing a key's
     * widget class in the layout without changing it here throws ClassCastException at bind time.
     */
    public final TextView keyA;
    
    public final ImageView keyAction;
    
    public final TextView keyB;
    
    public final ImageView keyBackspace;
    
    public final TextView keyC;
    
    public final TextView keyComma;
    
    public final TextView keyD;
    
    public final TextView keyE;
    
    public final ImageView keyEmoji;
    
    public final TextView keyF;
    
    public final TextView keyG;
    
    public final TextView keyH;
    
    public final TextView keyI;
    
    public final TextView keyJ;
    
    public final TextView keyK;
    
    public final TextView keyL;
    
    public final TextView keyM;
    
    public final TextView keyN;
    
    public final TextView keyO;
    
    public final TextView keyP;
    
    public final TextView keyPeriod;
    
    public final TextView keyQ;
    
    public final TextView keyR;
    
    public final TextView keyS;
    
    public final ImageView keyShift;
    
    public final TextView keySpace;
    
    public final TextView keySymbols;
    
    public final TextView keyT;
    
    public final TextView keyU;
    
    public final TextView keyV;
    
    public final TextView keyW;
    
    public final TextView keyX;
    
    public final TextView keyY;
    
    public final TextView keyZ;
    
    /**
     * Not looked up by ID: bind assigns the root view itself, so this field and getRoot return the
     * same LinearLayout.
     */
    public final LinearLayout mainPreviewBoard;
    
    public final RelativeLayout optionOpen;
    
    /**
     * row2SpacerEnd and row2SpacerStart are Space views, and bind requires both to be present.
     */
    public final Space row2SpacerEnd;
    
    public final Space row2SpacerStart;
    
    public final RelativeLayout suggestionsStripWrapper;
    
    public final LinearLayout tools;
    
    public final TextView tvSuggestion1;
    
    public final TextView tvSuggestion2;
    
    public final TextView tvSuggestion3;
    
    /**
     * One Space per ID vertical_space_1_2, vertical_space_2_3 and vertical_space_3_4; all three
     * must exist for bind to succeed.
     */
    public final Space verticalSpace12;
    
    public final Space verticalSpace23;
    
    public final Space verticalSpace34;
    
    /**
     * viewDivider1 and viewDivider2 are typed as plain View, so bind stores them without a cast
     * and accepts any widget class under these two IDs.
     */
    public final View viewDivider1;
    
    public final View viewDivider2;

    /**
     * Stores each argument in its matching field. Callers outside the class cannot reach this
     * constructor, so the null checks in bind are the only guarantee that no argument is null.
     */
    private LayoutPreviewKeyboardBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView allTool,
            @NonNull Barrier barrierRow1,
            @NonNull Barrier barrierRow2,
            @NonNull Barrier barrierRow3,
            @NonNull ImageView btnChatAI,
            @NonNull ImageView btnvoice,
            @NonNull ImageView ivIcSticker,
            @NonNull TextView keyA,
            @NonNull ImageView keyAction,
            @NonNull TextView keyB,
            @NonNull ImageView keyBackspace,
            @NonNull TextView keyC,
            @NonNull TextView keyComma,
            @NonNull TextView keyD,
            @NonNull TextView keyE,
            @NonNull ImageView keyEmoji,
            @NonNull TextView keyF,
            @NonNull TextView keyG,
            @NonNull TextView keyH,
            @NonNull TextView keyI,
            @NonNull TextView keyJ,
            @NonNull TextView keyK,
            @NonNull TextView keyL,
            @NonNull TextView keyM,
            @NonNull TextView keyN,
            @NonNull TextView keyO,
            @NonNull TextView keyP,
            @NonNull TextView keyPeriod,
            @NonNull TextView keyQ,
            @NonNull TextView keyR,
            @NonNull TextView keyS,
            @NonNull ImageView keyShift,
            @NonNull TextView keySpace,
            @NonNull TextView keySymbols,
            @NonNull TextView keyT,
            @NonNull TextView keyU,
            @NonNull TextView keyV,
            @NonNull TextView keyW,
            @NonNull TextView keyX,
            @NonNull TextView keyY,
            @NonNull TextView keyZ,
            @NonNull LinearLayout mainPreviewBoard,
            @NonNull RelativeLayout optionOpen,
            @NonNull Space row2SpacerEnd,
            @NonNull Space row2SpacerStart,
            @NonNull RelativeLayout suggestionsStripWrapper,
            @NonNull LinearLayout tools,
            @NonNull TextView tvSuggestion1,
            @NonNull TextView tvSuggestion2,
            @NonNull TextView tvSuggestion3,
            @NonNull Space verticalSpace12,
            @NonNull Space verticalSpace23,
            @NonNull Space verticalSpace34,
            @NonNull View viewDivider1,
            @NonNull View viewDivider2) {
        // Only reference assignments; nothing in the view tree is changed by constructing a
        // binding.
        this.rootView = rootView;
        this.allTool = allTool;
        this.barrierRow1 = barrierRow1;
        this.barrierRow2 = barrierRow2;
        this.barrierRow3 = barrierRow3;
        this.btnChatAI = btnChatAI;
        this.btnvoice = btnvoice;
        this.ivIcSticker = ivIcSticker;
        this.keyA = keyA;
        this.keyAction = keyAction;
        this.keyB = keyB;
        this.keyBackspace = keyBackspace;
        this.keyC = keyC;
        this.keyComma = keyComma;
        this.keyD = keyD;
        this.keyE = keyE;
        this.keyEmoji = keyEmoji;
        this.keyF = keyF;
        this.keyG = keyG;
        this.keyH = keyH;
        this.keyI = keyI;
        this.keyJ = keyJ;
        this.keyK = keyK;
        this.keyL = keyL;
        this.keyM = keyM;
        this.keyN = keyN;
        this.keyO = keyO;
        this.keyP = keyP;
        this.keyPeriod = keyPeriod;
        this.keyQ = keyQ;
        this.keyR = keyR;
        this.keyS = keyS;
        this.keyShift = keyShift;
        this.keySpace = keySpace;
        this.keySymbols = keySymbols;
        this.keyT = keyT;
        this.keyU = keyU;
        this.keyV = keyV;
        this.keyW = keyW;
        this.keyX = keyX;
        this.keyY = keyY;
        this.keyZ = keyZ;
        this.mainPreviewBoard = mainPreviewBoard;
        this.optionOpen = optionOpen;
        this.row2SpacerEnd = row2SpacerEnd;
        this.row2SpacerStart = row2SpacerStart;
        this.suggestionsStripWrapper = suggestionsStripWrapper;
        this.tools = tools;
        this.tvSuggestion1 = tvSuggestion1;
        this.tvSuggestion2 = tvSuggestion2;
        this.tvSuggestion3 = tvSuggestion3;
        this.verticalSpace12 = verticalSpace12;
        this.verticalSpace23 = verticalSpace23;
        this.verticalSpace34 = verticalSpace34;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout reference that bind received, not a new view.
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container; the caller must add getRoot to a container itself.
     */
    @NonNull
    public static LayoutPreviewKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the parent.addView branch in the overload below is never
        // taken.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates layout_preview_keyboard and binds it; parent may be null only when attachToParent
     * is false.
     */
    @NonNull
    public static LayoutPreviewKeyboardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; parent is passed only so the root's layout
        // params are generated for it. Attaching by hand below keeps inflate returning the root
        // rather than parent, so bind runs on the keyboard view itself.
        View root = inflater.inflate(R.layout.layout_preview_keyboard, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws NullPointerException.
            parent.addView(root);
        }
        // If a child is missing, the failure happens here, after the root may already have been
        // added to parent.
        return bind(root);
    }

    /**
     * Checks every required ID under rootView before building the binding. Example: if key_emoji
     * were absent, the lookups for allTool through key_e succeed, id holds R.id.key_emoji when
     * that lookup returns null, and the break jumps to the error path with that ID.
     */
    public static LayoutPreviewKeyboardBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up. It is assigned before each lookup so that, after
        // a break, it names the view that was not found.
        int id;
        // Labeled block: any break leaves it with id set to the missing view and skips the
        // constructor call. Only completing every lookup reaches the return inside.
        missingId: {
            id = R.id.allTool;
            // findChildViewById searches the views under rootView. A view found with the right ID
            // but a different class throws ClassCastException at the cast instead of taking the
            // error path.
            ImageView allTool = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (allTool == null) {
                break missingId;
            }

            id = R.id.barrier_row_1;
            Barrier barrierRow1 = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierRow1 == null) {
                break missingId;
            }

            id = R.id.barrier_row_2;
            Barrier barrierRow2 = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierRow2 == null) {
                break missingId;
            }

            id = R.id.barrier_row_3;
            Barrier barrierRow3 = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierRow3 == null) {
                break missingId;
            }

            id = R.id.btnChatAI;
            ImageView btnChatAI = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnChatAI == null) {
                break missingId;
            }

            id = R.id.btnvoice;
            ImageView btnvoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnvoice == null) {
                break missingId;
            }

            id = R.id.iv_ic_sticker;
            ImageView ivIcSticker = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcSticker == null) {
                break missingId;
            }

            id = R.id.key_a;
            TextView keyA = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyA == null) {
                break missingId;
            }

            id = R.id.key_action;
            ImageView keyAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (keyAction == null) {
                break missingId;
            }

            id = R.id.key_b;
            TextView keyB = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyB == null) {
                break missingId;
            }

            id = R.id.key_backspace;
            ImageView keyBackspace = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (keyBackspace == null) {
                break missingId;
            }

            id = R.id.key_c;
            TextView keyC = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyC == null) {
                break missingId;
            }

            id = R.id.key_comma;
            TextView keyComma = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyComma == null) {
                break missingId;
            }

            id = R.id.key_d;
            TextView keyD = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyD == null) {
                break missingId;
            }

            id = R.id.key_e;
            TextView keyE = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyE == null) {
                break missingId;
            }

            id = R.id.key_emoji;
            ImageView keyEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (keyEmoji == null) {
                break missingId;
            }

            id = R.id.key_f;
            TextView keyF = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyF == null) {
                break missingId;
            }

            id = R.id.key_g;
            TextView keyG = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyG == null) {
                break missingId;
            }

            id = R.id.key_h;
            TextView keyH = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyH == null) {
                break missingId;
            }

            id = R.id.key_i;
            TextView keyI = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyI == null) {
                break missingId;
            }

            id = R.id.key_j;
            TextView keyJ = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyJ == null) {
                break missingId;
            }

            id = R.id.key_k;
            TextView keyK = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyK == null) {
                break missingId;
            }

            id = R.id.key_l;
            TextView keyL = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyL == null) {
                break missingId;
            }

            id = R.id.key_m;
            TextView keyM = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyM == null) {
                break missingId;
            }

            id = R.id.key_n;
            TextView keyN = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyN == null) {
                break missingId;
            }

            id = R.id.key_o;
            TextView keyO = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyO == null) {
                break missingId;
            }

            id = R.id.key_p;
            TextView keyP = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyP == null) {
                break missingId;
            }

            id = R.id.key_period;
            TextView keyPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyPeriod == null) {
                break missingId;
            }

            id = R.id.key_q;
            TextView keyQ = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyQ == null) {
                break missingId;
            }

            id = R.id.key_r;
            TextView keyR = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyR == null) {
                break missingId;
            }

            id = R.id.key_s;
            TextView keyS = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyS == null) {
                break missingId;
            }

            id = R.id.key_shift;
            ImageView keyShift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (keyShift == null) {
                break missingId;
            }

            id = R.id.key_space;
            TextView keySpace = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keySpace == null) {
                break missingId;
            }

            id = R.id.key_symbols;
            TextView keySymbols = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keySymbols == null) {
                break missingId;
            }

            id = R.id.key_t;
            TextView keyT = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyT == null) {
                break missingId;
            }

            id = R.id.key_u;
            TextView keyU = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyU == null) {
                break missingId;
            }

            id = R.id.key_v;
            TextView keyV = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyV == null) {
                break missingId;
            }

            id = R.id.key_w;
            TextView keyW = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyW == null) {
                break missingId;
            }

            id = R.id.key_x;
            TextView keyX = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyX == null) {
                break missingId;
            }

            id = R.id.key_y;
            TextView keyY = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyY == null) {
                break missingId;
            }

            id = R.id.key_z;
            TextView keyZ = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (keyZ == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so a root that is not a LinearLayout
            // throws ClassCastException here, after all earlier lookups have succeeded.
            LinearLayout mainPreviewBoard = (LinearLayout) rootView;

            id = R.id.optionOpen;
            RelativeLayout optionOpen = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (optionOpen == null) {
                break missingId;
            }

            id = R.id.row_2_spacer_end;
            Space row2SpacerEnd = (Space) ViewBindings.findChildViewById(rootView, id);
            if (row2SpacerEnd == null) {
                break missingId;
            }

            id = R.id.row_2_spacer_start;
            Space row2SpacerStart = (Space) ViewBindings.findChildViewById(rootView, id);
            if (row2SpacerStart == null) {
                break missingId;
            }

            id = R.id.suggestions_strip_wrapper;
            RelativeLayout suggestionsStripWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (suggestionsStripWrapper == null) {
                break missingId;
            }

            id = R.id.tools;
            LinearLayout tools = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tools == null) {
                break missingId;
            }

            id = R.id.tv_suggestion_1;
            TextView tvSuggestion1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestion1 == null) {
                break missingId;
            }

            id = R.id.tv_suggestion_2;
            TextView tvSuggestion2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestion2 == null) {
                break missingId;
            }

            id = R.id.tv_suggestion_3;
            TextView tvSuggestion3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestion3 == null) {
                break missingId;
            }

            id = R.id.vertical_space_1_2;
            Space verticalSpace12 = (Space) ViewBindings.findChildViewById(rootView, id);
            if (verticalSpace12 == null) {
                break missingId;
            }

            id = R.id.vertical_space_2_3;
            Space verticalSpace23 = (Space) ViewBindings.findChildViewById(rootView, id);
            if (verticalSpace23 == null) {
                break missingId;
            }

            id = R.id.vertical_space_3_4;
            Space verticalSpace34 = (Space) ViewBindings.findChildViewById(rootView, id);
            if (verticalSpace34 == null) {
                break missingId;
            }

            id = R.id.view_divider_1;
            // No cast is needed because the field type is View.
            View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider1 == null) {
                break missingId;
            }

            id = R.id.view_divider_2;
            View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider2 == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null, so none of these arguments is
            // null.
            return new LayoutPreviewKeyboardBinding((LinearLayout) rootView, allTool, barrierRow1,
                barrierRow2, barrierRow3, btnChatAI, btnvoice, ivIcSticker, keyA, keyAction,
                keyB, keyBackspace, keyC, keyComma, keyD, keyE, keyEmoji, keyF, keyG, keyH,
                keyI, keyJ, keyK, keyL, keyM, keyN, keyO, keyP, keyPeriod, keyQ, keyR, keyS,
                keyShift, keySpace, keySymbols, keyT, keyU, keyV, keyW, keyX, keyY, keyZ,
                mainPreviewBoard, optionOpen, row2SpacerEnd, row2SpacerStart, suggestionsStripWrapper,
                tools, tvSuggestion1, tvSuggestion2, tvSuggestion3, verticalSpace12, verticalSpace23,
                verticalSpace34, viewDivider1, viewDivider2);
        }
        // getResourceName turns the integer ID into its full package:type/name form for the
        // message, and throws Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // If fail returns instead of throwing, bind returns null, and the inflate overloads pass
        // that null on to their callers.
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
