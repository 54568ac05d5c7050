/*
 * Loads the app config and returns its tag when the tag contains SECOND-CHANCE-, or emptyTag
 * otherwise. invoke() passes the config through ToValidTagFunction to
 * toValidSecondChanceTagOrEmpty, which filters the optional tag with TagFilter against tagPattern.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.Single;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.domain.services.AppConfigRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class GetSecondChanceTag {

    /**
     * Regex.matches needs the whole tag to match, so the outer .* make this a contains test.
     * "A-SECOND-CHANCE-2" is kept, while "SECOND-CHANCE" without the final hyphen falls back to
     * emptyTag.
     */
    final String toValidSecondChanceTagOrEmpty(PreguntadosAppConfig appConfig) {
        Object result = appConfig.getTag().filter(new TagFilter(this)).orElse(this.emptyTag);
        Intrinsics.checkExpressionValueIsNotNull(result, "appConfig.tag.filter {\n\t…gex)\n\t\t}.orElse(emptyTag)");
        return (String)result;
    }

    private final AppConfigRepository appConfigRepository;
    final Regex tagPattern;
    private final String emptyTag;

    public GetSecondChanceTag(AppConfigRepository appConfigRepository) {
        Intrinsics.checkParameterIsNotNull(appConfigRepository, "appConfigRepository");
        this.appConfigRepository = appConfigRepository;
        tagPattern = new Regex(".*SECOND-CHANCE-.*");
        emptyTag = "";
    }

    public final Single<String> invoke() {
        // Single.fromPublisher fails on an empty or multi-item source; onErrorReturnItem turns
        // that, or any config failure, into emptyTag.
        Single<String> tagSingle = Single.fromPublisher(this.appConfigRepository.build().toFlowable()).map(new FunctionAdapter(new ToValidTagFunction(this))).onErrorReturnItem(this.emptyTag);
        Intrinsics.checkExpressionValueIsNotNull(tagSingle, "appConfigRepository.buil…ErrorReturnItem(emptyTag)");
        return tagSingle;
    }

}
