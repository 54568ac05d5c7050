/*
 * Builds a NewGameFragment_ and gives it the Bundle collected by the FragmentBuilder base; it adds
 * no typed argument setters of its own.
 */
package com.drabenex.preguntados.ui.newgame;

import org.androidannotations.api.builder.FragmentBuilder;

public class NewGameFragment_$FragmentBuilder_
    extends FragmentBuilder<NewGameFragment_$FragmentBuilder_, NewGameFragment>
{


    @Override
    public NewGameFragment build() {
        NewGameFragment_ fragment_ = new NewGameFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
