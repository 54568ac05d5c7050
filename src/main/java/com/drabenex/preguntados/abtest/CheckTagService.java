package com.drabenex.preguntados.abtest;

import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;

import d.c.a.i_2;

import g.f0.d.m;

public final class CheckTagService {

    private final LocalAppConfigRepository localAppConfigRepository;

    public CheckTagService(LocalAppConfigRepository localAppConfigRepository) {
        m.b(localAppConfigRepository, "localAppConfigRepository");

        this.localAppConfigRepository = localAppConfigRepository;
    }

    /**
     * Reads the config from disk on every call, so the result follows the latest saved tag. That
     * tag is tested by TagContainsPredicate against the given tag.
     */
    public final boolean invoke(String tag) {
        m.b(tag, "tag");

        i_2<String> matchingTag = localAppConfigRepository.getFromDisk()
                .b(ConfigTagExtractor.INSTANCE)
                .a(i_2.c())
                .a(new TagContainsPredicate(tag));
        m.a(matchingTag, "localAppConfigRepository\u2026clientTag.contains(tag) }");
        return matchingTag.b();
    }
}
