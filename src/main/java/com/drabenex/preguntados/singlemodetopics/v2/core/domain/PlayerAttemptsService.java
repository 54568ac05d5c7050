package com.drabenex.preguntados.singlemodetopics.v2.core.domain;

import f.b.B;

public interface PlayerAttemptsService {

	/**
	 * Supplies the per-category attempts of a player.
	 */
	B<PlayerAttempts> get();

}
