/*
 * Contract for loading question images. In GlideImagesDownloader the download methods report
 * through a listener and the preload methods only fill the cache. The DTO methods are what
 * DownloadableMedia implementations call back into after downloadFrom or preloadFrom has confirmed
 * there is media.
 */
package com.drabenex.preguntados.questionsfactory.presentation.mediadownloader;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;

public interface PreguntadosImagesDownloader {
    void downloadFrom(@NonNull DownloadableMedia media, @NonNull MediaDownloadListener mediaDownloadListener);

    void downloadFromUrl(String url, @NonNull MediaDownloadListener mediaDownloadListener);

    void preloadFrom(@NonNull DownloadableMedia media);

    void downloadFromQuestionDto(QuestionDTO questionDTO);

    void downloadFromUserFactoryTranslationStatDto(UserFactoryTranslationStatDTO userFactoryTranslationStatDTO);

    void preloadFromQuestionDto(QuestionDTO questionDTO);

    void preloadFromUserFactoryTranslationStatDto(UserFactoryTranslationStatDTO userFactoryTranslationStatDTO);

    void cancel();
}
