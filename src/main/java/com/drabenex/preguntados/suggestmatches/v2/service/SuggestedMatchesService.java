package com.drabenex.preguntados.suggestmatches.v2.service;

import com.drabenex.preguntados.suggestmatches.v2.repository.SuggestedMatchesRepository;

import f.b.b_2;

import h.e.b.l_2;

/**
 * Passes accept and reject straight through to the repository without any logic of its own.
 */
public class SuggestedMatchesService {

    private final SuggestedMatchesRepository repository;

    public SuggestedMatchesService(SuggestedMatchesRepository suggestedMatchesRepository) {
        l_2.b(suggestedMatchesRepository, "suggestedMatchesRepository");
        this.repository = suggestedMatchesRepository;
    }

    /**
     * id is forwarded as the user id and num as the ad unit id.
     */
    public final b_2 acceptMatch(long id, Long num) {
        return this.repository.acceptMatch(id, num);
    }

    public final b_2 rejectMatch(long id, Long num) {
        return this.repository.rejectMatch(id, num);
    }
}
