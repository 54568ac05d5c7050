/*
 * Same contract as the extra chance view, plus displayNextQuestion, which passes a question string
 * for the screen to preview; every other member has the same name and signature.
 */
package com.drabenex.preguntados.extrachance.presentation.view.nextQuestion;

import com.drabenex.ads.core.space.domain.AdStatus;

public interface ExtraChanceViewNextQuestionPreview {

    void close();

    void showCreditsMinishop();

    void showUserCredits(int credits);

    void displayNextQuestion(String question);

    void enableButtons();

    void disableButtons();

    void showProButtons();

    void showLiteButtons();

    void showCreditView(int price);

    void showCoinView(int price);

    void showLoading();

    void hideLoading();

    void showVideo(String url);

    void loadVideo();

    void disableOpenMinishopButton();

    AdStatus getVideoRewardStatus();

    void showVideoView();

    void showError();
}
