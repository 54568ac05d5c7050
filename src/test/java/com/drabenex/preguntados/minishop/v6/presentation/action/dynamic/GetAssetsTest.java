/*
 * Checks that GetAssets asks its downloader for each present asset in list order and returns one
 * entry per input in the same order. A downloaded asset stays, while an entry without an asset, or
 * one whose download fails, comes back with a null asset and its placement kept.
 */
package com.drabenex.preguntados.minishop.v6.presentation.action.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drabenex.preguntados.minishop.v6.presentation.model.AssetInfoView;
import com.drabenex.preguntados.minishop.v6.presentation.model.AssetView;
import com.drabenex.preguntados.minishop.v6.presentation.model.PlacementView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;

import org.junit.Test;

public class GetAssetsTest {

    @Test
    public void downloadedAssetsStayAndMissingOrFailedOnesBecomePlaceholdersInTheirPlacement() {
        // Records each path in request order, which shows the null-asset entry is skipped: only
        // "ok" and "broken" are asked for.
        final List<String> requested = new ArrayList<>();
        GetAssets getAssets = new GetAssets(asset -> {
            requested.add(asset.getPath());
            return asset.getPath().equals("broken") ? Completable.error(new RuntimeException("no image")) : Completable.complete();
        });
        AssetView ok = new AssetView("ok", "1");
        PlacementView placement = PlacementView.values()[0];

        List<AssetInfoView> result = getAssets.invoke(Arrays.asList(
                new AssetInfoView(ok, placement),
                new AssetInfoView(null, placement),
                new AssetInfoView(new AssetView("broken", "1"), placement))).blockingGet();

        assertEquals(Arrays.asList("ok", "broken"), requested);
        assertEquals(3, result.size());
        assertEquals(ok, result.get(0).getAsset());
        assertNull(result.get(1).getAsset());
        assertNull(result.get(2).getAsset());
        assertEquals(placement, result.get(2).getPlacement());
    }
}
