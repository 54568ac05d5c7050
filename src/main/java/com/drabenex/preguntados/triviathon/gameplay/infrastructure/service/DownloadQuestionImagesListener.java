/*
 * Callback that DownloadQuestionImages fires when its walk over the questions ends.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.service;

public interface DownloadQuestionImagesListener {

    void downloadFinished();

}
