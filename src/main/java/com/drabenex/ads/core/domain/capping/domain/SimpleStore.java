/*
 * String key-value storage with get, set and remove, plus a listing of all entries as pairs.
 */
package com.drabenex.ads.core.domain.capping.domain;

import kotlin.Pair;

import java.util.List;

public interface SimpleStore {
    void set(String key, String value);

    String get(String key);

    void remove(String key);

    List<Pair<String, String>> getAll();
}
