/*
 * Abstracts the clock so that expiration checks can read the current DateTime through an injected
 * service.
 */
package com.drabenex.preguntados.analytics.core.domain.services;

import org.joda.time.DateTime;

public interface TimeService {
    DateTime now();
}
