/*
 * Holds media that tells a downloader whether it has anything to fetch, then calls back that
 * downloader's download or preload method.
 */
package com.drabenex.preguntados.questionsfactory.presentation.mediadownloader;

import androidx.annotation.NonNull;

public interface DownloadableMedia {
    void downloadMediaWith(@NonNull PreguntadosImagesDownloader downloader);

    void preloadMediaWith(@NonNull PreguntadosImagesDownloader downloader);

    boolean haveMediaToDownload();
}
