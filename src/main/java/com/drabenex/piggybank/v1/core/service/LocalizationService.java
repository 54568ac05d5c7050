/*
 * Resolves any number of keys into a single String-to-String map.
 */
package com.drabenex.piggybank.v1.core.service;

import io.reactivex.Single;

import java.util.Map;

public interface LocalizationService {

    Single<Map<String, String>> getLocalization(String... keys);

}
