/*
 * Shows a four-column grid of 15 drawable ids. onCreateView inflates fragment_layout, creates an
 * empty list and configures bgRV. onViewCreated adds the ids in a fixed order and only then builds
 * SoundAdapter over the list with the hosting activity.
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
import com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Adapter.SoundAdapter;

import java.util.ArrayList;

public class SoundFragment
        extends Fragment {
    public SoundAdapter adapter;
    public ArrayList<Integer> arrayList;
    public RecyclerView recyclerView;
    public View view;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.view = layoutInflater.inflate(R.layout.fragment_layout, viewGroup, false);
        // A new list for each created view keeps the ids from being added twice when the view is
        // recreated.
        this.arrayList = new ArrayList();
        this.recyclerView = this.view.findViewById(R.id.bgRV);
        // Four columns give three full rows and three items on a fourth (15 = 3*4 + 3).
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.requireActivity(), 4));
        return this.view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Only drawable ids are stored. default_icon takes position 0 and the rest follow in call
        // order.
        this.arrayList.add(R.drawable.default_icon);
        this.arrayList.add(R.drawable.beep);
        this.arrayList.add(R.drawable.blaster);
        this.arrayList.add(R.drawable.bomb);
        this.arrayList.add(R.drawable.drop);
        this.arrayList.add(R.drawable.gun);
        this.arrayList.add(R.drawable.hammer);
        this.arrayList.add(R.drawable.hotel_bell);
        this.arrayList.add(R.drawable.keyboard_type);
        this.arrayList.add(R.drawable.mouse_click);
        this.arrayList.add(R.drawable.plop);
        this.arrayList.add(R.drawable.punch);
        this.arrayList.add(R.drawable.slap);
        this.arrayList.add(R.drawable.slashkut_sound);
        this.arrayList.add(R.drawable.snipper);
        this.adapter = new SoundAdapter(this.requireActivity(), this.arrayList);
        this.recyclerView.setAdapter(this.adapter);
    }
}
