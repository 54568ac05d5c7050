package com.drabenex.preguntados.globalmission.v1.presentation.detail.view;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.globalmission.v2.presentation.detail.view.MissionDetailFragment;

/**
 * Global mission v1's detail: the mission in progress (the global mission's detail screen).
 */
public final class MissionDetailFragmentFactory {

    public static final MissionDetailFragmentFactory Companion = new MissionDetailFragmentFactory();

    private MissionDetailFragmentFactory() {
    }

    public final Fragment newInstance() {
        return MissionDetailFragment.Companion.newFragment();
    }
}
