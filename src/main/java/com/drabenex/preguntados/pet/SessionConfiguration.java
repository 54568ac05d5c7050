package com.drabenex.preguntados.pet;

import com.drabenex.preguntados.pet.core.service.PlayerInfoService;

/**
 * The signed-in player's session, as the pet API calls send it. It is also the PlayerInfoService
 * that UpdateSettings reads (the factory hands it in as one).
 */
public interface SessionConfiguration extends PlayerInfoService {

    String getCookie();

    String getEterAgent();

    @Override
    long getPlayerId();

    @Override
    String getUserTag();
}
