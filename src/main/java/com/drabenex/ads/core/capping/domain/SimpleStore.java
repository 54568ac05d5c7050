package com.drabenex.ads.core.capping.domain;

import java.util.List;
import java.util.Set;

import kotlin.Pair;

/**
 * String key-value store that also holds set-valued entries; getAll yields key/value pairs, which
 * DefaultAdDisplayMetricsRepository filters by key and decodes.
 */
public interface SimpleStore {
   String get(String key);

   void set(String key, String value);

   void remove(String key);

   Set<String> getCollection(String key);

   void setCollection(String key, Set<String> values);

   List<Pair<String, String>> getAll();

   void clear();
}
