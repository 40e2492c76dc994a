/*
 * Binds the dialog_language_layout views to ten typed fields. These include the language_list
 * RecyclerView, the search_view EditText, a header title, a no-results text and back and done
 * controls. inflate loads the layout and passes the root to bind. bind resolves the children by id
 * in the listed order and creates an instance only when all are present; otherwise it reports the
 * first missing id and returns null. Several field names are camelCase forms of snake_case ids, so
 * a field name does not always match its R.id name.
 */
package com.privetia.keyboardforphone13promax.databinding;

import reporting.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class DialogLanguageLayoutBinding {
  private final RelativeLayout rootView;

  /**
   * Two separate views share this idea: backBtn comes from the id backBtn, and btnBack from the id
   * btn_back; they are different views.
   */
  public final ImageView backBtn;

  public final LinearLayout btnBack;

  public final LinearLayout btnDone;

  public final CustomTextView headerTitle;

  public final RecyclerView languageList;

  public final LinearLayout searchLay;

  public final EditText searchView;

  public final LinearLayout textBg;

  public final CustomTextView tvNoLanguageFound;

  public final CustomTextView txBack;

  /**
   * Private and reached only from bind after every lookup passed, so each field is non-null.
   */
  private DialogLanguageLayoutBinding(RelativeLayout rootView,
      ImageView backBtn, LinearLayout btnBack, LinearLayout btnDone,
      CustomTextView headerTitle, RecyclerView languageList,
      LinearLayout searchLay, EditText searchView, LinearLayout textBg,
      CustomTextView tvNoLanguageFound, CustomTextView txBack) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.headerTitle = headerTitle;
    this.languageList = languageList;
    this.searchLay = searchLay;
    this.searchView = searchView;
    this.textBg = textBg;
    this.tvNoLanguageFound = tvNoLanguageFound;
    this.txBack = txBack;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: no container layout params, no attachment.
   */
  public static DialogLanguageLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLanguageLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; parent only supplies layout params. Attaching is done
    // below and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_language_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A null result here can follow a successful addView, leaving the root attached to parent with
    // no binding.
    return bind(root);
  }

  public static DialogLanguageLayoutBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported and null is returned.
    int id;
    // A null lookup breaks out of this block with id holding the failing id, and only that first
    // gap is reported. For example, if search_view and tx_back are both absent, search_view is
    // named, because it is checked seventh.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The id is btn_back in snake_case while the field is btnBack; the same pattern holds for
      // language_list, search_lay, search_view, text_bg and tx_back.
      id = R.id.btn_back;
      LinearLayout btnBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_done;
      LinearLayout btnDone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      CustomTextView headerTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.language_list;
      RecyclerView languageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.search_lay;
      LinearLayout searchLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLay == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.text_bg;
      LinearLayout textBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textBg == null) {
        break missingId;
      }

      id = R.id.tvNoLanguageFound;
      CustomTextView tvNoLanguageFound = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoLanguageFound == null) {
        break missingId;
      }

      id = R.id.tx_back;
      CustomTextView txBack = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (txBack == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException. Arguments
      // follow the constructor's order, and the four LinearLayouts share a type, so a swap would
      // compile unnoticed.
      return new DialogLanguageLayoutBinding((RelativeLayout) rootView, backBtn, btnBack, btnDone,
          headerTitle, languageList, searchLay, searchView, textBg, tvNoLanguageFound, txBack);
    }
    // Looks up the resource name of the failed id for the report message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }

  /**
   * The getRoot object, typed as View.
   */
  public View getRootView() {
    return getRoot();
  }
}
