/*
 * Fragment for the tutorial's equip-card step, showing an empty RelativeLayout and exposing a
 * callback interface with no methods.
 */
package com.drabenex.preguntados.ui.gacha.tutorial.machine.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;

public class MachineRoomTutorialEquipCard extends HolesTutorialFragment<MachineRoomTutorialEquipCard.Callbacks> {

    public static MachineRoomTutorialEquipCard getNewFragment() {
        return new MachineRoomTutorialEquipCard();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        // Callbacks has no methods, so the dummy is an empty anonymous implementation.
        return new Callbacks() {
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the container's context, so this needs a non-null container.
        return new RelativeLayout(container.getContext());
    }

    public interface Callbacks {

    }
}
