/*
 * Gives typed access to the views of the keyboard preview activity layout through a single object
 * of final fields. Both inflate overloads inflate the layout and pass its root to bind. bind looks
 * up each required child by id in a fixed order and stops at the first one that is absent; when
 * all are found, it builds the binding through the private constructor. The root view is exposed
 * twice, through getRoot and through the main field. The header child is wrapped in its own
 * HeaderLayoutBinding rather than held as a plain view.
 */
package com.privetia.keyboardforphone13promax.databinding;

import errors.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class ActivityKeyboardPreviewBinding {
  /**
   * Holds the inflated layout root; it is the same object as main, so both refer to the same
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chatContainer;

  @NonNull
  public final EditText etTestText;

  @NonNull
  public final FrameLayout framSmall;

  /**
   * Nested binding for the header child, built from that child view inside bind.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearOf;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ImageView myImageView;

  @NonNull
  public final TextView myTextView;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final ScrollView scrl;

  @NonNull
  public final CardView send;

  @NonNull
  public final ConstraintLayout senderLayout;

  @NonNull
  public final ConstraintLayout senderimageLayout;

  @NonNull
  public final LinearLayout testSomethingHeader;

  @NonNull
  public final CustomTextView tvReceivedChat;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private ActivityKeyboardPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chatContainer, @NonNull EditText etTestText,
      @NonNull FrameLayout framSmall, @NonNull HeaderLayoutBinding header,
      @NonNull ImageView icInfo, @NonNull ImageView imageView3, @NonNull LinearLayout linearOf,
      @NonNull RelativeLayout main, @NonNull ImageView myImageView, @NonNull TextView myTextView,
      @NonNull RelativeLayout rlBanner, @NonNull ScrollView scrl, @NonNull CardView send,
      @NonNull ConstraintLayout senderLayout, @NonNull ConstraintLayout senderimageLayout,
      @NonNull LinearLayout testSomethingHeader, @NonNull CustomTextView tvReceivedChat) {
    this.rootView = rootView;
    this.chatContainer = chatContainer;
    this.etTestText = etTestText;
    this.framSmall = framSmall;
    this.header = header;
    this.icInfo = icInfo;
    this.imageView3 = imageView3;
    this.linearOf = linearOf;
    this.main = main;
    this.myImageView = myImageView;
    this.myTextView = myTextView;
    this.rlBanner = rlBanner;
    this.scrl = scrl;
    this.send = send;
    this.senderLayout = senderLayout;
    this.senderimageLayout = senderimageLayout;
    this.testSomethingHeader = testSomethingHeader;
    this.tvReceivedChat = tvReceivedChat;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyboardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater creates no layout params for the root, so any layout
    // attributes on the root element are ignored until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyboardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attaching on, LayoutInflater would return
    // the parent instead of the inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_keyboard_preview, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but it must be non-null when attachToParent is true, or this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboardPreviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.chatContainer;
      LinearLayout chatContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.et_test_text;
      EditText etTestText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etTestText == null) {
        break missingId;
      }

      id = R.id.framSmall;
      FrameLayout framSmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framSmall == null) {
        break missingId;
      }

      id = R.id.header;
      // Kept as a plain View because it is only passed on to HeaderLayoutBinding.bind and never
      // cast.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderLayoutBinding binding_header = HeaderLayoutBinding.bind(header);

      id = R.id.ic_info;
      ImageView icInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linearOf;
      LinearLayout linearOf = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearOf == null) {
        break missingId;
      }

      // main is not looked up; it is rootView itself. A root that is not a RelativeLayout throws
      // ClassCastException here rather than reaching the missing-view report.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.my_image_view;
      ImageView myImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (myImageView == null) {
        break missingId;
      }

      id = R.id.my_text_view;
      TextView myTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myTextView == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.scrl;
      ScrollView scrl = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrl == null) {
        break missingId;
      }

      id = R.id.send;
      CardView send = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.senderLayout;
      ConstraintLayout senderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (senderLayout == null) {
        break missingId;
      }

      id = R.id.senderimageLayout;
      ConstraintLayout senderimageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (senderimageLayout == null) {
        break missingId;
      }

      id = R.id.testSomethingHeader;
      LinearLayout testSomethingHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (testSomethingHeader == null) {
        break missingId;
      }

      id = R.id.tvReceivedChat;
      CustomTextView tvReceivedChat = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedChat == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The root is cast again for the private
      // rootView field.
      return new ActivityKeyboardPreviewBinding((RelativeLayout) rootView, chatContainer,
          etTestText, framSmall, binding_header, icInfo, imageView3, linearOf, main, myImageView,
          myTextView, rlBanner, scrl, send, senderLayout, senderimageLayout, testSomethingHeader,
          tvReceivedChat);
    }
    // For example, if the et_test_text lookup returns null, id still holds R.id.et_test_text, so
    // the reported name is that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.fail("Missing required view with ID: ".concat(missingId));
    // If ErrorReporter.fail returns normally, bind returns null despite its NonNull annotation,
    // and callers would then dereference null.
    return null;
  }
}
