/*
 * Builds the tutorial's play-now overlay in code, with no layout file: a dimmed full-screen frame
 * holding one play button. The button is placed by left and top margins taken from the "position"
 * argument. A tap on it calls tutorialPlayNow on the callbacks, and the dummy callbacks do
 * nothing.
 */
package com.drabenex.preguntados.ui.tutorial;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.tools.navigation.NavigationFragment;

/**
 * The new game tutorial's last step: the screen dimmed but for the play button, laid at its place
 * ("position"); a tap on it plays.
 */
public class TutorialPlayNowButtonFragment extends NavigationFragment<TutorialPlayNowButtonFragment.Callbacks> {

    public static Fragment getNewFragment() {
        return new TutorialPlayNowButtonFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both missing arguments and a missing key give null, which leaves the button at the
        // top-left corner.
        int[] position = getArguments() == null ? null : getArguments().getIntArray("position");

        FrameLayout overlay = new FrameLayout(inflater.getContext());
        // Alpha 170 of 255 makes the black about two-thirds opaque.
        overlay.setBackgroundColor(Color.argb(170, 0, 0, 0));
        // A clickable frame consumes taps outside the button, so the screen underneath cannot be
        // touched.
        overlay.setClickable(true);
        Button button = new Button(inflater.getContext());
        button.setText(R.string.play);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a two-element array is used, read as {left, top} in pixels; for example {120, 800}
        // puts the button 120 px from the left and 800 px from the top.
        if (position != null && position.length == 2) {
            params.leftMargin = position[0];
            params.topMargin = position[1];
        }
        overlay.addView(button, params);
        button.setOnClickListener(v -> mCallbacks.tutorialPlayNow());
        return overlay;
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return () -> {
        };
    }

    public interface Callbacks {
        void tutorialPlayNow();
    }
}
