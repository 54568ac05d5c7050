package com.drabenex.preguntados.trivialive.v3.toc.core.action;

import com.drabenex.preguntados.trivialive.v3.toc.core.domian.TermsOfService;
import com.drabenex.preguntados.trivialive.v3.toc.core.domian.TermsOfServiceRepository;

import k.a.c0;

import m.f0.d.m_2;

/**
 * Use case that hands back the repository's terms of service as is; each invoke calls find again,
 * with nothing cached here.
 */
public final class FindTermsOfService {

    private final TermsOfServiceRepository termsOfServiceRepository;

    public FindTermsOfService(TermsOfServiceRepository termsOfServiceRepository) {
        m_2.b(termsOfServiceRepository, "termsOfServiceRepository");
        this.termsOfServiceRepository = termsOfServiceRepository;
    }

    public final c0<TermsOfService> invoke() {
        return termsOfServiceRepository.find();
    }

}
