/*
 * Serializable PlayerInfoService that also supplies a cookie, a user tag and the value returned by
 * getEterAgent.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure;

import com.drabenex.preguntados.teamrush.v1.core.service.PlayerInfoService;

import java.io.Serializable;

public interface SessionConfiguration extends PlayerInfoService, Serializable {

    String getCookie();

    String getEterAgent();

    String getUserTag();

}
