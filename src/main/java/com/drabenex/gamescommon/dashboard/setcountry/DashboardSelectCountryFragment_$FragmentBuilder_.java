/*
 * Builder that stores the initial nationality in the fragment arguments bundle and produces the
 * concrete fragment carrying those arguments.
 */
package com.drabenex.gamescommon.dashboard.setcountry;

import com.drabenex.tools.nationality.Nationality;

import org.androidannotations.api.builder.FragmentBuilder;

public class DashboardSelectCountryFragment_$FragmentBuilder_
    extends FragmentBuilder<DashboardSelectCountryFragment_$FragmentBuilder_, DashboardSelectCountryFragment>
{

    public DashboardSelectCountryFragment_$FragmentBuilder_()
    {
    }

    public DashboardSelectCountryFragment build()
    {
        // The subclass is returned so that its onCreate can read mSelectedCountry back from the
        // arguments.
        DashboardSelectCountryFragment_ fragment_ = new DashboardSelectCountryFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    public DashboardSelectCountryFragment_$FragmentBuilder_ mSelectedCountry(Nationality nationality)
    {
        // This key must match the one readSelectedCountry looks up. Calling this twice keeps only
        // the last value, and never calling it leaves the selection null.
        args.putSerializable("mSelectedCountry", nationality);
        return this;
    }
}
