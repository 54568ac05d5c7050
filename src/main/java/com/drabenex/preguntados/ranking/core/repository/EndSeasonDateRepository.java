/*
 * Store for a season finish date. VerifySeasonEnd treats a null from find as no stored date.
 */
package com.drabenex.preguntados.ranking.core.repository;

import org.joda.time.DateTime;

public interface EndSeasonDateRepository {
    void clean();

    DateTime find();

    void put(DateTime finishDate);
}
