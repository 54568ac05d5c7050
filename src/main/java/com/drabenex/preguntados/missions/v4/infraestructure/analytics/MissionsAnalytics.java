/*
 * Sends mission analytics events through the injected AnalyticsTracker. Each track method takes
 * one event key from MissionsEvents and builds its attributes with a private
 * MissionsAttributeFactory. It then passes both to trackCustomEvent. trackShowButton is the
 * exception and sends its key with no attributes. Collect and dismiss use the same close-end key
 * and differ only in the action attribute. getSampledInfoKeys lists all four keys that these
 * methods send.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.analytics;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class MissionsAnalytics {

    /**
     * Holds the key list so that getSampledInfoKeys can also be called statically on this class.
     */
    public static final Companion Companion = new Companion(null);
    private final AnalyticsTracker analyticsTracker;
    /**
     * Built in the constructor rather than injected, so every instance has its own factory.
     */
    private final MissionsAttributeFactory missionAttributesFactory;

    public MissionsAnalytics(final AnalyticsTracker analyticsTracker) {
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "analyticsTracker");
        this.analyticsTracker = analyticsTracker;
        this.missionAttributesFactory = new MissionsAttributeFactory();
    }

    public final AnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker;
    }

    public void trackCollectMission(final Mission mission) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        // Collect and dismiss both report under the close-end key, and the COLLECT or DISMISS
        // action attribute tells them apart.
        final UserInfoKey userInfoKey = MissionsEvents.Companion.getCloseEnd();
        final UserInfoAttributes userInfoAttributes = this.missionAttributesFactory.createCloseEndViewAttributes(
                mission, MissionsAttributeFactory.CloseEndViewAction.COLLECT);
        this.analyticsTracker.trackCustomEvent(userInfoKey, userInfoAttributes);
    }

    public void trackDismissMission(final Mission mission) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        final UserInfoKey userInfoKey = MissionsEvents.Companion.getCloseEnd();
        final UserInfoAttributes userInfoAttributes = this.missionAttributesFactory.createCloseEndViewAttributes(
                mission, MissionsAttributeFactory.CloseEndViewAction.DISMISS);
        this.analyticsTracker.trackCustomEvent(userInfoKey, userInfoAttributes);
    }

    public final void trackShowButton() {
        analyticsTracker.trackCustomEvent(MissionsEvents.Companion.getShowButtonEvent());
    }

    public void trackClickButton(final Mission mission) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        // A click on a finished mission sends nothing; only an unfinished mission produces a click
        // event with status attributes.
        if (!mission.isFinished()) {
            final UserInfoKey userInfoKey = MissionsEvents.Companion.getClickButtonEvent();
            final UserInfoAttributes userInfoAttributes = missionAttributesFactory.createClickButtonAttributesFor(mission);
            analyticsTracker.trackCustomEvent(userInfoKey, userInfoAttributes);
        }
    }

    /**
     * Needs only the id, not a Mission, because the start event carries nothing but mission_id.
     */
    public void trackStartMission(final long missionId) {
        final UserInfoKey userInfoKey = MissionsEvents.Companion.getStartMissionEvent();
        final UserInfoAttributes userInfoAttributes = missionAttributesFactory.createStartMissionAttributes(missionId);
        analyticsTracker.trackCustomEvent(userInfoKey, userInfoAttributes);
    }

    public static final UserInfoKey[] getSampledInfoKeys() {
        return Companion.getSampledInfoKeys();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a new array on each call, so a caller may change it without affecting other
         * callers. The order is show, click, start, close-end.
         */
        public final UserInfoKey[] getSampledInfoKeys() {
            return new UserInfoKey[]{
                    MissionsEvents.Companion.getShowButtonEvent(),
                    MissionsEvents.Companion.getClickButtonEvent(),
                    MissionsEvents.Companion.getStartMissionEvent(),
                    MissionsEvents.Companion.getCloseEnd()};
        }
    }

}
