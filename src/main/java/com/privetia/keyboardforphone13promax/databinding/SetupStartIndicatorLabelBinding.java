/*
 * Binds the setup_start_indicator_label layout, whose two children are an IndicatorView and a
 * LabelView nested in SetupStartIndicatorView. It has no standalone inflate: the layout is always
 * inflated into a caller-supplied parent, and the parent itself becomes the binding root. bind
 * then finds both children by id and returns null after reporting the first one missing.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.keyboard.latin.setup.SetupStartIndicatorView;

public final class SetupStartIndicatorLabelBinding {
  /**
   * Typed as plain View because bind receives the parent passed to inflate rather than a view of a
   * fixed class.
   */
  private final View rootView;

  public final SetupStartIndicatorView.IndicatorView setupStartIndicator;

  public final SetupStartIndicatorView.LabelView setupStartLabel;

  private SetupStartIndicatorLabelBinding(View rootView,
      SetupStartIndicatorView.IndicatorView setupStartIndicator,
      SetupStartIndicatorView.LabelView setupStartLabel) {
    this.rootView = rootView;
    this.setupStartIndicator = setupStartIndicator;
    this.setupStartLabel = setupStartLabel;
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is reported with the message "parent" and yields null before anything is
   * inflated.
   */
  public static SetupStartIndicatorLabelBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      ErrorReporter.reportError("parent");
      return null;
    }
    // The two-argument inflate attaches the inflated views to parent, so bind then searches parent
    // for the two children.
    inflater.inflate(R.layout.setup_start_indicator_label, parent);
    return bind(parent);
  }

  public static SetupStartIndicatorLabelBinding bind(View rootView) {
    // Looks up each child view in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.setup_start_indicator;
      SetupStartIndicatorView.IndicatorView setupStartIndicator =
          (SetupStartIndicatorView.IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (setupStartIndicator == null) {
        break missingId;
      }

      id = R.id.setup_start_label;
      SetupStartIndicatorView.LabelView setupStartLabel =
          (SetupStartIndicatorView.LabelView) ViewBindings.findChildViewById(rootView, id);
      if (setupStartLabel == null) {
        break missingId;
      }

      // No cast is applied, so any View containing both ids can serve as root.
      return new SetupStartIndicatorLabelBinding(rootView, setupStartIndicator, setupStartLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
