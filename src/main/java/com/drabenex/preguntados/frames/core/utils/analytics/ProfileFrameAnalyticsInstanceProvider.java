/*
 * Builds a new frame analytics object on every call, using the factory's context both directly and
 * to build the user-info adapter that serves as its tracker.
 */
package com.drabenex.preguntados.frames.core.utils.analytics;

import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

public class ProfileFrameAnalyticsInstanceProvider {

    public static ProfileFramesAnalytics provide() {
        return new ProfileFramesAnalytics(AndroidComponentsFactory.provideContext(),
                new UserInfoAnalyticsAdapter(AndroidComponentsFactory.provideContext()));
    }

}
