package com.drabenex.preguntados.datasource;

import com.drabenex.preguntados.datasource.dto.GameDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders the dashboard's games as the dashboard lists them: active games where it is the user's
 * turn, then active games waiting for the opponent, then games pending approval, then ended
 * games. Games of one group keep the server's order.
 */
final class GameSorter {

    private GameSorter() {
    }

    static List<GameDTO> sort(List<GameDTO> games) {
        List<GameDTO> sorted = new ArrayList<>(games);
        Collections.sort(sorted, Comparator.comparingInt(GameSorter::group));
        return sorted;
    }

    private static int group(GameDTO game) {
        if (game.isActive()) {
            return game.isMyTurn() ? 0 : 1;
        }
        if (game.isPendingApproval()) {
            return 2;
        }
        return game.isEnded() ? 4 : 3;
    }
}
