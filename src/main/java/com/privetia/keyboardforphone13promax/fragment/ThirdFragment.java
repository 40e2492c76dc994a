/*
 * Inflates R.layout.fragment_framgne and holds on to its lottie1 animation view, so a host can
 * replay the animation from the start. onCreateView must run before playAnimation does anything,
 * because it is the only place the field is set.
 */
package com.privetia.keyboardforphone13promax.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.privetia.keyboardforphone13promax.R;

public class ThirdFragment extends Fragment {
    private LottieAnimationView lottieAnimationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_framgne, container, false);
        // The field is replaced whenever the view is recreated, so replays always target the
        // current layout's view.
        lottieAnimationView = view.findViewById(R.id.lottie1);
        return view;
    }

    /**
     * Guarded because onCreateView may not have run yet. setProgress(0f) comes before playAnimation() so each
     * call starts from the first frame.
     */
    public void playAnimation() {
        if (lottieAnimationView != null) {
            lottieAnimationView.setProgress(0f);
            lottieAnimationView.playAnimation();
        }
    }
}
