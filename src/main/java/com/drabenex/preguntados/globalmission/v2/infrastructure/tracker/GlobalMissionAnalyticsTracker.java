/*
 * Reports global mission screen and button events to an AnalyticsTracker as custom events, each
 * tagged with the mission id under "global_mission_id". Each track method starts from
 * createAttributes and adds its own attributes, such as status, team, reward, end action or user
 * progress. It then sends one event under its fixed key. Status and team enums are turned into
 * strings by switch mappers that throw NoWhenBranchMatchedException on an unlisted constant. The
 * static getSampledInfoKeys returns the six event keys through the Companion.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.tracker;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.globalmission.v2.core.domain.Status;
import com.drabenex.preguntados.globalmission.v2.core.domain.Team;
import com.drabenex.preguntados.globalmission.v2.core.tracker.GlobalMissionTracker;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

import kotlin.NoWhenBranchMatchedException;

public class GlobalMissionAnalyticsTracker implements GlobalMissionTracker {

    public static final Companion Companion = new Companion();
    /**
     * One fixed event key per track method; getSampledInfoKeys returns these same six keys.
     */
    private static final PreguntadosUserInfoKey showButtonEvent = new PreguntadosUserInfoKey("gbm_show_floating_button");
    private static final PreguntadosUserInfoKey clickButtonEvent = new PreguntadosUserInfoKey("gbm_click_floating_button");
    private static final PreguntadosUserInfoKey showWelcomeEvent = new PreguntadosUserInfoKey("gbm_show_welcome");
    private static final PreguntadosUserInfoKey startMissionEvent = new PreguntadosUserInfoKey("gbm_start_mission");
    private static final PreguntadosUserInfoKey closeWelcomeEvent = new PreguntadosUserInfoKey("gbm_close_welcome");
    private static final PreguntadosUserInfoKey closeEndEvent = new PreguntadosUserInfoKey("gbm_close_end");

    private final AnalyticsTracker analyticsTracker;

    /**
     * Attribute names are fixed in the constructor, so every instance sends the same names.
     */
    private final String idAttribute;
    private final String statusAttribute;
    private final String rewardAttribute;
    private final String actionAttribute;
    private final String teamAttribute;
    private final String userProgressAttribute;

    public GlobalMissionAnalyticsTracker(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
        this.idAttribute = "global_mission_id";
        this.statusAttribute = "status";
        this.rewardAttribute = "reward";
        this.actionAttribute = "action";
        this.teamAttribute = "team";
        this.userProgressAttribute = "user_progress";
    }

    /**
     * A new attribute set is built for each event, so attributes from one event never carry over
     * into another.
     */
    private final UserInfoAttributes createAttributes(long missionId) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(idAttribute, String.valueOf(missionId));
        return attributes;
    }

    /**
     * WON maps to "pending_collect" and LOST to "pending_dismiss", matching the "collect" and
     * "dismiss" actions that toActionValue reports for the same statuses.
     */
    private final String toStatusValue(Status status) {
        String value;
        switch (status) {
            case NEW:
                value = "new";
                break;
            case IN_PROGRESS:
                value = "in_progress";
                break;
            case WON:
                value = "pending_collect";
                break;
            case LOST:
                value = "pending_dismiss";
                break;
            default:
                // Reached only by a Status constant not listed above; a null status fails earlier,
                // with a NullPointerException from the enum switch.
                throw new NoWhenBranchMatchedException();
        }

        return value;
    }

    @Override
    public void trackClickButton(long missionId, Status status) {
        UserInfoAttributes attributes = createAttributes(missionId);
        // Only the click event carries the status attribute.
        attributes.add(statusAttribute, toStatusValue(status));
        analyticsTracker.trackCustomEvent(clickButtonEvent, attributes);
    }

    @Override
    public void trackCloseEnd(long missionId, int reward, Status status, int userProgress) {
        // Reward and user progress are added as ints, and the action comes from the status; for
        // example, WON with reward 50 sends action "collect" and reward 50.
        UserInfoAttributes attributes = createAttributes(missionId);
        attributes.add(rewardAttribute, reward);
        attributes.add(actionAttribute, toActionValue(status));
        attributes.add(userProgressAttribute, userProgress);
        analyticsTracker.trackCustomEvent(closeEndEvent, attributes);
    }

    @Override
    public void trackCloseWelcome(long missionId) {
        UserInfoAttributes attributes = createAttributes(missionId);
        analyticsTracker.trackCustomEvent(closeWelcomeEvent, attributes);
    }

    @Override
    public void trackShowButton(long missionId) {
        UserInfoAttributes attributes = createAttributes(missionId);
        analyticsTracker.trackCustomEvent(showButtonEvent, attributes);
    }

    @Override
    public void trackShowWelcome(long missionId) {
        UserInfoAttributes attributes = createAttributes(missionId);
        analyticsTracker.trackCustomEvent(showWelcomeEvent, attributes);
    }

    @Override
    public void trackStartMission(long missionId, Team team) {
        UserInfoAttributes attributes = createAttributes(missionId);
        // Team ONE is sent as "1" and TWO as "2".
        attributes.add(teamAttribute, toTeamValue(team));
        analyticsTracker.trackCustomEvent(startMissionEvent, attributes);
    }

    // Only finished missions have an end action; the rest are reported as "unknown".
    private final String toActionValue(Status status) {
        String value;
        switch (status) {
            case NEW:
            case IN_PROGRESS:
                value = "unknown";
                break;
            case WON:
                value = "collect";
                break;
            case LOST:
                value = "dismiss";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return value;
    }

    private final String toTeamValue(Team team) {
        String value;
        switch (team) {
            case ONE:
                value = "1";
                break;
            case TWO:
                value = "2";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return value;
    }

    /**
     * Static entry point that delegates to the Companion, so callers need not go through
     * Companion.
     */
    public static final UserInfoKey[] getSampledInfoKeys() {
        return Companion.getSampledInfoKeys();
    }


    public static final class Companion {

        public final UserInfoKey[] getSampledInfoKeys() {
            // A new array is built on each call, so changing a returned array does not affect
            // later calls.
            return new UserInfoKey[]{showButtonEvent, clickButtonEvent, showWelcomeEvent, startMissionEvent, closeWelcomeEvent, closeEndEvent};
        }

        private Companion() {
        }

    }
}
