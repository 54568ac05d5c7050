/*
 * Single-method listener through which the fragment reports the nationality it has just saved to
 * the profile.
 */
package com.drabenex.gamescommon.dashboard.setcountry;

import com.drabenex.tools.nationality.Nationality;

public interface DashboardSelectCountryFragment$Callbacks
{

    public abstract void loadedCountry(Nationality nationality);
}
