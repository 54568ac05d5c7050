/*
 * Builds an AchievementsFragment_ with an arguments bundle; callers may chain showHeader() before
 * build(), which gives the collected args to the new fragment.
 */
package com.drabenex.gamescommon.achievements.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public class AchievementsFragment_$FragmentBuilder_
    extends FragmentBuilder<AchievementsFragment_$FragmentBuilder_, AchievementsFragment>
{


    @Override
    public AchievementsFragment build() {
        AchievementsFragment_ fragment_ = new AchievementsFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    public AchievementsFragment_$FragmentBuilder_ showHeader(boolean showHeader) {
        // The key has to match the one AchievementsFragment_ reads in readShowHeaderArg.
        args.putBoolean("showHeader", showHeader);
        return this;
    }

}
