/*
 * Downloads or preloads question media from a DownloadableMedia, a game, a single question or a
 * URL, and can cancel the current download.
 */
package com.drabenex.preguntados.mediadownloader;

import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;

public interface PreguntadosImagesDownloader {
    /**
     * Only the download variants that take an IMediaDownloadListener set one; the rest report to
     * whichever listener was stored last.
     */
    void downloadFrom(DownloadableMedia downloadableMedia, IMediaDownloadListener mediaDownloadListener);
    void downloadFromGameDto(GameDTO gameDto);
    void downloadFromQuestionDto(QuestionDTO questionDTO);

    void downloadFromUrl(String imageUrl, IMediaDownloadListener listener);

    void cancel();

    void preloadFrom(DownloadableMedia downloadableMedia);

    void preloadFromGameDto(GameDTO gameDto);

    void preloadFromQuestionDto(QuestionDTO questionDTO);
}
