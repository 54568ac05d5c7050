package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.repository.ConfigurationRepository;

import f.b.a0;

import g.g0.d.m;

/**
 * Answers whether the piggy bank tutorial still has to be shown.
 */
public final class ShouldShowTutorial {

    private final ConfigurationRepository repository;

    public ShouldShowTutorial(ConfigurationRepository repository) {
        m.b(repository, "repository");
        this.repository = repository;
    }

    public final a0<Boolean> invoke() {
        // The key must match the one UpdateTutorialShown writes. A stored true becomes false here,
        // so the tutorial stops showing.
        a0 tutorialShown = repository.get("tutorial_shown").f(NotEnabledMapper.INSTANCE);
        m.a(tutorialShown, "repository.get(PiggyBank…   .map { !it.isEnabled }");
        return tutorialShown;
    }

}
