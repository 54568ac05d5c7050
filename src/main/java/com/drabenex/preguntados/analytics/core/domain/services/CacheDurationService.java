/*
 * Contract for a source that supplies a cache duration in seconds, wrapped in an a0.
 */
package com.drabenex.preguntados.analytics.core.domain.services;

import f.b.a0;

public interface CacheDurationService {
    a0<Integer> getSeconds();
}
