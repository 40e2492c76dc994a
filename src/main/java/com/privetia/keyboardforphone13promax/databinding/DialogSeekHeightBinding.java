/*
 * Binds the dialog_seek_height layout, whose root is a RelativeLayout, to four typed fields: an
 * image, a SeekBar and two text views. inflate builds the tree and passes the root to bind, which
 * looks up the four views by id in order and constructs an instance only if all are present.
 * Snake-case ids such as seek_bar_pro map to camel-case fields such as seekBarPro.
 */
package com.privetia.keyboardforphone13promax.databinding;

import util.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

/**
 * View binding for layout/dialog_seek_height.
 */
public final class DialogSeekHeightBinding implements ViewBinding {
    /**
     * Document: Root view of this layout
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Document: View Field for ID image
     */
    @NonNull
    public final ImageView image;

    /**
     * Document: View Field for ID seek_bar_pro
     */
    @NonNull
    public final SeekBar seekBarPro;

    /**
     * Document: View Field for ID txt_rest
     */
    @NonNull
    public final TextView txtRest;

    /**
     * Document: View Field for ID txt_yes
     */
    @NonNull
    public final TextView txtYes;

    /**
     * Private; only bind calls it, with every argument already checked as non-null.
     */
    private DialogSeekHeightBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
            @NonNull SeekBar seekBarPro, @NonNull TextView txtRest, @NonNull TextView txtYes) {
        this.rootView = rootView;
        this.image = image;
        this.seekBarPro = seekBarPro;
        this.txtRest = txtRest;
        this.txtYes = txtYes;
    }

    /**
     * Returns the RelativeLayout passed to bind, under which all four fields were found.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent, so the root's layout parameters are not applied until the caller
     * places it.
     */
    @NonNull
    public static DialogSeekHeightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSeekHeightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; parent, if given, only supplies layout parameters. It must
        // be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.dialog_seek_height, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup result is cast to its declared type, so a view with the right id but another
     * class throws ClassCastException. A missing view leaves id set to that view's identifier.
     * Example: if txt_rest is absent, id is R.id.txt_rest, and txt_yes is never searched.
     */
    @NonNull
    public static DialogSeekHeightBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.seek_bar_pro;
                SeekBar seekBarPro = ViewBindings.findChildViewById(rootView, id);
                if (seekBarPro != null) {
                    id = R.id.txt_rest;
                    TextView txtRest = ViewBindings.findChildViewById(rootView, id);
                    if (txtRest != null) {
                        id = R.id.txt_yes;
                        TextView txtYes = ViewBindings.findChildViewById(rootView, id);
                        if (txtYes != null) {
                            // The root is cast only here, after all four lookups, so a root of
                            // another class throws at this point.
                            return new DialogSeekHeightBinding((RelativeLayout) rootView, image, seekBarPro, txtRest, txtYes);
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName produces the package:type/name string for the missing id, and the
        // message is passed to ErrorReporter.report.
        ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Callers reach this only after the report and receive null.
        return null;
    }
}
