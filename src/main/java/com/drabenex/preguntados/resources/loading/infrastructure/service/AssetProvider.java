/*
 * Turns an AssetNames request into a Drawable by passing the request's fallback resource id to
 * LocalAssetRepository.
 */
package com.drabenex.preguntados.resources.loading.infrastructure.service;

import android.graphics.drawable.Drawable;

import com.drabenex.preguntados.resources.loading.infrastructure.repository.LocalAssetRepository;
import com.drabenex.preguntados.resources.loading.infrastructure.representation.AssetNames;

import kotlin.jvm.internal.Intrinsics;

public class AssetProvider {

    private final LocalAssetRepository localAssetRepository;

    public AssetProvider( LocalAssetRepository localAssetRepository) {
        super();
        // The repository is required, so a null one throws at construction.
        Intrinsics.checkParameterIsNotNull(localAssetRepository, "localAssetRepository");

        this.localAssetRepository = localAssetRepository;
    }

    public final Drawable findDynamicAsset(AssetNames assetNames) {
        Intrinsics.checkParameterIsNotNull(assetNames, "assetNames");
        // A null drawable surfaces as a NullPointerException from the repository rather than as a
        // null return value.
        return this.localAssetRepository.getStaticDrawable(assetNames.getFallbackResource());
    }
}
