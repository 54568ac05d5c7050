/*
 * Builds an AssetProvider backed by a LocalAssetRepository that uses the Android context from
 * AndroidComponentsFactory. Each createAssetProvider call creates a new repository and provider.
 * The private constructor leaves INSTANCE as the only factory object.
 */
package com.drabenex.preguntados.resources.loading.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.resources.loading.infrastructure.repository.LocalAssetRepository;
import com.drabenex.preguntados.resources.loading.infrastructure.service.AssetProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceLoadFactory {

    public static final ResourceLoadFactory INSTANCE = new ResourceLoadFactory();

    private ResourceLoadFactory() {

    }

    private final LocalAssetRepository createLocalAssetRepository() {
        Context context = this.getAndroidContext();
        // Throws a Kotlin null-check exception if no context is provided, before any repository is
        // built.
        Intrinsics.checkExpressionValueIsNotNull(context, "androidContext");
        return new LocalAssetRepository(context);
    }

    private final Context getAndroidContext() {
        return AndroidComponentsFactory.provideContext();
    }

    public final AssetProvider createAssetProvider() {
        return new AssetProvider(this.createLocalAssetRepository());
    }
}
