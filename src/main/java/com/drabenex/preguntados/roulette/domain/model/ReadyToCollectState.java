/*
 * Singleton state: Roulette.isReadyToCollect returns true only when a roulette holds this
 * instance.
 */
package com.drabenex.preguntados.roulette.domain.model;

public final class ReadyToCollectState extends State {

    public static final ReadyToCollectState INSTANCE = new ReadyToCollectState();

    private ReadyToCollectState() {
        super(null);
    }
}
