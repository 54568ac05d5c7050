/*
 * Builds the menu fragment: build creates the MenuFragment_ subclass and gives it the builder's
 * argument bundle before returning it.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.menu;

import org.androidannotations.api.builder.FragmentBuilder;

public class MenuFragment_$FragmentBuilder_ extends FragmentBuilder<MenuFragment_$FragmentBuilder_, MenuFragment> {
    public MenuFragment_$FragmentBuilder_() {
    }

    @Override
    public MenuFragment build() {
        MenuFragment_ fragment_ = new MenuFragment_();
        fragment_.setArguments(this.args);
        return fragment_;
    }
}
