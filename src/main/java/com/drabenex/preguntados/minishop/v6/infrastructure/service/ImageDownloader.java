/*
 * Contract for downloading one asset's image and reporting success or failure as a Completable.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.service;

import com.drabenex.preguntados.minishop.v6.presentation.model.AssetView;

import io.reactivex.Completable;

public interface ImageDownloader {
    Completable downloadImage(AssetView asset);
}
