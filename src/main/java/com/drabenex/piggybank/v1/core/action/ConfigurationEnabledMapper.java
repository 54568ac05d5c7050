/*
 * Stateless RxJava function that reduces a configuration to its enabled flag; the one shared
 * instance serves every caller.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.configuration.Configuration;

import io.reactivex.functions.Function;

final class ConfigurationEnabledMapper implements Function<Configuration, Boolean> {
    public static final ConfigurationEnabledMapper INSTANCE = new ConfigurationEnabledMapper();

    @Override
    public Boolean apply(Configuration it) {
        return it.isEnabled();
    }
}
