/*
 * Declares creation of a game from an optional opponent id, a language and a referral, yielding an
 * a0 of GameDTO.
 */
package com.drabenex.preguntados.suggestmatches.v2.repository;

import com.drabenex.preguntados.datasource.dto.GameDTO;

import f.b.a0;

public interface MatchRepository {
    a0<GameDTO> create(Long opponentId, String language, String referral);
}
