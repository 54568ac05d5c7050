/*
 * Contract for the extra chance screen: close, show credits and the minishop, switch between pro
 * and lite buttons, show prices, loading, video and errors, and report video reward status.
 */
package com.drabenex.preguntados.extrachance.presentation.view;

import com.drabenex.ads.core.space.domain.AdStatus;

public interface ExtraChanceView {

    void close();

    void showCreditsMinishop();

    void showUserCredits(int credits);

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

    /**
     * The only member that returns a value, so callers can ask the view for the video ad's current
     * status.
     */
    AdStatus getVideoRewardStatus();

    void showVideoView();

    void showError();
}
