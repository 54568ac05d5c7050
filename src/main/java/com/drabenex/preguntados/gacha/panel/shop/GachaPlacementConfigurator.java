/*
 * Sets a fullscreen ad space configurator's placement to "gacha-2x"; GachaPanelFactory passes the
 * shared instance when it builds the rewarded ad space.
 */
package com.drabenex.preguntados.gacha.panel.shop;

import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import com.annimon.stream.function.Consumer;

final class GachaPlacementConfigurator<T> implements Consumer<FullscreenAdSpaceConfigurator> {
    public static final GachaPlacementConfigurator INSTANCE = new GachaPlacementConfigurator<>();

    @Override
    public final void accept(FullscreenAdSpaceConfigurator invoke) {
        invoke.setPlacement("gacha-2x");
    }
}
