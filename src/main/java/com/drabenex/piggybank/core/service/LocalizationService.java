/*
 * Looks up any number of keys and emits the results as one string-to-string map.
 */
package com.drabenex.piggybank.core.service;

import java.util.Map;

import io.reactivex.Single;

public interface LocalizationService {

    Single<Map<String, String>> getLocalization(String... keys);
}
