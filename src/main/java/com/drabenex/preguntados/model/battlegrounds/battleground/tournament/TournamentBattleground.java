/*
 * Battleground variant for tournaments, adding a mode, an end date and a mutable in-progress flag.
 * Visitors reach it through visit(), which hands the visitor this exact type. The remaining time
 * is computed against a server clock passed in by the caller, not the device clock.
 */
package com.drabenex.preguntados.model.battlegrounds.battleground.tournament;

import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.BattlegroundVisitor;
import com.drabenex.preguntados.utils.time.ServerTimeProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

public class TournamentBattleground extends Battleground {

    /**
     * Annotation whose constants are the allowed mode strings; with SOURCE retention it is dropped
     * at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {

        String TOWER = "TOWER";
        String RANKING = "RANKING";

    }

    private final String mode;

    private final Calendar dateToEnd;

    private boolean inProgress;

    /**
     * Returns a new array on each call, so callers may modify it without affecting others.
     */
    public static String[] getValidModes(){
        return new String[]{Mode.TOWER, Mode.RANKING};
    }

    public TournamentBattleground(long id, int initialLifes, int winReward, String name, String mode, Calendar dateToEnd, boolean inProgress) {
        super(id, initialLifes, winReward, name);
        this.mode = mode;
        this.dateToEnd = dateToEnd;
        this.inProgress = inProgress;
    }

    public String getMode() {
        return mode;
    }

    public Calendar getDateToEnd() {
        return dateToEnd;
    }

    private long getTimeToEnd(){
        return dateToEnd.getTime().getTime();
    }

    /**
     * Milliseconds left, e.g. an end at 10,000 ms with server time 7,000 ms gives 3,000; after the
     * end the result is negative.
     */
    public long remainingTimeToEnd(ServerTimeProvider serverTimeProvider) {
        return getTimeToEnd() - serverTimeProvider.getCurrentServerTime().getTime();
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    /**
     * Comparison is on the constant, so a null mode returns false instead of throwing.
     */
    public boolean isARankingTournament(){
        return Mode.RANKING.equals(mode);
    }

    /**
     * Double dispatch: the visitor's accept overload for TournamentBattleground is chosen at
     * compile time here.
     */
    @Override
    public void visit(BattlegroundVisitor visitor) {
        visitor.accept(this);
    }

}
