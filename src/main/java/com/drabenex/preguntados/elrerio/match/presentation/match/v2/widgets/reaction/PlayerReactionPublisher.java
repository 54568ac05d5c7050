/*
 * Pairs publish, taking a reaction id, with observe, an Observable of reaction ids.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction;

import io.reactivex.Observable;

public interface PlayerReactionPublisher {

    Observable<String> observe();

    void publish(String reactionId);

}
