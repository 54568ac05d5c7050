/*
 * Declares the screen operations a presenter can call for the extra-chance offer: paid and free
 * buttons with a remaining-credit count, pro and lite layouts, video ad loading and playback, a
 * credits mini shop, loading and error states, and closing the screen.
 */
package com.drabenex.preguntados.extrachance.presentation;

public interface ExtraChanceView {

    void showPaidExtraChanceTitle();

    void showPaidButton(int remainingCredits);

    void showPaidExtraChanceSubtitle();

    void showRemainingCredits(int remainingCredits);

    void showPaidExtraChanceImage();

    void enableButtons();

    void showCreditsMiniShop();

    void disableVideoButton();

    void showVideo(String adFileUrl);

    void loadVideo();

    void enableVideoButton();

    /**
     * This is the only query in the interface; every other member is a void command.
     */
    boolean isVideoLoaded();

    void showFreeButton(int remainingCredits);

    void showImageForLite();

    void disableButtons();

    void showAdUnavailableMessage();

    void close();

    void showLoading();

    void hideLoading();

    void showLiteButtons();

    void showLiteExtraChanceSubtitle();

    void showProButtons();

    void showExtraChanceSubtitle();

    void showExtraChanceTitle();

    void showExtraChanceImage();

    void showError();

}
