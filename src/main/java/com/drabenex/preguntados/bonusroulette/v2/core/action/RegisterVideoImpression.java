/*
 * Records one video impression by forwarding to VideoRegistry. The registry's hasWatchedVideo
 * query is not consulted here.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.action;

import com.drabenex.preguntados.bonusroulette.v2.core.service.VideoRegistry;

public class RegisterVideoImpression {

    private final VideoRegistry videoRegistry;

    public RegisterVideoImpression(VideoRegistry videoRegistry) {
        this.videoRegistry = videoRegistry;
    }

    public void execute() {
        videoRegistry.registerVideoImpression();
    }
}
