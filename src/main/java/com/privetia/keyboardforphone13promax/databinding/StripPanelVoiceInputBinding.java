/*
 * Binds the voice-input strip panel's five views to final fields: two layouts, a back icon, a
 * Lottie microphone animation and a status label. inflate puts the layout's views into a
 * caller-given parent and binds against that parent, which then serves as the root. bind checks
 * each ID in order and builds the binding only if every view is found, or else reports the missing
 * view's resource name.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.Preconditions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class StripPanelVoiceInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout audioOpen;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout backVoiceInput;

  @NonNull
  public final LottieAnimationView lottiemicAnimationView1;

  @NonNull
  public final CustomTextView tvVoiceInputStatus;

  private StripPanelVoiceInputBinding(@NonNull View rootView, @NonNull RelativeLayout audioOpen,
      @NonNull ImageView backIcon, @NonNull RelativeLayout backVoiceInput,
      @NonNull LottieAnimationView lottiemicAnimationView1,
      @NonNull CustomTextView tvVoiceInputStatus) {
    this.rootView = rootView;
    this.audioOpen = audioOpen;
    this.backIcon = backIcon;
    this.backVoiceInput = backVoiceInput;
    this.lottiemicAnimationView1 = lottiemicAnimationView1;
    this.tvVoiceInputStatus = tvVoiceInputStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The id variable is updated before every lookup, so a break out of the block leaves it pointing
   * at the missing view. If only lottiemicAnimationView1 is absent, the three lookups before it
   * succeed and the message names that ID.
   */
  @NonNull
  public static StripPanelVoiceInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audioOpen;
      RelativeLayout audioOpen = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (audioOpen == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.backVoiceInput;
      RelativeLayout backVoiceInput = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (backVoiceInput == null) {
        break missingId;
      }

      id = R.id.lottiemicAnimationView1;
      // The cast requires that the layout declare this ID on a LottieAnimationView. The search
      // covers only views below rootView.
      LottieAnimationView lottiemicAnimationView1 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottiemicAnimationView1 == null) {
        break missingId;
      }

      id = R.id.tvVoiceInputStatus;
      CustomTextView tvVoiceInputStatus = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceInputStatus == null) {
        break missingId;
      }

      return new StripPanelVoiceInputBinding(rootView, audioOpen, backIcon, backVoiceInput,
          lottiemicAnimationView1, tvVoiceInputStatus);
    }
    // This point is reached only by a break, and getResourceName renders the numeric id as a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    Preconditions.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }

  @NonNull
  public static StripPanelVoiceInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      Preconditions.fail("parent");
      return null;
    }
    // The inflated views are attached to parent, so bind later finds them by searching parent.
    inflater.inflate(R.layout.strip_panel_voice_input, parent);
    return StripPanelVoiceInputBinding.bind(parent);
  }
}
