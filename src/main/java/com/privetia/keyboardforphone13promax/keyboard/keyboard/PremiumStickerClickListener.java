/*
 * Handles taps in the keyboard's sticker grid. A plain sticker tap passes its path to
 * KeyboardSwitcher.onStickerSelected. A premium sticker tap fills the unlock dialog views given to
 * the constructor with the category name, asset icon and coin cost, runs unlockStickerRunnable,
 * and arms layoutWatchAd. A later tap on layoutWatchAd plays feedback, runs hideUnlockDialog and
 * starts the sticker store activity with that category attached.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard;

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.adapter.InputStickerAdapter;
import com.privetia.keyboardforphone13promax.mymobadall.OpenappViewManager;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;

public class PremiumStickerClickListener implements InputStickerAdapter.OnStickerClickListener{

    final TextView tvThemeName;
    final ImageView imgThemeThumbnail;

    final CustomTextView tvWatchAd;

    final ImageView iconUnlockFree;

    final Runnable unlockStickerRunnable;

    final LinearLayout layoutWatchAd;

    final Runnable hideUnlockDialog;

    final KeyboardSwitcher keyboardSwitcher;
    public PremiumStickerClickListener(KeyboardSwitcher keyboardSwitcher, TextView tvThemeName, ImageView imgThemeThumbnail, CustomTextView tvWatchAd, ImageView iconUnlockFree, Runnable unlockStickerRunnable, LinearLayout layoutWatchAd, Runnable hideUnlockDialog) {
        this.keyboardSwitcher = keyboardSwitcher;
        this.tvThemeName = tvThemeName;
        this.imgThemeThumbnail = imgThemeThumbnail;
        this.tvWatchAd = tvWatchAd;
        this.iconUnlockFree = iconUnlockFree;
        this.unlockStickerRunnable = unlockStickerRunnable;
        this.layoutWatchAd = layoutWatchAd;
        this.hideUnlockDialog = hideUnlockDialog;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPremiumStickerClick(InputStickerAdapter.StickerItemWrapper stickerItemWrapper) {
        tvThemeName.setText(stickerItemWrapper.getCategoryName());

        Glide.with(keyboardSwitcher.mLatinIME).load("file:///android_asset/" + stickerItemWrapper.getCategoryIcon()).into(
                imgThemeThumbnail);
        tvWatchAd.setText(String.valueOf(stickerItemWrapper.getCoinCost()));
        iconUnlockFree.setImageResource(R.drawable.ic_point);

        // Runs only after name, icon request and cost are set, so whatever it shows already
        // carries this sticker's data.
        unlockStickerRunnable.run();

        // Each premium tap replaces the previous listener, so the store opens for the category of
        // the most recently tapped sticker captured in this lambda.
        layoutWatchAd.setOnClickListener(view -> {
            onPremiumStickerUnlock(hideUnlockDialog, stickerItemWrapper, view);
        });
    }

    @Override
    public void onStickerClick(String stickerPath) {
        KeyboardSwitcher.onStickerSelected(keyboardSwitcher, stickerPath);
    }
    /**
     * Static entry point that forwards to the given listener's private unlock routine.
     */
    public static void startPremiumStickerUnlock(PremiumStickerClickListener premiumStickerClickListener, Runnable runnable, InputStickerAdapter.StickerItemWrapper stickerItemWrapper, View view) {
        premiumStickerClickListener.onPremiumStickerUnlock(runnable, stickerItemWrapper, view);
    }

    private void onPremiumStickerUnlock(Runnable hideUnlockDialog, InputStickerAdapter.StickerItemWrapper stickerItemWrapper, View view) {
        keyboardSwitcher.mLatinIME.playHapticAndSound();
        hideUnlockDialog.run();
        // The static flag is raised before startActivity, so it is already set when the store
        // activity launches from the keyboard.
        OpenappViewManager.dontCallApopien = true;
        Intent intent = KeyboardSwitcher.createStickerStoreIntent(keyboardSwitcher);
        // The category is looked up by the wrapper's display name and passed under the extra key
        // StickerCategoryModel, which the receiving activity must read with the same key.
        intent.putExtra("StickerCategoryModel", KeyboardSwitcher.findStickerCategory(keyboardSwitcher, stickerItemWrapper.getCategoryName()));
        keyboardSwitcher.mLatinIME.startActivity(intent);
    }
}
