/*
 * Builds the tutorial's random-opponent overlay in code: a dimmed full-screen frame with one
 * button placed and sized from the arguments. Missing arguments act as an empty bundle, so every
 * value falls back to its default. A tap passes the play button's position, untouched, to
 * tutorialChangeToRandom, so the host can open the next step.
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
 * The new game tutorial's first step: the screen dimmed but for the random opponent button, laid at
 * the button's place ("posTutorialButton", "widthTutorialButton"); a tap on it goes on to the play
 * button's step with the play button's place ("posPlay").
 */
public class TutorialRandomButtonFragment extends NavigationFragment<TutorialRandomButtonFragment.Callbacks> {

    public static Fragment getNewFragment() {
        return new TutorialRandomButtonFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An empty Bundle lets each getter below return its default instead of failing on null.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        int[] position = args.getIntArray("posTutorialButton");
        // Not used for layout here; it is forwarded as is and may be null.
        final int[] playPosition = args.getIntArray("posPlay");
        int width = args.getInt("widthTutorialButton", ViewGroup.LayoutParams.WRAP_CONTENT);

        FrameLayout overlay = new FrameLayout(inflater.getContext());
        overlay.setBackgroundColor(Color.argb(170, 0, 0, 0));
        overlay.setClickable(true);
        Button button = new Button(inflater.getContext());
        button.setText(R.string.button_random_opponent);
        // Any width of zero or less, including the WRAP_CONTENT default (-2), becomes wrap
        // content; for example 300 gives a 300 px wide button and 0 gives wrap content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a two-element {left, top} pixel array moves the button; otherwise it stays at the
        // top-left.
        if (position != null && position.length == 2) {
            params.leftMargin = position[0];
            params.topMargin = position[1];
        }
        overlay.addView(button, params);
        // The array was read once in onCreateView, so the callback gets the value the arguments
        // held then.
        button.setOnClickListener(v -> mCallbacks.tutorialChangeToRandom(playPosition));
        return overlay;
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return positionTutorialPlay -> {
        };
    }

    public interface Callbacks {
        void tutorialChangeToRandom(int[] positionTutorialPlay);
    }
}
