/*
 * Marks the trivia intro as seen by delegating to the repository. After that, the A/B test
 * service's not-seen check on the same repository returns false.
 */
package com.drabenex.preguntados.abtest.triviaintro;

import com.drabenex.preguntados.abtest.TriviaIntroRepository;

public final class CompleteTriviaIntroAction {

    private final TriviaIntroRepository repository;

    public CompleteTriviaIntroAction(TriviaIntroRepository repository) {
        this.repository = repository;
    }

    public final void execute() {
        this.repository.setHasSeen();
    }
}
