/*
 * Reports whether a question rating was sent or failed.
 */
package com.drabenex.preguntados.ui.questionsfactory.ratequestion;

public interface ISendTaskListener {
    void onFinishedSending();
    void onFailedSending();
}
