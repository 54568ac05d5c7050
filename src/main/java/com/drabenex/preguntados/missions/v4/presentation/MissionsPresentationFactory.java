package com.drabenex.preguntados.missions.v4.presentation;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.missions.v4.presentation.view.MissionsActivity;
import com.drabenex.preguntados.resources.loading.infrastructure.factory.ResourceLoadFactory;

public final class MissionsPresentationFactory {

    public static final MissionsPresentationFactory INSTANCE = new MissionsPresentationFactory();

    private MissionsPresentationFactory() {

    }

    /**
     * Builds a new asset provider and a new MissionDynamicAssets on every call. Keep the result if
     * it will be used more than once.
     */
    public final MissionDynamicAssets dynamicAssets() {
        ResourceLoadFactory resourceLoadFactory = ResourceLoadFactory.INSTANCE;
        return new MissionDynamicAssets(resourceLoadFactory.createAssetProvider());
    }

    /**
     * Delegates to MissionsActivity.Companion.newIntent.
     */
    public final Intent mainActivity(Context context) {
        return MissionsActivity.Companion.newIntent(context);
    }
}
