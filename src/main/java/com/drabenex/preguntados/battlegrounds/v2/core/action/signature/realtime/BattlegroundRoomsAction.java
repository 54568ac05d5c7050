/*
 * Builds an Observable of strings from a token, client UUID, room type, addressee and subject.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action.signature.realtime;

import io.reactivex.Observable;

public interface BattlegroundRoomsAction {
	Observable<String> build(
			String token,
			String clientUuid,
			String roomType,
			String addressedTo,
			String subject);
}
