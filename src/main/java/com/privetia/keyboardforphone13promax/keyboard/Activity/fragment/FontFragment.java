/*
 * Shows a five-column grid of typefaces read from the app's assets. onCreateView inflates the
 * shared fragment_layout, makes the asFont view visible, and prepares an empty list and the bgRV
 * RecyclerView. onViewCreated then loads the fonts into that list in a fixed order and builds
 * FragFontAdapter over it with the hosting activity.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fonts.FontAssets;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Adapter.FragFontAdapter;

import java.util.ArrayList;

public class FontFragment
        extends Fragment {
    public FragFontAdapter adapter;
    public ArrayList<Typeface> arrayList;
    public RecyclerView recyclerView;
    public View view;

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.view = layoutInflater.inflate(R.layout.fragment_layout, viewGroup, false);
        this.view.findViewById(R.id.asFont).setVisibility(View.VISIBLE);
        // The list is recreated for each view, so a second onViewCreated starts from empty instead
        // of appending the fonts again.
        this.arrayList = new ArrayList();
        this.recyclerView = this.view.findViewById(R.id.bgRV);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.requireActivity(), 5));
        return this.view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // FontAssets.addFromAsset receives the fragment, an asset file name and the list. The
        // files run from 0.ttf to 21.ttf, and call order sets their list order and so their grid
        // order.
        FontAssets.addFromAsset(this, "0.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "1.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "2.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "3.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "4.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "5.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "6.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "7.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "8.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "9.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "10.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "11.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "12.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "13.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "14.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "15.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "16.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "17.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "18.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "19.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "20.ttf", this.arrayList);
        FontAssets.addFromAsset(this, "21.ttf", this.arrayList);
        // 22.ttf is loaded directly with Typeface.createFromAsset and appended last. The font
        // files are read synchronously on the main thread while the view is being set up.
        this.arrayList.add(Typeface.createFromAsset(this.requireContext().getAssets(), "22.ttf"));
        // The adapter is built only after every font is in the list.
        this.adapter = new FragFontAdapter(this.requireActivity(), this.arrayList);
        this.recyclerView.setAdapter(this.adapter);
    }
}
