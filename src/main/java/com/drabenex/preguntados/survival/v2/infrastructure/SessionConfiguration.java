/*
 * Gathers a session's settings into one serializable type, combining player info and sound
 * configuration with the cookie, user tag and agent strings.
 */
package com.drabenex.preguntados.survival.v2.infrastructure;

import com.drabenex.preguntados.survival.v2.core.service.PlayerInfoService;
import com.drabenex.preguntados.survival.v2.infrastructure.sound.SoundConfiguration;

import java.io.Serializable;

public interface SessionConfiguration extends PlayerInfoService, SoundConfiguration, Serializable {
    String getCookie();
    String getUserTag();
    String getEterAgent();
}
