/*
 * Holds a single request time in memory for the life of the instance; get returns 0 until save is
 * first called.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.repository;

import com.drabenex.preguntados.minishop.v2.core.repository.RequestTimeRepository;

public final class InMemoryRequestTimeRepository implements RequestTimeRepository {

   private long time;


   @Override
    public long get() {
      return this.time;
   }

   @Override
   public void save(long time) {
      this.time = time;
   }
}
