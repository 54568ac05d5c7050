package com.drabenex.piggybank.v1.core.service;

import f.b.a0;

import java.util.Map;

public interface LocalizationService {

    /**
     * The keys are varargs, and the texts come back as one map keyed by string.
     */
    a0<Map<String, String>> getLocalization(String... keys);

}
