/*
 * Commands the second-chance presenter issues to its screen. They switch between the pro and lite
 * button sets, set title, subtitle and image, enable buttons, show loading, credits, errors or the
 * shop, and load, check or play a video.
 */
package com.drabenex.preguntados.secondchance.v2.presentation;

public interface SecondChanceView {
   void close();

   void disableButtons();

   void disableVideoButton();

   void enableButtons();

   void enableVideoButton();

   void hideLoading();

   boolean isVideoLoaded();

   void loadVideo();

   void showAdUnavailableMessage();

   void showCreditsMiniShop();

   void showError();

   /**
    * Takes a long, while showPaidButton takes an int; the fragment passes each value on to the
    * buttons unchanged.
    */
   void showFreeButton(long value);

   void showFreeSecondChanceImage();

   void showFreeSecondChanceSubtitle();

   void showFreeSecondChanceTitle();

   void showImageForLite();

   void showLiteButtons();

   void showLiteSecondChanceSubtitle();

   void showLoading();

   void showPaidButton(int amount);

   void showPaidSecondChanceImage();

   void showPaidSecondChanceSubtitle();

   void showPaidSecondChanceTitle();

   void showProButtons();

   void showRemainingCredits(int credits);

   void showVideo(String segment);
}
