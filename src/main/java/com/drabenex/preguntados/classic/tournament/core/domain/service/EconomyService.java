/*
 * Credits a single tournament reward; AccreditRewards calls it once per reward in its list.
 */
package com.drabenex.preguntados.classic.tournament.core.domain.service;

import com.drabenex.preguntados.classic.tournament.core.domain.Reward;

public interface EconomyService {
    void credit(Reward item);
}
