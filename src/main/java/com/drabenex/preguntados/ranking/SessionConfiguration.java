/*
 * Bundles the player info both ranking versions need with the agent, cookie and optional user tag,
 * and is Serializable so it can be stored whole.
 */
package com.drabenex.preguntados.ranking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.ranking.v1.core.service.PlayerInfoService;

import java.io.Serializable;

public interface SessionConfiguration extends PlayerInfoService, com.drabenex.preguntados.ranking.v2.core.service.PlayerInfoService,
    Serializable {

    @NonNull
    String getEterAgent();

    @NonNull
    String getCookie();

    @Nullable
    String getUserTag();
}
