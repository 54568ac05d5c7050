/*
 * Stores and returns the tournament expiration date; the join and summary actions put it, and the
 * in-progress check reads it, treating null as no tournament.
 */
package com.drabenex.preguntados.classic.tournament.core.domain;

import org.joda.time.DateTime;

public interface ExpirationDateRepository {

    void put(DateTime dateTime);

    DateTime get();
}
