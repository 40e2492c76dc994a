/*
 * Inflates R.layout.fragment_initial and keeps its lottie1 animation view, so a host can restart
 * the animation through playAnimation. The stored reference ties the two methods together:
 * onCreateView fills it, and playAnimation reads it.
 */
package com.privetia.keyboardforphone13promax.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;

public class InitialFrament extends Fragment {

    private LottieAnimationView lottieAnimationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_initial, container, false);
        // Each onCreateView call overwrites the field, so playAnimation acts on the view from the
        // most recently inflated layout.
        lottieAnimationView = view.findViewById(R.id.lottie1);

        return view;
    }

    /**
     * Does nothing until onCreateView has set the field. Rewinds to progress 0 before playAnimation() so every
     * call starts from the first frame.
     */
    public void playAnimation() {
        if (lottieAnimationView != null) {
            lottieAnimationView.setProgress(0f);
            lottieAnimationView.playAnimation();
        }
    }
}
