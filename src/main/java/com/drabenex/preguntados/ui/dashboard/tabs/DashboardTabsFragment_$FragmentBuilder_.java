/*
 * Builds the dashboard tabs fragment: build creates the DashboardTabsFragment_ subclass, so its
 * dependency setup runs, and gives it the builder's argument bundle.
 */
package com.drabenex.preguntados.ui.dashboard.tabs;

import org.androidannotations.api.builder.FragmentBuilder;

public class DashboardTabsFragment_$FragmentBuilder_ extends FragmentBuilder<DashboardTabsFragment_$FragmentBuilder_, DashboardTabsFragment> {
    public DashboardTabsFragment_$FragmentBuilder_() {
    }

    @Override
    public DashboardTabsFragment build() {
        DashboardTabsFragment_ fragment_ = new DashboardTabsFragment_();
        fragment_.setArguments(this.args);
        return fragment_;
    }
}
