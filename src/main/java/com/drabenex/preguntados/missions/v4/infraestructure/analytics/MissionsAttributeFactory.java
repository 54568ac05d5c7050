/*
 * Builds the UserInfoAttributes sets for mission analytics events, starting a new set in each
 * create method. The click-button set gets status, end cause and task position. The close-end set
 * gets reward, mission id, task position, action, won-mission and collected-reward-type entries,
 * mostly through helpers in MissionsAttributeFactoryKt. The start-mission set holds only the
 * mission id. Status and end cause both come from the mission state through two private switches,
 * and the switch that falls to its default adds the catch-all value or nothing at all.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.analytics;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.domain.mission.MissionState;
import com.drabenex.useranalytics.UserInfoAttributes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MissionsAttributeFactory {

    /**
     * Attribute key names; the mission_id key is written directly only in
     * createStartMissionAttributes.
     */
    private static final String endCauseAttributeName = "end_cause";
    private static final String statusAttributeName = "status";
    private static final String missionIdAttributeName = "mission_id";
    @Deprecated
    public static final Companion Companion = new Companion(null);

    public final UserInfoAttributes createClickButtonAttributesFor(final Mission mission) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        final UserInfoAttributes userInfoAttributes = new UserInfoAttributes();
        // Both entries come from the same state. WON gives status "end" and end_cause "won", while
        // NEW gives status "new" and no end_cause.
        addStatus(mission.getState(), userInfoAttributes);
        addEndCause(mission.getState(), userInfoAttributes);
        MissionsAttributeFactoryKt.addTaskPosition(userInfoAttributes, mission);
        return userInfoAttributes;
    }

    public final UserInfoAttributes createCloseEndViewAttributes(final Mission mission,
                                                                 final CloseEndViewAction action) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        Intrinsics.checkParameterIsNotNull(action, "action");
        final UserInfoAttributes userInfoAttributes = new UserInfoAttributes();
        // Apart from the action, every entry is derived from the mission by the helper functions.
        MissionsAttributeFactoryKt.addReward(userInfoAttributes, mission);
        MissionsAttributeFactoryKt.addMissionId(userInfoAttributes, mission);
        MissionsAttributeFactoryKt.addTaskPosition(userInfoAttributes, mission);
        MissionsAttributeFactoryKt.addCloseEndViewActionAttribute(userInfoAttributes, action);
        MissionsAttributeFactoryKt.addWonMission(userInfoAttributes, mission);
        MissionsAttributeFactoryKt.addCollectedRewardType(userInfoAttributes, mission);
        return userInfoAttributes;
    }

    public final UserInfoAttributes createStartMissionAttributes(final long missionId) {
        final UserInfoAttributes userInfoAttributes = new UserInfoAttributes();
        // Stored as a long, not as text.
        userInfoAttributes.add(missionIdAttributeName, missionId);
        return userInfoAttributes;
    }

    private void addStatus(final MissionState missionState, final UserInfoAttributes userInfoAttributes) {
        // A null state would throw NullPointerException here. WON, LOST and every other unlisted
        // state fall to the default and report "end".
        switch (missionState) {
            case NEW:
                userInfoAttributes.add(statusAttributeName, "new");
                break;
            case IN_PROGRESS:
                userInfoAttributes.add(statusAttributeName, "in_progress");
                break;
            default:
                userInfoAttributes.add(statusAttributeName, "end");
                break;
        }
    }

    /**
     * States other than WON and LOST add no end_cause key at all, rather than an empty value.
     */
    private void addEndCause(final MissionState missionState, final UserInfoAttributes userInfoAttributes) {
        switch (missionState) {
            case WON:
                userInfoAttributes.add(endCauseAttributeName, "won");
                break;
            case LOST:
                userInfoAttributes.add(endCauseAttributeName, "lost");
                break;
            default:
                break;
        }
    }

    /**
     * The two outcomes a close-end event can report.
     */
    public static enum CloseEndViewAction {
        COLLECT,
        DISMISS
    }

    private static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
