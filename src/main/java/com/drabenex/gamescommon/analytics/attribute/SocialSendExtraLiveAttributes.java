package com.drabenex.gamescommon.analytics.attribute;

import com.drabenex.useranalytics.UserInfoAttributes;

/**
 * Attributes of the "send extra live" analytics event (CommonUserInfoKeys.SOCIAL_SEND_EXTRA_LIVE):
 * how the lives were sent, e.g. "all_requests" when the inbox answered every request at once.
 */
public class SocialSendExtraLiveAttributes {

    public static final String SOURCE = "source";

    private final String source;

    public SocialSendExtraLiveAttributes(String source) {
        this.source = source;
    }

    public UserInfoAttributes getAttributes() {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(SOURCE, source);
        return attributes;
    }
}
