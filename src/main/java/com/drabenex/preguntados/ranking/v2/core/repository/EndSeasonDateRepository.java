/*
 * Store for one Joda DateTime end date, with find, put and clean.
 */
package com.drabenex.preguntados.ranking.v2.core.repository;

import org.joda.time.DateTime;

public interface EndSeasonDateRepository {

    void clean();

    DateTime find();

    void put(DateTime endDate);
}
