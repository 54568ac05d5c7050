/*
 * Contract for storing and reading back one FinishResult; unlike some other repositories it offers
 * no clean method.
 */
package com.drabenex.preguntados.teamrush.v1.core.repository;

import com.drabenex.preguntados.teamrush.v1.core.domain.FinishResult;

public interface FinishResultRepository {

    void put(FinishResult finishResult);

    FinishResult find();
}
