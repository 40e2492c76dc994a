/*
 * Shows a three-column grid of background drawables. onCreateView inflates fragment_layout, makes
 * an empty list and sets up the bgRV RecyclerView. onViewCreated, which the fragment framework
 * calls afterwards, fills that list with drawable ids and only then hands it to BgAdapter together
 * with the hosting activity, so the adapter always starts from the complete list.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Adapter.BgAdapter;

import java.util.ArrayList;

public class BgFragment
        extends Fragment {
    public BgAdapter adapter;
    public ArrayList<Integer> arrayList;
    public RecyclerView recyclerView;
    public View view;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.view = layoutInflater.inflate(R.layout.fragment_layout, viewGroup, false);
        // Because the list is new for each created view, a recreated view starts empty and
        // onViewCreated does not add the 27 ids a second time.
        this.arrayList = new ArrayList();
        this.recyclerView = this.view.findViewById(R.id.bgRV);
        // With 3 columns the 27 entries fill 9 full rows.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.requireContext(), 3));
        return this.view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // List order is adapter position order. For example, index 8, custom_bg_1, lands in the
        // third row, third column (8 = 2*3 + 2).
        this.arrayList.add(R.drawable.custom_bg_1s);
        this.arrayList.add(R.drawable.custom_bg_2s);
        this.arrayList.add(R.drawable.custom_bg_3s);
        this.arrayList.add(R.drawable.custom_bg_4s);
        this.arrayList.add(R.drawable.custom_bg_5s);
        this.arrayList.add(R.drawable.custom_bg_6s);
        this.arrayList.add(R.drawable.custom_bg_7s);
        this.arrayList.add(R.drawable.custom_bg_8s);
        this.arrayList.add(R.drawable.custom_bg_1);
        this.arrayList.add(R.drawable.custom_bg_2);
        this.arrayList.add(R.drawable.custom_bg_3);
        this.arrayList.add(R.drawable.custom_bg_4);
        this.arrayList.add(R.drawable.custom_bg_5);
        this.arrayList.add(R.drawable.custom_bg_6);
        this.arrayList.add(R.drawable.custom_bg_7);
        this.arrayList.add(R.drawable.custom_bg_8);
        this.arrayList.add(R.drawable.custom_bg_9s);
        this.arrayList.add(R.drawable.custom_bg_10s);
        this.arrayList.add(R.drawable.custom_bg_11s);
        this.arrayList.add(R.drawable.custom_bg_12s);
        this.arrayList.add(R.drawable.new_keyboard_2_bg);
        this.arrayList.add(R.drawable.new_keyboard_5_bg);
        this.arrayList.add(R.drawable.new_keyboard_10_bg);
        this.arrayList.add(R.drawable.new_keyboard_9_bg);
        this.arrayList.add(R.drawable.new_keyboard_8_bg);
        this.arrayList.add(R.drawable.new_keyboard_11_bg);
        this.arrayList.add(R.drawable.new_keyboard_12_bg);
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        this.adapter = new BgAdapter(this.requireActivity(), this.arrayList);
        this.recyclerView.setAdapter(this.adapter);
    }
}
