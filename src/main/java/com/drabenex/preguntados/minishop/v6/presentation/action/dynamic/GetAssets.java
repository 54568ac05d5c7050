package com.drabenex.preguntados.minishop.v6.presentation.action.dynamic;

import com.drabenex.preguntados.minishop.v6.infrastructure.service.ImageDownloader;
import com.drabenex.preguntados.minishop.v6.presentation.model.AssetInfoView;

import java.util.List;
import java.util.concurrent.Callable;

import k.a.c0;
import k.a.t;

import kotlin.jvm.functions.Function1;
import m.f0.d.e0;
import m.f0.d.j_2;
import kotlin.jvm.internal.Intrinsics;
import m.k0.d;

/**
 * Downloads the image for each asset. An asset without an image comes back as a placeholder that
 * keeps its placement.
 */
public final class GetAssets {

    private final ImageDownloader imagesDownloader;

    public GetAssets(ImageDownloader imagesDownloader) {
        Intrinsics.checkParameterIsNotNull(imagesDownloader, "imagesDownloader");
        this.imagesDownloader = imagesDownloader;
    }

    public final c0<List<AssetInfoView>> invoke(List<AssetInfoView> assets) {
        Intrinsics.checkParameterIsNotNull(assets, "assets");
        // The list is wrapped as given and passed through unchanged before each element is loaded.
        t x = c0.y(new AssetsCallable(assets))
                .x(IdentityListMapper.INSTANCE);

        final class LoadAssetImageFunction extends j_2 implements Function1<AssetInfoView, k.a.m_2<AssetInfoView>> {
            LoadAssetImageFunction(GetAssets getAssets) {
                super(1, getAssets);
            }

            @Override
            public final k.a.m_2<AssetInfoView> invoke(AssetInfoView p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                return ((GetAssets) this.receiver).loadAssetImage(p1);
            }

            @Override
            public final String getName() {
                return "downloadImage";
            }

            @Override
            public final d getOwner() {
                return e0.b(GetAssets.class);
            }

            @Override
            public final String getSignature() {
                return "downloadImage(Lcom/drabenex/preguntados/minishop/v6/presentation/model/AssetInfoView;)Lio/reactivex/Maybe;";
            }
        }

        // Every element goes through loadAssetImage, and the results are collected into one list.
        c0 assetList = x.flatMapMaybe(new FunctionAdapter(new LoadAssetImageFunction(this))).toList();
        Intrinsics.checkExpressionValueIsNotNull(assetList, "Single.fromCallable { as…                .toList()");
        return assetList;
    }

    private k.a.m_2<AssetInfoView> loadAssetImage(final AssetInfoView assetInfo) {
        k.a.m_2 assetImage;

        // An asset that is null skips the download and goes straight to the placeholder.
        if (assetInfo.getAsset() != null) {
            assetImage = imagesDownloader.downloadImage(assetInfo.getAsset())
                    .d(k.a.m_2.v(new Callable<AssetInfoView>() {
                        @Override
                        public final AssetInfoView call() {
                            return assetInfo;
                        }
                    }))
                    .C(emptyAssetInfoView2(assetInfo));
            if (assetImage != null) return assetImage;
        }

        assetImage = emptyAssetInfoView2(assetInfo);
        Intrinsics.checkExpressionValueIsNotNull(assetImage, "emptyAssetInfoView(assetInfo)");

        return assetImage;
    }

    private k.a.m_2<AssetInfoView> emptyAssetInfoView2(AssetInfoView assetInfoView) {
        return k.a.m_2.v(new EmptyAssetInfoCallable(assetInfoView));
    }

}
