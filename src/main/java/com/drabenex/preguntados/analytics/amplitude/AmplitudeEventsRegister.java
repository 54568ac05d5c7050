/*
 * Registers with one Amplitude tracker the analytics keys it should track: a fixed default batch
 * gathered from the login, consent, session and feature trackers, and later a batch handed in from
 * outside. Both paths go through UserInfoAnalytics.addTrackerEvents with the same tracker, so this
 * class only assembles key arrays and never tracks events itself.
 */
package com.drabenex.preguntados.analytics.amplitude;

import com.drabenex.preguntados.analytics.amplitude.shift.turn.ShiftTurnAnalytics;
import com.drabenex.preguntados.core.infrastructure.credits.events.CreditsAnalyticsTracker;
import com.drabenex.preguntados.daily.bonus.v1.infrastructure.tracker.DailyBonusAnalyticsTracker;
import com.drabenex.preguntados.dashboard.infrastructure.analytics.DashboardTrackEvents;
import com.drabenex.preguntados.economy.core.domain.action.gems.GemsAnalyticsTracker;
import com.drabenex.preguntados.gdpr.GdprEvents;
import com.drabenex.preguntados.globalmission.v2.infrastructure.tracker.GlobalMissionAnalyticsTracker;
import com.drabenex.preguntados.missions.Missions;
import com.drabenex.preguntados.rightanswer.tracker.infrastructure.RightAnswerAnalyticsTracker;
import com.drabenex.preguntados.session.SessionEvents;
import com.drabenex.preguntados.sharing.analytics.DefaultSharingTracker;
import com.drabenex.preguntados.stackchallenge.v2.infrastructure.tracker.AnalyticsStackChallengeTracker;
import com.drabenex.preguntados.trivialive.v3.infrastructure.tracker.TriviaLiveAnalyticsEventsV3;
import com.drabenex.tools.social.facebook.UserFacebookInterests;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoKey;
import com.drabenex.useranalytics.amplitude.AmplitudeTracker;

public class AmplitudeEventsRegister {

    /**
     * Set once in the constructor and passed to every addTrackerEvents call, so all key batches
     * land on this one tracker.
     */
    private AmplitudeTracker amplitudeTracker;

    public AmplitudeEventsRegister(AmplitudeTracker amplitudeTracker) {
        this.amplitudeTracker = amplitudeTracker;
    }

    /**
     * Makes one addTrackerEvents call per source, passing each source's array as returned rather
     * than merging them first; calling this method again repeats every call.
     */
    public void registerEventsToTrackByDefault(){
        // LoginConversionKeys builds a new array on every get, so each run passes a fresh copy of
        // the same six conversion and navigation keys.
        UserInfoAnalytics.addTrackerEvents(amplitudeTracker, LoginConversionKeys.INSTANCE.get());

        UserInfoAnalytics.addTrackerEvents(amplitudeTracker, GdprEvents.getAll());

        UserInfoAnalytics.addTrackerEvents(amplitudeTracker, SessionEvents.getAll());

        UserInfoAnalytics.addTrackerEvents(amplitudeTracker, DashboardTrackEvents.getSampledInfoKeys());

        // Missions exposes its keys through a factory object, so a new factory is created on every
        // run just to read them.
        UserInfoAnalytics.addTrackerEvents(amplitudeTracker, Missions.createFactory().analyticsSampledInfoKeys());

        UserInfoAnalytics.addTrackerEvents(amplitudeTracker, RightAnswerAnalyticsTracker.getSampledInfoKeys());

        UserInfoAnalytics.addTrackerEvents(amplitudeTracker, CreditsAnalyticsTracker.getSampledInfoKeys());

        UserInfoAnalytics.addTrackerEvents(amplitudeTracker, GemsAnalyticsTracker.getSampledInfoKeys());

        UserInfoAnalytics.addTrackerEvents(amplitudeTracker, AnalyticsStackChallengeTracker.getSampledInfoKeys());

        UserInfoAnalytics.addTrackerEvents(amplitudeTracker, GlobalMissionAnalyticsTracker.getSampledInfoKeys());

        UserInfoAnalytics.addTrackerEvents(amplitudeTracker, DailyBonusAnalyticsTracker.getSampledInfoKeys());

        UserInfoAnalytics.addTrackerEvents(amplitudeTracker, DefaultSharingTracker.getSampledInfoKeys());

        // This source's method is getSampledEvents rather than the getSampledInfoKeys used by the
        // other feature trackers, but its result goes to the same call.
        UserInfoAnalytics.addTrackerEvents(amplitudeTracker, TriviaLiveAnalyticsEventsV3.getSampledEvents());

        UserInfoAnalytics.addTrackerEvents(amplitudeTracker, ShiftTurnAnalytics.getSampledInfoKeys());

        UserInfoAnalytics.addTrackerEvents(amplitudeTracker, UserFacebookInterests.getSampledInfoKeys());
    }

    /** Registers for the tracker the sampled keys read from the server's sampling list (DashboardTabsActivity). */
    public void updateSamplingEvents(UserInfoKey[] keys) {
        // The array is forwarded untouched; there is no null or empty check here, so how such
        // input is handled depends on addTrackerEvents.
        UserInfoAnalytics.addTrackerEvents(amplitudeTracker, keys);
    }
}
