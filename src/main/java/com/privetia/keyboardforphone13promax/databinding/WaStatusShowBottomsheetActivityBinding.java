/*
 * Binds the wa_status_show_bottomsheet_activity layout: a LinearLayout root with ten required
 * views inside it. These include an image view and a video view, a seek bar, a play/pause image,
 * and a share card. inflate produces the tree from the layout resource and passes it to bind,
 * while bind can also be called directly on an existing tree. bind either returns an instance with
 * every field filled, or stops at the first missing id and reports that id's resource name. No
 * instance is ever built with some views unresolved.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ViewBindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetia.keyboardforphone13promax.R;

public final class WaStatusShowBottomsheetActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView playPauseBtn;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final CardView shareButtonCardview;

  @NonNull
  public final RelativeLayout shareRelative;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusNameTextview;

  @NonNull
  public final RelativeLayout statusShowRelative;

  @NonNull
  public final VideoView videoStatusView;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   * The constructor just copies the ten references and the root.
   */
  private WaStatusShowBottomsheetActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIcon, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView playPauseBtn, @NonNull SeekBar seekbar,
      @NonNull CardView shareButtonCardview, @NonNull RelativeLayout shareRelative,
      @NonNull ImageView statusImage, @NonNull TextView statusNameTextview,
      @NonNull RelativeLayout statusShowRelative, @NonNull VideoView videoStatusView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.headerLayout = headerLayout;
    this.playPauseBtn = playPauseBtn;
    this.seekbar = seekbar;
    this.shareButtonCardview = shareButtonCardview;
    this.shareRelative = shareRelative;
    this.statusImage = statusImage;
    this.statusNameTextview = statusNameTextview;
    this.statusShowRelative = statusShowRelative;
    this.videoStatusView = videoStatusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaStatusShowBottomsheetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false makes the inflater return the layout's own top view
   * and size it for parent. The manual addView then attaches it when requested, which requires
   * parent to be non-null.
   */
  @NonNull
  public static WaStatusShowBottomsheetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wa_status_show_bottomsheet_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaStatusShowBottomsheetActivityBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a lookup fails it still holds the id of the
    // missing view for the message below.
    int id;
    // Checks run in the order of the fields. If both share_relative and status_image are absent,
    // share_relative is reported, because the block is left at its failed check and status_image
    // is never looked up.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.play_pause_btn;
      ImageView playPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (playPauseBtn == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.share_button_cardview;
      CardView shareButtonCardview = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonCardview == null) {
        break missingId;
      }

      id = R.id.share_relative;
      RelativeLayout shareRelative = ViewBindings.findChildViewById(rootView, id);
      if (shareRelative == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.status_name_textview;
      TextView statusNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (statusNameTextview == null) {
        break missingId;
      }

      id = R.id.status_show_relative;
      RelativeLayout statusShowRelative = ViewBindings.findChildViewById(rootView, id);
      if (statusShowRelative == null) {
        break missingId;
      }

      id = R.id.video_status_view;
      VideoView videoStatusView = ViewBindings.findChildViewById(rootView, id);
      if (videoStatusView == null) {
        break missingId;
      }

      // Only reached after all ten views were found. The cast assumes the top view is a
      // LinearLayout and throws ClassCastException for a tree with a different root type.
      return new WaStatusShowBottomsheetActivityBinding((LinearLayout) rootView, backIcon,
          headerLayout, playPauseBtn, seekbar, shareButtonCardview, shareRelative, statusImage,
          statusNameTextview, statusShowRelative, videoStatusView);
    }
    // Converts the numeric id into its full resource name so the failure message names the view.
    // For example, a missing video view yields a name ending in id/video_status_view.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
