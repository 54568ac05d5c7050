/*
 * Builds a ProfileFriendsListFragment_ whose arguments hold whatever the chained setters stored,
 * for example builder().mUserId(42).mIsOwnProfile(true).build().
 */
package com.drabenex.preguntados.profile.tabs.social.friendslist;

import org.androidannotations.api.builder.FragmentBuilder;

public class ProfileFriendsListFragment_$FragmentBuilder_ extends FragmentBuilder<ProfileFriendsListFragment_$FragmentBuilder_, ProfileFriendsListFragment> {

    @Override
    public ProfileFriendsListFragment build() {
        ProfileFriendsListFragment_ fragment = new ProfileFriendsListFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    public ProfileFriendsListFragment_$FragmentBuilder_ mIsOwnProfile(boolean mIsOwnProfile) {
        // The key equals M_IS_OWN_PROFILE_ARG, which injectArguments reads; returning this lets
        // calls chain.
        args.putBoolean("mIsOwnProfile", mIsOwnProfile);
        return this;
    }

    public ProfileFriendsListFragment_$FragmentBuilder_ mUserId(long mUserId) {
        // Stored as a long under "mUserId"; a fragment built without this call keeps its own
        // mUserId value.
        args.putLong("mUserId", mUserId);
        return this;
    }
}
