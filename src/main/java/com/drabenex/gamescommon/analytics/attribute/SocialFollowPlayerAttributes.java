package com.drabenex.gamescommon.analytics.attribute;

import com.drabenex.useranalytics.UserInfoAttributes;

/**
 * Attributes of the "follow player" analytics event (CommonUserInfoKeys.SOCIAL_FOLLOW_PLAYER): where
 * the follow was made, e.g. "third_profile" for another player's profile.
 */
public class SocialFollowPlayerAttributes {

    public static final String SOURCE = "source";

    private final String source;

    public SocialFollowPlayerAttributes(String source) {
        this.source = source;
    }

    public UserInfoAttributes getAttributes() {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(SOURCE, source);
        return attributes;
    }
}
