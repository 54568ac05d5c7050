/*
 * Click listener that keeps its NewGameFragment_ and sends each click to onRandomOpponentClicked,
 * ignoring the clicked view.
 */
package com.drabenex.preguntados.ui.newgame;

import android.view.View;

class NewGameFragment_$1
    implements View.OnClickListener
{

    final NewGameFragment_ fragment;

    NewGameFragment_$1(NewGameFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onRandomOpponentClicked();
    }

}
