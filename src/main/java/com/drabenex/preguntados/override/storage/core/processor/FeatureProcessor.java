/*
 * Contract for a handler that accepts certain features and applies them.
 */
package com.drabenex.preguntados.override.storage.core.processor;

import com.drabenex.preguntados.override.storage.core.domain.Feature;

public interface FeatureProcessor {

   boolean canProcess(Feature feature);

   void process(Feature feature);
}
