/*
 * Builds its tag list by chaining the disk app config with the wrapped provider's tags.
 */
package com.drabenex.preguntados.ads.v2.infrastructure;

import com.drabenex.preguntados.ads.infrastructure.TagsProvider;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;

import io.reactivex.Single;

import java.util.List;

/**
 * Combines the A/B testing tags taken from the app config
 * with the tags of the given provider.
 */
public final class ABTestingTagsProvider implements TagsProvider {

    private final TagsProvider tagsProvider;

    public ABTestingTagsProvider(TagsProvider tagsProvider) {
        this.tagsProvider = tagsProvider;
    }

    @Override
    public Single<List<String>> provide() {
        // The chain starts from the repository's build result, passes it through
        // AbTestConfigMapper.a and AbTestTagsMapper.a, then joins it with the wrapped provider's
        // Single after UserTagsMapper.a, using TagsConcatenator.a; tagsProvider.provide() is
        // called on every provide call.
        Single<List<String>> abTestTagSingle = DiskAppConfigRepositoryProvider.provide()
            .build()
            .e(AbTestConfigMapper.a)
            .g(AbTestTagsMapper.a)
            .a(tagsProvider.provide().g(UserTagsMapper.a), TagsConcatenator.a);
        return abTestTagSingle;
    }
}
