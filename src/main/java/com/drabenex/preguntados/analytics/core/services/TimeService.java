/*
 * Contract supplying the current instant; EventsCache reads all of its times through it.
 */
package com.drabenex.preguntados.analytics.core.services;

import org.joda.time.DateTime;

public interface TimeService {

    DateTime now();

}
