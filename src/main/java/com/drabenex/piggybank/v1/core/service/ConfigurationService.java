/*
 * Port that looks up a configuration by key and delivers it as a single async value.
 */
package com.drabenex.piggybank.v1.core.service;

import com.drabenex.piggybank.v1.core.domain.configuration.Configuration;

import io.reactivex.Single;

public interface ConfigurationService {
    Single<Configuration> get(String key);
}
