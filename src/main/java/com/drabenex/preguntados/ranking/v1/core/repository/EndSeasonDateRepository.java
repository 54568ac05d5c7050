/*
 * Storage contract for one season end date: read, write or clear.
 */
package com.drabenex.preguntados.ranking.v1.core.repository;

import org.joda.time.DateTime;

public interface EndSeasonDateRepository {

  DateTime find();

  void put(DateTime endSeasonDate);

  void clean();
}
