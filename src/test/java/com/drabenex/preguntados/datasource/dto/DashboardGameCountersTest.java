/*
 * Parses dashboards and games from JSON and checks the game counters, the win rule and the
 * finished duration computed from the parsed fields. A helper builds one game's JSON from its
 * status, sub-status and turn flag, always as player 1.
 */
package com.drabenex.preguntados.datasource.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

/**
 * The dashboard's game counters (user properties) and a game's result and length (game finished
 * event), read from the server's JSON with the data source's date format.
 */
public class DashboardGameCountersTest {

    /**
     * The created and endedDate fields in the duration test need this pattern to parse.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("MM/dd/yyyy HH:mm:ss z").create();

    private static String game(String status, String subStatus, boolean myTurn) {
        return "{\"gameStatus\":\"" + status + "\",\"subStatus\":\"" + subStatus + "\",\"myTurn\":" + myTurn
                + ",\"myPlayerNumber\":1}";
    }

    @Test
    public void countersSplitTheGamesByStatusTurnAndApprovalSide() {
        // Six games: two ACTIVE, three PENDING_APPROVAL and one ENDED.
        DashboardDTO dashboard = gson.fromJson("{\"games\":["
                + game("ACTIVE", "P1_PLAYING_FIRST_TURN", true) + ","
                + game("ACTIVE", "P2_WAITING_TURN", false) + ","
                + game("PENDING_APPROVAL", "P2_WAITING_FIRST_TURN", false) + ","
                + game("PENDING_APPROVAL", "P2_WAITING_FIRST_TURN", true) + ","
                + game("PENDING_APPROVAL", "P2_WAITING_FIRST_TURN", true) + ","
                + game("ENDED", "P1_WON", false) + "]}", DashboardDTO.class);

        // Five games count: the two active and three pending approval games, leaving out the ended
        // one.
        assertEquals(5, dashboard.activeClassicGamesCount());
        // Only the two ACTIVE games count as matches.
        assertEquals(2, dashboard.classicActiveMatchesCount());
        assertEquals(1, dashboard.pendingFirstMoveGamesCount());
        // Of the pending approvals, the one with myTurn false counts as waiting on the opponent,
        // and the two with myTurn true count as waiting on me.
        assertEquals(1, dashboard.pendingOpponentApprovalCount());
        assertEquals(2, dashboard.pendingMyApprovalCount());
        assertEquals(1, dashboard.endedGamesCount());

        // Without a games key the counters give 0 rather than failing.
        DashboardDTO empty = gson.fromJson("{}", DashboardDTO.class);
        assertEquals(0, empty.activeClassicGamesCount());
        assertEquals(0, empty.endedGamesCount());
    }

    @Test
    public void aGameIsWonOnlyWhenTheWinnerIsMyPlayerNumber() {
        // The winner in the sub-status is compared with myPlayerNumber: P1_WON is a win for player
        // 1 and a loss for player 2.
        GameDTO wonAsFirst = gson.fromJson("{\"gameStatus\":\"ENDED\",\"subStatus\":\"P1_WON\",\"myPlayerNumber\":1}", GameDTO.class);
        GameDTO lostAsSecond = gson.fromJson("{\"gameStatus\":\"ENDED\",\"subStatus\":\"P1_WON\",\"myPlayerNumber\":2}", GameDTO.class);
        GameDTO wonAsSecond = gson.fromJson("{\"gameStatus\":\"ENDED\",\"subStatus\":\"P2_WON\",\"myPlayerNumber\":2}", GameDTO.class);
        // An ACTIVE game with player 1 on turn is not a win.
        GameDTO unfinished = gson.fromJson("{\"gameStatus\":\"ACTIVE\",\"subStatus\":\"P1_PLAYING_TURN\",\"myPlayerNumber\":1}", GameDTO.class);

        assertTrue(wonAsFirst.isWin());
        assertFalse(lostAsSecond.isWin());
        assertTrue(wonAsSecond.isWin());
        assertFalse(unfinished.isWin());
    }

    @Test
    public void finishedDurationIsTheSecondsFromCreationToEnd() {
        GameDTO ended = gson.fromJson("{\"created\":\"01/02/2024 10:00:00 UTC\",\"endedDate\":\"01/02/2024 12:30:15 UTC\"}", GameDTO.class);
        GameDTO open = gson.fromJson("{\"created\":\"01/02/2024 10:00:00 UTC\"}", GameDTO.class);

        // From 10:00:00 to 12:30:15 is 2 h 30 min 15 s, that is 9015 seconds.
        assertEquals(2 * 3600 + 30 * 60 + 15, ended.finishedDuration());
        // With no end date the duration is 0.
        assertEquals(0L, open.finishedDuration());
    }
}
