/*
 * Fluent builder that gathers fragment arguments in a Bundle and creates the concrete fragment
 * subclass with them attached. Each setter returns the builder so calls chain, and writes under
 * the same key that the fragment's loadArguments reads back.
 */
package com.drabenex.gamescommon.achievements.ui;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;

import org.androidannotations.api.builder.FragmentBuilder;

public class NewAchievementFragment_$FragmentBuilder_
        extends FragmentBuilder<NewAchievementFragment_$FragmentBuilder_, NewAchievementFragment> {


    @Override
    public NewAchievementFragment build() {
        NewAchievementFragment_ fragment_ = new NewAchievementFragment_();
        // Arguments must be attached here, before the fragment is added, so that loadArguments
        // finds them during onCreate.
        fragment_.setArguments(args);
        return fragment_;
    }

    public NewAchievementFragment_$FragmentBuilder_ mAchievement(AchievementDTO mAchievement) {
        args.putSerializable("mAchievement", mAchievement);
        return this;
    }

    /**
     * The fragment reads this value into its showRewards field, not a field named isUser.
     */
    public NewAchievementFragment_$FragmentBuilder_ isUser(boolean isUser) {
        args.putBoolean("isUser", isUser);
        return this;
    }

}
