/*
 * Downloads the images for a list of asset infos and returns the results as one list. invoke emits
 * the list's elements one by one, runs loadAssetImage on each through flatMapMaybe, and gathers
 * what comes back with toList. An asset whose download succeeds is returned unchanged; one with no
 * asset or a failed download becomes a copy with a null asset and the same placement, so one bad
 * image does not fail the whole Single. Results follow download completion, not input order.
 */
package com.drabenex.preguntados.minishop.v6.presentation.action.dynamic;

import com.drabenex.preguntados.minishop.v6.infrastructure.service.ImageDownloader;
import com.drabenex.preguntados.minishop.v6.presentation.model.AssetInfoView;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

public final class GetAssets {

    private final ImageDownloader imagesDownloader;

    public GetAssets(ImageDownloader imagesDownloader) {
        Intrinsics.checkParameterIsNotNull(imagesDownloader, "imagesDownloader");
        this.imagesDownloader = imagesDownloader;
    }

    public final Single<List<AssetInfoView>> invoke(List<AssetInfoView> assets) {
        Intrinsics.checkParameterIsNotNull(assets, "assets");
        // fromCallable defers reading the list until subscription, and the identity mapper lets
        // flattenAsObservable emit its elements; an empty list gives an empty list back.
        Observable x = Single.fromCallable(new AssetsCallable(assets))
                .flattenAsObservable(IdentityListMapper.INSTANCE);

        // Function wrapper that forwards each AssetInfoView to loadAssetImage on the GetAssets it
        // was built with; getName and getSignature return fixed strings.
        final class LoadAssetImageFunction extends FunctionReference implements Function1 {
            LoadAssetImageFunction(GetAssets getAssets) {
                super(1, getAssets);
            }

            public final Maybe<AssetInfoView> invoke(AssetInfoView p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                return ((GetAssets) this.receiver).loadAssetImage(p1);
            }

            @Override
            public final Object invoke(Object p1) {
                return invoke((AssetInfoView) p1);
            }

            @Override
            public final String getName() {
                return "downloadImage";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(GetAssets.class);
            }

            @Override
            public final String getSignature() {
                return "downloadImage(Lcom/drabenex/preguntados/minishop/v6/presentation/model/AssetInfoView;)Lio/reactivex/Maybe;";
            }
        }

        // With three assets where one download fails, the list still has three entries, because
        // the failure is replaced rather than dropped.
        Single assetList = x.flatMapMaybe(new FunctionAdapter(new LoadAssetImageFunction(this))).toList();
        Intrinsics.checkExpressionValueIsNotNull(assetList, "Single.fromCallable { as…                .toList()");
        return assetList;
    }

    private Maybe<AssetInfoView> loadAssetImage(final AssetInfoView assetInfo) {
        Maybe assetImage;

        // Two routes lead to the replacement: a null asset skips the download, and any error from
        // the download is turned into the replacement by onErrorResumeNext.
        if (assetInfo.getAsset() != null) {
            assetImage = imagesDownloader.downloadImage(assetInfo.getAsset())
                    .andThen(Maybe.fromCallable(new Callable<AssetInfoView>() {
                        @Override
                        public final AssetInfoView call() {
                            return assetInfo;
                        }
                    }))
                    .onErrorResumeNext(emptyAssetInfoView2(assetInfo));
            if (assetImage != null) return assetImage;
        }

        assetImage = emptyAssetInfoView2(assetInfo);
        Intrinsics.checkExpressionValueIsNotNull(assetImage, "emptyAssetInfoView(assetInfo)");

        return assetImage;
    }

    private Maybe<AssetInfoView> emptyAssetInfoView2(AssetInfoView assetInfoView) {
        // fromCallable runs the callable on each subscription, so every replacement is a new
        // AssetInfoView.
        return Maybe.fromCallable(new EmptyAssetInfoCallable(assetInfoView));
    }

}
