/*
 * Collects fragment arguments and builds a ReportFragment_ that carries them. The abuserId is
 * stored under "mAbuserId", the key that ReportFragment_.injectFragmentArguments reads back in
 * onCreate.
 */
package com.drabenex.gamescommon.profile.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public class ReportFragment_$FragmentBuilder_ extends FragmentBuilder<ReportFragment_$FragmentBuilder_, ReportFragment>
{

    public ReportFragment_$FragmentBuilder_ mAbuserId(long mAbuserId)
    {
        args.putLong("mAbuserId", mAbuserId);
        return this;
    }

    @Override
    public ReportFragment build()
    {
        ReportFragment_ fragment_ = new ReportFragment_();
        // The arguments travel with the fragment, so abuserId is read from them in onCreate rather
        // than set directly on the field.
        fragment_.setArguments(args);
        return fragment_;
    }
}
