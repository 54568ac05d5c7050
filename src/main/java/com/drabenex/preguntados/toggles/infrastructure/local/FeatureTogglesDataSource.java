/*
 * Read-only source of default toggle values, by key or as a whole map; callers treat a null from
 * getValue as false.
 */
package com.drabenex.preguntados.toggles.infrastructure.local;

import java.util.Map;

public interface FeatureTogglesDataSource {

    Boolean getValue(String key);

    Map<String, Boolean> getAll();
}
