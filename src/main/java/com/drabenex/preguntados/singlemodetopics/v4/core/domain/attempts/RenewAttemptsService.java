package com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;

import k.a.b;

public interface RenewAttemptsService {

    /**
     * Renewal needs both the category and the game id.
     */
    b renewAttempts(Category category, String gameId);
}
