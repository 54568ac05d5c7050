/*
 * Contract for holding the current Game; GameTeamsService treats a null find result as no game
 * created.
 */
package com.drabenex.preguntados.teamrush.v1.core.repository;

import com.drabenex.preguntados.teamrush.v1.core.domain.Game;

public interface GameRepository {

    void put(Game game);

    Game find();

    void clean();
}
