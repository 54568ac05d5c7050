package com.drabenex.preguntados.globalmission.v1.presentation.home.view;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.globalmission.v2.presentation.info.view.MissionInfoFragment;

/**
 * Global mission v1's home: a new mission on offer, with its join (the global mission's info screen).
 */
public final class MissionHomeFragmentFactory {

    public static final MissionHomeFragmentFactory Companion = new MissionHomeFragmentFactory();

    private MissionHomeFragmentFactory() {
    }

    public final Fragment newInstance() {
        return MissionInfoFragment.Companion.newFragment();
    }
}
