package com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;

import e.b.b_2;

public interface RenewAttemptsService {
    /**
     * Renews attempts for one category within the given game.
     */
    b_2 renewAttempts(Category category, String gameId);
}
