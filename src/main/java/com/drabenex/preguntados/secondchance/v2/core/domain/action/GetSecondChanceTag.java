package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.ae;
import c.b.d.g_2;

import com.b.a.a.h_2;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.domain.services.AppConfigRepository;

import d.d.b.m;
import d.i.f_2;

/**
 * Reads the tag from the app config and keeps it only when it matches the second-chance pattern.
 * Otherwise the empty tag is used.
 */
public final class GetSecondChanceTag {

    /**
     * Package-private so ToValidTagFunction can call it. A tag that does not match tagPattern
     * comes back as emptyTag.
     */
    final String toValidSecondChanceTagOrEmpty(PreguntadosAppConfig appConfig) {
        Object result = appConfig.getTag().a((h_2) new TagFilter(this)).c(this.emptyTag);
        m.a(result, "appConfig.tag.filter {\n\t…gex)\n\t\t}.orElse(emptyTag)");
        return (String)result;
    }

    private final AppConfigRepository appConfigRepository;
    /**
     * Package-private so TagFilter can test tags against it.
     */
    final f_2 tagPattern;
    private final String emptyTag;

    public GetSecondChanceTag(AppConfigRepository appConfigRepository) {
        m.b(appConfigRepository, "appConfigRepository");
        this.appConfigRepository = appConfigRepository;
        tagPattern = new f_2(".*SECOND-CHANCE-.*");
        // The empty tag means "no valid tag". TagEnabledCheck turns a blank tag into false, which
        // disables v2.
        emptyTag = "";
    }

    public final ae<String> invoke() {
        ae<String> tagSingle = this.appConfigRepository.build().c((g_2) new FunctionAdapter(new ToValidTagFunction(this))).c(this.emptyTag);
        m.a(tagSingle, "appConfigRepository.buil…ErrorReturnItem(emptyTag)");
        return tagSingle;
    }

}
