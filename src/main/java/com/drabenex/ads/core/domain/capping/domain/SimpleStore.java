package com.drabenex.ads.core.domain.capping.domain;

import f.o;

import java.util.List;

public interface SimpleStore {
    void set(String key, String value);

    String get(String key);

    void remove(String key);

    List<o<String, String>> getAll();
}
