/*
 * Wraps the translation language picker dialog layout, whose ConstraintLayout root contains a
 * RecyclerView, a LinearLayout and two TextViews, all required. inflate builds the tree and passes
 * the root to bind, which resolves the four views in order and constructs the binding. This class
 * only holds the RecyclerView reference and sets nothing on it. If a view is missing, bind reports
 * its resource name and returns null.
 */
package com.privetia.keyboardforphone13promax.databinding;

import common.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class DialogTranslationLanguagePickerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutHio;

  @NonNull
  public final RecyclerView rvTranslationLanguages;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private DialogTranslationLanguagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutHio, @NonNull RecyclerView rvTranslationLanguages,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutHio = layoutHio;
    this.rvTranslationLanguages = rvTranslationLanguages;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTranslationLanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranslationLanguagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value rather than parent; attaching is left to
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_translation_language_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTranslationLanguagePickerBinding bind(@NonNull View rootView) {
    // id keeps the latest looked-up ID: if layoutHio and rvTranslationLanguages exist but
    // tvSubtitle does not, the block exits with id equal to R.id.tvSubtitle.
    int id;
    missingId: {
      id = R.id.layoutHio;
      LinearLayout layoutHio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHio == null) {
        break missingId;
      }

      id = R.id.rvTranslationLanguages;
      RecyclerView rvTranslationLanguages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTranslationLanguages == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new DialogTranslationLanguagePickerBinding((ConstraintLayout) rootView, layoutHio,
          rvTranslationLanguages, tvSubtitle, tvTitle);
    }
    // Converts the failed numeric ID to its package:type/entry name for the report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
