/*
 * Contract holding a single cache expiration instant that can be read, replaced or cleared.
 */
package com.drabenex.preguntados.analytics.core.services;

import org.joda.time.DateTime;

public interface CacheExpirationTime {

    DateTime getDateTime();

    void replaceExpirationTime(DateTime dateTime);

    void clear();

}
