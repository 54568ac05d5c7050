/*
 * Contract that emits, as one Single, the list of collected card boosts.
 */
package com.drabenex.preguntados.gacha.core.service;

import io.reactivex.Single;

import java.util.List;

public interface GachaService {
	Single<List<CollectedCardBoost>> collectAvailableCardBoosts();

}
