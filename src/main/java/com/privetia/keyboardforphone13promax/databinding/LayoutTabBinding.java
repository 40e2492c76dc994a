/*
 * Binds a single tab's layout, a RelativeLayout root holding a MsgView and a title TextView, and
 * exposes both children as fields. Both inflate overloads go through bind, which requires both IDs
 * and reports the first one not found through BindingErrors.fail.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.BindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.slidingTabLayout.MsgView;

public final class LayoutTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    
    /**
     * MsgView comes from the app's slidingTabLayout package. bind casts the view found under
     * rtv_msg_tip to it, so a different widget class there throws ClassCastException.
     */
    public final MsgView rtvMsgTip;
    
    public final TextView tvTabTitle;

    private LayoutTabBinding(@NonNull RelativeLayout rootView,
            @NonNull MsgView rtvMsgTip,
            @NonNull TextView tvTabTitle) {
        this.rootView = rootView;
        this.rtvMsgTip = rtvMsgTip;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always done after inflation, so the binding wraps the tab root rather than
        // parent. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.layout_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutTabBinding bind(@NonNull View rootView) {
        int id;
        // If rtv_msg_tip is absent, the break comes before tv_tab_title is looked up, so only the
        // first missing ID is reported even when both are gone.
        missingId: {
            id = R.id.rtv_msg_tip;
            MsgView rtvMsgTip = (MsgView) ViewBindings.findChildViewById(rootView, id);
            if (rtvMsgTip == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            TextView tvTabTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTabTitle == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after both lookups have succeeded; a
            // root of another class throws ClassCastException.
            return new LayoutTabBinding((RelativeLayout) rootView, rtvMsgTip, tvTabTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
