package com.drabenex.piggybank.core.service;

import java.util.Map;

import k.a.c0;

public interface LocalizationService {

    /**
     * Fetches several texts in one call and returns them as a string-to-string map.
     */
    c0<Map<String, String>> getLocalization(String... keys);
}
