/*
 * Defines the contract between the mission detail screen and its presenter. The presenter drives
 * the screen through View, and the screen forwards user and lifecycle events through Presenter.
 * MissionDetail carries display-ready values between them. MissionDetail is built once from an
 * InProgressMission: numbers become strings and task and team cases become string resource ids, so
 * the view needs no domain logic. isActive lets callers skip updates once the screen can no longer
 * take them.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.detail;

import androidx.annotation.StringRes;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.globalmission.v2.core.domain.InProgressMission;
import com.drabenex.preguntados.globalmission.v2.core.domain.TaskType;
import com.drabenex.preguntados.globalmission.v2.core.domain.Team;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public interface MissionDetailContract {

    interface View {

        void close();

        void hideLoading();

        /**
         * Should return false once the screen can no longer be updated; the presenter then drops
         * its queued updates instead of applying them.
         */
        boolean isActive();

        void showLoading();

        void showMissionDetail(MissionDetail missionDetail);

    }

    /**
     * Immutable snapshot of an InProgressMission prepared for display; every field is set in the
     * constructor and only read afterwards.
     */
    final class MissionDetail {

        private final DateTime expirationDate;
        /**
         * String resource id labelling the hector slot, either your progress or rivals' progress
         * depending on the player's team.
         */
        private final int hectorTeamDescription;
        private final String hectorTeamProgressQuantity;
        /**
         * Copied straight from isTeamOneWinning, independent of which team the player is on.
         */
        private final boolean isHectorWinning;
        private final boolean isPopTeamWinning;
        private final int popTeamDescription;
        private final String popTeamProgressQuantity;
        private final String rewardQuantity;
        /**
         * Resource id of the text telling the player what the mission asks for; the fragment
         * resolves it with getString.
         */
        @StringRes
        private final int taskDescription;

        public MissionDetail(InProgressMission mission) {
            // Throws at once if mission is null, before any field is read.
            Intrinsics.checkParameterIsNotNull(mission, "mission");

            this.expirationDate = mission.getExpirationDate();
            // The reward and both progress values are stored as text via String.valueOf, so the
            // view only has to set them.
            this.rewardQuantity = String.valueOf(mission.getRewardQuantity());
            this.isHectorWinning = mission.isTeamOneWinning();
            this.isPopTeamWinning = mission.isTeamTwoWinning();

            TaskType taskType = mission.getTaskType();
            // Each task type maps to one string. A null task type makes this switch throw
            // NullPointerException, and a constant with no case here reaches the default and
            // throws NoWhenBranchMatchedException.
            switch (taskType) {

                case ANSWER_QUESTION:
                    this.taskDescription = R.string.challenge_task_answer;
                    break;
                case CORRECT_ANSWER:
                    this.taskDescription = R.string.challenge_task_correct_answer;
                    break;
                case TURN_SHIFT:
                    this.taskDescription = R.string.challenge_task_shift_turn;
                    break;
                case WIN_CHARACTER:
                    this.taskDescription = R.string.challenge_task_win_character;
                    break;

                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }

            // This and the next three switches all branch on the player's team, and label and
            // value swap together. Team ONE puts myTeamProgress labelled your progress in the
            // hector slot. Team TWO puts otherTeamProgress there labelled rivals. For example,
            // team TWO with my 30 and other 70 gives hector "70" as rivals and pop "30" as yours.
            Team team = mission.getTeam();
            switch (team) {

                case ONE:
                    this.hectorTeamDescription = R.string.global_mission_your_progress;
                    break;
                case TWO:
                    this.hectorTeamDescription = R.string.global_mission_rivals_progress;
                    break;

                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }

            switch (mission.getTeam()) {

                case ONE:
                    this.hectorTeamProgressQuantity = String.valueOf(mission.getMyTeamProgress());
                    break;
                case TWO:
                    this.hectorTeamProgressQuantity = String.valueOf(mission.getOtherTeamProgress());
                    break;

                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }

            // The pop slot mirrors the hector slot: whichever label and value hector gets for a
            // team, the opposite one goes here.
            switch (mission.getTeam()) {

                case ONE:
                    this.popTeamDescription = R.string.global_mission_rivals_progress;
                    break;
                case TWO:
                    this.popTeamDescription = R.string.global_mission_your_progress;
                    break;

                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }

            switch (mission.getTeam()) {

                case ONE:
                    this.popTeamProgressQuantity = String.valueOf(mission.getOtherTeamProgress());
                    break;
                case TWO:
                    this.popTeamProgressQuantity = String.valueOf(mission.getMyTeamProgress());
                    break;

                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }

        public final DateTime getExpirationDate() {
            return this.expirationDate;
        }

        public final int getHectorTeamDescription() {
            return this.hectorTeamDescription;
        }

        public final String getHectorTeamProgressQuantity() {
            return this.hectorTeamProgressQuantity;
        }

        public final int getPopTeamDescription() {
            return this.popTeamDescription;
        }

        public final String getPopTeamProgressQuantity() {
            return this.popTeamProgressQuantity;
        }

        public final String getRewardQuantity() {
            return this.rewardQuantity;
        }

        public final int getTaskDescription() {
            return this.taskDescription;
        }

        public final boolean isHectorWinning() {
            return this.isHectorWinning;
        }

        public final boolean isPopTeamWinning() {
            return this.isPopTeamWinning;
        }
    }

    interface Presenter {

        void onCloseButtonClicked();

        void onViewReady();

    }

}
