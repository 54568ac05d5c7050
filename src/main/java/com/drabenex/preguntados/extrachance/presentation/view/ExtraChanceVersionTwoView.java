/*
 * Screen operations the extra-chance modes call: choosing Pro or Lite buttons, coin, credit or
 * video options, loading and button state, and reading the video reward status that decides
 * whether video is offered.
 */
package com.drabenex.preguntados.extrachance.presentation.view;

import com.drabenex.ads.core.space.domain.AdStatus;

public interface ExtraChanceVersionTwoView {

    void showCreditView(int creditCost);

    void showCoinView(int coinsCost);

    void showProButtons();

    void showLiteButtons();

    void showLoading();

    void hideLoading();

    void close();

    void showVideo(String videoUrl);

    void showUserCredits(int credits);

    void enableButtons();

    void disableButtons();

    void showError();

    void showCreditsMiniShop();

    void loadVideo();

    void showVideoView();

    AdStatus getVideoRewardStatus();
}
