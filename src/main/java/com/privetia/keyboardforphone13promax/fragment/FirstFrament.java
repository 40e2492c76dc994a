/*
 * Inflates R.layout.fragment_second, keeps the Lottie view with id lottie1 from it, and lets a
 * host restart that animation. playAnimation works only after onCreateView has stored the view.
 */
package com.privetia.keyboardforphone13promax.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;

public class FirstFrament extends Fragment {
    private LottieAnimationView lottieAnimationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_second, container, false);
        lottieAnimationView = view.findViewById(R.id.lottie1);

        return view;
    }

    public void playAnimation() {
        // The field stays null until onCreateView runs, so earlier calls do nothing.
        // setProgress(0f) rewinds first, so every call plays from the first frame, even if the
        // view was paused or had finished.
        if (lottieAnimationView != null) {
            lottieAnimationView.setProgress(0f);
            lottieAnimationView.playAnimation();
        }
    }

}
