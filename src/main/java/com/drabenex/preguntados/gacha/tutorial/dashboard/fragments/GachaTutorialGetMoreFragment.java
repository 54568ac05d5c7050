package com.drabenex.preguntados.gacha.tutorial.dashboard.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;

/**
 * Dashboard gacha tutorial step that points at the get-more-cards button.
 * The holes and pointers come from the actions registered for this step; the view shows the
 * step's text in its centre.
 */
public class GachaTutorialGetMoreFragment extends HolesTutorialFragment<GachaTutorialGetMoreFragment.Callbacks> {

    public interface Callbacks {

    }

    public static GachaTutorialGetMoreFragment getNewFragment() {
        return new GachaTutorialGetMoreFragment();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {

        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout layout = new RelativeLayout(container.getContext());
        TextView text = new TextView(container.getContext());
        text.setText(R.string.gacha_tutorial_get_more);
        text.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(text, params);
        return layout;
    }
}
