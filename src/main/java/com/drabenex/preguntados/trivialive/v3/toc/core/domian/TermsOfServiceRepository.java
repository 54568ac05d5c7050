package com.drabenex.preguntados.trivialive.v3.toc.core.domian;

import k.a.c0;

public interface TermsOfServiceRepository {

    /**
     * Implementations decide where the terms come from and how failures surface.
     */
    c0<TermsOfService> find();

}
