/*
 * Implements Badge on top of a BadgeRepository. A badge stays due while the repository does not
 * hold that game id for the matching game time, and marking it shown stores the id.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.presentation.badge;

public final class PersistedBadge implements Badge {
    private final BadgeRepository repository;

    public PersistedBadge(BadgeRepository repository) {
        this.repository = repository;
    }

    public boolean mustShowForPreShow(long gameId) {
        return !repository.get(BadgeRepository.Companion.GAME_TIME.PRE_SHOW, gameId);
    }

    public boolean mustShowForTeaser(long gameId) {
        return !repository.get(BadgeRepository.Companion.GAME_TIME.TEASER, gameId);
    }

    public void preShowAlreadyShown(long gameId) {
        // Once this id is stored, mustShowForPreShow returns false for it.
        repository.put(BadgeRepository.Companion.GAME_TIME.PRE_SHOW, gameId);
    }

    public void teaserAlreadyShown(long gameId) {
        repository.put(BadgeRepository.Companion.GAME_TIME.TEASER, gameId);
    }
}
