/*
 * Returns the attempts currently held in the attempts repository without any service call, passing
 * back whatever the repository returns.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts;
import com.drabenex.preguntados.survival.v2.ranking.core.repository.AttemptsRepository;

public final class FindAttempts {

    private final AttemptsRepository attemptsRepository;

    public FindAttempts(AttemptsRepository attemptsRepository) {
        this.attemptsRepository = attemptsRepository;
    }

    public final Attempts invoke() {
        return attemptsRepository.find();
    }
}
