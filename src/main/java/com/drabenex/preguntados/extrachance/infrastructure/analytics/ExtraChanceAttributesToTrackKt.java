/*
 * Helper holding a factory for an ExtraChanceAttributesToTrack that adds no attributes.
 */
package com.drabenex.preguntados.extrachance.infrastructure.analytics;

import com.drabenex.useranalytics.UserInfoAttributes;

public final class ExtraChanceAttributesToTrackKt {

    public static final ExtraChanceAttributesToTrack emptyAttributes() {
        // Each call returns a new anonymous instance whose methods build a new empty
        // UserInfoAttributes every time, so a caller that fills one in does not affect later
        // calls.
        return new ExtraChanceAttributesToTrack() {
            @Override
            public UserInfoAttributes attributes() {
                return new UserInfoAttributes();
            }

            @Override
            public UserInfoAttributes attributesForPurchase() {
                return new UserInfoAttributes();
            }
        };
    }

}
