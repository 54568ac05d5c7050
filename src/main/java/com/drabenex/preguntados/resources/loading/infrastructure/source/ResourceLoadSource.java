/*
 * Wraps asset lookups in a Completable, so nothing runs until something subscribes; then each
 * asset is fetched in list order.
 */
package com.drabenex.preguntados.resources.loading.infrastructure.source;

import com.drabenex.preguntados.resources.loading.infrastructure.representation.AssetNames;
import com.drabenex.preguntados.resources.loading.infrastructure.service.AssetProvider;

import java.util.List;

import io.reactivex.Completable;

/**
 * Loads assets through the asset provider; the load fails when an asset yields no drawable.
 */
public final class ResourceLoadSource {

    private final AssetProvider assetProvider;

    public ResourceLoadSource(AssetProvider assetProvider) {
        this.assetProvider = assetProvider;
    }

    public final Completable load(List<AssetNames> assets) {
        // An exception from findDynamicAsset stops the loop and errors the Completable, so later
        // assets are not fetched; an empty list completes at once.
        return Completable.fromAction(() -> {
            for (AssetNames asset : assets) {
                assetProvider.findDynamicAsset(asset);
            }
        });
    }
}
