/*
 * Checks whether the configuration stored on disk has a tag that contains a given text, by
 * chaining the repository read, the tag extractor and a substring predicate.
 */
package com.drabenex.preguntados.abtest;

import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;

import com.annimon.stream.Optional;

import kotlin.jvm.internal.Intrinsics;

public final class CheckTagService {

    private final LocalAppConfigRepository localAppConfigRepository;

    public CheckTagService(LocalAppConfigRepository localAppConfigRepository) {
        Intrinsics.checkParameterIsNotNull(localAppConfigRepository, "localAppConfigRepository");

        this.localAppConfigRepository = localAppConfigRepository;
    }

    public final boolean invoke(String tag) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");

        // The map step gives an optional inside an optional, and orElse flattens it, so a missing
        // config and a missing tag both end up empty; for example, a stored "exp_groupA" checked
        // against "groupA" stays present and returns true.
        Optional<String> matchingTag = localAppConfigRepository.getFromDisk()
                .map(ConfigTagExtractor.INSTANCE)
                .orElse(Optional.empty())
                .filter(new TagContainsPredicate(tag));
        Intrinsics.checkExpressionValueIsNotNull(matchingTag, "localAppConfigRepository\u2026clientTag.contains(tag) }");
        return matchingTag.isPresent();
    }
}
