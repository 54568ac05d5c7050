/*
 * Creates ImageViewLoader instances that all target the one ImageView given at construction, using
 * the gacha assets repository's base URL and version resolved once in the constructor. Card images
 * use the card's name as the resource name, the envelope images use two fixed names, and every
 * method takes the target size from the caller.
 */
package com.drabenex.preguntados.gacha.assets;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.assets.dynamic.DynamicAssetsRepositoryUrlFactory;
import com.drabenex.preguntados.assets.dynamic.UrlFactory;
import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;
import com.drabenex.preguntados.assets.dynamic.repository.AssetsRepository;
import com.drabenex.preguntados.assets.dynamic.repository.AssetsRepositoryDirectory;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;

public class GachaImageViewLoaderFactory {

    private final UrlFactory urlFactory;
    private final String assetsVersion;
    /**
     * Every loader from this factory writes into this view, so each view needs its own factory.
     */
    private ImageView imageView;

    /**
     * Fixed names for the two envelope states; width and height pass straight through to the
     * loader.
     */
    private static final String OPENED_ENVELOPE_IMAGE_NAME = "sobre_abierto";
    private static final String CLOSED_ENVELOPE_IMAGE_NAME = "sobre_cerrado";

    public GachaImageViewLoaderFactory(ImageView imageView) {
        super();
        this.imageView = imageView;
        final AssetsRepository gachaAssetsRepository = new AssetsRepositoryDirectory().find("gacha");
        urlFactory = new DynamicAssetsRepositoryUrlFactory(gachaAssetsRepository.getBaseUrl());
        assetsVersion = gachaAssetsRepository.getAssetsVersion();
    }

    @NonNull
    private ImageViewLoader createImageViewLoader(String imagePreResource, int width, int height){
        return new ImageViewLoader(imageView,
                                   imagePreResource,
                                   width,
                                   height,
                                   urlFactory,
                                   assetsVersion);

    }

    public ImageViewLoader createCardImageViewLoader(GachaCardDTO cardDTO, int width, int height) {
        // The name is used as is, with no prefix or suffix, unlike the machine names in the bitmap
        // factory.
        return createImageViewLoader(cardDTO.getName(), width, height);
    }

    public ImageViewLoader createClosedEnvelopeImageViewLoader(int width, int height) {
        return createImageViewLoader(CLOSED_ENVELOPE_IMAGE_NAME, width, height);
    }

    public ImageViewLoader createOpenEnvelopeImageViewLoader(int width, int height) {
        return createImageViewLoader(OPENED_ENVELOPE_IMAGE_NAME, width, height);
    }

}
