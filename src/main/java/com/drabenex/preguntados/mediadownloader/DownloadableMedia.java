/*
 * Implemented by items that can report whether they have media and can hand it to a downloader,
 * either to download or just to preload.
 */
package com.drabenex.preguntados.mediadownloader;

public interface DownloadableMedia {
    boolean haveMediaToDownload();
    void downloadMediaWith(PreguntadosImagesDownloader downloader);
    void preloadMediaWith(PreguntadosImagesDownloader downloader);
}
