/*
 * Immutable, serializable schedule for one game: its id, the preShow, start and finish instants, a
 * reward, and whether right answers are allowed. Instances come only from Factory.create, which
 * reaches the private constructor through the synthetic one. The window methods compare a given
 * instant with the stored dates using Joda's strict isBefore and isAfter. Because the comparisons
 * are strict, no window includes its own boundary instants.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain.configuration;

import com.drabenex.preguntados.trivialive.v3.account.core.domain.Currency;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.joda.time.DateTime;

public final class GameSchedule implements Serializable {

    private final long gameId;
    private final DateTime startDate;
    private final DateTime preShowDate;
    private final DateTime finishDate;
    private final Reward reward;
    private final boolean hasRightAnswer;

    /**
     * Dates are stored as given, and their order is not checked here. The window methods split
     * time cleanly only when preShowDate comes before startDate and startDate comes before
     * finishDate.
     */
    private GameSchedule(long gameId,
                         DateTime startDate,
                         DateTime preShowDate,
                         DateTime finishDate,
                         Reward reward,
                         boolean hasRightAnswer) {
        this.gameId = gameId;
        this.startDate = startDate;
        this.preShowDate = preShowDate;
        this.finishDate = finishDate;
        this.reward = reward;
        this.hasRightAnswer = hasRightAnswer;
    }

    public /* synthetic */ GameSchedule(long gameId, DateTime startDate, DateTime preShowDate, DateTime finishDate, Reward reward, boolean hasRightAnswer, DefaultConstructorMarker marker) {
        this(gameId, startDate, preShowDate, finishDate, reward, hasRightAnswer);
    }

    public final Currency getCurrency() {
        return reward.getCurrency();
    }

    public final DateTime getFinishDate() {
        return finishDate;
    }

    public final long getGameId() {
        return gameId;
    }

    public final boolean getHasRightAnswer() {
        return hasRightAnswer;
    }

    public final DateTime getPreShowDate() {
        return preShowDate;
    }

    public final Reward getReward() {
        return reward;
    }

    public final DateTime getStartDate() {
        return startDate;
    }

    public final boolean hasMoneyReward() {
        return this.reward.getType() == Reward.Type.MONEY;
    }

    /**
     * This is false at preShowDate itself. With preShow at 10:00, 09:59 gives true and 10:00 gives
     * false.
     */
    public final boolean isBeforePreShow(DateTime dateTime) {
        return dateTime.isBefore(preShowDate);
    }

    /**
     * This is false at finishDate itself. With finish at 10:20, only instants after 10:20 give
     * true.
     */
    public final boolean isFinished(DateTime dateTime) {
        return dateTime.isAfter(finishDate);
    }

    /**
     * Both boundaries are excluded. With start at 10:05 and finish at 10:20, both 10:05 and 10:20
     * give false, and 10:10 gives true.
     */
    public final boolean isInGame(DateTime dateTime) {
        return dateTime.isAfter(startDate) && dateTime.isBefore(finishDate);
    }

    /**
     * With preShow at 10:00 and start at 10:05, the instant 10:05 is in neither preShow nor game,
     * because both checks are strict.
     */
    public final boolean isInPreShow(DateTime dateTime) {
        return dateTime.isAfter(preShowDate) && dateTime.isBefore(startDate);
    }

    public static final class Factory {
        /**
         * Acts as the single public way to build a schedule; it forwards every argument unchanged.
         */
        public final GameSchedule create(long gameId, DateTime startDate, DateTime preShowDate, DateTime finishDate, Reward reward, boolean hasRightAnswer) {
            return new GameSchedule(gameId, startDate, preShowDate, finishDate, reward, hasRightAnswer, null);
        }
    }
}
