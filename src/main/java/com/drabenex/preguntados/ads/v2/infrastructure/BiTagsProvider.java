/*
 * Exposes the app config's business intelligence tags as plain strings. It loads the config as a
 * Single and applies the shared schedulers, then maps the config to its tag list and that list to
 * the tag values.
 */
package com.drabenex.preguntados.ads.v2.infrastructure;

import com.drabenex.preguntados.ads.infrastructure.TagsProvider;
import com.drabenex.preguntados.config.infrastructure.GetAppConfigProvider;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.Single;

import java.util.List;

public final class BiTagsProvider implements TagsProvider {
    @Override // com.drabenex.preguntados.ads.infrastructure.TagsProvider
    public Single<List<String>> provide() {
        Single<List<String>> biTags = Single.fromPublisher(GetAppConfigProvider.provide().build(false).toFlowable()).compose(RXUtils.applySingleSchedulers()).map(ConfigToBiTags.INSTANCE).map(BiTagsToStrings.INSTANCE);
        return biTags;
    }
}
