/*
 * Builds a SettingsFragment_ carrying the arguments collected by the FragmentBuilder base, so the
 * returned fragment gets its services injected when it is created.
 */
package com.drabenex.gamescommon.settings.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public class SettingsFragment_$FragmentBuilder_
    extends FragmentBuilder<SettingsFragment_$FragmentBuilder_, SettingsFragment>
{


    @Override
    public SettingsFragment build() {
        SettingsFragment_ fragment_ = new SettingsFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
