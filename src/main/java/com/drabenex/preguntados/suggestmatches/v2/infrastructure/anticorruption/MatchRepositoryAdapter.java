/*
 * Adapts PreguntadosDataSource to MatchRepository. create checks language and referral and wraps
 * them with the optional opponent in a GameRequestDTO. It passes the data source's newGame Single
 * straight back without further mapping. The request type depends only on whether an opponent id
 * is present.
 */
package com.drabenex.preguntados.suggestmatches.v2.infrastructure.anticorruption;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.GameRequestDTO;
import com.drabenex.preguntados.suggestmatches.v2.repository.MatchRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class MatchRepositoryAdapter implements MatchRepository {
    private final PreguntadosDataSource preguntadosDataSource;

    public MatchRepositoryAdapter(PreguntadosDataSource preguntadosDataSource) {
        Intrinsics.checkParameterIsNotNull(preguntadosDataSource, "preguntadosDataSource");

        this.preguntadosDataSource = preguntadosDataSource;
    }

    public final PreguntadosDataSource getPreguntadosDataSource() {
        return this.preguntadosDataSource;
    }

    @Override
    public Single<GameDTO> create(Long opponentId, String language, String referral) {
        // opponentId may be null, but a null language or referral throws before any request is
        // built.
        Intrinsics.checkParameterIsNotNull(language, "language");
        Intrinsics.checkParameterIsNotNull(referral, "referral");

        Single<GameDTO> newGame = this.preguntadosDataSource.newGame(createGameRequest(language, opponentId, referral));
        // Throws IllegalStateException if the data source returns null instead of a Single.
        Intrinsics.checkExpressionValueIsNotNull(newGame, "preguntadosDataSource.ne\u2026e, opponentId, referral))");
        return newGame;
    }

    // A known opponent starts a friend game, otherwise a random one.
    private final GameRequestDTO createGameRequest(String language, Long opponentId, String referral) {
        Language gamesCommonLanguage = Language.get(language, true);
        // For example, opponentId 42 yields a request carrying 42 with type "friend", while null
        // yields one without any opponent id and type "random".
        return opponentId != null ? new GameRequestDTO(gamesCommonLanguage, opponentId, referral, "friend") : new GameRequestDTO(gamesCommonLanguage, referral, "random");
    }
}
