/*
 * Click listener that keeps its NewGameFragment_ and sends each click to onDuelModeClicked,
 * ignoring the clicked view.
 */
package com.drabenex.preguntados.ui.newgame;

import android.view.View;

class NewGameFragment_$5
    implements View.OnClickListener
{

    final NewGameFragment_ fragment;

    NewGameFragment_$5(NewGameFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onDuelModeClicked();
    }

}
