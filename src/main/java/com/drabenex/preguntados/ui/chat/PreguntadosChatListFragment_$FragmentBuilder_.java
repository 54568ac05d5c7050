/*
 * Builds the chat list fragment: build creates the PreguntadosChatListFragment_ subclass, so its
 * injection and view wiring run, and hands it the builder's argument bundle.
 */
package com.drabenex.preguntados.ui.chat;

import org.androidannotations.api.builder.FragmentBuilder;

public class PreguntadosChatListFragment_$FragmentBuilder_ extends FragmentBuilder<PreguntadosChatListFragment_$FragmentBuilder_, PreguntadosChatListFragment> {
    public PreguntadosChatListFragment_$FragmentBuilder_() {
    }

    @Override
    public PreguntadosChatListFragment build() {
        PreguntadosChatListFragment_ fragment_ = new PreguntadosChatListFragment_();
        fragment_.setArguments(this.args);
        return fragment_;
    }
}
