package com.drabenex.preguntados.trivialive.v2.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.trivialive.R;

/**
 * The base of trivia live v2's stage screens (written from the game screen that shows them): each shows one line
 * about its stage, built from its arguments.
 */
public abstract class StageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.trivia_live_v2_fragment_stage, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.trivia_live_v2_stage_text)).setText(stageText(getArguments() != null ? getArguments() : new Bundle()));
    }

    protected abstract CharSequence stageText(Bundle arguments);

    protected static <F extends StageFragment> F withArguments(F fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        return fragment;
    }
}
