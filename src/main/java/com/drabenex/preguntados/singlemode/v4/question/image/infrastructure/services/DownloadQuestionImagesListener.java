/*
 * Callback fired once DownloadQuestionImages has processed its question list.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.services;

public interface DownloadQuestionImagesListener {
    void downloadFinished();
}
