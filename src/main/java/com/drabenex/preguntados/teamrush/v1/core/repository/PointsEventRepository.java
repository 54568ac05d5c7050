/*
 * Contract for storing PointsEvent values: put adds one, peek and poll each return one, and clean
 * clears the store.
 */
package com.drabenex.preguntados.teamrush.v1.core.repository;

import com.drabenex.preguntados.teamrush.v1.core.domain.PointsEvent;

public interface PointsEventRepository {

    void put(PointsEvent pointsEvent);

    PointsEvent peek();

    PointsEvent poll();

    void clean();
}
