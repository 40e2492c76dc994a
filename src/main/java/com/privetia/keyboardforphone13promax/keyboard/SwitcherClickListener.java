/*
 * Forwards a tab click to the static KeyboardSwitcher.onTabClick. It passes along the switcher,
 * the recent and favourite tab views, another text view, a list, and the recent and favourite
 * RecyclerViews captured at construction.
 */
package com.privetia.keyboardforphone13promax.keyboard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class SwitcherClickListener implements View.OnClickListener {

    public final RecyclerView rvFav;

    public final TextView recentTab;

    public final TextView favTab;

    public final TextView textView;

    /**
     * Raw-typed list, handed unchanged to onTabClick.
     */
    public final ArrayList arrayList;

    public final RecyclerView rvRecent;

    public final KeyboardSwitcher keyboardSwitcher;

    public SwitcherClickListener(KeyboardSwitcher keyboardSwitcher, TextView recentTab, TextView favTab, TextView textView, ArrayList arrayList1, RecyclerView rvRecent, RecyclerView rvFav) {
        this.keyboardSwitcher = keyboardSwitcher;
        this.recentTab = recentTab;
        this.favTab = favTab;
        this.textView = textView;
        this.arrayList = arrayList1;
        this.rvRecent = rvRecent;
        this.rvFav = rvFav;
    }

    @Override
    public final void onClick(View view) {
        // The captured references are passed in constructor order, followed by the clicked view.
        KeyboardSwitcher.onTabClick(this.keyboardSwitcher, this.recentTab, this.favTab, this.textView, this.arrayList, this.rvRecent, this.rvFav, view);
    }
}
