/*
 * Supplies the session's cookie, player id and getEterAgent value, and is Serializable.
 */
package com.drabenex.preguntados.elrerio.room.core.session;

import java.io.Serializable;

public interface SessionInfoProvider extends Serializable {

    String getCookie();

    long getPlayerId();

    String getEterAgent();
}
