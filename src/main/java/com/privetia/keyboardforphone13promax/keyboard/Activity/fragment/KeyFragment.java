/*
 * Shows a five-column grid of key styles. onCreateView inflates fragment_layout and prepares an
 * empty list and the bgRV RecyclerView. onViewCreated fills the list with 31 KeyModal entries and
 * then passes it to KeyAdapter with the hosting activity. Each entry bundles three drawable ids, a
 * group label, a color resource id and an int, and list order sets each entry's grid position.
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
import com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Adapter.KeyAdapter;
import com.privetia.keyboardforphone13promax.keyboard.Activity.fragment.Modal.KeyModal;

import java.util.ArrayList;

public class KeyFragment
        extends Fragment {
    public KeyAdapter adapter;
    public ArrayList<KeyModal> arrayList;
    public RecyclerView recyclerView;
    public View view;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.view = layoutInflater.inflate(R.layout.fragment_layout, viewGroup, false);
        // A fresh list for each view creation keeps a recreated view from holding the entries
        // twice.
        this.arrayList = new ArrayList();
        this.recyclerView = this.view.findViewById(R.id.bgRV);
        // With 5 columns the 31 entries make six full rows plus one item on a seventh (31 = 6*5 +
        // 1).
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.requireContext(), 5));
        return this.view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The framework calls this after onCreateView, which has already set the list and
        // recyclerView used below.
        super.onViewCreated(view, bundle);
        // The arguments are, in order: the normal key, space and function key drawables, a group
        // label, R.color.black or R.color.white as a resource id rather than a resolved color, and
        // an int. This first entry, for example, is Basic, black, 28.
        this.arrayList.add(new KeyModal(R.drawable.basic_key_normal_1, R.drawable.basic_key_space_1, R.drawable.basic_key_function_1, "Basic", R.color.black, 28));
        this.arrayList.add(new KeyModal(R.drawable.basic_key_normal_2, R.drawable.basic_key_space_2, R.drawable.basic_key_function_2, "Basic", R.color.white, 30));
        this.arrayList.add(new KeyModal(R.drawable.basic_key_normal_3, R.drawable.basic_key_space_3, R.drawable.basic_key_function_3, "Basic", R.color.black, 31));
        this.arrayList.add(new KeyModal(R.drawable.basic_key_normal_4, R.drawable.basic_key_space_4, R.drawable.basic_key_function_4, "Basic", R.color.white, 32));
        this.arrayList.add(new KeyModal(R.drawable.basic_key_normal_5, R.drawable.basic_key_space_5, R.drawable.basic_key_function_5, "Basic", R.color.white, 33));
        this.arrayList.add(new KeyModal(R.drawable.basic_key_normal_6, R.drawable.basic_key_space_6, R.drawable.basic_key_function_6, "Basic", R.color.white, 34));
        this.arrayList.add(new KeyModal(R.drawable.basic_key_normal_7, R.drawable.basic_key_space_7, R.drawable.basic_key_function_7, "Basic", R.color.white, 35));
        this.arrayList.add(new KeyModal(R.drawable.basic_key_normal_8, R.drawable.basic_key_space_8, R.drawable.basic_key_function_8, "Basic", R.color.black, 36));
        // The six Classic entries follow the eight Basic ones, so they occupy positions 8 to 13.
        this.arrayList.add(new KeyModal(R.drawable.classic_key_normal_1, R.drawable.classic_key_space_1, R.drawable.classic_key_function_1, "Classic", R.color.white, 37));
        this.arrayList.add(new KeyModal(R.drawable.classic_key_normal_2, R.drawable.classic_key_space_2, R.drawable.classic_key_function_2, "Classic", R.color.white, 38));
        this.arrayList.add(new KeyModal(R.drawable.classic_key_normal_3, R.drawable.classic_key_space_3, R.drawable.classic_key_function_3, "Classic", R.color.black, 39));
        this.arrayList.add(new KeyModal(R.drawable.classic_key_normal_4, R.drawable.classic_key_space_4, R.drawable.classic_key_function_4, "Classic", R.color.black, 40));
        this.arrayList.add(new KeyModal(R.drawable.classic_key_normal_5, R.drawable.classic_key_space_5, R.drawable.classic_key_function_5, "Classic", R.color.black, 41));
        this.arrayList.add(new KeyModal(R.drawable.classic_key_normal_6, R.drawable.classic_key_space_6, R.drawable.classic_key_function_6, "Classic", R.color.black, 42));
        // The remaining 17 entries, positions 14 to 30, all carry the label Other.
        this.arrayList.add(new KeyModal(R.drawable.other_key_normal_1, R.drawable.other_key_space_1, R.drawable.other_key_function_1, "Other", R.color.white, 44));
        this.arrayList.add(new KeyModal(R.drawable.other_key_normal_2, R.drawable.other_key_space_2, R.drawable.other_key_function_2, "Other", R.color.white, 45));
        this.arrayList.add(new KeyModal(R.drawable.other_key_normal_3, R.drawable.other_key_space_3, R.drawable.other_key_function_3, "Other", R.color.white, 46));
        this.arrayList.add(new KeyModal(R.drawable.other_key_normal_4, R.drawable.other_key_space_4, R.drawable.other_key_function_4, "Other", R.color.white, 47));
        this.arrayList.add(new KeyModal(R.drawable.other_key_normal_5, R.drawable.other_key_space_5, R.drawable.other_key_function_5, "Other", R.color.white, 48));
        this.arrayList.add(new KeyModal(R.drawable.other_key_normal_6, R.drawable.other_key_space_6, R.drawable.other_key_function_6, "Other", R.color.white, 49));
        this.arrayList.add(new KeyModal(R.drawable.other_key_normal_7, R.drawable.other_key_space_7, R.drawable.other_key_function_7, "Other", R.color.white, 50));
        this.arrayList.add(new KeyModal(R.drawable.other_key_normal_9, R.drawable.other_key_space_9, R.drawable.other_key_function_9, "Other", R.color.white, 51));
        this.arrayList.add(new KeyModal(R.drawable.other_key_normal_11, R.drawable.other_key_space_11, R.drawable.other_key_function_11, "Other", R.color.white, 53));
        // From here the drawables follow a different naming pattern. From the next entry on, the
        // same sidekey drawable is passed as both the first and the third argument.
        this.arrayList.add(new KeyModal(R.drawable.first_key, R.drawable.first_spacebar, R.drawable.first_function_key, "Other", R.color.white, 2));
        this.arrayList.add(new KeyModal(R.drawable.second_sidekey, R.drawable.second_spacebar, R.drawable.second_sidekey, "Other", R.color.white, 3));
        this.arrayList.add(new KeyModal(R.drawable.third_sidekey, R.drawable.third_spacebar, R.drawable.third_sidekey, "Other", R.color.black, 4));
        this.arrayList.add(new KeyModal(R.drawable.four_sidekey, R.drawable.four_spacebar, R.drawable.four_sidekey, "Other", R.color.white, 5));
        this.arrayList.add(new KeyModal(R.drawable.five_sidekey, R.drawable.five_spacebar, R.drawable.five_sidekey, "Other", R.color.black, 6));
        this.arrayList.add(new KeyModal(R.drawable.six_sidekey, R.drawable.six_spacebar, R.drawable.six_sidekey, "Other", R.color.black, 7));
        this.arrayList.add(new KeyModal(R.drawable.seven_sidekey, R.drawable.seven_spacebar, R.drawable.seven_sidekey, "Other", R.color.black, 8));
        this.arrayList.add(new KeyModal(R.drawable.eight_sidekey, R.drawable.eight_spacebar, R.drawable.eight_sidekey, "Other", R.color.white, 9));
        // KeyAdapter receives the list only once it holds all 31 entries. requireActivity throws
        // IllegalStateException if the fragment is detached.
        this.adapter = new KeyAdapter(this.requireActivity(), this.arrayList);
        this.recyclerView.setAdapter(this.adapter);
    }
}
