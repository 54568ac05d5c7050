/*
 * Supplies the analytics attributes for the extra-chance offer in single-mode topics. Both the
 * general event attributes and the purchase attributes carry one pair: placement set to
 * single_mode_topics.
 */
package com.drabenex.preguntados.extrachance.infrastructure.analytics.topics;

import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack;
import com.drabenex.useranalytics.UserInfoAttributes;

public final class TopicsExtraChanceAttributesToTrack implements ExtraChanceAttributesToTrack {
    public static final String EXTRA_CHANCE_PLACEMENT_KEY = "placement";
    public static final String EXTRA_CHANCE_PLACEMENT_VALUE = "single_mode_topics";

    @Override
    public UserInfoAttributes attributes() {
        // Each call builds a new attributes object, so entries a caller adds do not change what
        // later calls return.
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(EXTRA_CHANCE_PLACEMENT_KEY, EXTRA_CHANCE_PLACEMENT_VALUE);
        return attributes;
    }

    @Override
    public UserInfoAttributes attributesForPurchase() {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(EXTRA_CHANCE_PLACEMENT_KEY, EXTRA_CHANCE_PLACEMENT_VALUE);
        return attributes;
    }
}
