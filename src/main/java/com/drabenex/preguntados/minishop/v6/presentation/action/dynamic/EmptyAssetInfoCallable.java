/*
 * Builds a replacement AssetInfoView with a null asset but the original placement, which GetAssets
 * emits when an asset is missing or its download fails.
 */
package com.drabenex.preguntados.minishop.v6.presentation.action.dynamic;

import com.drabenex.preguntados.minishop.v6.presentation.model.AssetInfoView;

import java.util.concurrent.Callable;

final class EmptyAssetInfoCallable implements Callable {
    final AssetInfoView assetInfo;

    EmptyAssetInfoCallable(AssetInfoView assetInfoView) {
        this.assetInfo = assetInfoView;
    }

    @Override
    public final AssetInfoView call() {
        return new AssetInfoView(null, this.assetInfo.getPlacement());
    }
}
