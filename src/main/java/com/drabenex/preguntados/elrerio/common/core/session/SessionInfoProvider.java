/*
 * Supplies the cookie, agent and player id of a session; because it is Serializable, implementers
 * must keep their fields serializable.
 */
package com.drabenex.preguntados.elrerio.common.core.session;

import java.io.Serializable;

public interface SessionInfoProvider extends Serializable {
    String getCookie();

    String getEterAgent();

    String getPlayerId();
}
