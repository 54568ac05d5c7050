/*
 * Creates rewarded ad lifecycle handlers. The static create forwards to Companion.create, which
 * returns a new AdRewardedLifeCyclePro each time; the resume and pause callbacks of that handler
 * do nothing.
 */
package com.drabenex.preguntados.ads.v2.reward;

import com.drabenex.ads.videoreward.AdRewardedLifeCycle;
import org.jetbrains.annotations.NotNull;

public final class AdRewardedLifeCycleFactory {

    public final static class Companion {

        private Companion() {
        }

        @NotNull
        public final AdRewardedLifeCycle create(){
            return new AdRewardedLifeCyclePro();
        }

    }

    public static final Companion Companion = new Companion();

    @NotNull
    public static final AdRewardedLifeCycle create() {
        return Companion.create();
    }

}
