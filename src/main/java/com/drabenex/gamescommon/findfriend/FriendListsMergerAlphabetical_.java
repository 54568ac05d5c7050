package com.drabenex.gamescommon.findfriend;

import android.content.Context;

/**
 * Single shared FriendListsMergerAlphabetical that FriendsManager_ injects; it holds no state, so
 * the context is not kept.
 */
public final class FriendListsMergerAlphabetical_ extends FriendListsMergerAlphabetical {

    private static FriendListsMergerAlphabetical_ instance_;

    private FriendListsMergerAlphabetical_() {
    }

    public static FriendListsMergerAlphabetical_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new FriendListsMergerAlphabetical_();
        }
        return instance_;
    }
}
