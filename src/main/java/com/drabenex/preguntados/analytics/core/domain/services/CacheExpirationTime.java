/*
 * Contract for keeping, replacing, reading and clearing a single cache expiration instant.
 */
package com.drabenex.preguntados.analytics.core.domain.services;

import org.joda.time.DateTime;

public interface CacheExpirationTime {
    void replaceExpirationTime(DateTime dateTime);

    DateTime getDateTime();

    void clear();
}
