/*
 * Session data that adds a cookie to the player info and is Serializable.
 */
package com.drabenex.preguntados.survival.v1.infrastructure;

import com.drabenex.preguntados.survival.v1.core.service.PlayerInfoService;

import java.io.Serializable;

public interface SessionConfiguration extends PlayerInfoService, Serializable {
    String getCookie();
}
