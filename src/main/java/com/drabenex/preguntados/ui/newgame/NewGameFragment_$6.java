/*
 * Click listener that keeps its NewGameFragment_ and passes each click, along with the clicked
 * view, to onClassicModeClicked.
 */
package com.drabenex.preguntados.ui.newgame;

import android.view.View;

class NewGameFragment_$6
    implements View.OnClickListener
{

    final NewGameFragment_ fragment;

    NewGameFragment_$6(NewGameFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClassicModeClicked(view);
    }

}
