/*
 * Wraps the view tree of the wa_status_download_bottomsheet layout and keeps typed references to
 * its LinearLayout root and eighteen views found by id inside it. Callers get an instance in one
 * of two ways: inflate builds the tree from the layout resource and hands it to bind, or bind is
 * called directly on a tree the caller already has. bind looks up every required view and
 * constructs the object only when all of them are found. As a result, each public final field is
 * set exactly once, in the constructor, and never changes afterwards.
 */
package com.privetia.keyboardforphone13promax.databinding;

import al.ViewBindingErrors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.slidingTabLayout.SlidingTabLayout;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public final class WaStatusDownloadBottomsheetBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and reachable only through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FrameLayout buttonContainerFrame;

  @NonNull
  public final LinearLayout downloadLinear;

  @NonNull
  public final LinearLayout downloadShareLinear;

  @NonNull
  public final CustomTextView downloadText;

  @NonNull
  public final CardView downloaedButton;

  @NonNull
  public final CardView dragHandle;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CardView mydownloaedButton;

  @NonNull
  public final ImageView playPauseBtn;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final CardView shareButton;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ImageView statusInfoIcon;

  @NonNull
  public final RelativeLayout statusShowRelative;

  @NonNull
  public final VideoView videoStatusView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree.
   * The constructor only stores the references and does no checking of its own.
   */
  private WaStatusDownloadBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIcon, @NonNull FrameLayout buttonContainerFrame,
      @NonNull LinearLayout downloadLinear, @NonNull LinearLayout downloadShareLinear,
      @NonNull CustomTextView downloadText, @NonNull CardView downloaedButton,
      @NonNull CardView dragHandle, @NonNull RelativeLayout headerLayout,
      @NonNull CardView mydownloaedButton, @NonNull ImageView playPauseBtn,
      @NonNull SeekBar seekbar, @NonNull CardView shareButton,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull ImageView statusImage,
      @NonNull ImageView statusInfoIcon, @NonNull RelativeLayout statusShowRelative,
      @NonNull VideoView videoStatusView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.buttonContainerFrame = buttonContainerFrame;
    this.downloadLinear = downloadLinear;
    this.downloadShareLinear = downloadShareLinear;
    this.downloadText = downloadText;
    this.downloaedButton = downloaedButton;
    this.dragHandle = dragHandle;
    this.headerLayout = headerLayout;
    this.mydownloaedButton = mydownloaedButton;
    this.playPauseBtn = playPauseBtn;
    this.seekbar = seekbar;
    this.shareButton = shareButton;
    this.slidingTabLayout = slidingTabLayout;
    this.statusImage = statusImage;
    this.statusInfoIcon = statusInfoIcon;
    this.statusShowRelative = statusShowRelative;
    this.videoStatusView = videoStatusView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, and the new tree is
   * not attached anywhere. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static WaStatusDownloadBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given parent but with attach set to false. This lets parent supply layout
   * params for the root's size attributes, while the call still returns the layout's own top view
   * rather than parent, which is what bind needs. Attachment is then done separately with addView.
   * attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static WaStatusDownloadBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wa_status_download_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaStatusDownloadBottomsheetBinding bind(@NonNull View rootView) {
    // After each assignment, id holds the id just looked up. After a break it therefore names the
    // view that was not found, and the error message below is built from it.
    int id;
    // Views are checked in the listed order, and the first one that cannot be found breaks out of
    // this labeled block. If both seekbar and viewPager are absent, only seekbar is reported,
    // because it is checked first.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.button_container_frame;
      FrameLayout buttonContainerFrame = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerFrame == null) {
        break missingId;
      }

      id = R.id.download_linear;
      LinearLayout downloadLinear = ViewBindings.findChildViewById(rootView, id);
      if (downloadLinear == null) {
        break missingId;
      }

      id = R.id.download_share_linear;
      LinearLayout downloadShareLinear = ViewBindings.findChildViewById(rootView, id);
      if (downloadShareLinear == null) {
        break missingId;
      }

      id = R.id.download_text;
      CustomTextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.downloaed_button;
      CardView downloaedButton = ViewBindings.findChildViewById(rootView, id);
      if (downloaedButton == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      CardView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.mydownloaed_button;
      CardView mydownloaedButton = ViewBindings.findChildViewById(rootView, id);
      if (mydownloaedButton == null) {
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

      id = R.id.share_button;
      CardView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.sliding_tab_layout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.status_info_icon;
      ImageView statusInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusInfoIcon == null) {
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

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast assumes the layout's top view
      // is a LinearLayout; binding a tree whose root is any other type throws ClassCastException
      // here.
      return new WaStatusDownloadBottomsheetBinding((LinearLayout) rootView, backIcon,
          buttonContainerFrame, downloadLinear, downloadShareLinear, downloadText, downloaedButton,
          dragHandle, headerLayout, mydownloaedButton, playPauseBtn, seekbar, shareButton,
          slidingTabLayout, statusImage, statusInfoIcon, statusShowRelative, videoStatusView,
          viewPager);
    }
    // getResourceName turns the numeric id into its full resource name for the message. A missing
    // seek bar, for example, yields a name ending in id/seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
