/*
 * Collects boolean display options into the inherited args bundle and builds a
 * FriendsListFragment_ carrying them; each setter returns the builder so calls can be chained, and
 * build can be called repeatedly.
 */
package com.drabenex.gamescommon.findfriend;

import org.androidannotations.api.builder.FragmentBuilder;

public class FriendsListFragment_$FragmentBuilder_
        extends FragmentBuilder<FriendsListFragment_$FragmentBuilder_, FriendsListFragment> {
    @Override
    public FriendsListFragment build() {
        FriendsListFragment_ fragment_ = new FriendsListFragment_();
        // A flag never set is absent from args, so the fragment keeps its own field default for
        // it.
        fragment_.setArguments(args);
        return fragment_;
    }

    public FriendsListFragment_$FragmentBuilder_ showActions(final boolean showActions) {
        args.putBoolean(FriendsListFragment_.SHOW_ACTIONS_ARG, showActions);
        return this;
    }

    public FriendsListFragment_$FragmentBuilder_ showInvite(final boolean showInvite) {
        args.putBoolean(FriendsListFragment_.SHOW_INVITE_ARG, showInvite);
        return this;
    }

    public FriendsListFragment_$FragmentBuilder_ showChat(final boolean showChat) {
        args.putBoolean(FriendsListFragment_.SHOW_CHAT_ARG, showChat);
        return this;
    }
}
