/*
 * Contract for crediting a Reward through a single accredit call.
 */
package com.drabenex.preguntados.teamrush.v1.core.repository;

import com.drabenex.preguntados.teamrush.v1.core.domain.Reward;

public interface EconomyService {

    void accredit(Reward reward);

}
