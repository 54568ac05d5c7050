/*
 * A single shared instance hands out the loading screen's inputs. Each getSource call builds a new
 * ResourceLoadSource over an asset provider from ResourceLoadFactory, and getConfig lists four
 * asset names read from MissionAssetNames.
 */
package com.drabenex.preguntados.resources.loading.infrastructure.provider;

import com.drabenex.preguntados.missions.v4.infraestructure.assets.MissionAssetNames;
import com.drabenex.preguntados.resources.loading.infrastructure.factory.ResourceLoadFactory;
import com.drabenex.preguntados.resources.loading.infrastructure.representation.AssetNames;
import com.drabenex.preguntados.resources.loading.infrastructure.source.ResourceLoadSource;

import java.util.Arrays;
import java.util.List;

/**
 * The loading screen's source and config: the assets of the missions' start screen, which the
 * loading screen opens.
 */
public final class ResourceLoadProvider {

    public static final ResourceLoadProvider INSTANCE = new ResourceLoadProvider();

    private ResourceLoadProvider() {
    }

    public final ResourceLoadSource getSource() {
        return new ResourceLoadSource(ResourceLoadFactory.INSTANCE.createAssetProvider());
    }

    public final List<AssetNames> getConfig() {
        MissionAssetNames names = MissionAssetNames.INSTANCE;
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove names; the order
        // is background, spaceship, character, then planets, and the source loads the assets in
        // that order.
        return Arrays.asList(names.getBackgroundFileName(), names.getStartSpaceshipFileName(),
                names.getStartCharacterFileName(), names.getStartPlanetsFileName());
    }
}
