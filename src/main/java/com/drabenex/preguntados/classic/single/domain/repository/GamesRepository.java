/*
 * Repository contract with a single operation: storing an updated game DTO.
 */
package com.drabenex.preguntados.classic.single.domain.repository;

import com.drabenex.preguntados.datasource.dto.GameDTO;

public interface GamesRepository {

    void updateGame(GameDTO gameDTO);
}
