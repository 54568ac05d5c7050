/*
 * Supplies a hole-tutorial fragment whose whole view is an empty RelativeLayout made in code, with
 * no layout inflated. Its Callbacks interface declares no methods, so the dummy instance handed to
 * the base class carries no behavior.
 */
package com.drabenex.preguntados.gacha.tutorial.machine.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;

public class MachineRoomTutorialCardReadyToUse extends HolesTutorialFragment<MachineRoomTutorialCardReadyToUse.Callbacks> {

    public interface Callbacks {

    }

    public static MachineRoomTutorialCardReadyToUse getNewFragment(){
        return new MachineRoomTutorialCardReadyToUse();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {

        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout relativeLayout = new RelativeLayout(container.getContext());

        return relativeLayout;
    }
}
