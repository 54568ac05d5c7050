/*
 * No-op country callbacks returned from getDummyCallbacks: loadedCountry receives the saved
 * nationality and ignores it, so nothing reacts to a completed save.
 */
package com.drabenex.gamescommon.dashboard.setcountry;

import com.drabenex.tools.nationality.Nationality;

class DashboardSelectCountryFragment$1
    implements DashboardSelectCountryFragment$Callbacks
{

    DashboardSelectCountryFragment$1(DashboardSelectCountryFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void loadedCountry(Nationality nationality)
    {
    }

    final DashboardSelectCountryFragment fragment;
}
