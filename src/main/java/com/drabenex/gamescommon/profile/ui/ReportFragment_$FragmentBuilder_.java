package com.drabenex.gamescommon.profile.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public class ReportFragment_$FragmentBuilder_ extends FragmentBuilder<ReportFragment_$FragmentBuilder_, ReportFragment>
{

    public ReportFragment_$FragmentBuilder_ mAbuserId(long l)
    {
        // The key must match "mAbuserId" as read by injectFragmentArguments, or the id stays 0.
        args.putLong("mAbuserId", l);
        return this;
    }

    @Override
    public ReportFragment build()
    {
        // Builds ReportFragment_ so that argument and dependency injection run in onCreate.
        ReportFragment_ reportfragment_ = new ReportFragment_();
        reportfragment_.setArguments(args);
        return reportfragment_;
    }
}
