/*
 * Fragment for the tutorial's card-ready-to-use step; its view is an empty RelativeLayout and its
 * callback interface declares no methods.
 */
package com.drabenex.preguntados.ui.gacha.tutorial.machine.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;

public class MachineRoomTutorialCardReadyToUse extends HolesTutorialFragment<MachineRoomTutorialCardReadyToUse.Callbacks> {

    public static MachineRoomTutorialCardReadyToUse getNewFragment() {
        return new MachineRoomTutorialCardReadyToUse();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        // Callbacks declares nothing, so the dummy is an empty implementation.
        return new Callbacks() {
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the layout from the container's context, so a null container would throw here;
        // the inflater and saved state are not used.
        return new RelativeLayout(container.getContext());
    }

    public interface Callbacks {

    }

}
